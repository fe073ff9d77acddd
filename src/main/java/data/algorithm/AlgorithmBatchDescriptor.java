package data.algorithm;

import data.xml.AlgorithmDescription;
import data.xml.BindingDescriptor;

/**
 * Castor descriptor of an algorithm batch: an AlgorithmBatch element with one
 * AlgorithmDescription child per algorithm, in batch order.
 */
public class AlgorithmBatchDescriptor extends BindingDescriptor {

    public AlgorithmBatchDescriptor() {
        // The element name has to match the root element of batch files and of the plugin list.
        super(AlgorithmBatch.class, "AlgorithmBatch");
        addElements("AlgorithmDescription", AlgorithmDescription.class, 0);
    }
}
