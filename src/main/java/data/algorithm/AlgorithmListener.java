package data.algorithm;

/**
 * Informed of the changes in an algorithm's state.
 */
public interface AlgorithmListener {

    /**
     * Methods are called on the algorithm's thread, not on the Swing thread. After
     * algorithmStarted, a run of ExternalAlgorithm ends with exactly one of finished, interrupted
     * or errorExited.
     */
    public void algorithmStarted(AlgorithmEvent ev);

    public void algorithmFinished(AlgorithmEvent ev);

    public void algorithmInterrupted(AlgorithmEvent ev);

    public void algorithmErrorExited(AlgorithmEvent ev);

    public void algorithmProgressUpdated(AlgorithmEvent ev);
}
