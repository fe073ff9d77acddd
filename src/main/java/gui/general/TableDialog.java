/*
 * A non-modal dialog listing read-only rows under given column headers, with Close and, when a
 * help URL is given, a Help button. Help opens the page in the system browser through Desktop when
 * it can. Otherwise it shows a message asking the user to open the address themselves.
 */
package gui.general;

import gui.Messages;

import java.awt.BorderLayout;
import java.awt.Desktop;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.URL;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

import org.apache.log4j.Logger;

/**
 * A dialog showing rows of text in a table, with a Help button that opens a web page
 * explaining the values.
 */
public class TableDialog extends JDialog {

    static Logger logger = Logger.getLogger(TableDialog.class.getName());

    private DefaultTableModel model;

    /**
     * @param help the page the Help button opens, null for no Help button
     */
    public TableDialog(Frame owner, String title, String[] columns, final URL help) {
        super(owner, title);
        // No cell can be edited, so the table only displays the added rows.
        model = new DefaultTableModel(columns, 0) {
            public boolean isCellEditable(int row, int column) {
                return false;
            }
        };
        getContentPane().add(new JScrollPane(new JTable(model)), BorderLayout.CENTER);
        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        if (help != null) {
            JButton helpButton = new JButton("Help");
            helpButton.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    // help is final so the listener can use it; a null help never reaches this, as
                    // no button is made.
                    showHelp(help);
                }
            });
            buttons.add(helpButton);
        }
        JButton closeButton = new JButton("Close");
        closeButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                dispose();
            }
        });
        buttons.add(closeButton);
        getContentPane().add(buttons, BorderLayout.SOUTH);
    }

    /**
     * Appends rows to the table.
     */
    public void addLines(String[][] lines) {
        for (int i = 0; i < lines.length; i++)
            model.addRow(lines[i]);
    }

    private void showHelp(URL help) {
        // Browse support is checked first; without it the fallback message is shown directly.
        if (Desktop.isDesktopSupported() && Desktop.getDesktop().isSupported(Desktop.Action.BROWSE)) {
            try {
                Desktop.getDesktop().browse(help.toURI());
                // Returning on success skips the fallback message.
                return;
            } catch (Exception e) {
                // Any failure, such as a bad URI from toURI or an I/O error from browse, is
                // logged, and then the message is shown.
                logger.warn("Could not open " + help + " in a browser", e);
            }
        }
        Messages.message(this, "Please open " + help + " in your web browser.", getTitle());
    }
}
