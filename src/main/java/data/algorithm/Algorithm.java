/*
 * Base of the runnable algorithms: a subclass implements run, works on the sequences given by
 * setSeqs, writes text to the message stream and reports through the protected fire methods. Each
 * fire method builds one AlgorithmEvent and hands it to every registered listener in order of
 * registration, on the thread that calls it. stop only sets a flag; the running code has to look
 * at it to end early.
 */
package data.algorithm;

import data.AlignedSequences;
import data.xml.AlgorithmDescription;

import java.io.PrintStream;
import java.util.Iterator;
import java.util.Vector;

/**
 * An algorithm that runs in its own thread on the loaded sequences and informs its
 * AlgorithmListeners of its progress and result.
 */
public abstract class Algorithm implements Runnable, Cloneable {

    protected AlignedSequences seqs;
    protected PrintStream messageStream = System.out;
    /**
     * Volatile because stop is called from a thread other than the one running run, which has to
     * see the change.
     */
    protected volatile boolean stopped = false;
    private Vector listeners = new Vector();

    public abstract String getAlgorithmName();

    public abstract AlgorithmDescription getAlgDesc();

    public void setMessageStream(PrintStream stream) {
        messageStream = stream;
    }

    public void addAlgorithmListener(AlgorithmListener l) {
        listeners.add(l);
    }

    public void setSeqs(AlignedSequences seqs) {
        this.seqs = seqs;
    }

    /**
     * Asks the running algorithm to stop.
     */
    public void stop() {
        stopped = true;
    }

    /**
     * A copy without the listeners of this one; subclasses copy their own data deeply.
     */
    public Object clone() {
        try {
            Algorithm copy = (Algorithm) super.clone();
            // super.clone would share this Vector, so listeners added to the copy would reach the
            // original too; the copy also starts unstopped, so a stopped algorithm can be cloned
            // and run again.
            copy.listeners = new Vector();
            copy.stopped = false;
            return copy;
        } catch (CloneNotSupportedException e) {
            throw new InternalError(e.toString());
        }
    }

    protected void fireAlgorithmStarted() {
        AlgorithmEvent ev = new AlgorithmEvent(this, null, null, null, 0);
        // Iterates a copy so a listener may add listeners while being notified; every fire method
        // below does the same.
        for (Iterator i = ((Vector) listeners.clone()).iterator(); i.hasNext();)
            ((AlgorithmListener) i.next()).algorithmStarted(ev);
    }

    protected void fireAlgorithmFinished(String gff) {
        AlgorithmEvent ev = new AlgorithmEvent(this, gff, null, null, 0);
        for (Iterator i = ((Vector) listeners.clone()).iterator(); i.hasNext();)
            ((AlgorithmListener) i.next()).algorithmFinished(ev);
    }

    protected void fireAlgorithmInterrupted() {
        AlgorithmEvent ev = new AlgorithmEvent(this, null, "Interrupted", null, 0);
        for (Iterator i = ((Vector) listeners.clone()).iterator(); i.hasNext();)
            ((AlgorithmListener) i.next()).algorithmInterrupted(ev);
    }

    protected void fireAlgorithmErrorExited(String message, Exception e) {
        AlgorithmEvent ev = new AlgorithmEvent(this, null, message, e, 0);
        for (Iterator i = ((Vector) listeners.clone()).iterator(); i.hasNext();)
            ((AlgorithmListener) i.next()).algorithmErrorExited(ev);
    }

    protected void fireAlgorithmProgressUpdated(int increment) {
        AlgorithmEvent ev = new AlgorithmEvent(this, null, null, null, increment);
        for (Iterator i = ((Vector) listeners.clone()).iterator(); i.hasNext();)
            ((AlgorithmListener) i.next()).algorithmProgressUpdated(ev);
    }
}
