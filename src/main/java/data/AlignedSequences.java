/*
 * Holds the list of loaded TrackedSequences and is the entry point for reading and writing them.
 * loadFasta replaces the whole list, the loadGff methods parse GFF and attach each valid record to
 * the sequence it names, and saveGff writes every feature back. Each change ends with fireChanged,
 * which calls every ChangeListener on the caller's thread. The TrackManager reads the same list
 * through size and getSequence.
 */
package data;

import data.features.FeatureVisitor;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringReader;
import java.util.Iterator;
import java.util.NoSuchElementException;
import java.util.Vector;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import org.apache.log4j.Logger;
import org.biojava.bio.BioException;
import org.biojava.bio.program.gff.GFFEntrySet;
import org.biojava.bio.program.gff.GFFParser;
import org.biojava.bio.program.gff.GFFRecord;
import org.biojava.bio.program.gff.GFFWriter;
import org.biojava.bio.seq.Feature;
import org.biojava.bio.seq.Sequence;
import org.biojava.bio.seq.SequenceIterator;
import org.biojava.bio.seq.io.SeqIOTools;

/**
 * The loaded DNA sequences with their features. Reads sequences from FASTA files, reads
 * and writes features as GFF and tells its listeners about every change.
 */
public class AlignedSequences {

    static Logger logger = Logger.getLogger(AlignedSequences.class.getName());

    /**
     * Only loadFasta assigns this list, always a new one, so it is never edited in place.
     */
    private Vector sequences = new Vector();
    private Vector listeners = new Vector();
    /**
     * Handed this object, so the tracks it reports follow the current list.
     */
    private TrackManager trackManager = new TrackManager(this);

    /**
     * Replaces the loaded sequences with the DNA sequences of a FASTA file.
     */
    public void loadFasta(File file) throws ModelException {
        // Sequences are read into a fresh list and swapped in only after the whole file parsed, so
        // a read or format error leaves the loaded sequences and their features as they were.
        Vector loaded = new Vector();
        try {
            BufferedReader in = new BufferedReader(new FileReader(file));
            try {
                SequenceIterator it = SeqIOTools.readFastaDNA(in);
                while (it.hasNext()) {
                    Sequence s = it.nextSequence();
                    loaded.add(new TrackedSequence(s, s.getName()));
                }
            } finally {
                in.close();
            }
        } catch (IOException e) {
            throw new ModelException("Could not read " + file + ": " + e.getMessage(), e);
        } catch (BioException e) {
            throw new ModelException(file.getName() + " is not a FASTA file of DNA sequences.", e);
        }
        // New TrackedSequence objects replace the old ones, so every feature loaded before is
        // dropped with them.
        sequences = loaded;
        logger.info(loaded.size() + " sequences loaded from " + file);
        fireChanged();
    }

    /**
     * Adds the features of a GFF file to the loaded sequences.
     */
    public void loadGff(File file) throws ModelException {
        try {
            BufferedReader in = new BufferedReader(new FileReader(file));
            try {
                addGff(in, false);
            } finally {
                in.close();
            }
        } catch (IOException e) {
            throw new ModelException("Could not read " + file, e);
        }
    }

    /**
     * Adds the features of GFF text (e.g. an algorithm's output) to the loaded sequences.
     *
     * @param resolveSeqNameNumber a sequence name that is a number n means the n-th sequence
     */
    public void loadGff(String gff, boolean resolveSeqNameNumber) throws ModelException {
        addGff(new BufferedReader(new StringReader(gff)), resolveSeqNameNumber);
    }

    private void addGff(BufferedReader in, boolean resolveSeqNameNumber) throws ModelException {
        GFFEntrySet entries = new GFFEntrySet();
        try {
            // The whole text is parsed before any feature is added, so a format error anywhere
            // adds nothing.
            new GFFParser().parse(in, entries.getAddHandler());
        } catch (Exception e) {
            throw new ModelException("Could not read the features, they are not in GFF format.", e);
        }
        int added = 0;
        for (Iterator i = entries.lineIterator(); i.hasNext();) {
            Object line = i.next();
            // Lines of the entry set that are not records, such as comments, are skipped.
            if (!(line instanceof GFFRecord))
                continue;
            GFFRecord rec = (GFFRecord) line;
            TrackedSequence seq = findSequence(rec.getSeqName(), resolveSeqNameNumber);
            // A record is kept only when its sequence is found and 1 <= start <= end <= length: on
            // a sequence of length 100, 5..20 is added while 0..10, 20..5 and 90..101 are skipped
            // with a warning.
            if (seq == null)
                logger.warn("Skipping a feature of the unknown sequence " + rec.getSeqName());
            else if (rec.getStart() < 1 || rec.getStart() > rec.getEnd() || rec.getEnd() > seq.length())
                logger.warn("Skipping a feature at " + rec.getStart() + ".." + rec.getEnd()
                        + ", outside of sequence " + seq.getName());
            else {
                seq.addFeature(rec);
                added++;
            }
        }
        logger.info(added + " features loaded");
        // Listeners are told once, even when no record was added.
        fireChanged();
    }

    /**
     * With resolveSeqNameNumber a name that parses as an integer is only taken as a 1-based index:
     * with 5 sequences " 2 " gives the second one and "7" gives null without any name lookup. Any
     * other name must equal a sequence name exactly; the first match wins.
     */
    private TrackedSequence findSequence(String name, boolean resolveSeqNameNumber) {
        if (resolveSeqNameNumber) {
            try {
                int n = Integer.parseInt(name.trim());
                return (n >= 1 && n <= size()) ? getSequence(n - 1) : null;
            } catch (NumberFormatException e) {
                logger.debug(name + " is not a sequence number, taken as a name");
            }
        }
        for (int i = 0; i < size(); i++) {
            if (getSequence(i).getName().equals(name))
                return getSequence(i);
        }
        return null;
    }

    /**
     * Writes all features of all sequences (hidden ones too) to a GFF file.
     */
    public void saveGff(File file) throws IOException, BioException {
        // getFeatures(null) includes hidden features, since visibility is kept apart from the
        // features themselves.
        PrintWriter out = new PrintWriter(new FileWriter(file));
        GFFWriter writer = new GFFWriter(out);
        for (int i = 0; i < size(); i++) {
            TrackedSequence seq = getSequence(i);
            for (Iterator f = seq.getFeatures(null).iterator(); f.hasNext();)
                writer.recordLine(seq.toGffRecord((Feature) f.next()));
        }
        writer.endDocument();
        out.close();
        // PrintWriter does not throw on write errors, so its error flag is checked after closing.
        if (out.checkError())
            throw new IOException("Could not write " + file);
    }

    public void delAllFeatures() {
        for (int i = 0; i < size(); i++)
            getSequence(i).removeAllFeatures();
        fireChanged();
    }

    /**
     * Lets the visitor visit every feature of every sequence.
     */
    public void applyVisior(FeatureVisitor v) {
        for (int i = 0; i < size(); i++) {
            TrackedSequence seq = getSequence(i);
            for (Iterator f = seq.getFeatures(null).iterator(); f.hasNext();)
                v.visit(seq, (Feature) f.next());
        }
        // Fired once after all visits, whether or not the visitor changed anything.
        fireChanged();
    }

    public TrackManager getTrackManager() {
        return trackManager;
    }

    /**
     * Iterates over the loaded TrackedSequences.
     */
    public SequenceIterator sequenceIterator() {
        // Iterates a copy of the list taken at this call.
        final Iterator it = ((Vector) sequences.clone()).iterator();
        return new SequenceIterator() {
            public boolean hasNext() {
                return it.hasNext();
            }

            public Sequence nextSequence() throws NoSuchElementException {
                return (Sequence) it.next();
            }
        };
    }

    public int size() {
        return sequences.size();
    }

    /**
     * @param index 0-based
     */
    public TrackedSequence getSequence(int index) {
        return (TrackedSequence) sequences.get(index);
    }

    public void addChangeListener(ChangeListener l) {
        listeners.add(l);
    }

    /**
     * Tells the listeners that sequences or features changed.
     */
    public void fireChanged() {
        ChangeEvent ev = new ChangeEvent(this);
        // Iterates a copy, so a listener may register further listeners during the notification
        // without disturbing the loop.
        for (Iterator i = ((Vector) listeners.clone()).iterator(); i.hasNext();)
            ((ChangeListener) i.next()).stateChanged(ev);
    }
}
