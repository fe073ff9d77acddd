/*
 * Drives sequences, features and views through the menus of a new visible MainFrame per test,
 * opened before each test and disposed after it. open, click and answer queue menu clicks and fill
 * dialogs through Dialogs; dump lists every feature as the GFF record the sequence makes of it,
 * and table reads a result dialog's table. Together they check loading, saving and deleting GFF,
 * filtering, view toggles, benchmarking against a reference track, motif search, error messages
 * for wrong formats, and GFF sequence names given as numbers.
 */
package gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import data.AlignedSequences;
import data.TrackedSequence;

import gui.SequenceViewers.SequenceViewer;

import java.awt.Dialog;
import java.io.File;
import java.util.Iterator;

import javax.swing.JComboBox;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.JTextField;

import org.biojava.bio.program.gff.GFFRecord;
import org.biojava.bio.seq.Feature;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import testutil.Dialogs;

/**
 * Sequences, their features and their views, driven through the menus.
 */
public class SequencesTest {

    /**
     * Two sequences of 20 bases each; s1 starts ACGTTCGTAA and ends in ten G, s2 is ten mostly T
     * bases then ten C.
     */
    static final File FASTA = Dialogs.write("two.fasta",
        ">s1 first\nACGTTCGTAAGGGGGGGGGG\n>s2\nTTTTTCGTTTCCCCCCCCCC\n");
    /**
     * The s3 line names no loaded sequence and is expected to be dropped.
     */
    static final File GFF = Dialogs.write("two.gff",
        "s1\tref\tsite\t1\t10\t1.0\t+\t.\tnote \"a b\"\n"
        + "s1\tpred\tsite\t6\t12\t0.5\t-\t0\n"
        + "s1\tpred\tsite\t10\t17\t.\t.\t.\n"
        + "s2\tx\tsite\t1\t20\t2\t+\t.\n"
        + "s3\tref\tsite\t1\t5\t.\t+\t.\n");
    /**
     * What dump should show for GFF: a missing score "." becomes -Infinity, a missing frame -1,
     * frame 0 stays 0, score 2 becomes 2.0, and the note attribute shows as {note=[a b]}.
     */
    static final String FEATURES = "s1 ref site 1 10 1.0 + -1 {note=[a b]}\n"
        + "s1 pred site 6 12 0.5 - 0 {}\n"
        + "s1 pred site 10 17 -Infinity . -1 {}\n"
        + "s2 x site 1 20 2.0 + -1 {}\n";

    MainFrame main;

    @Before
    public void openWindow() {
        // Built and shown with invokeAndWait, so main is set before the test method runs.
        Dialogs.onEdt(new Runnable() {
            public void run() {
                main = new MainFrame();
                main.setVisible(true);
            }
        });
    }

    @After
    public void closeWindow() {
        main.dispose();
    }

    /**
     * The menu click returns at once, the file is chosen in the dialog it opens, and settle waits
     * for the loading queued after that.
     */
    void open(String menu, String title, File file) {
        Dialogs.clickMenu(main, menu);
        Dialogs.chooseFile(title, file);
        Dialogs.settle();
    }

    void click(String menu) {
        Dialogs.clickMenu(main, menu);
        Dialogs.settle();
    }

    void openBoth() {
        open("Open FASTA...", "Open Fasta", FASTA);
        open("Open GFF...", "Open GFF", GFF);
    }

    /** The features of a track (null: all) as GFF values, hidden ones marked. */
    String dump(String track) {
        AlignedSequences seqs = main.getSequences();
        StringBuffer b = new StringBuffer();
        for (int i = 0; i < seqs.size(); i++) {
            TrackedSequence s = seqs.getSequence(i);
            for (Iterator f = s.getFeatures(track).iterator(); f.hasNext();) {
                Feature feature = (Feature) f.next();
                GFFRecord r = s.toGffRecord(feature);
                b.append(r.getSeqName() + " " + r.getSource() + " " + r.getFeature() + " " + r.getStart() + " "
                    + r.getEnd() + " " + r.getScore() + " " + r.getStrand().getToken() + " " + r.getFrame()
                    + " " + r.getGroupAttributes() + (s.isVisible(feature) ? "" : " hidden") + "\n");
            }
        }
        return b.toString();
    }

    /**
     * Waits for the dialog, then joins cells with spaces and rows with newlines.
     */
    String table(String title) {
        JTable t = (JTable) Dialogs.find(Dialogs.waitFor(title), JTable.class);
        StringBuffer b = new StringBuffer();
        for (int r = 0; r < t.getRowCount(); r++) {
            for (int c = 0; c < t.getColumnCount(); c++)
                b.append(t.getValueAt(r, c) + (c + 1 < t.getColumnCount() ? " " : "\n"));
        }
        return b.toString();
    }

    /** Puts value into the dialog's combo box, or else its text field, and presses OK. */
    void answer(String title, final String value) {
        final Dialog d = Dialogs.waitFor(title);
        Dialogs.onEdt(new Runnable() {
            public void run() {
                JComboBox box = (JComboBox) Dialogs.find(d, JComboBox.class);
                if (box != null)
                    box.setSelectedItem(value);
                else
                    ((JTextField) Dialogs.find(d, JTextField.class)).setText(value);
            }
        });
        Dialogs.press(title, "OK");
    }

    /**
     * Preferred height of the viewer at that index, in pixels.
     */
    int height(int viewer) {
        return ((SequenceViewer) main.getSequenceViewers().get(viewer)).getPreferredSize().height;
    }

    @Test
    public void openedFeaturesAreSavedDeletedAndOpenedBackTheSame() {
        open("Open FASTA...", "Open Fasta", FASTA);
        // One viewer per sequence.
        assertEquals(2, main.getSequenceViewers().size());
        assertEquals("s2", main.getSequences().getSequence(1).getName());
        open("Open GFF...", "Open GFF", GFF);
        assertEquals(FEATURES, dump(null));
        assertEquals("[pred, ref, x]", main.getSequences().getTrackManager().getSources().toString());
        File saved = new File(GFF.getParentFile(), "saved.gff");
        // Removed first, as the temporary folder is shared across runs and may hold a saved.gff
        // from an earlier one.
        saved.delete();
        open("Save GFF...", "Save GFF", saved);
        click("Delete all features");
        assertEquals("", dump(null));
        // Deleting features keeps the viewers.
        assertEquals(2, main.getSequenceViewers().size());
        open("Open GFF...", "Open GFF", saved);
        assertEquals(FEATURES, dump(null));
    }

    @Test
    public void filterHidesLowScoresAndShowAllShowsThemAgain() {
        openBoth();
        click("Filter features");
        // Only the feature scored 0.5 is hidden; the unscored one at -Infinity stays visible.
        assertEquals(FEATURES.replace("0.5 - 0 {}", "0.5 - 0 {} hidden"), dump(null));
        click("Show all features");
        assertEquals(FEATURES, dump(null));
    }

    @Test
    public void viewTogglesHideResiduesAndRulersAlsoOfNewViewers() {
        openBoth();
        // h is the first viewer's height with sequences and rulers shown and the GFF features
        // loaded.
        int h = height(0);
        click("Show sequences");
        // Hiding the sequence residues removes one row.
        assertEquals(h - SequenceViewer.ROW_HEIGHT, height(0));
        click("Show rulers");
        assertEquals(h - 2 * SequenceViewer.ROW_HEIGHT, height(0));
        open("Open FASTA...", "Open Fasta", FASTA);
        // The viewer built by the new FASTA load is 4 rows below h, so it takes both toggles as
        // they stand.
        assertEquals(h - 4 * SequenceViewer.ROW_HEIGHT, height(0));
        click("Show rulers");
        // Turning rulers back on adds one row to it.
        assertEquals(h - 3 * SequenceViewer.ROW_HEIGHT, height(0));
    }

    @Test
    public void benchmarkCountsNucleotidesAgainstTheReferenceTrack() {
        openBoth();
        Dialogs.clickMenu(main, "Benchmark...");
        // With ref as reference, s1's figures match 3/(3+7), 5/(5+5) and 5/(5+7) as percentages
        // using the counts below; s2 has 20 predicted bases and none in the reference, so 0/(0+20)
        // twice and a 0/0 shown as -.
        answer("reference track", "ref");
        // s1: TP 6-10, FP 11-17, FN 1-5, TN 18-20; s2 has no reference feature
        assertEquals("s1 pred 30.0 50.0 41.7\ns2 x 0.0 - 0.0\n", table("Benchmark results"));
    }

    @Test
    public void foundMotifsBecomeFeaturesAndAreListedWithTheVisibleOnes() {
        openBoth();
        // Filtering first hides the 0.5 feature, which the Motifs table below must leave out.
        click("Filter features");
        Dialogs.clickMenu(main, "Find motif...");
        // The motif is typed in lower case, yet the matches are found in the upper-case sequences.
        answer("Motif finder", "cgt");
        Dialogs.settle();
        // CGT lies at 2-4 and 6-8 in s1 and at 6-8 in s2; its reverse complement ACG at s1 1-3
        // gives the minus-strand hit.
        assertEquals("s1 Motif finder motif 2 4 -Infinity + -1 {}\ns1 Motif finder motif 6 8 -Infinity + -1 {}\n"
            + "s1 Motif finder motif 1 3 -Infinity - -1 {}\ns2 Motif finder motif 6 8 -Infinity + -1 {}\n",
            dump("Motif finder"));
        // Kept to check that Uncommon motifs replaces the second viewer with a new one.
        Object viewer = main.getSequenceViewers().get(1);
        click("Uncommon motifs");
        assertNotSame(viewer, main.getSequenceViewers().get(1));
        click("Show motifs...");
        // Each row is a stretch of a visible feature with two counts: CGT shows 4 and 2, for four
        // motif features over two sequences; AGGGGGGG is s1 bases 10-17, and the hidden 6-12
        // feature has no row.
        assertEquals("ACGTTCGTAA 1 1\nAGGGGGGG 1 1\nCGT 4 2\nTTTTTCGTTTCCCCCCCCCC 1 1\n", table("Motifs"));
    }

    @Test
    public void filesOfOtherFormatsEndInAnErrorMessage() {
        openBoth();
        File bad = Dialogs.write("bad.txt", "no sequence here\n");
        open("Open FASTA...", "Open Fasta", bad);
        JOptionPane pane = (JOptionPane) Dialogs.find(Dialogs.waitFor("Error"), JOptionPane.class);
        // The message names the file by its name only.
        assertEquals("bad.txt is not a FASTA file of DNA sequences.", pane.getMessage());
        Dialogs.press("Error", "OK");
        open("Open GFF...", "Open GFF", bad);
        pane = (JOptionPane) Dialogs.find(Dialogs.waitFor("Error"), JOptionPane.class);
        assertTrue(((String) pane.getMessage()).startsWith("Could not read the features, they are not in GFF"));
        Dialogs.press("Error", "OK");
        // Both failed opens leave the features loaded before unchanged.
        assertEquals(FEATURES, dump(null));
    }

    @Test
    public void algorithmOutputNamesSequencesByNumberWhenAsked() throws Exception {
        open("Open FASTA...", "Open Fasta", FASTA);
        AlignedSequences seqs = main.getSequences();
        // Loaded with names as numbers: 2 means the second sequence, s2; 3 names no sequence; s1
        // is still matched by name; and the line for 1 at 15-25, the only one reaching past base
        // 20, is not in the result.
        seqs.loadGff("2\tt\tm\t1\t3\t.\t+\t.\n3\tt\tm\t1\t3\t.\t+\t.\ns1\tt\tm\t2\t3\t.\t+\t.\n"
            + "1\tt\tm\t15\t25\t.\t+\t.\n", true);
        // Without number resolution the name 2 matches no sequence, so this line adds nothing.
        seqs.loadGff("2\tu\tm\t1\t3\t.\t+\t.\n", false);
        assertEquals("s1 t m 2 3 -Infinity + -1 {}\ns2 t m 1 3 -Infinity + -1 {}\n", dump(null));
    }
}
