package data.features;

import data.TrackedSequence;

import org.biojava.bio.seq.Feature;

/**
 * Visits every feature of the loaded sequences, see AlignedSequences.applyVisior.
 */
public interface FeatureVisitor {

    /**
     * Called once for each feature, together with the sequence that holds it, so an implementation
     * can change the feature's state through seq.
     */
    public void visit(TrackedSequence seq, Feature feature);
}
