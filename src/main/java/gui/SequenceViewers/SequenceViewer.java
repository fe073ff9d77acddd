/*
 * Paints one sequence as stacked rows of a fixed height, laid out on a 1-based base grid offset by
 * a label column. The preferred size follows the same row count and label width as painting, so
 * toggling rows or adding tracks changes the height after revalidation. Painting covers only the
 * bases inside the clip rectangle.
 */
package gui.SequenceViewers;

import data.TrackedSequence;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.util.Iterator;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

import org.biojava.bio.seq.Feature;
import org.biojava.bio.seq.StrandedFeature;

/**
 * Draws one sequence: its name, a ruler, the residues and one row per track with the
 * track's visible features. Every base takes the same width; it paints from the live
 * sequence, so a repaint shows the current features.
 */
public class SequenceViewer extends JPanel {

    static final int BASE_WIDTH = 10;
    public static final int ROW_HEIGHT = 16;
    static final int LABEL_WIDTH = 120;
    static final Color[] TRACK_COLORS = {new Color(70, 130, 180), new Color(205, 92, 92),
        new Color(60, 160, 90), new Color(218, 165, 32), new Color(147, 112, 219)};

    private TrackedSequence seq;
    private boolean showSequence = true;
    private boolean showRuler = true;
    /**
     * Set by paintComponent on each paint and read by x(), so x() is valid only during painting.
     */
    private int left = LABEL_WIDTH;

    public SequenceViewer(TrackedSequence seq) {
        this.seq = seq;
        setBackground(Color.white);
        setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, Color.lightGray));
        setFont(new Font("Monospaced", Font.PLAIN, 12));
    }

    public void showSequence(boolean state) {
        showSequence = state;
        revalidate();
        repaint();
    }

    public void showRuler(boolean state) {
        showRuler = state;
        revalidate();
        repaint();
    }

    public Dimension getPreferredSize() {
        // One name row, the optional ruler and sequence rows, and one row per track; e.g. both
        // rows shown with 2 tracks gives 5 rows and a height of 5*16+8 = 88, and a 100 bp sequence
        // is the label width plus 1010 px wide.
        int rows = 1 + (showRuler ? 1 : 0) + (showSequence ? 1 : 0) + seq.getTracks().size();
        return new Dimension(labelWidth() + seq.length() * BASE_WIDTH + BASE_WIDTH,
                rows * ROW_HEIGHT + ROW_HEIGHT / 2);
    }

    /** Keeps a vertical box layout from stretching the rows. */
    public Dimension getMaximumSize() {
        return new Dimension(Integer.MAX_VALUE, getPreferredSize().height);
    }

    protected void paintComponent(Graphics g) {
        super.paintComponent(g);
        Rectangle clip = g.getClipBounds();
        left = labelWidth();
        // Limits drawing to bases in the clip; e.g. clip x 0 and width 300 with a 120 px label
        // gives first 1 (the negative result is clamped) and last 19.
        int first = Math.max(1, (clip.x - left) / BASE_WIDTH);
        int last = Math.min(seq.length(), (clip.x + clip.width - left) / BASE_WIDTH + 1);
        int y = ROW_HEIGHT;
        g.setColor(Color.black);
        g.setFont(getFont().deriveFont(Font.BOLD));
        g.drawString(seq.getName() + " (" + seq.length() + " bp)", 4, y - 3);
        g.setFont(getFont());
        if (showRuler) {
            y += ROW_HEIGHT;
            g.drawString("ruler", 4, y - 3);
            // The line runs to the left edge of last+1 so it covers the whole last base.
            g.drawLine(x(first), y - 1, x(last + 1), y - 1);
            for (int p = first; p <= last; p++) {
                // Every tenth position gets a tick and its number at the centre of its base.
                if (p % 10 == 0) {
                    g.drawLine(x(p) + BASE_WIDTH / 2, y - 6, x(p) + BASE_WIDTH / 2, y - 1);
                    g.drawString(String.valueOf(p), x(p) + BASE_WIDTH / 2 + 2, y - 4);
                }
            }
        }
        if (showSequence) {
            y += ROW_HEIGHT;
            g.drawString("sequence", 4, y - 3);
            String residues = seq.seqString().toUpperCase();
            for (int p = first; p <= last; p++)
                g.drawString(residues.substring(p - 1, p), x(p) + 1, y - 3);
        }
        int row = 0;
        for (Iterator t = seq.getTracks().iterator(); t.hasNext(); row++) {
            String track = (String) t.next();
            y += ROW_HEIGHT;
            g.setColor(Color.black);
            g.drawString(track, 4, y - 3);
            for (Iterator i = seq.getFeatures(track).iterator(); i.hasNext();) {
                Feature f = (Feature) i.next();
                if (!seq.isVisible(f))
                    continue;
                // A feature spans min to max inclusive; e.g. min 5 and max 7 start at left+40 and
                // are 30 px wide.
                int x = x(f.getLocation().getMin());
                int w = (f.getLocation().getMax() - f.getLocation().getMin() + 1) * BASE_WIDTH;
                // Colours cycle by track index, so the sixth track reuses the first colour.
                g.setColor(TRACK_COLORS[row % TRACK_COLORS.length]);
                g.fillRect(x, y - ROW_HEIGHT + 3, w, ROW_HEIGHT - 4);
                g.setColor(Color.black);
                g.drawRect(x, y - ROW_HEIGHT + 3, w - 1, ROW_HEIGHT - 5);
                g.drawString(((StrandedFeature) f).getStrand().getToken() + "", x + 2, y - 3);
            }
        }
    }

    /** The left edge of a (1-based) position. */
    private int x(int position) {
        // Position 1 starts at the label edge, each further base 10 px to the right.
        return left + (position - 1) * BASE_WIDTH;
    }

    /** Wide enough for the longest track name. */
    private int labelWidth() {
        // At least 120 px, or the widest track name plus 12 px, so a long name shifts every base
        // to the right in both painting and size.
        int width = LABEL_WIDTH;
        for (Iterator t = seq.getTracks().iterator(); t.hasNext();)
            width = Math.max(width, getFontMetrics(getFont()).stringWidth((String) t.next()) + 12);
        return width;
    }
}
