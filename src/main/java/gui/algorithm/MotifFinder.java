/*
 * Searches every loaded sequence for a motif, forward and as its reverse complement, and records
 * each hit as a feature on the track named after the finder. The text field is read only by
 * saveUIValues, so run uses the motif as last saved, trimmed and lowercased. Residues are
 * lowercased as well, which makes matching ignore case. Listeners are notified once, through
 * fireChanged, after all sequences are done.
 */
package gui.algorithm;

import data.AlignedSequences;
import data.TrackedSequence;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import org.apache.log4j.Logger;
import org.biojava.bio.program.gff.GFFRecord;
import org.biojava.bio.seq.StrandedFeature;

/**
 * Finds every occurrence of a motif (ignoring case) on both strands of the loaded
 * sequences and adds each as a feature to its own track.
 */
public class MotifFinder {

    static Logger logger = Logger.getLogger(MotifFinder.class.getName());

    private AlignedSequences seqs;
    /**
     * Stays empty until saveUIValues runs, and run searches nothing while it is empty.
     */
    private String motif = "";
    private JTextField motifField = new JTextField(20);

    public MotifFinder(AlignedSequences seqs) {
        this.seqs = seqs;
    }

    /**
     * The name of the finder, also the track its features go to.
     */
    public String getAlgorithmName() {
        return "Motif finder";
    }

    public JComponent getUIComponent() {
        JPanel panel = new JPanel();
        panel.add(new JLabel("Motif:"));
        panel.add(motifField);
        return panel;
    }

    public void saveUIValues() {
        motif = motifField.getText().trim().toLowerCase();
    }

    public void run() {
        if (motif.length() == 0) {
            logger.info("No motif given, nothing searched");
            return;
        }
        // Hits of the reverse complement on the forward text are recorded as NEGATIVE-strand
        // features.
        String reverse = reverseComplement(motif);
        int found = 0;
        for (int i = 0; i < seqs.size(); i++) {
            TrackedSequence seq = seqs.getSequence(i);
            String residues = seq.seqString().toLowerCase();
            found += addOccurrences(seq, residues, motif, StrandedFeature.POSITIVE);
            // A motif that is its own reverse complement, e.g. "gatc", is searched only once so
            // that no hit is counted twice.
            if (!reverse.equals(motif))
                found += addOccurrences(seq, residues, reverse, StrandedFeature.NEGATIVE);
        }
        logger.info(found + " occurrences of " + motif + " found");
        seqs.fireChanged();
    }

    private int addOccurrences(TrackedSequence seq, String residues, String site,
            StrandedFeature.Strand strand) {
        int count = 0;
        // Restarting at at + 1 finds overlapping hits, e.g. "aa" in "aaa" at 0 and at 1.
        // Coordinates are 1-based and inclusive, so a hit of "gatc" at index 0 spans 1 to 4.
        for (int at = residues.indexOf(site); at >= 0; at = residues.indexOf(site, at + 1)) {
            seq.addFeature(getAlgorithmName(), "motif", at + 1, at + site.length(),
                    GFFRecord.NO_SCORE, strand);
            count++;
        }
        return count;
    }

    private static String reverseComplement(String s) {
        StringBuffer rc = new StringBuffer();
        for (int i = s.length() - 1; i >= 0; i--)
            rc.append(complement(s.charAt(i)));
        return rc.toString();
    }

    static char complement(char c) {
        // Characters other than a, c, g and t are kept as they are, e.g. reverseComplement("gan")
        // gives "ntc".
        int i = "acgt".indexOf(c);
        return i < 0 ? c : "tgca".charAt(i);
    }
}
