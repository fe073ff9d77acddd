/*
 * Menu action that runs one algorithm: its label and tooltip come from the algorithm's name, and
 * each activation opens an argument dialog and then runs the edited algorithm through
 * GUIAlgorithmAdapter on the main frame's current sequences.
 */
package gui.actions;

import data.AlignedSequences;
import data.algorithm.Algorithm;
import data.algorithm.ExternalAlgorithm;
import data.algorithm.GUIAlgorithmAdapter;

import gui.AlgEditors.ArgEditDialog;
import gui.MainFrame;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JFrame;

public class AlgorithmAction extends AbstractAction {

    private Algorithm alg;
    private JFrame frame;
    private AlignedSequences seqs;
    private ArgEditDialog editDialog;
    private MainFrame main;

    public AlgorithmAction(JFrame f, Algorithm a, MainFrame m) {
        super(a.getAlgorithmName()+"...");
        frame =f;
        putValue(SHORT_DESCRIPTION,"Run the Algorithm/Analysis "+a.getAlgorithmName());
        alg =a;
        main = m;
    }

  public void actionPerformed(ActionEvent e) {
        // A new dialog is built on each activation; the cast means the action works only for
        // ExternalAlgorithm instances.
        editDialog = new ArgEditDialog(frame,(ExternalAlgorithm) alg);
        editDialog.show();
        Algorithm alg= editDialog.getAlgorithm();
        // A null result means nothing was confirmed in the dialog, so nothing runs.
        if (alg==null) return;
        GUIAlgorithmAdapter algRun = new GUIAlgorithmAdapter(main, alg);
        seqs = main.getSequences();
        algRun.run(seqs);
  }

}
