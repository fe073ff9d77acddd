/*
 * Counts the motifs of all visible features across the loaded sequences and fills a three-column
 * table, one row per motif in alphabetical order. Two maps keyed by motif are built in one pass,
 * one counting occurrences and one collecting the sequences that hold the motif.
 */
package gui;

import data.AlignedSequences;
import data.TrackedSequence;

import gui.general.TableDialog;
import gui.general.Util;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import org.biojava.bio.seq.Feature;

/**
 * Lists each distinct motif, the residues a visible feature covers (read on the
 * feature's strand, as BioJava gives them), with how often it occurs and in how many sequences.
 */
public class MotifDlg extends TableDialog {

    private static final String[] COLUMNS = {"Motif", "Occurrences", "Sequences"};

    public MotifDlg(MainFrame main, AlignedSequences seqs) {
        super(main, Util.getDialogTitle("Motifs"), COLUMNS, null);
        // TreeMap keeps motifs sorted, so the table rows come out alphabetically.
        Map occurrences = new TreeMap();
        Map sequences = new TreeMap();
        for (int i = 0; i < seqs.size(); i++) {
            TrackedSequence seq = seqs.getSequence(i);
            for (Iterator f = seq.getFeatures(null).iterator(); f.hasNext();) {
                Feature feature = (Feature) f.next();
                if (!seq.isVisible(feature))
                    continue;
                // Upper-casing merges cases, so features reading "acg" and "ACG" count as one
                // motif.
                String motif = feature.getSymbols().seqString().toUpperCase();
                Integer count = (Integer) occurrences.get(motif);
                occurrences.put(motif, Integer.valueOf(count == null ? 1 : count.intValue() + 1));
                // A set counts each sequence once: a motif twice in one sequence gives 2
                // occurrences but 1 sequence.
                if (!sequences.containsKey(motif))
                    sequences.put(motif, new HashSet());
                ((Set) sequences.get(motif)).add(seq);
            }
        }
        // Both maps receive every motif, so they share keys and the sequence set lookup below
        // always finds one.
        String[][] lines = new String[occurrences.size()][];
        int row = 0;
        for (Iterator m = occurrences.keySet().iterator(); m.hasNext(); row++) {
            String motif = (String) m.next();
            lines[row] = new String[] {motif, occurrences.get(motif).toString(),
                String.valueOf(((Set) sequences.get(motif)).size())};
        }
        addLines(lines);
    }

    public void show() {
        // Packing first gives the dialog its size before it is centred on its parent.
        pack();
        Util.centerOnParent(this);
        super.show();
    }
}
