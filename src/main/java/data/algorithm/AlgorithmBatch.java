package data.algorithm;

import data.AlignedSequences;
import data.xml.AlgorithmDescription;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Vector;

import org.apache.log4j.Logger;
import org.exolab.castor.xml.MarshalException;
import org.exolab.castor.xml.Marshaller;
import org.exolab.castor.xml.Unmarshaller;
import org.exolab.castor.xml.ValidationException;
import org.xml.sax.InputSource;

/**
 * A list of algorithms to run one after the other on a set of sequences. It is kept in an
 * XML file as an AlgorithmBatch element holding one AlgorithmDescription per algorithm,
 * with the argument values as edited; the plugin list of the plugin site has the same form.
 */
public class AlgorithmBatch {

    static Logger logger = Logger.getLogger(AlgorithmBatch.class.getName());

    /**
     * The vector order is both the run order and the order in the XML.
     */
    private Vector algorithms = new Vector();
    /**
     * The descriptor maps only the algorithm descriptions, so the sequences are not saved.
     */
    private AlignedSequences seqs;

    public void add(Algorithm alg) {
        algorithms.add(alg);
    }

    public boolean remove(Algorithm alg) {
        // Neither Algorithm nor ExternalAlgorithm overrides equals, so this removes the given
        // object itself.
        return algorithms.remove(alg);
    }

    public int size() {
        return algorithms.size();
    }

    public Iterator iterator() {
        return algorithms.iterator();
    }

    /**
     * A new list of the descriptions of the algorithms, in batch order (written by
     * AlgorithmBatchDescriptor).
     */
    public ArrayList getAlgorithmDescriptionAsReference() {
        // The list is new, but it holds the algorithms' own description objects, so editing one
        // changes its algorithm.
        ArrayList descs = new ArrayList();
        for (Iterator i = algorithms.iterator(); i.hasNext();)
            descs.add(((Algorithm) i.next()).getAlgDesc());
        return descs;
    }

    /**
     * Appends an algorithm run by the given description (read by AlgorithmBatchDescriptor).
     */
    public void addAlgorithmDescription(AlgorithmDescription desc) {
        // Every algorithm read from XML becomes an ExternalAlgorithm.
        algorithms.add(new ExternalAlgorithm(desc));
    }

    /**
     * Replaces the algorithms of this batch by those of the file; on an error the batch is
     * left as it was.
     */
    public void load(File f) throws MarshalException, ValidationException, IOException {
        InputStream in = new FileInputStream(f);
        try {
            // The file is read into a separate batch, and only its algorithms are taken over. This
            // batch's sequences stay, and its algorithms change only after a successful read.
            AlgorithmBatch read = (AlgorithmBatch) Unmarshaller.unmarshal(AlgorithmBatch.class, new InputSource(in));
            algorithms = read.algorithms;
            logger.debug("loaded " + size() + " algorithms from " + f);
        } finally {
            in.close();
        }
    }

    public void save(File f) throws MarshalException, ValidationException, IOException {
        // The encoding is set to UTF-8 so the file does not depend on the platform encoding.
        Writer out = new OutputStreamWriter(new FileOutputStream(f), "UTF-8");
        try {
            Marshaller.marshal(this, out);
        } finally {
            out.close();
        }
    }

    public void setSequences(AlignedSequences seqs) {
        this.seqs = seqs;
    }

    public AlignedSequences getSequences() {
        return seqs;
    }
}
