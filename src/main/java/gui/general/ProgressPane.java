/*
 * Adds a label, a progress bar and an output toggle as a three-row grid to a given panel, and
 * updates them from an algorithm's lifecycle events. Every change to the widgets is wrapped in
 * onEdt. The toggle and the output window's visibility are kept in step: pressing the toggle shows
 * or hides the window, and closing the window by its frame unticks the toggle. end is shared by
 * the finish, interrupt and error events, and only a finish fills the bar.
 */
package gui.general;

import data.algorithm.AlgorithmEvent;
import data.algorithm.AlgorithmListener;

import java.awt.GridLayout;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JToggleButton;
import javax.swing.SwingUtilities;

/**
 * Shows the state of a running algorithm in a panel: a text, a progress bar and a toggle
 * button that shows or hides the algorithm's output. It may be called from any thread; the
 * changes are made on the event thread.
 */
public class ProgressPane implements AlgorithmListener {

    private String algorithmName;
    private JLabel label = new JLabel();
    private JProgressBar bar = new JProgressBar();
    private JToggleButton outputButton = new JToggleButton("Show output");
    private OutputStreamDisplayDialog output;

    public ProgressPane(String algorithmName, JPanel panel, OutputStreamDisplayDialog output) {
        this.algorithmName = algorithmName;
        this.output = output;
        label.setText("Starting " + algorithmName + "...");
        JPanel pane = new JPanel(new GridLayout(3, 1, 4, 4));
        pane.add(label);
        pane.add(bar);
        pane.add(outputButton);
        panel.add(pane);
        outputButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                if (outputButton.isSelected())
                    showOutput();
                else
                    output.setVisible(false);
            }
        });
        // Without this, a window closed by its frame would leave the toggle selected, and the next
        // press would hide an already hidden window.
        output.addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent e) {
                outputButton.setSelected(false);
            }
        });
    }

    private static void onEdt(Runnable r) {
        // Runs at once on the event thread, so calls made there take effect in call order without
        // waiting; calls from other threads are queued.
        if (SwingUtilities.isEventDispatchThread())
            r.run();
        else
            SwingUtilities.invokeLater(r);
    }

    /**
     * Shows the output window below the window of the pane.
     */
    private void showOutput() {
        Window owner = output.getOwner();
        // Puts the output window's top-left corner at the owner's bottom-left, e.g. an owner at
        // (100, 50) with height 300 gives (100, 350).
        output.setLocation(owner.getX(), owner.getY() + owner.getHeight());
        output.setVisible(true);
    }

    /**
     * 0 makes the bar indeterminate.
     */
    public void setMaximum(final int max) {
        onEdt(new Runnable() {
            public void run() {
                // A maximum of 0 turns on indeterminate mode without percent text and leaves the
                // old maximum in place.
                bar.setIndeterminate(max == 0);
                bar.setStringPainted(max != 0);
                if (max != 0)
                    bar.setMaximum(max);
            }
        });
    }

    public void setText(final String text) {
        onEdt(new Runnable() {
            public void run() {
                label.setText(text);
            }
        });
    }

    public void increaseValue(final int increment) {
        onEdt(new Runnable() {
            public void run() {
                // Value is read and written inside the runnable, so increments from several
                // threads are applied one by one on the event thread and none is lost.
                bar.setValue(bar.getValue() + increment);
            }
        });
    }

    /**
     * Closes the output window.
     */
    public void dispose() {
        onEdt(new Runnable() {
            public void run() {
                output.dispose();
            }
        });
    }

    /**
     * Shows the output window.
     */
    public void show() {
        onEdt(new Runnable() {
            public void run() {
                outputButton.setSelected(true);
                showOutput();
            }
        });
    }

    public void algorithmStarted(AlgorithmEvent ev) {
        setText("Running " + algorithmName + "...");
    }

    public void algorithmFinished(AlgorithmEvent ev) {
        end(algorithmName + " finished.", true);
    }

    public void algorithmInterrupted(AlgorithmEvent ev) {
        end(algorithmName + " interrupted.", false);
    }

    public void algorithmErrorExited(AlgorithmEvent ev) {
        end(algorithmName + " failed.", false);
    }

    /**
     * Stops the bar, filled when the algorithm is done.
     */
    private void end(String text, final boolean done) {
        onEdt(new Runnable() {
            public void run() {
                bar.setIndeterminate(false);
                // On interrupt or error the bar keeps its last value.
                if (done)
                    bar.setValue(bar.getMaximum());
            }
        });
        // Called after the bar runnable, so off the event thread both are queued and run in that
        // order.
        setText(text);
    }

    /**
     * GUIAlgorithmAdapter moves the bar itself (increaseValue) on these events.
     */
    public void algorithmProgressUpdated(AlgorithmEvent ev) {
    }
}
