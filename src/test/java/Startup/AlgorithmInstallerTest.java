/*
 * Exercises the "Install algorithms..." menu item against a local HTTP plugin site started by
 * PluginSite. install points the PluginListUrl and AlgorithmDir settings at that site and folder
 * before building the main frame, so every test must set dir before calling it. choose and error
 * drive the resulting dialogs by title. The @After method stops the site last started.
 */
package Startup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import data.algorithm.Algorithm;

import gui.MainFrame;

import java.awt.Dialog;
import java.io.File;
import java.nio.file.Files;

import javax.swing.JOptionPane;
import javax.swing.JTable;

import org.junit.After;
import org.junit.Test;

import stubs.PluginSite;
import testutil.Dialogs;

import com.sun.net.httpserver.HttpServer;

/**
 * File > Install algorithms... against the stand-in plugin site; and its errors.
 */
public class AlgorithmInstallerTest {

    HttpServer site;
    File dir;

    MainFrame install(String list) throws Exception {
        // Port 0 lets the server take any free port, which is read back through getAddress for the
        // list URL.
        site = PluginSite.start(new File("stubs/plugins"), 0, PluginSite.DEFAULT_WEBTOOL);
        Config.getConfig().setProperty("PluginListUrl", "http://127.0.0.1:" + site.getAddress().getPort() + list);
        Config.getConfig().setProperty("AlgorithmDir", dir.getPath());
        MainFrame main = new MainFrame();
        Dialogs.clickMenu(main, "Install algorithms...");
        return main;
    }

    /** Ticks the first offered algorithm, if any, and presses the button. */
    JTable choose(String button) {
        // The tick is set on the event thread, since the table belongs to a showing dialog.
        final JTable table = (JTable) Dialogs.find(Dialogs.waitFor("Install algorithms"), JTable.class);
        Dialogs.onEdt(new Runnable() {
            public void run() {
                // The row check matters because a list that cannot be read yields an empty table.
                if (table.getRowCount() > 0)
                    table.setValueAt(Boolean.TRUE, 0, 0);
            }
        });
        Dialogs.press("Install algorithms", button);
        return table;
    }

    String error() {
        Dialog d = Dialogs.waitFor("Error");
        String msg = String.valueOf(((JOptionPane) Dialogs.find(d, JOptionPane.class)).getMessage());
        Dialogs.press("Error", "OK");
        return msg;
    }

    @After
    public void stop() {
        site.stop(0);
    }

    @Test
    public void chosenPackageIsExtractedIntoTheAlgorithmsFolderAndFound() throws Exception {
        dir = Files.createTempDirectory("algorithms").toFile();
        MainFrame main = install("/plugins.alglist");
        JTable table = choose("OK");
        assertEquals("MotifScan", table.getValueAt(0, 1));
        assertEquals("Motif search", table.getValueAt(0, 2));
        Dialogs.press("Note", "OK");
        assertTrue(new File(dir, "motifscan/motifscan.xml").isFile());
        assertEquals(1, main.getAlgorithms().size());
        assertEquals("MotifScan", ((Algorithm) main.getAlgorithms().get(0)).getAlgorithmName());
    }

    @Test
    public void anUnreadableListOrAnUnwritableFolderEndsInItsMessage() throws Exception {
        dir = Files.createTempDirectory("algorithms").toFile();
        // The URL serves a zip package rather than a list, so reading the list fails.
        install("/packages/motifscan.zip"); // a download that is no plugin list
        assertTrue(error().startsWith("Error while reading plugin-list"));
        // Even after the read error the chooser opens, with no rows.
        assertEquals(0, choose("Cancel").getRowCount());

        // The first server is stopped here because install replaces site, and @After stops only
        // the second.
        site.stop(0);
        // A plain file as AlgorithmDir makes extraction fail after OK.
        dir = File.createTempFile("notafolder", "");
        install("/plugins.alglist");
        choose("OK");
        assertTrue(error().startsWith("Error while extracting plugins."));
    }
}
