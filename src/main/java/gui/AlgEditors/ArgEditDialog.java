package gui.AlgEditors;

import data.algorithm.Algorithm;
import data.algorithm.ExternalAlgorithm;

import gui.general.OKCancelDialog;
import gui.general.Util;

import java.awt.BorderLayout;

import javax.swing.JFrame;
import javax.swing.JPanel;

/**
 * Asks for the arguments of a run of an algorithm. It edits a copy, so the installed algorithm
 * keeps its values; getAlgorithm() gives the edited copy after OK.
 */
public class ArgEditDialog extends OKCancelDialog {

    private ExternalAlgorithm copy;
    private ArgumentEditPane pane;

    public ArgEditDialog(JFrame frame, ExternalAlgorithm alg) {
        // Clones here because the title passed to super() needs the copy, and nothing may run
        // before this(...).
        this(frame, (ExternalAlgorithm) alg.clone(), new JPanel(new BorderLayout()));
    }

    private ArgEditDialog(JFrame frame, ExternalAlgorithm copy, JPanel content) {
        super(frame, Util.getDialogTitle("Run " + copy.getAlgorithmName()), content);
        this.copy = copy;
        pane = new ArgumentEditPane(this, copy);
        content.add(pane, BorderLayout.CENTER);
    }

    /**
     * The copy with the edited values, or null when the dialog was not closed with OK.
     */
    public Algorithm getAlgorithm() {
        if (!isOK())
            return null;
        // Values reach the copy only on OK; a cancelled dialog returns null and leaves the copy as
        // it was.
        pane.saveValues();
        return copy;
    }
}
