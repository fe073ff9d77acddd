/*
 * Writes each algorithm state change to this class's log4j logger: starts, ends and interrupts at
 * info, failures at error with the event's message and exception, and progress at debug.
 */
package data;

import data.algorithm.AlgorithmEvent;
import data.algorithm.AlgorithmListener;

import org.apache.log4j.Logger;

/**
 * Logs the state changes of an algorithm.
 */
public class ConsoleAlgorithmListener implements AlgorithmListener {

    static Logger logger = Logger.getLogger(ConsoleAlgorithmListener.class.getName());

    public void algorithmStarted(AlgorithmEvent ev) {
        logger.info("algorithm started");
    }

    public void algorithmFinished(AlgorithmEvent ev) {
        logger.info("algorithm finished");
    }

    public void algorithmInterrupted(AlgorithmEvent ev) {
        logger.info("algorithm interrupted");
    }

    public void algorithmErrorExited(AlgorithmEvent ev) {
        logger.error("algorithm failed: " + ev.getMessage(), ev.getException());
    }

    public void algorithmProgressUpdated(AlgorithmEvent ev) {
        // The value is the increment since the last update, not a running total.
        logger.debug("algorithm progress +" + ev.getProgressValue());
    }
}
