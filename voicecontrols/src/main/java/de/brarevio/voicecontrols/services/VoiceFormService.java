/*
 * Runs a spoken form as a started service: the form arrives as a string extra, and a background
 * task asks for each answer through a wearable notification with voice input. After each reply the
 * form is sent to a backend together with the previous round's result. Another round follows while
 * the backend names a requested attribute. The worker thread and the reply listener share a
 * volatile flag and input field: the worker sleeps in a poll loop until the listener hands over
 * the reply. m_VoiceForm and m_VoiceFormResult carry state from one round to the next. Every
 * outcome, finished or cancelled, leaves the service as an ACTION_VOICEFORM broadcast carrying a
 * RETURNCODE.
 */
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
import de.brarevio.voicecontrols.R;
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
 * The toast, progress-animator and task-count callbacks from the supporter interfaces have empty
 * bodies here; getAsyncTaskTracker is the only one that returns state.
 */
public class VoiceFormService extends Service implements AsyncTaskToastSupporter, AsyncTaskSupporter {

    /**
     * Keys for the incoming form extra, the outgoing broadcast action and its extras. VOICEFORM
     * carries the form as produced by VoiceForm's string form, and VOICEFORMRESULT carries the
     * result string.
     */
    public static final String VOICEFORM 			= "com.cluedup.voicecontrols.voiceform.VoiceFormBuilder.VOICEFORM";
    public static final String ATTRIBUTESLISTBUNDLE = "com.cluedup.voicecontrols.voiceform.VoiceFormBuilder.ATTRIBUTESLISTBUNDLE";
    public static final String ACTION_VOICEFORM 	= "com.cluedup.voicecontrols.voiceform.VoiceFormBuilder.ACTION_VOICEFORM";
    public static final String VOICEFORMRESULT 		= "com.cluedup.voicecontrols.voiceform.VoiceFormBuilder.VOICEFORMRESULTBUNDLE";
    public static final String RETURNCODE			= "com.cluedup.voicecontrols.voiceform.VoiceFormBuilder.RETURNCODE";

    /**
     * Return codes sent under RETURNCODE: zero means the form finished normally, and each negative
     * value names a kind of cancellation.
     */
    public static final int VF_COMPLETED = 0;
    public static final int VFE_SPEECHCANCELED = -1;
    public static final int VFE_ACTIVITYANALYSIS = -2;
    public static final int VFE_TECHNICALABORT = -3;
	public final static int VFE_INTERRUPTEXCEPTION = -4;
    public final static int VFE_RECEIVEREXCEPTION = -5;
	public final static int VFE_LIMITEXCEEDED = -6;

	/**
	 * Any value at or below zero counts as finished, so VF_COMPLETED and every VFE_ code give
	 * true; only a positive code gives false.
	 */
	public static boolean isFormFinished(int returncode)
	{
		return (returncode <= 0);
	}
	/**
	 * Only zero is success: VFE_LIMITEXCEEDED (-6) is finished by isFormFinished but gives false
	 * here.
	 */
	public static boolean isCompletedSuccessfully(int returncode)
	{
		return (returncode == VF_COMPLETED);
	}
	protected static final String TAG = VoiceFormService.class.toString();

    /**
     * Key under which the form task is registered with the task tracker.
     */
    protected static final String KEY_RUNFORMTASK = "com.cluedup.voicecontrols.VoiceControlService.KEY_RUNFORMTASK";

    /**
     * Static and built lazily in callBackend, so the first call builds the client and every
     * instance in the process reuses it.
     */
    private static ApiVoiceForm apiVoiceForm = null;
	/**
	 * Written by the reply listener and polled by the worker thread; volatile so the worker sees
	 * the change without further locking.
	 */
	private volatile boolean m_bWaitingForInput = false;
	private volatile String m_strReceivedInput = null;
	/**
	 * A single fixed ID, so each new enquiry replaces the previous notification and one cancel
	 * call removes whichever is showing.
	 */
	private static final int NOTIFICATIONID = 27101981;

	private NotificationManagerCompat notificationManager;

	/**
	 * Binding is not offered; the service only runs through startService and onStartCommand.
	 */
	@Override @SuppressWarnings("unused")
	public IBinder onBind(Intent intent) {
		return null;
	}

    private AsyncTaskTracker m_AsyncTaskTracker;

	@Override
	public void setCurrentProgressAnimator(ProgressAnimator animator) {
	}
	
	@Override
	public void showToast(String msg) {
	}
	@Override
	public void showToast(int resourceId) {
	}

	/**
	 * Returns null until onCreate has built the tracker.
	 */
	@Override
	public AsyncTaskTracker getAsyncTaskTracker() {
		return m_AsyncTaskTracker;
	}
	@Override
	public void onAsyncTaskStarted(int newcount) {
		
	}
	@Override
	public void onAsyncTaskStopped(int newcount) {
		
	}
	@Override
	public void onAsyncTaskUpdated(String strMessage) {
		
	}

	@Override
	public void onCreate() {
		super.onCreate();
		Log.d(TAG, "onCreate");
        
        // The tracker has to exist before the task is built, because the task constructor receives
        // it through getAsyncTaskTracker.
        m_AsyncTaskTracker = new AsyncTaskTracker(this);

    	// Built once per service instance. An AsyncTask executes at most once, so one instance
    	// runs at most one form.
    	m_taskRunForm = new TrackedAsyncTask(this, getAsyncTaskTracker(), KEY_RUNFORMTASK)
		{
			@Override
			public void abortTask() {
				m_taskRunForm.cancel(true);
				onVoiceControlCanceled(VFE_TECHNICALABORT);
			}
			
            @Override
            protected Boolean doInBackground(Void... params) {
        		Log.d(TAG, "doInBackground");

            	// The first round uses the form's own enquiry and has no previous result; later
            	// rounds come from the recursion inside processStep.
            	VoiceFormResult result = processStep(null, m_VoiceForm.getEnquiry(), m_VoiceForm.getEnquiryActionIconResource(), m_VoiceForm.getEnquiryAction());

                // A cancelled task reports nothing more: whoever cancelled it has broadcast why. A
                // result of type 10 is reported as VFE_LIMITEXCEEDED, and a null result, from a failed
                // backend call, as VFE_TECHNICALABORT instead of as a completed result.
                if(isCancelled())
                {
                	return null;
                }
                if(isLimitExceeded(result))
                {
                	onVoiceControlCanceled(VFE_LIMITEXCEEDED);
                }
                else if(result == null)
                {
                	onVoiceControlCanceled(VFE_TECHNICALABORT);
                }
                else {
                	onVoiceControlCompleted(result);
                }

				// The Boolean result is not used; outcomes go out only by broadcast.
				return null;
            }
            
    	};

		// Computed once here and sent with every backend call.
		m_strAppId = getAppId();
		notificationManager = NotificationManagerCompat.from(this);
		// Registered here and unregistered in onDestroy, which keeps the two calls paired over the
		// service's life. The receiver's stopService hook stops this service.
		m_VoiceReplyReceiver = new VoiceReplyIntentReceiver()
		{
			@Override
			protected void stopService() {
				Log.d(TAG, "stop service");
				stopSelf();
			}
		}.register(this);

		Log.d(TAG, "onCreate completed");
	}
    
    /**
     * Handles one question-and-answer round and then recurses while the backend asks for another
     * attribute, so each further question adds one stack frame. The chain ends with the last
     * backend result, with null after a failed call, or with null on cancellation.
     */
    private VoiceFormResult processStep(VoiceFormResult oldResult, String strOpenEnquiry, Integer iEnquiryActionIcon, String strEnquiryAction) {
	Log.d(TAG, "processStep, with enquiry: " + strOpenEnquiry);

       // Missing icon or background resources fall back to the launcher icon so the notification
       // always gets valid IDs. The form is changed in place, so these fallbacks stay for later
       // rounds.
       if(iEnquiryActionIcon == null)
       {
    	   Log.e(TAG, "iEnquiryActionIcon is null!");
    	   iEnquiryActionIcon = R.drawable.ic_launcher;
       }

       if(m_VoiceForm.getBackgroundImageResource() == null)
       {
       	   Log.e(TAG, "m_VoiceForm.getBackgroundImageResource() is null!");
    	   m_VoiceForm.setBackgroundImageResource(R.drawable.ic_launcher);
       }

       if(m_VoiceForm.getIconResource() == null)
       {
       	   Log.e(TAG, "m_VoiceForm.getIconResource() is null!");
			m_VoiceForm.setIconResource(R.drawable.ic_launcher);
       }

       // Blocks this worker thread until a reply arrives or the task is cancelled.
       String strInput = getVoiceControlInput(m_VoiceForm.getIconResource(), m_VoiceForm.getLabel(), strOpenEnquiry, iEnquiryActionIcon, strEnquiryAction, BitmapFactory.decodeResource(getResources(), m_VoiceForm.getBackgroundImageResource()));
       // A cancelled task ends the chain here instead of sending the missing input to the backend.
       if(m_taskRunForm.isCancelled())
       {
    	   return null;
       }
       // The input is stored in the form because callBackend sends the serialized form, not the
       // input alone.
       m_VoiceForm.setInput(strInput);
		// callBackend reads the old m_VoiceFormResult as the previous result before this
		// assignment overwrites it, so the order of these steps matters.
		m_VoiceFormResult = callBackend();

		Log.d(TAG, "requested attribute: " + ((m_VoiceFormResult == null || m_VoiceFormResult.getRequestedAttribute() == null) ? "null" : m_VoiceFormResult.getRequestedAttribute()));
		VoiceAttribute attribute = m_VoiceFormResult != null ? m_VoiceFormResult.getRequestedAttribute() : null;
		// The form records which attribute was just requested, and null clears it, so the next
		// request tells the backend what the coming answer refers to.
		m_VoiceForm.setContextAttribute(attribute);
        if(attribute == null)
        {
			Log.d(TAG, "no requested attribute");
			Log.d(TAG, "requested attribute is null and form is completed: " + ((m_VoiceFormResult == null || m_VoiceFormResult.getResultType() == null) ? "null" : (VoiceFormResult.resultTypeToString(m_VoiceFormResult.getResultType()))));
        	// A null result here, from a failed backend call, reaches doInBackground and is
        	// reported as VFE_TECHNICALABORT.
        	return m_VoiceFormResult;
        }
        else
        {
			Log.d(TAG, "there is a requested attribute: " + attribute.getName("null"));
        	return processStep(m_VoiceFormResult, attribute.getEnquiry(), attribute.getEnquiryActionIconResource(), attribute.getEnquiryAction());
        }
	}

	@SuppressWarnings("unused")
	public int onStartCommand(Intent intent, int flags, int startId) {
		Log.d(TAG, "Received start id " + startId + ": " + intent);

    // The form arrives as a string extra and is parsed into m_VoiceForm before the task reads it
    // on the worker thread. The task runs once per service: a restart without intent brings no
    // form, and a further start while the form runs leaves it running.
    if(intent != null && m_taskRunForm.getStatus() == AsyncTask.Status.PENDING)
    {
    	m_VoiceForm = VoiceForm.parseFromString(intent.getStringExtra(VOICEFORM));
    	m_taskRunForm.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

		return START_STICKY;
	}

	/**
	 * Cancellation broadcasts carry only RETURNCODE and no result string.
	 */
	protected void onVoiceControlCanceled(int iErrorCode)
	{
		Log.d(TAG, "onVoiceControlCanceled");
		
		Intent intent = new Intent();
		intent.setAction(ACTION_VOICEFORM);
		intent.putExtra(RETURNCODE, iErrorCode);
		sendBroadcast(intent);
	}
	
	/**
	 * Completion always reports VF_COMPLETED, whatever the result type is. A null result is
	 * replaced by an incomplete one so that receivers always get a VOICEFORMRESULT string.
	 */
	protected void onVoiceControlCompleted(VoiceFormResult result)
	{
		Log.d(TAG, "onVoiceControlCompleted");

		if(result == null)
		{
			Log.e(TAG, "result is null!!!");
			result = new VoiceFormResult().setResultType(VoiceFormResult.VFR_INCOMPLETE);
		}
		Intent intent = new Intent();
		intent.setAction(ACTION_VOICEFORM);
		intent.putExtra(RETURNCODE, VF_COMPLETED);
		intent.putExtra(VOICEFORMRESULT, result.parseToString());
		sendBroadcast(intent);
	}
	
	private String m_strAppId = null;
	/**
	 * Joins the package name and the application label with a dot; for example, package org.sample
	 * with label Tracker gives org.sample.Tracker. If the lookup fails, the label is replaced by
	 * Unknown.
	 */
	public String getAppId()
	{
		PackageManager lPackageManager = getPackageManager();
		ApplicationInfo lApplicationInfo = null;
		try {
			lApplicationInfo = lPackageManager.getApplicationInfo(getApplicationInfo().packageName, 0);
		} catch (PackageManager.NameNotFoundException e) { }
		  final String strPackage = getApplicationContext().getPackageName();
		  final String appName = (lApplicationInfo != null ? (String) lPackageManager.getApplicationLabel(lApplicationInfo) : "Unknown");

		  Log.d(TAG, "package: " + strPackage + "." + appName);
		return strPackage + "." + appName;
	}
	
	@Override
	public void onDestroy() {
		Log.d(TAG, "onDestroy");

	    // Removes any enquiry notification still showing, so no reply prompt outlives the service.
	    notificationManager.cancel(NOTIFICATIONID);
		unregisterReceiver(m_VoiceReplyReceiver);

		super.onDestroy();
	}
	
	protected TrackedAsyncTask m_taskRunForm;
	protected int iCntInput = 0;
	private VoiceForm m_VoiceForm;
	private VoiceFormResult m_VoiceFormResult = null;

	/**
	 * Posts the enquiry. A voice reply is collected under EXTRA_VOICE_REPLY and opens
	 * ReplyActivity, while dismissing the notification broadcasts ACTION_VOICE_REPLY with the
	 * cancelled flag to the reply receiver. FLAG_UPDATE_CURRENT makes an existing matching
	 * PendingIntent take the new extras.
	 */
	protected void performEnquiry(int iIcon, String strLabel, String strEnquiry, int iEnquiryActionIcon, String strEnquiryAction, Bitmap bmpBackground) {
        RemoteInput remoteInput = new RemoteInput.Builder(VoiceReplyIntentReceiver.EXTRA_VOICE_REPLY)
                .setLabel(strEnquiryAction)
                .build();
        Intent resultIntent = new Intent(this, ReplyActivity.class);
        PendingIntent resultPendingIntent =
                PendingIntent.getActivity(this, 0, resultIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        Intent intentDelete = new Intent();
        intentDelete.setAction(VoiceReplyIntentReceiver.ACTION_VOICE_REPLY);
        intentDelete.putExtra(VoiceReplyIntentReceiver.EXTRA_VOICE_CANCELLED, true);
        PendingIntent deletePendingIntent = PendingIntent.getBroadcast(this, 1, intentDelete, PendingIntent.FLAG_UPDATE_CURRENT);

        // The reply action is added only through the WearableExtender, so the voice reply is
        // offered on the wearable side.
        NotificationCompat.Action action =
                new NotificationCompat.Action.Builder(iEnquiryActionIcon,
                        strEnquiryAction, resultPendingIntent)
                        .addRemoteInput(remoteInput)
                        .build();
        Notification notification =
                new NotificationCompat.Builder(this)
                        .setSmallIcon(iIcon)
                        .setContentTitle(strLabel)
                        .setContentText(strEnquiry)
                        .setDeleteIntent(deletePendingIntent)
                        .extend(new NotificationCompat.WearableExtender()
                                .addAction(action).setBackground(bmpBackground))
                        .build();

	    // Reusing NOTIFICATIONID replaces the previous round's question instead of stacking a new
	    // one.
	    notificationManager.notify(NOTIFICATIONID, notification);
		Log.d(TAG, "notification should be issued!");
	}

	protected VoiceReplyIntentReceiver m_VoiceReplyReceiver;

	/**
	 * Blocks the calling thread until a reply is received, so it must not run on the main thread.
	 * A failed or dismissed reply cancels the form with VFE_SPEECHCANCELED; cancelling the task
	 * ends the wait without input.
	 */
	protected String getVoiceControlInput(int iIcon, String strLabel, String strEnquiry, int iEnquiryActionIcon, String strEnquiryAction, Bitmap bmpBackground)
	{
		Log.d(TAG, "getVoiceControlInput, with enquiry: " + strEnquiry);

		// A fresh listener on the shared receiver for each round; its callbacks run apart from the
		// worker and talk to it through the volatile fields.
		new VoiceReplyListener(m_VoiceReplyReceiver)
		{
			@Override
			public void onVoiceReplyReceived(String strReply)
			{
				Log.d(TAG, "received reply: " + strReply);
				notificationManager.cancel(NOTIFICATIONID);
				// The input is stored before the flag is cleared, so the worker never leaves the
				// loop and reads a stale or null value.
				m_strReceivedInput = strReply;
				m_bWaitingForInput = false;
			}

			@Override
			public void onVoiceReplyFailed()
			{
				Log.d(TAG, "onVoiceReplyFailed");
				// Interrupting the worker ends its wait with null, and processStep then stops the
				// chain before any backend call.
				m_taskRunForm.cancel(true);
				onVoiceControlCanceled(VFE_SPEECHCANCELED);
			}
		};

		// The flag is set before the notification is posted; set afterwards, it could overwrite a
		// fast reply's false and leave the worker waiting forever.
		m_bWaitingForInput = true;

		performEnquiry(iIcon, strLabel, strEnquiry, iEnquiryActionIcon, strEnquiryAction, bmpBackground);

		// block until the reply listener has delivered the input
		while (m_bWaitingForInput) {
			try {
				// Polls every 300 ms. An interrupt, from cancelling the task, ends the wait.
				Thread.sleep(300);
			} catch (InterruptedException e) {
				return null;
			}
		}

		// The reply stored by the listener for this round.
		return m_strReceivedInput;
	}

	/**
	 * Sends the current form and the previous result to the backend and parses the returned string
	 * into a result. An IOException is logged and gives null, which the callers treat as a
	 * technical abort.
	 */
	protected VoiceFormResult callBackend() {
		Log.d(TAG, "call backend");

		// Counts backend calls made by this service instance.
		iCntInput++;

      	 // The client is built on the first call only; because it is static, a configuration
      	 // change after that has no effect on later calls in the same process.
      	 if(apiVoiceForm == null) {
       	   		 if(Configuration.doConnectToLocalHost())
       	   		 {
       	   			 // Use this for a local dev_appserver
       				 ApiVoiceForm.Builder builder = new ApiVoiceForm.Builder(AndroidHttp.newCompatibleTransport(), new AndroidJsonFactory(), null)
       						 .setRootUrl(Configuration.getLocalHostRootUrl())
       						 .setGoogleClientRequestInitializer(new GoogleClientRequestInitializer() {
       							 @Override
       							 public void initialize(
       									 AbstractGoogleClientRequest<?> abstractGoogleClientRequest)
       										 throws IOException {
       									 // Requests to the local server are sent without GZip
       									 // content.
       									 abstractGoogleClientRequest.setDisableGZipContent(true);
       								 }
       							 });
       				 // end options for devappserver

       				 apiVoiceForm = builder.build();
       	   		 }
       	   		 else 
       	   		 {
       				Log.d(TAG, "build the online connection");

       	   			 // Use this when hosted online
       				 ApiVoiceForm.Builder builder = new ApiVoiceForm.Builder(AndroidHttp.newCompatibleTransport(), new AndroidJsonFactory(), null)
       						 .setRootUrl("https://formbackend.example/_ah/api/");
       				 // end options for online hosting
       				 apiVoiceForm = builder.build();
       	   		 }
     	 }
     	 
        try {
             // The request carries the app ID, the form with its input and context attribute, and
             // the previous result string, or null in the first round.
             VoiceFormResultBean voiceFormResultBean = apiVoiceForm.analyzeVoiceForm(m_strAppId,
                     new VoiceFormBean().setVoiceFormString(m_VoiceForm.parseToString())
                                        .setPreviousResult(m_VoiceFormResult != null ? m_VoiceFormResult.parseToString() : null)
                                        ).setStrAccountId("accountId").execute();

            String strResult = voiceFormResultBean.getResult();
         	Log.d(TAG, "result: " + strResult);

         	 return VoiceFormResult.parseFromString(strResult);

          } catch (IOException e) {
        	  Log.e(TAG, e.toString());
         	 return null;
          }
 }
 
 /**
  * Combines attribute results from two rounds. Entries are matched by equal name and value type.
  * For matched pairs the values are merged without duplicates: current [a,b] with old [b,c] gives
  * [a,b,c]. Entries with no match, old or current, are kept as they are. The merged list becomes
  * the current result's attribute results; the old results lists are modified in place.
  */
 protected VoiceFormResult mergeResults(VoiceFormResult oldResult, VoiceFormResult currentResult)
 {
		Log.d(TAG, "mergeResults");

	 // A limit-exceeded result is returned untouched, skipping all merging and completeness
	 // checks.
	 if(currentResult != null && currentResult.getResultType() != null && currentResult.getResultType() == VoiceFormResult.VFR_REQUESTLIMITEXCEEDED)
	 {
		 Log.d(TAG, "request limit exceeded");
		 return currentResult;
	 }

	 ArrayList<VoiceAttributeResult> listOldResults = new ArrayList<>();
	 ArrayList<VoiceAttributeResult> listCurrentResults = new ArrayList<>();
	 if(oldResult != null)
	 {
	 	for(VoiceAttributeResult attrResult : oldResult.getAttributeResults())
		{
			listOldResults.add(attrResult);
		}
	 }
	 if(currentResult != null)
	 {
		 List<VoiceAttributeResult> listAttributeResults = currentResult.getAttributeResults();
		 if(listAttributeResults != null) {
			 for (VoiceAttributeResult attrResult : listAttributeResults) {
				 listCurrentResults.add(attrResult);
			 }
		 }
	 }
	 // Only logs the current values; the lists are not changed here.
	 for(VoiceAttributeResult attribute : listCurrentResults)
	 {
		if(attribute.getResults() != null) {
			for (String strResult : attribute.getResults()) {
				Log.d(TAG, "attributeresult: " + strResult);
			}
		}
	 }

	 ArrayList<VoiceAttributeResult> listNewResults = new ArrayList<>();
	 // Takes old entries in order and pairs each with the first unused current entry of the same
	 // name and value type. Removing that current entry lets it pair only once.
	 while(!listOldResults.isEmpty())
	 {
		 //get the old VoiceAttributeResult
		 VoiceAttributeResult oldAttributeResult = listOldResults.get(0);
		 //find the matching VoiceAttributeResult
		 VoiceAttributeResult currentAttributeResult = null;
		 for(int i = 0; i < listCurrentResults.size(); i++)
		 {
			 VoiceAttributeResult current = listCurrentResults.get(i);
			 if(oldAttributeResult.getName().compareTo(current.getName()) == 0 &&
					 oldAttributeResult.getValueType() == current.getValueType())
			 {
				 currentAttributeResult = current;
				 listCurrentResults.remove(i);
				 break;
			 }
		 }
		 if(currentAttributeResult != null) {
			 //merge the two VoiceAttributeResult

			 if(currentAttributeResult.getResults() != null && oldAttributeResult != null && oldAttributeResult.getResults() != null) {
				 for (String strCurrentResult : currentAttributeResult.getResults()) {
					 for (int j = 0; j < oldAttributeResult.getResults().size(); j++) {
						 String strOldResult = oldAttributeResult.getResults().get(j);
						 if (strCurrentResult.compareTo(strOldResult) == 0) {
							 oldAttributeResult.getResults().remove(j);
							 break;
						 }
					 }
				 }
				 for (String strOldResult : oldAttributeResult.getResults()) {
					 currentAttributeResult.getResults().add(strOldResult);
				 }
			 }
			 listNewResults.add(currentAttributeResult);
		 }
		 else
		 {
			 listNewResults.add(oldAttributeResult);
		 }
		 listOldResults.remove(0);
	 }
	 // The merged list keeps the old entries' order first, followed by current entries that had no
	 // old match.
	 listNewResults.addAll(listCurrentResults);
	 
	 // A form attribute counts as answered when a merged entry with the same name has at least one
	 // value. The loop stops at the first unanswered mandatory attribute; bAllCompleted is already
	 // false then, so stopping early changes neither flag.
	 boolean bAllMandatoryCompleted = true;
	 boolean bAllCompleted = true;
	 
	 if(m_VoiceForm.getAttributes() != null)
	 {
		 for(VoiceAttribute voiceAttribute : m_VoiceForm.getAttributes())
		 {
			 boolean foundResult = false;
			 for(VoiceAttributeResult result : listNewResults)
			 {
				 if(voiceAttribute.getName() != null && result.getName() != null && result.getResults() != null && voiceAttribute.getName().compareTo(result.getName()) == 0 && result.getResults().size() > 0)
				 {
					 foundResult = true;
					 break;
				 }
			 }
			 if(!foundResult)
			 {
				 bAllCompleted = false;
				 if(voiceAttribute.getIsMandatory())
				 {
					 bAllMandatoryCompleted = false;
					 break;
				 }
			 }
		 }
	 }

	 // When no activity was entered this round, the activity is taken from oldResult, and so are
	 // the requested number and unit where oldResult holds them.
	 if(currentResult != null && currentResult.getEnteredActivity() == null)
	 {
		 if(oldResult != null) {
			 currentResult.setEnteredActivity(oldResult.getEnteredActivity());
		 }
		 if(oldResult != null && oldResult.getRequestedNumber() != null && oldResult.getRequestedNumber() != 0)
		 {
			 currentResult.setRequestedNumber(oldResult.getRequestedNumber());
		 }
		 if(oldResult != null && oldResult.getRequestedUnit() != null && oldResult.getRequestedUnit().length() != 0)
		 {
			 currentResult.setRequestedUnit(oldResult.getRequestedUnit());
		 }
	 }

	 // A missing or non-positive number and an empty unit are taken from the old result, even when
	 // the old value is itself null.
	 if(currentResult != null && oldResult != null && (currentResult.getRequestedNumber() == null || currentResult.getRequestedNumber() <= 0))
	 {
		 currentResult.setRequestedNumber(oldResult.getRequestedNumber());
	 }
	 if(currentResult != null && oldResult != null && (currentResult.getRequestedUnit() == null || currentResult.getRequestedUnit().length() == 0))
	 {
		 currentResult.setRequestedUnit(oldResult.getRequestedUnit());
	 }

	 // The type is recomputed only when it is set and not already COMPLETED. For example, with an
	 // entered activity, all mandatory attributes answered and one optional missing, the result is
	 // MANDATORYCOMPLETED; without an activity, it is INVALIDCOMMAND.
	 if(currentResult != null) {
		 currentResult.setAttributeResults(listNewResults);
		 if (currentResult.getResultType() != null && currentResult.getResultType() != VoiceFormResult.VFR_COMPLETED) {
			 if (currentResult.getEnteredActivity() != null) {
				 if (bAllMandatoryCompleted) {
					 if (bAllCompleted) {
						 currentResult.setResultType(VoiceFormResult.VFR_COMPLETED);
					 } else {
						 currentResult.setResultType(VoiceFormResult.VFR_MANDATORYCOMPLETED);
					 }
				 } else {
					 currentResult.setResultType(VoiceFormResult.VFR_INCOMPLETE);
				 }
			 } else {
				 currentResult.setResultType(VoiceFormResult.VFR_INVALIDCOMMAND);
			 }
		 }
	 }

	 return currentResult;
 }
 
 /**
  * Null-safe: a null result or null type gives false.
  */
 protected boolean isLimitExceeded(VoiceFormResult result)
 {
	 return (result != null && result.getResultType() != null && result.getResultType() == VoiceFormResult.VFR_REQUESTLIMITEXCEEDED);
 }

 /**
  * Needs a non-null result with a non-null type. It compares the type numerically, so any type at
  * or below VFR_MANDATORYCOMPLETED counts as completed.
  */
 protected boolean isCompleted(VoiceFormResult result)
 {
	 	 Log.d(TAG, "result: " + result.getResultType());
	 return (result.getResultType() <= VoiceFormResult.VFR_MANDATORYCOMPLETED);
 }
 
}
