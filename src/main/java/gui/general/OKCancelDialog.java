/*
 * A modal dialog that places a content component above a row of buttons. OK is the only path that
 * sets ok. Cancel, Escape and the window's close button all go through cancel(). Because the
 * dialog is modal, show returns only after dispose, and callers read isOK and isCancelled then.
 */
package gui.general;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.AbstractAction;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.KeyStroke;

/**
 * A modal dialog around a component, with OK (optional) and Cancel buttons.
 */
public class OKCancelDialog extends JDialog {

    private boolean ok = false;
    private boolean cancelled = false;
    /**
     * When false, closing via the cancel paths still disposes the dialog but leaves cancelled
     * false.
     */
    private boolean cancelCancels = true;
    private JButton cancelButton = new JButton("Cancel");

    public OKCancelDialog(Frame owner, String title, JComponent content) {
        this(owner, title, content, true);
    }

    /**
     * @param withOK false gives a dialog with a Cancel button only
     */
    public OKCancelDialog(Frame owner, String title, JComponent content, boolean withOK) {
        super(owner, title, true);
        // The close button does nothing by itself, so the window listener below can route it
        // through cancel().
        setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        if (withOK) {
            JButton okButton = new JButton("OK");
            okButton.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    ok = true;
                    dispose();
                }
            });
            buttons.add(okButton);
            // Enter anywhere in the dialog presses OK.
            getRootPane().setDefaultButton(okButton);
        }
        cancelButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                cancel();
            }
        });
        buttons.add(cancelButton);
        getContentPane().add(content, BorderLayout.CENTER);
        getContentPane().add(buttons, BorderLayout.SOUTH);
        // Escape, with focus anywhere in the window, runs the "cancel" action registered below.
        getRootPane().getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW)
            .put(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), "cancel");
        getRootPane().getActionMap().put("cancel", new AbstractAction() {
            public void actionPerformed(ActionEvent e) {
                cancel();
            }
        });
        addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent e) {
                cancel();
            }
        });
    }

    private void cancel() {
        // After doNotCloseOnCancel, this leaves both isCancelled and isOK false.
        cancelled = cancelCancels;
        dispose();
    }

    /**
     * From now on Cancel only closes the dialog: what it watched is done and can no
     * longer be cancelled.
     */
    public void doNotCloseOnCancel() {
        cancelCancels = false;
        cancelButton.setText("Close");
    }

    public void show() {
        // pack sizes the dialog to its content; showWithoutPack keeps any size the caller set.
        pack();
        showWithoutPack();
    }

    public void showWithoutPack() {
        Util.centerOnParent(this);
        // Blocks until dispose, since the dialog is modal.
        super.show();
    }

    public boolean isOK() {
        return ok;
    }

    public boolean isCancelled() {
        return cancelled;
    }
}
