package data.features;

import data.TrackedSequence;

import org.biojava.bio.program.gff.GFFRecord;
import org.biojava.bio.seq.Feature;

/**
 * Hides every feature whose score is below a minimum; features without a score stay.
 */
public class MinScoreHider implements FeatureVisitor {

    private double min;

    public MinScoreHider(double min) {
        this.min = min;
    }

    public void visit(TrackedSequence seq, Feature feature) {
        double score = TrackedSequence.getScore(feature);
        // NO_SCORE marks a feature without a score, so it is skipped. A score equal to min stays
        // visible.
        if (score != GFFRecord.NO_SCORE && score < min)
            seq.setVisible(feature, false);
    }
}
