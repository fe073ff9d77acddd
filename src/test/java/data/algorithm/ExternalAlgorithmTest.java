/*
 * Checks that an algorithm described in XML and placed in the algorithms folder can be run from
 * its menu item, either as a local shell script or through an HTTP POST to a local stub server,
 * and that the sites it reports become features on a new track named after the algorithm and the
 * motif. install writes the description and script into a fresh folder, points the AlgorithmDir
 * setting at it, builds a MainFrame and loads two sequences. run then fills in the dialog, waits
 * for the track and lists its features. A failing script is expected to end in an error dialog and
 * leave no track.
 */
package data.algorithm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import Startup.Config;

import data.TrackedSequence;
import data.xml.Argument;

import gui.MainFrame;

import java.io.File;
import java.nio.file.Files;
import java.util.Iterator;

import javax.swing.JTextField;

import org.biojava.bio.seq.StrandedFeature;
import org.junit.Test;

import stubs.WebTool;
import testutil.Dialogs;

/**
 * An installed algorithm (a local program, a web tool) run from the Algorithms
 * menu; and a failing tool.
 */
public class ExternalAlgorithmTest {

    /**
     * Shared tail of every description: one argument, motif, defaulting to TATAAA, and a parser
     * whose five groups map to sequence, start, end, strand and SCORE; it also closes the
     * AlgorithmDescription element that LOCAL opens.
     */
    static final String PARSERS = "<Arguments><Argument parameter='motif' value='TATAAA'/></Arguments>"
        + "<Parsers gffFeatureType='protein_bind'><SiteParser regExp='^(\\S+) (\\d+) (\\d+) ([+-]) (\\S+)'>"
        + "<Field>sequence</Field><Field>start</Field><Field>end</Field><Field>strand</Field><Field>SCORE</Field>"
        + "</SiteParser></Parsers></AlgorithmDescription>";
    /**
     * The tests swap parts of this text with String.replace, so the replaced fragments must match
     * it character for character.
     */
    static final String LOCAL = "<AlgorithmDescription algorithmName='Scan' category='Motif search'>"
        + "<LocalFileInvocation><FileName>scan.sh</FileName></LocalFileInvocation>" + PARSERS;
    // prints "name start end + 1" for each occurrence of the motif ($2) in the FASTA file ($3)
    static final String SCRIPT = "#!/bin/sh\nawk -v m=\"$2\" '/^>/ {n = substr($1, 2); next}"
        + " {s = $0; o = 0; while ((i = index(s, m)) > 0) {print n, o + i, o + i + length(m) - 1, \"+\", 1;"
        + " o += i; s = substr(s, i + 1)}}' \"$3\"\n";

    /**
     * Set by install and used by run and the failing-tool test.
     */
    MainFrame main;

    /** Installs the description (and the script) in a new algorithms folder and loads sequences. */
    void install(String xml, String script) throws Exception {
        // A new temporary folder per install, so each test sees only its own description.
        File dir = Files.createTempDirectory("algorithms").toFile();
        Files.write(new File(dir, "scan.xml").toPath(), xml.getBytes());
        Files.write(new File(dir, "scan.sh").toPath(), script.getBytes());
        // The script starts with a shebang line and is run as a program file, so it needs the
        // execute bit.
        new File(dir, "scan.sh").setExecutable(true);
        // The setting is in place before the frame on the next line is created.
        Config.getConfig().setProperty("AlgorithmDir", dir.getPath());
        main = new MainFrame();
        // s1 holds GATC at bases 3-6 and 10-13, s2 at 3-6; the header "s2 x" still gives the name
        // s2, as the expected results show.
        main.getSequences().loadFasta(Dialogs.write("run.fasta", ">s1\nGGGATCGGGGATC\n>s2 x\nTTGATCTT\n"));
    }

    /** Runs the algorithm from its menu item with GATC for its motif; returns its features. */
    String run(String trackName) {
        // clickMenu returns at once, so waitFor polls for the dialog instead.
        Dialogs.clickMenu(main, "Scan...");
        final JTextField motif = (JTextField) Dialogs.find(Dialogs.waitFor("Run Scan"), JTextField.class);
        Dialogs.onEdt(new Runnable() {
            public void run() {
                motif.setText("GATC");
            }
        });
        Dialogs.press("Run Scan", "OK");
        // Polls at most 200 times, 100 ms apart (20 s), for the new track; on timeout the
        // collected list is just empty and the caller's assertion fails.
        for (int i = 0; i < 200 && !main.getSequences().getTrackManager().getSources().contains(trackName); i++)
            Dialogs.pause(100);
        StringBuffer found = new StringBuffer();
        for (int s = 0; s < main.getSequences().size(); s++) {
            TrackedSequence seq = main.getSequences().getSequence(s);
            for (Iterator f = seq.getFeatures(trackName).iterator(); f.hasNext();) {
                StrandedFeature feature = (StrandedFeature) f.next();
                // Each feature becomes, for example, "s1 [3,6]+;" from its location and strand
                // token.
                found.append(seq.getName() + " " + feature.getLocation() + feature.getStrand().getToken() + ";");
            }
        }
        // The first installed algorithm's argument still holds TATAAA after a run with GATC, so
        // the typed value does not overwrite the description's default.
        Argument template = (Argument) ((Algorithm) main.getAlgorithms().get(0)).getAlgDesc()
            .getArguments().getArgumentAsReference().get(0);
        assertEquals("the installed algorithm keeps its value", "TATAAA", template.getValue());
        return found.toString();
    }

    @Test
    public void localProgramFeaturesBecomeANewTrack() throws Exception {
        // the program for this OS wins over the one for any OS listed before it
        install(LOCAL.replace("<FileName>scan.sh</FileName>", "<FileName>scan.exe</FileName><FileName OS='"
            + System.getProperty("os.name") + "'>scan.sh</FileName>"), SCRIPT);
        // Traced through the awk script: in s1 index finds GATC at 3, printing 3 and 3+4-1=6; the
        // rest "ATCGGGGATC" yields offset 3+7=10 to 13; s2 gives 3-6.
        assertEquals("s1 [3,6]+;s1 [10,13]+;s2 [3,6]+;", run("Scan(GATC)"));
    }

    @Test
    public void webToolFeaturesBecomeANewTrack() throws Exception {
        // Port 0 lets the system pick a free port, which is then read back from the server's
        // address.
        com.sun.net.httpserver.HttpServer server = WebTool.start(0);
        try {
            // No local program is needed here, so the script text is empty.
            install(LOCAL.replace("<LocalFileInvocation><FileName>scan.sh</FileName></LocalFileInvocation>",
                "<HttpPostInvocation url='http://127.0.0.1:" + server.getAddress().getPort() + "/scan'/>"), "");
            // GATC is its own reverse complement: each site is found on both strands
            assertEquals("s1 [3,6]+;s1 [10,13]+;s1 [3,6]-;s1 [10,13]-;s2 [3,6]+;s2 [3,6]-;", run("Scan(GATC)"));
        } finally {
            // Stopped in finally so the server ends even when an assertion fails.
            server.stop(0);
        }
    }

    @Test
    public void aFailingToolEndsInAnErrorMessage() throws Exception {
        // The script writes to standard error and exits with status 3.
        install(LOCAL, "#!/bin/sh\necho no such motif >&2\nexit 3\n");
        Dialogs.clickMenu(main, "Scan...");
        // The motif keeps its default TATAAA; the test expects an Error dialog and then a Run
        // Algorithm dialog, which it cancels.
        Dialogs.press("Run Scan", "OK");
        Dialogs.press("Error", "OK");
        Dialogs.press("Run Algorithm", "Cancel");
        assertTrue(main.getSequences().getTrackManager().getSources().isEmpty());
    }
}
