package data;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import org.apache.log4j.Logger;
import org.biojava.bio.Annotation;
import org.biojava.bio.BioError;
import org.biojava.bio.SmallAnnotation;
import org.biojava.bio.program.gff.GFFRecord;
import org.biojava.bio.program.gff.SimpleGFFRecord;
import org.biojava.bio.seq.Feature;
import org.biojava.bio.seq.StrandedFeature;
import org.biojava.bio.seq.impl.SimpleSequence;
import org.biojava.bio.symbol.RangeLocation;
import org.biojava.bio.symbol.SymbolList;

/**
 * A DNA sequence whose features are grouped in tracks (the feature source) and can be
 * hidden one by one. Each feature keeps the score, frame and attributes of its GFF record.
 */
public class TrackedSequence extends SimpleSequence {

    static Logger logger = Logger.getLogger(TrackedSequence.class.getName());

    private static final String SCORE = "score";
    private static final String FRAME = "frame";
    private static final String ATTRIBUTES = "attributes";

    /**
     * Hidden features are compared by identity, not equals(). A feature created anew, for example
     * after a reload, starts out visible.
     */
    private Set hidden = Collections.newSetFromMap(new IdentityHashMap());

    public TrackedSequence(SymbolList residues, String name) {
        // The name serves as both the URN and the name.
        super(residues, name, name, null);
    }

    /**
     * Adds a feature to the given track; start and end are 1-based and inclusive.
     */
    public Feature addFeature(String track, String type, int start, int end, double score,
            StrandedFeature.Strand strand) {
        // Features added this way have no frame and empty attributes.
        return addFeature(new SimpleGFFRecord(getName(), track, type, start, end, score, strand,
                GFFRecord.NO_FRAME, null, new HashMap()));
    }

    /**
     * Adds the feature a GFF record describes, in the track named by its source.
     */
    public Feature addFeature(GFFRecord rec) {
        // Score, frame and attributes are kept in the annotation so that toGffRecord can rebuild
        // the record.
        StrandedFeature.Template t = new StrandedFeature.Template();
        t.location = new RangeLocation(rec.getStart(), rec.getEnd());
        t.source = rec.getSource();
        t.type = rec.getFeature();
        t.strand = rec.getStrand();
        t.annotation = new SmallAnnotation();
        try {
            t.annotation.setProperty(SCORE, Double.valueOf(rec.getScore()));
            t.annotation.setProperty(FRAME, Integer.valueOf(rec.getFrame()));
            t.annotation.setProperty(ATTRIBUTES, rec.getGroupAttributes());
            return createFeature(t);
        } catch (Exception e) {
            // The checked exceptions of createFeature leave as the unchecked BioError.
            throw new BioError("Could not add a feature to " + getName(), e);
        }
    }

    /**
     * The GFF record of a feature of this sequence.
     */
    public GFFRecord toGffRecord(Feature f) {
        Annotation a = f.getAnnotation();
        // The min and max of the location give back the 1-based, inclusive start and end. The
        // casts hold for features added through addFeature.
        return new SimpleGFFRecord(getName(), f.getSource(), f.getType(), f.getLocation().getMin(),
                f.getLocation().getMax(), getScore(f), ((StrandedFeature) f).getStrand(),
                ((Integer) a.getProperty(FRAME)).intValue(), null, (Map) a.getProperty(ATTRIBUTES));
    }

    /**
     * The feature's score, GFFRecord.NO_SCORE when it has none.
     */
    public static double getScore(Feature f) {
        return ((Double) f.getAnnotation().getProperty(SCORE)).doubleValue();
    }

    /**
     * The names of the tracks holding features of this sequence, sorted.
     */
    public Collection getTracks() {
        TreeSet tracks = new TreeSet();
        for (Iterator i = features(); i.hasNext();)
            tracks.add(((Feature) i.next()).getSource());
        return tracks;
    }

    /**
     * The features of one track, or all features when track is null.
     */
    public List getFeatures(String track) {
        List list = new ArrayList();
        for (Iterator i = features(); i.hasNext();) {
            Feature f = (Feature) i.next();
            if (track == null || track.equals(f.getSource()))
                list.add(f);
        }
        return list;
    }

    public void removeAllFeatures() {
        // The loop works on a copied list, so removing features does not disturb the feature
        // iteration. The hidden set is cleared because removed features can no longer be shown.
        for (Iterator i = getFeatures(null).iterator(); i.hasNext();) {
            try {
                removeFeature((Feature) i.next());
            } catch (Exception e) {
                throw new BioError("Could not remove a feature of " + getName(), e);
            }
        }
        hidden.clear();
    }

    public boolean isVisible(Feature f) {
        return !hidden.contains(f);
    }

    public void setVisible(Feature f, boolean visible) {
        if (visible)
            hidden.remove(f);
        else
            hidden.add(f);
    }

    /**
     * Compares every other track of this sequence with the reference track, nucleotide by
     * nucleotide. A position is positive in a track when a feature of the track covers it.
     *
     * @return one row {sequence, track, Spec., Sens., PPV} per track, values in percent
     */
    public String[][] benchmark(String referenceTrack) {
        // Example: the length is 10, the reference covers 1..4 and the track covers 3..6. Then
        // tp=2 (3,4), fp=2 (5,6), fn=2 (1,2) and tn=4 (7..10). Spec. is 4/6 = "66.7", Sens. is 2/4
        // = "50.0" and PPV is 2/4 = "50.0". A reference track without features counts every
        // position as negative.
        boolean[] ref = coverage(referenceTrack);
        List rows = new ArrayList();
        for (Iterator i = getTracks().iterator(); i.hasNext();) {
            String track = (String) i.next();
            if (track.equals(referenceTrack))
                continue;
            boolean[] pred = coverage(track);
            int tp = 0, fp = 0, tn = 0, fn = 0;
            for (int p = 1; p <= length(); p++) {
                if (pred[p] && ref[p])
                    tp++;
                else if (pred[p])
                    fp++;
                else if (ref[p])
                    fn++;
                else
                    tn++;
            }
            rows.add(new String[] {getName(), track, percent(tn, tn + fp), percent(tp, tp + fn),
                    percent(tp, tp + fp)});
        }
        logger.debug(getName() + ": benchmarked " + rows.size() + " tracks against " + referenceTrack);
        return (String[][]) rows.toArray(new String[rows.size()][]);
    }

    /** Positions 1..length() covered by a feature of the track. */
    private boolean[] coverage(String track) {
        // Index 0 is never used, so positions serve directly as indices. Overlapping features mark
        // a position only once.
        boolean[] covered = new boolean[length() + 1];
        for (Iterator i = getFeatures(track).iterator(); i.hasNext();) {
            Feature f = (Feature) i.next();
            for (int p = f.getLocation().getMin(); p <= f.getLocation().getMax(); p++)
                covered[p] = true;
        }
        return covered;
    }

    private static String percent(int count, int total) {
        // The result is "-" when there is nothing to divide by, for example the PPV of a track
        // that covers no position.
        if (total == 0)
            return "-";
        // Locale.US keeps a point as the decimal separator whatever the default locale is. One
        // decimal is shown: 2 of 3 gives "66.7".
        return new DecimalFormat("0.0", new DecimalFormatSymbols(Locale.US))
                .format(100.0 * count / total);
    }
}
