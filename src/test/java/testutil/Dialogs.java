package testutil;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Window;
import java.io.File;
import java.lang.reflect.InvocationTargetException;

import javax.swing.AbstractButton;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.SwingUtilities;

/**
 * Drives the program's windows as a user would: waits for a dialog to show,
 * finds its components, presses its buttons.
 */
public class Dialogs {

    /** Starts r on the event thread without waiting, for calls that open a modal dialog. */
    public static void later(Runnable r) {
        // invokeLater returns at once. invokeAndWait would block the test thread until a modal
        // dialog closed.
        SwingUtilities.invokeLater(r);
    }

    /** Runs r on the event thread and waits for it. */
    public static void onEdt(Runnable r) {
        try {
            SwingUtilities.invokeAndWait(r);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        } catch (InvocationTargetException e) {
            // Rethrows the exception from r rather than the wrapper.
            throw new RuntimeException(e.getCause());
        }
    }

    /** Waits up to 20 s for a showing dialog whose title contains titlePart. */
    public static Dialog waitFor(String titlePart) {
        long end = System.currentTimeMillis() + 20000;
        while (System.currentTimeMillis() < end) {
            Window[] windows = Window.getWindows();
            for (int i = 0; i < windows.length; i++) {
                if (windows[i] instanceof Dialog && windows[i].isShowing()
                        && String.valueOf(((Dialog) windows[i]).getTitle()).contains(titlePart))
                    return (Dialog) windows[i];
            }
            pause(100);
        }
        // Thrown as AssertionError so JUnit reports a failure.
        throw new AssertionError("no dialog titled '" + titlePart + "' showed");
    }

    /** Waits for the file dialog titled titlePart and chooses file in it. */
    public static void chooseFile(String titlePart, final File file) {
        final JFileChooser chooser = (JFileChooser) find(waitFor(titlePart), JFileChooser.class);
        onEdt(new Runnable() {
            public void run() {
                chooser.setSelectedFile(file);
                // Acts as if the user pressed the chooser's approve button.
                chooser.approveSelection();
            }
        });
    }

    /** Presses the button labelled text in the dialog titled titlePart. */
    public static void press(String titlePart, String text) {
        final AbstractButton b = button(waitFor(titlePart), text);
        onEdt(new Runnable() {
            public void run() {
                b.doClick();
            }
        });
    }

    /** The menu item labelled text in the frame's menu bar, or null. */
    public static JMenuItem menuItem(JFrame frame, String text) {
        JMenuBar bar = frame.getJMenuBar();
        for (int m = 0; m < bar.getMenuCount(); m++) {
            JMenu menu = bar.getMenu(m);
            for (int i = 0; i < menu.getItemCount(); i++) {
                // Separators are null items. Only direct items of each top menu are searched, not
                // submenus.
                if (menu.getItem(i) != null && text.equals(menu.getItem(i).getText()))
                    return menu.getItem(i);
            }
        }
        return null;
    }

    /** Clicks the menu item labelled text without waiting, as it may open a modal dialog. */
    public static void clickMenu(JFrame frame, String text) {
        final JMenuItem item = menuItem(frame, text);
        if (item == null)
            throw new AssertionError("no menu item '" + text + "'");
        later(new Runnable() {
            public void run() {
                item.doClick();
            }
        });
    }

    /** Waits until the event thread has handled everything queued so far. */
    public static void settle() {
        // The empty task runs only after every event queued before it, so returning means those
        // events have been handled.
        onEdt(new Runnable() {
            public void run() {
            }
        });
    }

    /** The first component of the given type below c, or null. */
    public static Component find(Container c, Class type) {
        Component[] children = c.getComponents();
        for (int i = 0; i < children.length; i++) {
            // Depth first, in component order. A match is returned before its own children are
            // searched.
            if (type.isInstance(children[i]))
                return children[i];
            if (children[i] instanceof Container) {
                Component found = find((Container) children[i], type);
                if (found != null)
                    return found;
            }
        }
        return null;
    }

    /** The button labelled text below c, or null. */
    public static AbstractButton button(Container c, String text) {
        Component[] children = c.getComponents();
        for (int i = 0; i < children.length; i++) {
            if (children[i] instanceof AbstractButton && text.equals(((AbstractButton) children[i]).getText()))
                return (AbstractButton) children[i];
            if (children[i] instanceof Container) {
                AbstractButton found = button((Container) children[i], text);
                if (found != null)
                    return found;
            }
        }
        return null;
    }

    /** Writes text to a new file in the test's temporary folder. */
    public static File write(String name, String text) {
        try {
            // All tests share this folder, and a file with the same name is overwritten.
            File dir = new File(System.getProperty("java.io.tmpdir"), "annotator-test");
            dir.mkdirs();
            File f = new File(dir, name);
            java.io.FileWriter w = new java.io.FileWriter(f);
            w.write(text);
            w.close();
            return f;
        } catch (java.io.IOException e) {
            throw new RuntimeException(e);
        }
    }

    public static void pause(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
    }
}
