package de.brarevio.voicecontrols.async;

/**
 *
 * Interface that specifies the GUI-related methods to be implemented
 * to allow the AsyncTaskTracker to handle the progress bar indicating
 * currently running tasks.
 * 
 */
public interface ProgressAnimator {
    /**
     * Implementations drive the progress display; getAsyncTaskSupporter links back to the
     * supporter whose tracker counts the tasks.
     */
    public void startProgressAnimation();
    public void stopProgressAnimation();
    public void updateAsyncMessage(String strAsyncMessage);
    public AsyncTaskSupporter getAsyncTaskSupporter();
}
