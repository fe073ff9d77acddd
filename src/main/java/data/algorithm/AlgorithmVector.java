package data.algorithm;

import java.util.Vector;

/**
 * The installed algorithms, one ExternalAlgorithm each.
 */
public class AlgorithmVector extends Vector {
}
