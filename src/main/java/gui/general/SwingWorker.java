package gui.general;

/**
 * Runs construct() in a thread of its own, so the event thread stays free.
 */
public abstract class SwingWorker {

    public abstract Object construct();

    public void start() {
        new Thread(new Runnable() {
            public void run() {
                // The value returned by construct() is dropped, and nothing runs on the event
                // thread afterwards.
                construct();
            }
        }).start();
    }
}
