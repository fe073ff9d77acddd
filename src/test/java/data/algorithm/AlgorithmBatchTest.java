/*
 * Uses the batch editor through its buttons, list and mouse, starting from an algorithm installed
 * by ExternalAlgorithmTest. The test picks the first algorithm in the tree, then adds parameter
 * values both with doClick and with real mouse clicks, because the mouse path also moves focus. It
 * checks that stray focus adds nothing, tries delete and Clear, and saves the batch and loads it
 * back. Finally it runs the batch and waits for one track source per entry. Helpers touch
 * components inside Dialogs.onEdt, while buttons that open a modal dialog are pressed with
 * Dialogs.later so the test thread can go on to handle that dialog.
 */
package data.algorithm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import gui.AlgEditors.ArgumentEditPane;
import gui.AlgEditors.BatchEditor;
import gui.MainFrame;

import java.awt.Component;
import java.awt.Container;
import java.awt.Point;
import java.awt.Robot;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.InputEvent;
import java.io.File;
import java.util.Arrays;

import javax.swing.AbstractButton;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.tree.TreePath;

import org.junit.Test;

import testutil.Dialogs;

/**
 * The batch editor, opened from the Algorithms menu, used as a user would.
 */
public class AlgorithmBatchTest {

    BatchEditor editor;

    /**
     * Sets the only text field to the motif, then presses Add either directly or through the
     * robot.
     */
    void add(final String motif, boolean byMouse) throws Exception {
        Dialogs.onEdt(new Runnable() {
            public void run() {
                ((JTextField) Dialogs.find(editor, JTextField.class)).setText(motif);
            }
        });
        if (!byMouse)
            Dialogs.button(editor, "Add to batch ->").doClick();
        else
            mouse(Dialogs.button(editor, "Add to batch ->"));
    }

    /** Clicks c with the mouse, as a user does. */
    void mouse(final Component c) throws Exception {
        // A one-element array lets the runnable hand the location back to the test thread.
        final Point[] at = new Point[1];
        Dialogs.onEdt(new Runnable() {
            public void run() {
                at[0] = c.getLocationOnScreen();
            }
        });
        Robot robot = new Robot();
        // Aims 8 pixels inside the top-left corner so the press lands on the component.
        robot.mouseMove(at[0].x + 8, at[0].y + 8);
        robot.mousePress(InputEvent.BUTTON1_DOWN_MASK);
        robot.mouseRelease(InputEvent.BUTTON1_DOWN_MASK);
        robot.waitForIdle();
        // The pause and settle let the robot's events and their follow-up work finish before the
        // next step.
        Dialogs.pause(300);
        Dialogs.settle();
    }

    /** Presses the button without waiting, as it opens a modal dialog. */
    void click(final String text) {
        // later rather than onEdt, since doClick blocks until the modal dialog it opens is closed.
        Dialogs.later(new Runnable() {
            public void run() {
                Dialogs.button(editor, text).doClick();
            }
        });
    }

    void delete(final int index) {
        Dialogs.onEdt(new Runnable() {
            public void run() {
                ((JList) Dialogs.find(editor, JList.class)).setSelectedIndex(index);
                Dialogs.button(editor, "Del").doClick();
            }
        });
    }

    String listed() {
        JList list = (JList) Dialogs.find(editor, JList.class);
        String names = "";
        // Each entry is followed by ";", e.g. "Scan(GATC);Scan(TT);".
        for (int i = 0; i < list.getModel().getSize(); i++)
            names += list.getModel().getElementAt(i) + ";";
        return names;
    }

    @Test
    public void pickEditAddDeleteClearSaveLoadAndRunABatch() throws Exception {
        ExternalAlgorithmTest installed = new ExternalAlgorithmTest();
        installed.install(ExternalAlgorithmTest.LOCAL, ExternalAlgorithmTest.SCRIPT);
        MainFrame main = installed.main;
        Dialogs.clickMenu(main, "Algorithm batch...");
        editor = (BatchEditor) Dialogs.waitFor("Batch Editor");
        Dialogs.onEdt(new Runnable() {
            public void run() {
                JTree tree = (JTree) Dialogs.find(editor, JTree.class);
                Object root = tree.getModel().getRoot();
                // Selects the first algorithm of the first category, then takes it into the
                // editor.
                Object category = tree.getModel().getChild(root, 0);
                tree.setSelectionPath(new TreePath(new Object[] {root, category,
                    tree.getModel().getChild(category, 0)}));
                Dialogs.button(editor, "Use this ->").doClick();
            }
        });
        // by mouse, the button gets focus too, and with the focus in the batch list it takes it too
        add("GATC", true);
        JLabel parameter = (JLabel) Dialogs.find((Container) Dialogs.find(editor, ArgumentEditPane.class), JLabel.class);
        // Compares the parameter label's actual width with its preferred width.
        assertEquals("the parameter shows in full", parameter.getPreferredSize().width, parameter.getWidth());
        add("GGG", false);
        // Clicking the list moves focus into the batch list before the next mouse add.
        mouse(Dialogs.find(editor, JList.class));
        add("TT", true);
        // focus that comes from outside the window adds nothing
        Dialogs.onEdt(new Runnable() {
            public void run() {
                AbstractButton add = Dialogs.button(editor, "Add to batch ->");
                FocusListener[] listeners = add.getFocusListeners();
                for (int i = 0; i < listeners.length; i++)
                    listeners[i].focusGained(new FocusEvent(add, FocusEvent.FOCUS_GAINED, false, null));
            }
        });
        // With GATC, GGG and TT in the list, index 1 is GGG, leaving GATC and TT.
        delete(1);
        Dialogs.onEdt(new Runnable() {
            public void run() {
                // As the next assertions show, Clear leaves the batch list unchanged and disables
                // Add.
                Dialogs.button(editor, "Clear").doClick();
            }
        });
        assertEquals("Scan(GATC);Scan(TT);", listed());
        assertFalse(Dialogs.button(editor, "Add to batch ->").isEnabled());

        // The batch file goes in the folder of a file made by Dialogs.write, and is deleted so the
        // save starts with no file of that name.
        File file = new File(Dialogs.write("x", "").getParentFile(), "two.algbatch");
        file.delete();
        click("Save...");
        Dialogs.chooseFile("Save Algorithm Batch", file);
        Dialogs.settle();
        // Removing TT after saving lets the load show that it restores TT.
        delete(1);
        assertEquals("Scan(GATC);", listed());
        click("Load...");
        Dialogs.chooseFile("Load Algorithm Batch", file);
        Dialogs.settle();
        assertEquals("Scan(GATC);Scan(TT);", listed());
        assertEquals(2, editor.getAlgBatch().size());

        click("Run batch");
        // Polls for up to 200 × 100 ms, i.e. 20 seconds, until both entries have produced a track
        // source.
        for (int i = 0; i < 200 && main.getSequences().getTrackManager().getSources().size() < 2; i++)
            Dialogs.pause(100);
        assertEquals(Arrays.asList(new String[] {"Scan(GATC)", "Scan(TT)"}),
            Arrays.asList(main.getSequences().getTrackManager().getSources().toArray()));
        // Running the batch entries must not change the template algorithm's own parameter.
        assertEquals("the template keeps its value", "Scan(TATAAA)",
            ((ExternalAlgorithm) main.getAlgorithms().get(0)).proposeTrackName());
    }
}
