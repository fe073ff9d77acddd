/*
 * Checks the main window from start to exit: Startup.Main is started and the showing MainFrame is
 * found by polling, then its menus, viewers and status bar are checked. Hovering a menu item puts
 * its description in the status bar until shortly after the pointer leaves, and New only logs an
 * error. Exit ends the JVM, so that test starts a child JVM running this class's main, which sets
 * a property and clicks Exit; the parent then expects exit status 0 and finds the property in the
 * saved settings.
 */
package gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import Startup.Config;
import gui.actions.ActionController;
import gui.actions.StatusBarCleaner;

import java.awt.Frame;
import java.awt.event.MouseEvent;
import java.io.File;
import java.io.StringWriter;
import java.nio.file.Files;

import javax.swing.JMenuItem;

import org.apache.log4j.Logger;
import org.apache.log4j.SimpleLayout;
import org.apache.log4j.WriterAppender;
import org.junit.Test;

import testutil.Dialogs;

/**
 * Start, status bar, exit, new.
 */
public class MainFrameTest {

    @Test
    public void startOpensTheMainWindowWithMenusAndStatusBar() {
        Startup.Main.main(new String[0]);
        MainFrame main = null;
        // Polls at most 100 times, 100 ms apart, for a MainFrame that is showing.
        for (int tries = 0; main == null && tries < 100; tries++) {
            Frame[] frames = Frame.getFrames();
            for (int i = 0; i < frames.length; i++)
                if (frames[i] instanceof MainFrame && frames[i].isShowing())
                    main = (MainFrame) frames[i];
            Dialogs.pause(100);
        }
        assertNotNull("main window shown", main);
        // Four menus are expected, with no sequence viewers before any file is opened.
        assertEquals(4, main.getJMenuBar().getMenuCount());
        assertTrue(main.getSequenceViewers().isEmpty());
        assertTrue(StatusBarCleaner.statusbar.isShowing());
        // Rulers are expected to be on at start.
        assertTrue(Dialogs.menuItem(main, "Show rulers").isSelected());
        main.dispose();
    }

    @Test
    public void hoveringAMenuItemShowsItsDescriptionUntilShortlyAfterLeaving() {
        MainFrame main = new MainFrame();
        final JMenuItem item = Dialogs.menuItem(main, "Open FASTA...");
        // The event is dispatched straight to the item, so no real mouse is needed.
        item.dispatchEvent(new MouseEvent(item, MouseEvent.MOUSE_ENTERED, 0, 0, 1, 1, 0, false));
        assertEquals("Load the sequences of a FASTA file", StatusBarCleaner.statusbar.getText());
        item.dispatchEvent(new MouseEvent(item, MouseEvent.MOUSE_EXITED, 0, 0, 1, 1, 0, false));
        // Waits the clear time plus a 400 ms margin so the clearing has happened.
        Dialogs.pause(StatusBarCleaner.StatusBarClearTimeMillis + 400);
        // Cleared text is a single space, not an empty string.
        assertEquals(" ", StatusBarCleaner.statusbar.getText());
    }

    @Test
    public void newOnlyLogsThatItIsNotImplemented() {
        StringWriter log = new StringWriter();
        // SimpleLayout writes each event as "LEVEL - message", which the check below relies on.
        Logger.getLogger(ActionController.class.getName()).addAppender(new WriterAppender(new SimpleLayout(), log));
        Dialogs.clickMenu(new MainFrame(), "New");
        // The click is queued on the event thread; settle waits until it has run.
        Dialogs.settle();
        assertTrue(log.toString().contains("ERROR - file new executed"));
    }

    /** Exit ends the program, so it runs in a JVM of its own: see main below. */
    @Test
    public void exitSavesTheSettingsAndEnds() throws Exception {
        File home = Files.createTempDirectory("home").toFile();
        // The child uses the same Java and classpath, and a temporary user.home so its settings
        // file lands there.
        Process p = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(),
            "-cp", System.getProperty("java.class.path"), "-Duser.home=" + home, MainFrameTest.class.getName())
            .inheritIO().start();
        // Status 0 can only come from the Exit path; the child's main exits with 1 if Exit has not
        // ended it within 20 s.
        assertEquals(0, p.waitFor());
        String settings = new String(Files.readAllBytes(new File(home, ".annotator/settings.properties").toPath()));
        assertTrue(settings.contains("FastaDir = /somewhere"));
    }

    /**
     * Run only in the child JVM started by exitSavesTheSettingsAndEnds.
     */
    public static void main(String[] args) {
        Config.getConfig().setProperty("FastaDir", "/somewhere");
        Dialogs.clickMenu(new MainFrame(), "Exit");
        Dialogs.pause(20000);
        System.exit(1);
    }
}
