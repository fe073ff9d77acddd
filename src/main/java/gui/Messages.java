/*
 * Shows modal error and information dialogs through JOptionPane and writes the same text to the
 * log first, so a message is recorded even before the user dismisses it.
 */
package gui;

import java.awt.Component;

import javax.swing.JOptionPane;

import org.apache.log4j.Logger;

/**
 * Error and information dialogs; each message is logged as well.
 */
public class Messages {

    static Logger logger = Logger.getLogger(Messages.class.getName());

    public static void errorMessage(Object source, String msg) {
        // The log line is prefixed with the source's class name, so source must not be null.
        logger.error(source.getClass().getName() + ": " + msg);
        // A non-component source gives a null parent, which centres the dialog on the screen.
        Component parent = (source instanceof Component) ? (Component) source : null;
        JOptionPane.showMessageDialog(parent, msg, "Error", JOptionPane.ERROR_MESSAGE);
    }

    public static void errorMessage(String msg, Throwable t) {
        logger.error(msg, t);
        // Appends the throwable's message only when there is one, so a null throwable or message
        // shows msg alone.
        String text = (t == null || t.getMessage() == null) ? msg : msg + "\n" + t.getMessage();
        JOptionPane.showMessageDialog(null, text, "Error", JOptionPane.ERROR_MESSAGE);
    }

    public static void message(Component parent, String msg, String title) {
        logger.info(msg);
        JOptionPane.showMessageDialog(parent, msg, title, JOptionPane.INFORMATION_MESSAGE);
    }
}
