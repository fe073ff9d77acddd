package data.algorithm;

/**
 * Thrown when an algorithm or the conversion of its output fails.
 */
public class AlgorithmException extends Exception {

    public AlgorithmException(String message) {
        super(message);
    }

    public AlgorithmException(String message, Throwable cause) {
        super(message, cause);
    }

    /**
     * This constructor does the same as (message, cause), with the parameters in the other order.
     */
    public AlgorithmException(Throwable cause, String message) {
        super(message, cause);
    }
}
