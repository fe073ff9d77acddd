package data.algorithm;

import java.util.EventObject;

/**
 * What an algorithm tells its listeners: its GFF output when finished, a message and
 * exception when it failed, or the progress made since the last update.
 */
public class AlgorithmEvent extends EventObject {

    private String algOutput;
    private String message;
    private Exception exception;
    private int progressValue;

    /**
     * Fields an event kind does not use are null, and progressValue is 0 except in progress
     * events.
     */
    public AlgorithmEvent(Algorithm source, String algOutput, String message,
                          Exception exception, int progressValue) {
        super(source);
        this.algOutput = algOutput;
        this.message = message;
        this.exception = exception;
        this.progressValue = progressValue;
    }

    public String getAlgOutput() {
        return algOutput;
    }

    public String getMessage() {
        return message;
    }

    public Exception getException() {
        return exception;
    }

    public int getProgressValue() {
        return progressValue;
    }
}
