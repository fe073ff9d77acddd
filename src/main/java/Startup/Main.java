package Startup;

import gui.MainFrame;

import javax.swing.SwingUtilities;

/**
 * Starts the program: the main window, which loads the installed algorithms.
 */
public class Main {

    public static void main(String[] args) {
        // Swing components are created on the event dispatch thread.
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                new MainFrame().setVisible(true);
            }
        });
    }
}
