package data;

/**
 * Thrown when sequences or features can not be read into the model.
 */
public class ModelException extends Exception {

    /**
     * The cause keeps the underlying read or parse error.
     */
    public ModelException(String message, Throwable cause) {
        super(message, cause);
    }
}
