package de.brarevio.voicecontrols.services;

import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.NotificationManagerCompat;
import android.support.v4.app.RemoteInput;
import android.util.Log;

import com.google.api.client.extensions.android.http.AndroidHttp;
import com.google.api.client.extensions.android.json.AndroidJsonFactory;
import com.google.api.client.googleapis.services.AbstractGoogleClientRequest;
import com.google.api.client.googleapis.services.GoogleClientRequestInitializer;

import de.brarevio.commons.data.VoiceAttribute;
import de.brarevio.commons.data.VoiceAttributeResult;
import de.brarevio.commons.data.VoiceForm;
import de.brarevio.commons.data.VoiceFormResult;
import de.brarevio.voicecontrols.Configuration;
import de.brarevio.voicecontrols.async.AsyncTaskSupporter;
import de.brarevio.voicecontrols.async.AsyncTaskToastSupporter;
import de.brarevio.voicecontrols.async.AsyncTaskTracker;
import de.brarevio.voicecontrols.async.ProgressAnimator;
import de.brarevio.voicecontrols.async.TrackedAsyncTask;
import de.brarevio.voicecontrols.backend.apiVoiceForm.ApiVoiceForm;
import de.brarevio.voicecontrols.backend.apiVoiceForm.model.VoiceFormBean;
import de.brarevio.voicecontrols.backend.apiVoiceForm.model.VoiceFormResultBean;
import de.brarevio.voicecontrols.voicereply.ReplyActivity;
import de.brarevio.voicecontrols.voicereply.VoiceReplyIntentReceiver;
import de.brarevio.voicecontrols.voicereply.VoiceReplyListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 *
 * Service class providing the fundamental functionality for voice commands
 * within a single background service. 
 *
 * The passed form is iteratively processed by the
 * service itself, which refers to the backend for logic processing, and
 * uses notifications/Android Wear for collecting user input, until
 * the form is processed. The result is passed back as broadcast
 *
 */
public class VoiceFormService extends Service implements AsyncTaskToastSupporter, AsyncTaskSupporter {

    /**
     * Intent Action String, which is used by this service to allow identifying the sent
     * result on reception
     */
    public static final String ACTION_VOICEFORM = "com.cluedup.voicecontrols.voiceform.VoiceFormBuilder.ACTION_VOICEFORM";
    /**
     * Every prompt of this service reuses this one id, so each new notification replaces the
     * previous one and a single cancel clears it.
     */
    private static final int NOTIFICATIONID=27101981;
    /**
     * Return code used to indicate successful processing of the voice command
     */
    public static final int VF_COMPLETED = 0;
    /**
     * Error return codes indicating why the processing was aborted
     */
    public static final int VFE_SPEECHCANCELED = -1;
    /**
     * All error codes are negative, so isFormFinished treats them like VF_COMPLETED, which is
     * zero, as finished.
     */
    public static final int VFE_ACTIVITYANALYSIS = -2;
    public static final int VFE_TECHNICALABORT = -3;
    public static final int VFE_INTERRUPTEXCEPTION = -4;
    public static final int VFE_RECEIVEREXCEPTION = -5;
    public static final int VFE_LIMITEXCEEDED=-6;

    /**
     * @param iReturnCode value received from onReceive in the intent
     * @return true, if the form has been finished, successfully or not
     */
    public static boolean isFormFinished(int iReturnCode) {
        boolean bFinished=false;
        if (iReturnCode<=0) {
            bFinished=true;
        }
        return bFinished;
    }

    /**
     *
     * @param iReturnCode value received from onReceive in the intent
     * @return true, if this automation has successfully been processed as one form,
     * false if there has occured a technical error within the process.
     */
    public static boolean isCompletedSuccessfully(int iReturnCode) {
        boolean bSuccess=false;
        if (iReturnCode==VF_COMPLETED) {
            bSuccess=true;
        }
        return bSuccess;
    }


    /**
     * Extra-Key for passing the voice form itself, specified as string
     */
    public static final String VOICEFORM = "com.cluedup.voicecontrols.voiceform.VoiceFormBuilder.VOICEFORM";
    /**
     * Extra-Key for returning the result of the specified attributes, specified as string
     */
    public static final String VOICEFORMRESULT = "com.cluedup.voicecontrols.voiceform.VoiceFormBuilder.VOICEFORMRESULT";
    public static final String ATTRIBUTESLISTBUNDLE = "com.cluedup.voicecontrols.voiceform.VoiceFormBuilder.ATTRIBUTESLISTBUNDLE";
    public static final String VOICEFORMRESULTBUNDLE = "com.cluedup.voicecontrols.voiceform.VoiceFormBuilder.VOICEFORMRESULTBUNDLE";
    /**
     * Extra-Key for returning the return code of the voice commands processing
     */
    public static final String RETURNCODE = "com.cluedup.voicecontrols.voiceform.VoiceFormBuilder.RETURNCODE";
    /**
     * Debug Tag for logcat output
     */
    protected static final String TAG = VoiceFormService.class.toString();
    /**
     * Static, so the client is built once on the first backend call and shared by every instance
     * of this service.
     */
    private static ApiVoiceForm apiVoiceForm=null;

    protected VoiceReplyIntentReceiver m_VoiceReplyReceiver;
    private volatile boolean m_bWaitingForInput = false;
    private volatile String m_strReceivedInput=null;
    private NotificationManagerCompat notificationManager;
    /**
     * Built in onCreate, before onStartCommand executes it.
     */
    protected TrackedAsyncTask m_taskRunForm;
    private AsyncTaskTracker m_AsyncTaskTracker;
    /**
     * Key to identify the form task
     */
    protected static final String KEY_RUNFORMTASK = "com.cluedup.voicecontrols.VoiceControlService.KEY_RUNFORMTASK";

    @Override
    public AsyncTaskTracker getAsyncTaskTracker() {
        return m_AsyncTaskTracker;
    }

    /**
     * Counts backend calls made by this instance. It is only ever incremented here.
     */
    protected int iCntInput = 0;
    private VoiceForm m_VoiceForm;
    private String m_strAppId;

    @Override
    public IBinder onBind(Intent arg0) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Log.d(TAG, "onCreate");

        m_AsyncTaskTracker = new AsyncTaskTracker(this);
        // Registered under KEY_RUNFORMTASK, so the tracker can find and abort this task by that
        // key.
        m_taskRunForm = new TrackedAsyncTask(this,getAsyncTaskTracker(), KEY_RUNFORMTASK) {

            @Override
            public void abortTask() {
                // Cancelling the task alone sends nothing, so the technical-abort code is
                // broadcast explicitly to tell listeners the form ended.
                m_taskRunForm.cancel(true);
                onVoiceControlCanceled(VFE_TECHNICALABORT);
            }

            @Override
            protected Boolean doInBackground(Void... params) {

                Log.d(TAG, "doInBackground");
                VoiceFormResult result;
                // The first step starts without an earlier result and asks the form's own
                // top-level enquiry.
                result = processStep(null, m_VoiceForm.getEnquiry(), m_VoiceForm.getEnquiryActionIconResource(), m_VoiceForm.getEnquiryAction());
                // A cancelled task reports nothing more: whoever cancelled it has broadcast why. A
                // null result, from a failed backend call, ends the run with VFE_TECHNICALABORT and
                // result type 10 with VFE_LIMITEXCEEDED instead of sending a completed result.
                if (isCancelled())
                    return null;
                if (result == null)
                    onVoiceControlCanceled(VFE_TECHNICALABORT);
                else if (isLimitExceeded(result))
                    onVoiceControlCanceled(VFE_LIMITEXCEEDED);
                else
                    onVoiceControlCompleted(result);
                return null;
            }
        };
        m_strAppId = getAppId();
        notificationManager = NotificationManagerCompat.from(this);
        // The receiver's stopService hook stops this service, so a reply event can end the whole
        // run.
        m_VoiceReplyReceiver = new VoiceReplyIntentReceiver() {
            @Override
            protected void stopService() {
                Log.d(TAG, "stop service");
                stopSelf();
            }
        }.register(this);
        Log.d(TAG, "onCreate");
    }

    /**
     * Prompts the user, sends the form to the backend and merges the new answer with the previous
     * result. It recurses while the backend asks for another attribute, and asks the form's own
     * enquiry again while the form is not completed. A null or type 10 merged result is returned
     * as it is, and null when the task is cancelled.
     */
    private VoiceFormResult processStep(VoiceFormResult oldResult,String strOpenEnquiry,int iEnquiryActionIcon,String strEnquiryAction) {
        VoiceFormResult mergedResult = null;
        VoiceAttribute attribute;

        Log.d(TAG, "processStep, with enquiry: " + strOpenEnquiry);
        // This blocks the background thread until a voice reply sets the input.
        m_VoiceForm.setInput(getVoiceControlInput(m_VoiceForm.getIconResource(), m_VoiceForm.getLabel(), strOpenEnquiry,iEnquiryActionIcon,strEnquiryAction, BitmapFactory.decodeResource(getResources(), m_VoiceForm.getBackgroundImageResource())));
        if (m_taskRunForm.isCancelled())
            return null;
        mergedResult = mergeResults(oldResult, callBackend());

        if (!isLimitExceeded(mergedResult)) {
            Log.d(TAG, "requested attribute: " + mergedResult.getRequestedAttribute());
            attribute = mergedResult.getRequestedAttribute();
            // The context attribute tells the backend which attribute the next input answers.
            m_VoiceForm.setContextAttribute(attribute);
            if (attribute == null) {
                if (isCompleted(mergedResult))
                    return mergedResult;
                else
                    return processStep(null, m_VoiceForm.getEnquiry(), m_VoiceForm.getEnquiryActionIconResource(),m_VoiceForm.getEnquiryAction());
            } else
                return processStep(mergedResult, attribute.getEnquiry(), attribute.getEnquiryActionIconResource(),attribute.getEnquiryAction());
        }

        return mergedResult;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.d(TAG, "Received start id " + startId + ": " + intent);

        // We want this service to continue running until it is explicitly
        // stopped, so return sticky. The task runs once: a restart without intent brings no form,
        // and a further start leaves the running form.
        if (intent != null && m_taskRunForm.getStatus() == AsyncTask.Status.PENDING) {
            m_VoiceForm = VoiceForm.parseFromString(intent.getStringExtra(VoiceFormService.VOICEFORM));
            // The thread pool executor keeps this task from queuing behind other AsyncTasks. The task
            // blocks for long periods while it waits for speech input.
            m_taskRunForm.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
        return START_STICKY;
    }

    /**
     * Callback method, to be called from the TrackedAsyncTask on cancellation
     */
    protected void onVoiceControlCanceled(int iErrorCode) {
        Log.d(TAG, "onVoiceControlCanceled");
        // Listeners filter on ACTION_VOICEFORM and read only RETURNCODE; no result is attached on
        // cancellation.
        Intent intent = new Intent();
        intent.setAction(ACTION_VOICEFORM);
        intent.putExtra(RETURNCODE, iErrorCode);
        sendBroadcast(intent);
    }

    /**
     * Callback, to be called after the background task completed the form analysis
     */
    protected void onVoiceControlCompleted(VoiceFormResult result) {
        Log.d(TAG, "onVoiceControlCompleted");
        Intent intent = new Intent();
        intent.setAction(ACTION_VOICEFORM);
        intent.putExtra(RETURNCODE, VF_COMPLETED);
        // The result is sent as a string, so the receiver must parse it with
        // VoiceFormResult.parseFromString. A null result is not allowed here.
        intent.putExtra(VOICEFORMRESULT, result.parseToString());
        sendBroadcast(intent);
    }

    /**
     * Returns the application label, which is sent to the backend as the app id with every call.
     */
    public String getAppId() {
        PackageManager lPackageManager = getPackageManager();
        ApplicationInfo lApplicationInfo = null;
        try {
            lApplicationInfo = lPackageManager.getApplicationInfo(getApplicationInfo().packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
        }
        return (getApplicationContext().getPackageName() + lApplicationInfo != null)
                ? (String) lPackageManager.getApplicationLabel(lApplicationInfo) : "Unknown";
    }

    @Override
    public void onDestroy() {

        Log.d(TAG, "onDestroy");
        // Clears any pending prompt, so no notification outlives the service.
        notificationManager.cancel(NOTIFICATIONID);
        // The receiver was registered in onCreate and must be unregistered here to avoid leaking
        // it.
        unregisterReceiver(m_VoiceReplyReceiver);
        super.onDestroy();
    }

    protected String getVoiceControlInput(int iIcon, String strLabel, String strEnquiry,int iEnquiryActionIcon,String strEnquiryAction, Bitmap bmpBackground) {
        Log.d(TAG, "getVoiceControlInput, with enquiry: " + strEnquiry);
        // The listener attaches itself to the shared receiver. On a reply it stores the text and
        // clears the wait flag that the loop below polls.
        new VoiceReplyListener(m_VoiceReplyReceiver) {
            @Override
            public void onVoiceReplyReceived(String strReply) {
                Log.d(TAG, "received reply: " + strReply);
                // clear notifications
                notificationManager.cancel(NOTIFICATIONID);
                m_strReceivedInput = strReply;
                m_bWaitingForInput = false;
            }

            @Override
            public void onVoiceReplyFailed() {
                Log.d(TAG, "onVoiceReplyFailed");
                m_taskRunForm.cancel(true);
                onVoiceControlCanceled(VFE_SPEECHCANCELED);
            }
        };
        // The flag is set before the notification is posted, so a reply that arrives quickly
        // cannot be lost by being overwritten afterwards.
        m_bWaitingForInput = true;
        // Key for the string that's delivered in the action's intent
        RemoteInput remoteInput = new RemoteInput.Builder("com.cluedup.voicecontrols.voicereply.VoiceReplyIntentReceiver.EXTRA_VOICE_REPLY").setLabel(strEnquiryAction).build();
        Intent replyIntent = new Intent(this, ReplyActivity.class);
        // Request code 0 with FLAG_UPDATE_CURRENT reuses one pending intent for every prompt.
        PendingIntent replyPendingIntent = PendingIntent.getActivity(this, 0, replyIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        Intent deleteIntent = new Intent();
        // Dismissing the notification broadcasts a reply action marked as cancelled. Request code
        // 1 keeps this intent separate from the reply intent.
        deleteIntent.setAction("com.cluedup.voicecontrols.voicereply.VoiceReplyIntentReceiver.ACTION_VOICE_REPLY");
        deleteIntent.putExtra("com.cluedup.voicecontrols.voicereply.VoiceReplyIntentReceiver.EXTRA_VOICE_CANCELLED", true);
        PendingIntent deletePendingIntent = PendingIntent.getBroadcast(this, 1,
                deleteIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        NotificationCompat.Action action = new NotificationCompat.Action.Builder(iEnquiryActionIcon, strEnquiryAction, replyPendingIntent)
                .addRemoteInput(remoteInput)
                .build();

        Notification notification =
                new NotificationCompat.Builder(this)
                        .setSmallIcon(iIcon)
                        .setContentTitle(strLabel)
                        .setContentText(strEnquiry)
                        .setDeleteIntent(deletePendingIntent)
                        .extend(new NotificationCompat.WearableExtender()
                                .addAction(action)
                                .setBackground(bmpBackground))
                        .build();

        notificationManager.notify(NOTIFICATIONID, notification);
        Log.d(TAG, "notification should be issued!");
        // Polls every 300 ms until onVoiceReplyReceived clears the flag. A failed reply cancels the
        // task, and its interrupt ends the wait.
        while (m_bWaitingForInput) {
            try {
                Thread.sleep(300); //sleep for 300 milliseconds, may replace this with something more appropriate
            } catch (InterruptedException e) {
                return null;
            }
        }
        return m_strReceivedInput;
    }

    /**
     * Returns null on any IOException. The caller reports a null merged result as a technical
     * abort.
     */
    protected VoiceFormResult callBackend() {
        VoiceFormResult resultData = null;
        VoiceFormResultBean resultBean;
        Log.d(TAG, "call backend");
        iCntInput++;

        /*
         * Initialize backend, if not yet done
         */

        if (apiVoiceForm == null) {
            //check whether to connect to online or local backend
            if (Configuration.doConnectToLocalHost()) {
                //connect to local backend
                ApiVoiceForm.Builder builder = new ApiVoiceForm.Builder(AndroidHttp.newCompatibleTransport(),
                        new AndroidJsonFactory(), null)
                        .setRootUrl("http://10.0.2.2:8080/_ah/api/")
                        .setGoogleClientRequestInitializer(new GoogleClientRequestInitializer() {
                            public void initialize(
                                    AbstractGoogleClientRequest<?> abstractGoogleClientRequest)
                                    throws IOException {
                                // Gzip is disabled for every request sent to the local development
                                // server.
                                abstractGoogleClientRequest.setDisableGZipContent(true);
                            }
                        });
                // end options for devappserver
                apiVoiceForm = builder.build();
            } else {
                Log.d(TAG, "build the online connection");
                //connect to app engine
                ApiVoiceForm.Builder builder = new ApiVoiceForm.Builder(AndroidHttp.newCompatibleTransport(),
                        new AndroidJsonFactory(), null)
                        .setRootUrl("https://backend.example/_ah/api/");
                apiVoiceForm = builder.build();
            }
        }

        try {

            // The whole form, including the context attribute and input set just before, is
            // serialised into each request.
            resultBean = apiVoiceForm.analyzeVoiceForm(m_strAppId,
                    new VoiceFormBean().setVoiceFormString(m_VoiceForm.parseToString()))
                    .setStrAccountId("accountId")
                    .execute();
            resultData = VoiceFormResult.parseFromString(resultBean.getVoiceFormResult());

        } catch (IOException e) {
            Log.e(TAG, e.toString());
            return null;
        }
        return resultData;
    }


    protected VoiceFormResult mergeResults(VoiceFormResult oldResult, VoiceFormResult currentResult) {

        Log.d(TAG, "mergeResults");

        if (currentResult != null) {
            // Result type 10 skips merging and is returned as is, so isLimitExceeded can detect
            // it.
            if (currentResult.getResultType() == 10) return currentResult;
        }

        ArrayList<VoiceAttributeResult> listOldResults = new ArrayList<VoiceAttributeResult>();
        ArrayList<VoiceAttributeResult> listCurrentResults = new ArrayList<VoiceAttributeResult>();

        // parse old result matches into list
        if (oldResult != null)
            for (VoiceAttributeResult attrResult : oldResult.getAttributeResults())
                listOldResults.add(attrResult);

        // parse new matches into list
        if (currentResult != null) {
            List<VoiceAttributeResult> listAttributeResults = currentResult.getAttributeResults();
            if (listAttributeResults != null) {
                for (VoiceAttributeResult attrResult : listAttributeResults)
                    listCurrentResults.add(attrResult);
            }
        }

        for (VoiceAttributeResult attribute : listCurrentResults) {
            for (String strResult : attribute.getResults()) {
                Log.d(TAG, "attributeresult: " + strResult);
            }
        }

        // merge both lists

        ArrayList<VoiceAttributeResult> listNewResults = new ArrayList<VoiceAttributeResult>();

        VoiceAttributeResult oldAttributeResult, currentAttributeResult;

        // Each old attribute is paired with at most one current attribute of the same name and
        // value type. A matched current entry is removed from its list, so it cannot be paired
        // twice. Old values that repeat a current value are dropped, and the rest are appended
        // after the current values. For example, old [a, b] and current [b, c] give [b, c, a].
        while (!listOldResults.isEmpty()) {
            oldAttributeResult = listOldResults.get(0);
            currentAttributeResult = null;
            for (int i = 0; i < listCurrentResults.size(); i++) {
                VoiceAttributeResult current = listCurrentResults.get(i);
                if ((oldAttributeResult.getName().compareTo(current.getName()) == 0) &&
                    (oldAttributeResult.getValueType() == current.getValueType())) {
                    currentAttributeResult = current;
                    listCurrentResults.remove(i);
                    break;
                }
            }
            if (currentAttributeResult != null) {
                // remove parts that are also in current matches
                for (String strCurrentResult : currentAttributeResult.getResults()) {
                    for (int j = 0; j < oldAttributeResult.getResults().size(); j++) {
                        String strOldResult = oldAttributeResult.getResults().get(j);
                        if (strCurrentResult.compareTo(strOldResult) == 0) {
                            oldAttributeResult.getResults().remove(j);
                            break;
                        }
                    }
                }
                // merge both lists
                for (String strOldResult : oldAttributeResult.getResults())
                    currentAttributeResult.getResults().add(strOldResult);
                listNewResults.add(currentAttributeResult);
            } else // attribute has not been found in current matches
            {
                // Old attributes that the backend did not return again are kept unchanged.
                listNewResults.add(oldAttributeResult);
            }
            listOldResults.remove(0);
        }
        // Current attributes that match no old one are kept as they are.
        listNewResults.addAll(listCurrentResults);

        /*
           * Iterate over Voiceform attributes, to determine whether only optionally specified attributes are left open
           */
        boolean bAllMandatoryCompleted = true;
        boolean bAllCompleted = true;
        // An attribute counts as answered only if some merged entry with its name holds at least
        // one value. The loop stops at the first missing mandatory attribute, so bAllCompleted is
        // then false as well.
        for (VoiceAttribute voiceAttribute : m_VoiceForm.getAttributes()) {
            boolean foundResult = false;
            for (VoiceAttributeResult result : listNewResults) {
                if (((voiceAttribute.getName().compareTo(result.getName()) == 0) && (result.getResults().size() > 0))) {
                    foundResult = true;
                    break;
                }
            }
            if (!foundResult) {
                bAllCompleted = false;
                if (voiceAttribute.getIsMandatory()) {
                    bAllMandatoryCompleted = false;
                    break;
                }
            }
        }
        if (currentResult != null) {
            if (currentResult.getEnteredActivity() == null) {
                if (oldResult != null)
                    currentResult.setEnteredActivity(oldResult.getEnteredActivity());
                // When no activity was entered in this step, the requested number and unit are
                // carried over from the previous result where it holds them.
                if ((oldResult != null) && (oldResult.getRequestedNumber() != null) && (oldResult.getRequestedNumber() != 0))
                    currentResult.setRequestedNumber(oldResult.getRequestedNumber());
                if ((oldResult != null) && (oldResult.getRequestedUnit() != null) && (oldResult.getRequestedUnit().length() != 0))
                    currentResult.setRequestedUnit(oldResult.getRequestedUnit());
            }

            // A missing or non-positive number and an empty unit are always filled from the
            // previous result.
            if (oldResult != null && ((currentResult.getRequestedNumber() == null) || (currentResult.getRequestedNumber() <= 0)))
                currentResult.setRequestedNumber(oldResult.getRequestedNumber());
            if (oldResult != null && ((currentResult.getRequestedUnit() == null) || (currentResult.getRequestedUnit().length() == 0)))
                currentResult.setRequestedUnit(oldResult.getRequestedUnit());
            // Result type 0 from the backend is kept as is. Any other type is recomputed from
            // local completion: 0 means all attributes are complete, 1 means only optional ones
            // are open, 2 means mandatory ones are open, and 3 means no activity.
            if (currentResult.getResultType() != 0) // overlap all remaining matches if found
            {
                if (currentResult.getEnteredActivity() != null) {
                    if (bAllMandatoryCompleted)
                        if (bAllCompleted)
                            currentResult.setResultType(0); // all attributes completed
                        else
                            currentResult.setResultType(1); // only optional attributes left open
                    else
                        currentResult.setResultType(2); // form successfully requested and not yet completed
                } else
                    currentResult.setResultType(3); // form not found
            }
        }

        // The returned object carries the merged attribute list.
        if (currentResult != null)
            currentResult.setAttributeResults(listNewResults);
        return currentResult;
    }

    protected boolean isLimitExceeded(VoiceFormResult result) {
        // Both a null result and result type 10 count as exceeding the limit.
        return ((result==null) || (result.getResultType()==10));
    }

    /**
     * @param result overlapped result of all analyzed voice forms; which was returned from the last voice agency backend call for ONE
     *               voice form exclusively;
     * @return true, if all mandatory attributes of the form have been completed.
     */
    protected boolean isCompleted(VoiceFormResult result) {
        // Result types 0 and 1 mean that every mandatory attribute has been answered. A null
        // result is not allowed here.
        Log.d(TAG, "result: " + result.getResultType());
        return result.getResultType() <= 1;
    }


    @Override
    public void setCurrentProgressAnimator(ProgressAnimator newAsync) {

    }

    @Override
    public void onAsyncTaskStarted(int iCount) {

    }

    @Override
    public void onAsyncTaskStopped(int iCount) {

    }

    @Override
    public void onAsyncTaskUpdated(String strMessage) {

    }

    @Override
    public void showToast(int iResourceId) {

    }

    @Override
    public void showToast(final String strResource) {

    }

}
