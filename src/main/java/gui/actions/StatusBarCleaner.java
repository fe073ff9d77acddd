package gui.actions;

import javax.swing.JLabel;
import javax.swing.SwingUtilities;

/**
 * This class blanks the text of the status bar JLabel after a short delay,
 * if the JLabel still displays the given text oldText.
 * The class is intended to be started as a Thread:
 * <code>
 *     bt = new Thread(new StatusBarCleaner(statusbar.getText()));
 *     bt.start();
 * </code>
 *
 * The JLabel which used as a StatusBar is class wide static, thus is can be used
 * by the static classes UIFactoryStatusBar.
 */

public class StatusBarCleaner implements Runnable {
    
    /**
     * Delay before blanking. It is static, so a change affects every cleaner started afterwards.
     */
    public static int StatusBarClearTimeMillis =  800;
       /**
        * Must be assigned before any cleaner runs; otherwise the check on the event thread throws.
        */
       public static JLabel statusbar;
       
    private String oldText;

    public StatusBarCleaner(String txt) {
        oldText = txt;
    }
    
    public void run() {
        // An interrupt is only printed. The blanking is still scheduled, just sooner.
        try {Thread.sleep(StatusBarClearTimeMillis);} catch (InterruptedException e) {e.printStackTrace();}
        // Checked and blanked on the event thread, so a text set there meanwhile is not lost.
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                if (statusbar.getText() !=null && statusbar.getText().equals(oldText))
                    statusbar.setText(" ");
            }
        });
    }

}
