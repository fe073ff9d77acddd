/*
 * Gives dialogs a common title prefix and centering on their owner.
 */
package gui.general;

import java.awt.Window;

/**
 * Small helpers shared by the dialogs.
 */
public class Util {

    public static final String PROGRAM_NAME = "DNA Annotator";

    public static String getDialogTitle(String title) {
        return PROGRAM_NAME + ": " + title;
    }

    public static void centerOnParent(Window w) {
        // With a null owner, setLocationRelativeTo centers the window on the screen.
        w.setLocationRelativeTo(w.getOwner());
    }
}
