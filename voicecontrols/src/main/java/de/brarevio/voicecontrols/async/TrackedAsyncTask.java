package de.brarevio.voicecontrols.async;

import android.os.AsyncTask;

/**
 * Asynchronous task that tells its AsyncTaskTracker when it starts and when it stops, whether
 * finished or cancelled, so the tracker can count it, find it by its key and abort it.
 */
public abstract class TrackedAsyncTask extends AsyncTask<Void, Void, Boolean> {

    private final AsyncTaskTracker m_AsyncTaskTracker;
    private final String m_strKey;

    /**
     * @param toastSupporter the service or activity that runs the task
     * @param asyncTaskTracker tracker to report to
     * @param strKey key under which the tracker finds the task
     */
    public TrackedAsyncTask(AsyncTaskToastSupporter toastSupporter, AsyncTaskTracker asyncTaskTracker, String strKey) {
        m_AsyncTaskTracker = asyncTaskTracker;
        m_strKey = strKey;
    }

    public String getKey() {
        return m_strKey;
    }

    /**
     * Called by AsyncTaskTracker.abortTask for the task with the matching key.
     */
    public abstract void abortTask();

    @Override
    protected void onPreExecute() {
        // Runs on the thread that calls execute, before doInBackground, so the tracker already
        // counts the task while its work runs.
        m_AsyncTaskTracker.onAsyncTaskStarted(this);
    }

    @Override
    protected void onPostExecute(Boolean result) {
        // AsyncTask calls either onPostExecute or onCancelled, never both, so the tracker sees
        // exactly one stop for each start.
        m_AsyncTaskTracker.onAsyncTaskStopped(this);
    }

    @Override
    protected void onCancelled() {
        m_AsyncTaskTracker.onAsyncTaskStopped(this);
    }
}
