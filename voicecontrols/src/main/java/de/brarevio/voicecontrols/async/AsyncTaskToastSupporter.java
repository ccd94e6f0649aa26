package de.brarevio.voicecontrols.async;

/**
 * Basic interface for parent activities, to provide some functionality to the
 * AsyncTaskTracker class
 *
 */
public interface AsyncTaskToastSupporter {
    /**
     * One overload takes a resource id, the other the text to show directly.
     */
    public void showToast(int iResourceId);
    public void showToast(String strResource);
}
