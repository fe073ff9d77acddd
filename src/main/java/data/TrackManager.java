package data;

import java.util.Collection;
import java.util.TreeSet;

/**
 * Knows the tracks (feature sources) of the loaded sequences.
 */
public class TrackManager {

    private AlignedSequences seqs;

    public TrackManager(AlignedSequences seqs) {
        this.seqs = seqs;
    }

    /**
     * The names of all tracks holding features, sorted.
     */
    public Collection getSources() {
        // The TreeSet drops track names repeated across sequences and sorts them. A new set is
        // built on each call.
        TreeSet sources = new TreeSet();
        for (int i = 0; i < seqs.size(); i++)
            sources.addAll(seqs.getSequence(i).getTracks());
        return sources;
    }
}
