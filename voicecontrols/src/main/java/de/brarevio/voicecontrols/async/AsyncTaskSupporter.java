package de.brarevio.voicecontrols.async;

/**
 *
 * Basic interface for parent activities, to provide some functionality to the
 * AsyncTaskTracker class
 * 
 */
public interface AsyncTaskSupporter {
    public AsyncTaskTracker getAsyncTaskTracker();
    public void setCurrentProgressAnimator(ProgressAnimator newAsync);
    /**
     * The count passed here and to onAsyncTaskStopped is the number of tracked tasks after the
     * change.
     */
    public void onAsyncTaskStarted(int iCount);
    public void onAsyncTaskStopped(int iCount);
    public void onAsyncTaskUpdated(String strMessage);   
}
