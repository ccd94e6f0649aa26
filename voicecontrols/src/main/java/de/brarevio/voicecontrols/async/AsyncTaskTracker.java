package de.brarevio.voicecontrols.async;

import android.os.Bundle;

import java.util.ArrayList;

/**
 * Class that is used to track AsyncTasks from within the services and activities
 * 
 */
public class AsyncTaskTracker {
    
    /**
     * Debug Tag
     */
    private static final String TAG = "AsyncTaskTracker";
    
    /**
     * Reference to the supporting activity
     */
    private final AsyncTaskSupporter m_AsyncTaskSupporter;
    
    /**
     * List of asynchronous tasks currently being executed
     */
    ArrayList<TrackedAsyncTask> m_listAsyncTasks;
    
    /**
     * Holds the last message set by onAsyncTaskUpdated; it stays null until the first update
     * arrives.
     */
    String m_strAsyncMessage=null;
    
    public String getAsyncMessage() {
        return m_strAsyncMessage;
    }
    
    /**
     * Constructor, called from within the supporting activity
     * @param newAsyncTaskSupporter supporting activity
     */
    public AsyncTaskTracker(AsyncTaskSupporter newAsyncTaskSupporter) {
        m_AsyncTaskSupporter=newAsyncTaskSupporter;
        m_listAsyncTasks=new ArrayList<TrackedAsyncTask>();
    }
    
    /**
     * @return current number of asynchronous tasks being executed
     */
    public int getAsyncCount() {
        // A null list counts as zero running tasks.
        int iCount=0;
        if (m_listAsyncTasks==null)
            iCount=0;
        else
            iCount=m_listAsyncTasks.size();
        return iCount;
    }
    
    /**
     * Callback, to be called by the specified asynchronous task
     * @param newTask task that has been started
     */
    void onAsyncTaskStarted(TrackedAsyncTask newTask) {
        
        // The list is re-created if null, so a start is never dropped.
        if (m_listAsyncTasks==null)
            m_listAsyncTasks=new ArrayList<TrackedAsyncTask>();
        m_listAsyncTasks.add(newTask);
        // The supporter receives the count including the task just added.
        m_AsyncTaskSupporter.onAsyncTaskStarted(getAsyncCount());
    }
    
    /**
     * Callback, to be called by the specified asynchronous task
     * @param oldTask task that has been stopped
     */
    void onAsyncTaskStopped(TrackedAsyncTask oldTask) {
        // Removing a task that is not in the list leaves it unchanged, but the supporter is still
        // notified with the current count.
        if (m_listAsyncTasks!=null)
            m_listAsyncTasks.remove(oldTask);
        m_AsyncTaskSupporter.onAsyncTaskStopped(getAsyncCount());        
    }

    /**
     * Callback, to be called by the specified asynchronous task
     * @param task task for which an update was triggered
     * @param args arguments containing the query for the task-specific information
     */ 
    void onAsyncTaskUpdated(TrackedAsyncTask task,Bundle args) {
        // Only the KEY_UPDATEMESSAGE string is read; args must not be null.
        m_strAsyncMessage=args.getString("KEY_UPDATEMESSAGE");
        m_AsyncTaskSupporter.onAsyncTaskUpdated(m_strAsyncMessage);
    }

    /**
     * 
     * @param strTaskKey Key locally defined within the caller
     * @return true, if the specified task with this key is currently running
     */
    public boolean isRunning(String strTaskKey) {
        boolean bRunning=false;
        
        // A null key never matches, so it always reports not running.
        if ((m_listAsyncTasks==null) || (strTaskKey==null))
            bRunning=false;
        else {
            for (int i=0;i<m_listAsyncTasks.size();i++) {
                try {
                    String strKey=m_listAsyncTasks.get(i).getKey();
                    // Tasks without a key are skipped and can never match a lookup.
                    if (strKey==null) continue;
                    if (strKey.compareTo(strTaskKey)==0) {
                        bRunning=true;
                        break;                       
                    }
                } catch (IndexOutOfBoundsException ex) {
                    bRunning=false;
                    break;
                }
            }
        }
        return bRunning;
    }
    
    /**
     * Aborts only the first task whose key matches, and returns true once its abortTask has been
     * called. It returns false for a null key or when nothing matches.
     */
    public boolean abortTask(String strTaskKey) {
        boolean bAborted=false;
        
        if ((m_listAsyncTasks==null) || (strTaskKey==null))
            bAborted=false;
        else {
            for (int i=0;i<m_listAsyncTasks.size();i++) {
                try {
                    String strKey=m_listAsyncTasks.get(i).getKey();
                    if (strKey==null) continue;
                    if (strKey.compareTo(strTaskKey)==0) {
                        m_listAsyncTasks.get(i).abortTask();
                        bAborted=true;
                        break;                       
                    }
                } catch (IndexOutOfBoundsException ex) {
                    bAborted=false;
                    break;
                }
            }
        }
        return bAborted;        
    }
}
