package gui.general;

import java.awt.Dialog;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import javax.swing.JDialog;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

/**
 * A non-modal window that shows the text written to its stream, e.g. what a running tool
 * prints.
 */
public class OutputStreamDisplayDialog extends JDialog {

    private JTextArea area = new JTextArea(20, 60);
    /**
     * Autoflush makes the PrintStream flush at each println, so lines appear as they are printed.
     */
    private PrintStream stream = new PrintStream(new AreaStream(), true);

    public OutputStreamDisplayDialog(Dialog owner) {
        super(owner, Util.getDialogTitle("Output"), false);
        area.setEditable(false);
        getContentPane().add(new JScrollPane(area));
        pack();
    }

    /**
     * The stream whose text appears in the window; it may be written from any thread.
     */
    public PrintStream getStream() {
        return stream;
    }

    /**
     * Collects the written bytes and appends them to the text area on the event thread at each
     * flush (the PrintStream flushes at each line).
     */
    private class AreaStream extends ByteArrayOutputStream {
        /**
         * Synchronized like the inherited writes, so no bytes can arrive between toString and
         * reset and be lost.
         */
        public synchronized void flush() {
            // Decodes with the platform default charset.
            final String text = toString();
            reset();
            if (text.length() == 0)
                return;
            // The text area is changed only on the event thread; text is a fixed copy taken before
            // reset.
            SwingUtilities.invokeLater(new Runnable() {
                public void run() {
                    area.append(text);
                }
            });
        }
    }
}
