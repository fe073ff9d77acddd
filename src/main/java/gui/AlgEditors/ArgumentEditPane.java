package gui.AlgEditors;

import data.algorithm.Algorithm;
import data.xml.Argument;
import data.xml.ListArgument;
import data.xml.PossibleValue;

import java.awt.Dialog;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.BorderFactory;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Edits the argument values of an algorithm: one row per argument with its parameter as label
 * and a text field, or a combo box of the possible values for a ListArgument. saveValues()
 * writes the edited values into the algorithm's description.
 */
public class ArgumentEditPane extends JPanel {

    private ArrayList arguments = new ArrayList();
    private ArrayList editors = new ArrayList();

    /**
     * @param owner the dialog the pane is shown in
     */
    public ArgumentEditPane(Dialog owner, Algorithm alg) {
        super(new GridBagLayout());
        setBorder(BorderFactory.createEmptyBorder(8, 8, 8, 8));
        GridBagConstraints c = new GridBagConstraints();
        c.insets = new Insets(2, 4, 2, 4);
        c.anchor = GridBagConstraints.WEST;
        // Rows appear in the order of the description's argument list.
        Iterator args = alg.getAlgDesc().getArguments().getArgumentAsReference().iterator();
        for (c.gridy = 0; args.hasNext(); c.gridy++) {
            Argument arg = (Argument) args.next();
            JComponent editor;
            if (arg instanceof ListArgument) {
                JComboBox box = new JComboBox();
                PossibleValue[] values = ((ListArgument) arg).getPossibleValue();
                for (int i = 0; i < values.length; i++)
                    box.addItem(values[i].getContent());
                // Adding the first item selected it; a value not in the list leaves that
                // selection, and with no values the selection stays null.
                box.setSelectedItem(arg.getValue());
                editor = box;
            } else {
                // 15 columns sets the preferred width only; the HORIZONTAL fill below still
                // stretches it.
                editor = new JTextField(arg.getValue(), 15);
            }
            c.gridx = 0;
            c.weightx = 0;
            c.fill = GridBagConstraints.NONE;
            add(new JLabel(arg.getParameter()), c);
            c.gridx = 1;
            // in a narrow pane the field, not the label, gives up its width
            c.weightx = 1;
            c.fill = GridBagConstraints.HORIZONTAL;
            add(editor, c);
            // arguments and editors stay index-aligned; saveValues pairs them by position.
            arguments.add(arg);
            editors.add(editor);
        }
        // With no arguments the loop never ran, so the note lands in row 0.
        if (arguments.isEmpty())
            add(new JLabel(alg.getAlgorithmName() + " takes no arguments."), c);
    }

    /**
     * Writes the edited values into the arguments of the algorithm's description.
     */
    public void saveValues() {
        // Each editor is read by the type the constructor chose for its argument.
        for (int i = 0; i < arguments.size(); i++) {
            // A combo box with no possible values yields null, which is stored as the value.
            Object editor = editors.get(i);
            String value;
            if (editor instanceof JComboBox)
                value = (String) ((JComboBox) editor).getSelectedItem();
            else
                value = ((JTextField) editor).getText();
            ((Argument) arguments.get(i)).setValue(value);
        }
    }
}
