package data.algorithm;

import gui.AlgEditors.BatchEditor;

import java.awt.Frame;
import java.util.Iterator;

import org.apache.log4j.Logger;

/**
 * Runs the algorithms of a batch one after the other on the batch's sequences,
 * each as a single run from the Algorithms menu does.
 */
public class GUIBatchRunner {

    static Logger logger = Logger.getLogger(GUIBatchRunner.class.getName());

    private BatchEditor editor;
    private AlgorithmBatch batch;

    public GUIBatchRunner(BatchEditor editor, AlgorithmBatch batch) {
        this.editor = editor;
        this.batch = batch;
    }

    /**
     * Each run blocks on its modal progress dialog, so the next one starts when it is over.
     * A clone runs, so the batch entries collect no listeners and the batch can run again.
     */
    public void run() {
        // The cast needs the editor's owner to be a Frame; any other owner throws
        // ClassCastException before the first algorithm starts.
        Frame owner = (Frame) editor.getOwner();
        for (Iterator i = batch.iterator(); i.hasNext();) {
            Algorithm alg = (Algorithm) ((Algorithm) i.next()).clone();
            logger.info("batch: running " + alg.getAlgorithmName());
            // Every algorithm in the batch is handed the same sequences object from the batch.
            new GUIAlgorithmAdapter(owner, alg).run(batch.getSequences());
        }
    }
}
