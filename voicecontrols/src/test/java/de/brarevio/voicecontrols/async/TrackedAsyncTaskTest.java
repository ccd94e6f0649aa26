/*
 * Checks that AsyncTaskTracker counts tracked tasks, finds one by its key and aborts only that
 * one. Each task blocks on a latch in the background: a count of one is never released, so that
 * task runs until cancelled, while a count of zero returns at once. The supporter records every
 * count the tracker reports on each start and stop.
 */
package de.brarevio.voicecontrols.async;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.AsyncTask;

import de.brarevio.voicecontrols.MainLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.CountDownLatch;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TrackedAsyncTaskTest {

    private final ArrayList<Integer> m_listCounts = new ArrayList<Integer>();

    /**
     * The supporter reads m_Tracker only when called, after the field is set, so it can refer to
     * the tracker it is built into.
     */
    private final AsyncTaskTracker m_Tracker = new AsyncTaskTracker(new AsyncTaskSupporter() {
        @Override public AsyncTaskTracker getAsyncTaskTracker() { return m_Tracker; }
        @Override public void setCurrentProgressAnimator(ProgressAnimator animator) { }
        @Override public void onAsyncTaskStarted(int iCount) { m_listCounts.add(iCount); }
        @Override public void onAsyncTaskStopped(int iCount) { m_listCounts.add(iCount); }
        @Override public void onAsyncTaskUpdated(String strMessage) { }
    });

    private TrackedAsyncTask startTask(String strKey, final CountDownLatch release) {
        TrackedAsyncTask task = new TrackedAsyncTask(null, m_Tracker, strKey) {
            @Override
            public void abortTask() {
                // cancel(true) interrupts the worker thread, so await throws and the task ends
                // through onCancelled, which reports the stop.
                cancel(true);
            }

            @Override
            protected Boolean doInBackground(Void... params) {
                try {
                    release.await();
                } catch (InterruptedException e) {
                    return false;
                }
                return true;
            }
        };
        // The pool lets both tasks run at once, unlike execute's serial executor. onPreExecute
        // runs inside this call on the calling thread, so the start is counted before it returns.
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        return task;
    }

    @Test
    public void trackerFindsAndAbortsARunningTask() throws InterruptedException {
        TrackedAsyncTask task = startTask("KEY_RUNFORMTASK", new CountDownLatch(1));
        // This task finishes at once, but its onPostExecute waits for the paused main looper.
        // Until then it still counts as running.
        startTask(null, new CountDownLatch(0));

        assertEquals(2, m_Tracker.getAsyncCount());
        assertTrue(m_Tracker.isRunning("KEY_RUNFORMTASK"));
        assertFalse(m_Tracker.isRunning("KEY_OTHER"));
        // A null key never matches, even though a task with a null key is running.
        assertFalse(m_Tracker.isRunning(null));
        assertFalse(m_Tracker.abortTask("KEY_OTHER"));

        assertTrue(m_Tracker.abortTask("KEY_RUNFORMTASK"));
        MainLooper.idleUntil("both tasks to stop", () -> m_Tracker.getAsyncCount() == 0);

        assertTrue(task.isCancelled());
        assertFalse(m_Tracker.isRunning("KEY_RUNFORMTASK"));
        assertEquals(Arrays.asList(1, 2), m_listCounts.subList(0, 2));
        // The counts are 1, 2, then 1 and 0 whichever task stops first. So index 2 is always 1,
        // and index 3 is the final 0.
        assertEquals(Integer.valueOf(0), m_listCounts.get(3));
    }
}
