/*
 * Runs a voice form as a started service. onStartCommand parses the form from the intent and
 * executes one background task, whose processStep loop posts a notification with a spoken-reply
 * action. The loop then polls until the reply listener stores the answer, sends the form with the
 * previous merged result to the backend, and merges the returned attribute values with earlier
 * ones. It repeats until the form counts as complete. The outcome goes out as an ACTION_VOICEFORM
 * broadcast carrying RETURNCODE and, on success, the serialized result. The task thread and the
 * reply callbacks communicate only through the volatile wait flag and reply fields.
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
import java.util.Iterator;
import java.util.List;

public class VoiceFormService extends Service implements AsyncTaskToastSupporter, AsyncTaskSupporter {
	/**
	 * Intent extra and action names used in the broadcasts below and in the start intent.
	 */
	public static final String VOICEFORM = "com.cluedup.voicecontrols.voiceform.VoiceFormBuilder.VOICEFORM";
	public static final String ATTRIBUTESLISTBUNDLE = "com.cluedup.voicecontrols.voiceform.VoiceFormBuilder.ATTRIBUTESLISTBUNDLE";
	public static final String ACTION_VOICEFORM = "com.cluedup.voicecontrols.voiceform.VoiceFormBuilder.ACTION_VOICEFORM";
	public static final String VOICEFORMRESULT = "com.cluedup.voicecontrols.voiceform.VoiceFormBuilder.VOICEFORMRESULTBUNDLE";
	public static final String RETURNCODE = "com.cluedup.voicecontrols.voiceform.VoiceFormBuilder.RETURNCODE";

	/**
	 * Zero means completion and every error code is negative, which isFormFinished and
	 * isCompletedSuccessfully rely on.
	 */
	public static final int VF_COMPLETED = 0;
	public static final int VFE_SPEECHCANCELED = -1;
    public static final int VFE_ACTIVITYANALYSIS = -2;
	public static final int VFE_TECHNICALABORT = -3;
    public static final int VFE_INTERRUPTEXCEPTION = -4;
    public static final int VFE_RECEIVEREXCEPTION = -5;
	public static final int VFE_LIMITEXCEEDED = -6;
	
	/**
	 * Key under which the single form task is registered with the task tracker.
	 */
	protected static final String KEY_RUNFORMTASK = "com.cluedup.voicecontrols.VoiceControlService.KEY_RUNFORMTASK";
	
	
	/**
	 * One fixed id for every enquiry, so each new notification replaces the last and cancel()
	 * removes whichever is showing.
	 */
	private static final int NOTIFICATIONID = 27101981;
	
	protected static final String TAG = VoiceFormService.class.toString();
	
	/**
	 * Static, so the client built once in callBackend is reused across rounds and across service
	 * instances in the process.
	 */
	private static ApiVoiceForm apiVoiceForm = null;
	/**
	 * Set on the task thread before the notification is posted and cleared by the reply listener;
	 * volatile so the polling loop sees the listener's write.
	 */
	private volatile boolean m_bWaitingForInput = false;
	/**
	 * Written by the reply listener just before the wait flag is cleared, then read by the task
	 * thread once the loop exits.
	 */
	private volatile String m_strReceivedInput = null;
	
	private NotificationManagerCompat notificationManager;
	private String m_strAppId;
	protected VoiceReplyIntentReceiver m_VoiceReplyReceiver;
	private AsyncTaskTracker m_AsyncTaskTracker;
	protected TrackedAsyncTask m_taskRunForm;
	
	@Override
	public AsyncTaskTracker getAsyncTaskTracker() {
		return m_AsyncTaskTracker;
	}

	/**
	 * Counts backend calls; it is only incremented.
	 */
	protected int iCntInput = 0;
	/**
	 * Parsed from the start intent; its input and context attribute are updated each round before
	 * it is serialized for the backend.
	 */
	private VoiceForm m_VoiceForm;
	
	
	/**
	 * Latest merged result; callBackend sends it as the previous result, so even a round started
	 * with a null oldResult passes the last merged result to the backend.
	 */
	private VoiceFormResult m_VoiceFormResult = null;

	@Override
	public IBinder onBind(Intent intent) {
		// Returning null means the service can only be started, not bound.
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		Log.d(TAG, "onCreate");
		
		m_AsyncTaskTracker = new AsyncTaskTracker(this);
		
		// The task is created once here, which is why onStartCommand can execute it at most once
		// per service instance.
		m_taskRunForm = new TrackedAsyncTask<Void, Void, Boolean>(this, getAsyncTaskTracker(), KEY_RUNFORMTASK) {
			@Override
			public void abortTask() {
				// cancel(true) interrupts the task thread, which ends the reply polling loop, and
				// the abort is then broadcast.
				m_taskRunForm.cancel(true);
				onVoiceControlCanceled(VFE_TECHNICALABORT);
			}

			@Override
			protected Boolean doInBackground(Void... param) {
				Log.d(TAG, "doInBackground");
				// The whole dialog runs synchronously on this background thread, starting from the
				// form's main enquiry.
				VoiceFormResult result = processStep(null, m_VoiceForm.getEnquiry(), m_VoiceForm.getEnquiryActionIconResource(), m_VoiceForm.getEnquiryAction()); 
				// A cancelled task reports nothing more: whoever cancelled it has broadcast why. Type
				// 10 is reported as a cancellation with VFE_LIMITEXCEEDED, and a null result, from a
				// failed backend call, with VFE_TECHNICALABORT instead of as a result.
				if (isCancelled()) {
					return null;
				}
				if (isLimitExceeded(result)) {
					onVoiceControlCanceled(VFE_LIMITEXCEEDED);
				}
				else if (result == null) {
					onVoiceControlCanceled(VFE_TECHNICALABORT);
				}
				else {
					onVoiceControlCompleted(result);
				}
				
				return null;
			}
		};
		
		// Computed once and sent as the app identifier with every backend call.
		m_strAppId = getAppId();
		
		notificationManager = NotificationManagerCompat.from(this);
		
		// The receiver is registered with this service here and unregistered in onDestroy; its
		// stopService hook ends the service.
		m_VoiceReplyReceiver = new VoiceReplyIntentReceiver() {
			
			@Override
			protected void stopService() {
				Log.d(TAG, "stop service");
				stopSelf();
			}
		}.register(this);
		
		Log.d(TAG, "onCreate completed");
		
	}

	/**
	 * Runs one question-and-answer round: blocks for a spoken reply, sends it to the backend,
	 * merges it with oldResult, then recurses. A requested attribute asks its own enquiry and
	 * keeps the merged result; with no requested attribute and an incomplete form the main enquiry
	 * is asked again with no previous result. Recursion ends only when the result is complete or
	 * null, or the task is cancelled.
	 */
	private VoiceFormResult processStep(VoiceFormResult oldResult, String strOpenEnquiry, int iEnquiryActionIcon, String strEnquiryAction) {
		Log.d(TAG, "processStep, with enquiry: " + strOpenEnquiry);
		
		//get the input
		
		m_VoiceForm.setInput(getVoiceControlInput(m_VoiceForm.getIconResource(), m_VoiceForm.getLabel(), strOpenEnquiry, iEnquiryActionIcon, strEnquiryAction, BitmapFactory.decodeResource(getResources(), m_VoiceForm.getBackgroundImageResource())));
		// A cancelled task ends the chain here instead of calling the backend.
		if (m_taskRunForm.isCancelled()) {
			// processStep is also reached after a reply failure, which has already cancelled the
			// task and broadcast the reason.
			return null;
		}
			
		// A null result, from a failed backend call, ends the round with null.
		m_VoiceFormResult = mergeResults(oldResult, callBackend());
		if (m_VoiceFormResult == null) {
			return null;
		}

		Log.d(TAG, "requested attribute: " + (m_VoiceFormResult.getRequestedAttribute() != null ? m_VoiceFormResult.getRequestedAttribute() : "null"));
		// The requested attribute is set as the form's context attribute before the form is
		// serialized in the next backend call; null clears it.
		VoiceAttribute attribute = m_VoiceFormResult.getRequestedAttribute();
		m_VoiceForm.setContextAttribute(attribute);
		if (attribute == null) {
			Log.d(TAG, "no requested attribute");
			if (isCompleted(m_VoiceFormResult)) {
				Log.d(TAG, "requested attribute is null and form is completed: " + (m_VoiceFormResult != null && m_VoiceFormResult.getResultType() != null ? m_VoiceFormResult.getResultType() : "null"));
				return m_VoiceFormResult;
			}
			else {
				// Each round adds one recursion level, so the stack depth grows with the number of
				// replies.
				return processStep(null, m_VoiceForm.getEnquiry(), m_VoiceForm.getEnquiryActionIconResource(), m_VoiceForm.getEnquiryAction());
			}
		}
		else {
			Log.d(TAG, "there is a requested attribute: " + attribute.getName("null"));
			// The merged result is passed on, so the next merge keeps earlier values alongside the
			// answer to this attribute's enquiry.
			return processStep(m_VoiceFormResult, attribute.getEnquiry(), attribute.getEnquiryActionIconResource(), attribute.getEnquiryAction());
		}
	}

	@Override
	public int onStartCommand(Intent intent, int flags, final int startId) {
		Log.d(TAG, "Received start id " + startId + ": " + intent);
		
		// The task object is created once in onCreate, and an AsyncTask can only be executed once:
		// a restart without intent brings no form, and a further start leaves the running form.
		if (intent != null && m_taskRunForm.getStatus() == AsyncTask.Status.PENDING) {
			// The form arrives as a string extra and is parsed before the task starts, because
			// doInBackground reads it immediately.
			m_VoiceForm = VoiceForm.parseFromString(intent.getStringExtra(VOICEFORM));

			// The thread-pool executor keeps this long, blocking task from holding up AsyncTasks
			// on the default serial executor.
			m_taskRunForm.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
		}
		
		// With START_STICKY the system may restart the service with a null intent, which the check
		// above ignores.
		return START_STICKY;
	}
		
	/**
	 * Cancellations carry only the return code and no result extra.
	 */
	protected void onVoiceControlCanceled(int iErrorCode) {
		Log.d(TAG, "onVoiceControlCanceled");
		Intent intent = new Intent();
		intent.setAction(ACTION_VOICEFORM);
		intent.putExtra(RETURNCODE, iErrorCode);

		sendBroadcast(intent);
	}
	
	protected void onVoiceControlCompleted(VoiceFormResult result) {
		Log.d(TAG, "onVoiceControlCompleted");
		// A missing result is replaced by an empty one of type 2 (not completed), so receivers
		// always get a result string with VF_COMPLETED.
		if (result == null) {
			Log.e(TAG, "result is null!!!");
			result = new VoiceFormResult().setResultType(2);
		}
		Intent intent = new Intent();
		intent.setAction(ACTION_VOICEFORM);
		intent.putExtra(RETURNCODE, VF_COMPLETED);

		intent.putExtra(VOICEFORMRESULT, result.parseToString());
		
		sendBroadcast(intent);
	}
	

	public String getAppId() {
		PackageManager lPackageManager = getPackageManager();
		ApplicationInfo lApplicationInfo = null;
		// If the package lookup fails, the exception is swallowed and lApplicationInfo stays null.
		try {
			lApplicationInfo = lPackageManager.getApplicationInfo(getApplicationInfo().packageName, 0);
		} catch (final PackageManager.NameNotFoundException e) {
		}
		
		String strResult = getApplicationContext().getPackageName();
		return (String) (strResult + lApplicationInfo != null ? lPackageManager.getApplicationLabel(lApplicationInfo) : "Unknown");
	}
	
	@Override
	public void onDestroy() {
		Log.d(TAG, "onDestroy");
		// Removes any pending reply notification so no reply action outlives the service.
		notificationManager.cancel(NOTIFICATIONID);
		// Pairs with the register call in onCreate.
		unregisterReceiver(m_VoiceReplyReceiver);
		super.onDestroy();
	}
	
	protected String getVoiceControlInput(int iIcon, String strLabel, String strEnquiry, int iEnquiryActionIcon, String strEnquiryAction, Bitmap bmpBackground) {
		Log.d(TAG, "getVoiceControlInput, with enquiry: " + strEnquiry);

		// A reply stores the text and clears the wait flag, which releases the loop below. A
		// failure cancels the task, whose interrupt ends that loop with null, and then broadcasts
		// a speech cancellation.
		new VoiceReplyListener(m_VoiceReplyReceiver) {
			
			@Override
			public void onVoiceReplyReceived(String strReply) {
				Log.d(TAG, "received reply: " + strReply);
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
		
		// The flag is raised before the notification is posted, so a very fast reply cannot be
		// overwritten and leave the loop waiting for ever.
		m_bWaitingForInput = true;
		
		// The remote input key must match the extra the reply receiver reads; the action label
		// doubles as the input prompt.
		RemoteInput remoteInput = new RemoteInput.Builder("com.cluedup.voicecontrols.voicereply.VoiceReplyIntentReceiver.EXTRA_VOICE_REPLY")
		    .setLabel(strEnquiryAction)
		    .build();
		
		Intent replyIntent = new Intent(this, ReplyActivity.class);
		// Request code 0 and FLAG_UPDATE_CURRENT reuse one pending intent across rounds.
		PendingIntent replyPendingIntent = PendingIntent.getActivity(this, 0, replyIntent, PendingIntent.FLAG_UPDATE_CURRENT);

		Intent deleteIntent = new Intent();
		deleteIntent.setAction("com.cluedup.voicecontrols.voicereply.VoiceReplyIntentReceiver.ACTION_VOICE_REPLY");
		// Dismissing the notification fires this broadcast with the cancelled flag set, through
		// setDeleteIntent below.
		deleteIntent.putExtra("com.cluedup.voicecontrols.voicereply.VoiceReplyIntentReceiver.EXTRA_VOICE_CANCELLED", true);
		
		// Request code 1 keeps this broadcast pending intent separate from the reply one.
		PendingIntent deletePendingIntent = PendingIntent.getBroadcast(this, 1, deleteIntent, PendingIntent.FLAG_UPDATE_CURRENT);
		
		// Create the reply action and add the remote input.
		NotificationCompat.Action action =
		        new NotificationCompat.Action.Builder(iEnquiryActionIcon, strEnquiryAction, replyPendingIntent)
		                .addRemoteInput(remoteInput)
		                .build();

		// Build the notification and add the action via WearableExtender.
		Notification notification =
		        new NotificationCompat.Builder(this)
		                .setSmallIcon(iIcon)
		                .setContentTitle(strLabel)
		                .setContentText(strEnquiry)
		                .setDeleteIntent(deletePendingIntent)
		                .extend(new NotificationCompat.WearableExtender()
		                        .addAction(action)
		                        .setBackground(bmpBackground)
		                        )
		                .build();

		// Issue the notification.
		notificationManager.notify(NOTIFICATIONID, notification);
		
		Log.d(TAG, "notification should be issued!");
		
		// block until the reply listener has received the input; an interrupt, from cancelling the
		// task, ends the wait
		while (m_bWaitingForInput) {
			try {
				// Polls every 300 ms; the interrupt from cancel(true) lands here and returns null.
				Thread.sleep(300);
			} catch (InterruptedException e) {
				return null;
			}
		}
				
		return m_strReceivedInput;
	}
	
	protected VoiceFormResult callBackend() {
		// A Builder is used to construct the ApiVoiceForm instance.
		
		Log.d(TAG, "call backend");
		
		// Incremented before the call, so failed calls are counted too.
		iCntInput++;
		
		// Built lazily on the first call and kept in the static field for later calls.
		if (apiVoiceForm == null) {  // Only do this once
			if (Configuration.doConnectToLocalHost()) {
				ApiVoiceForm.Builder builder = new ApiVoiceForm.Builder(
						AndroidHttp.newCompatibleTransport(), new AndroidJsonFactory(),
						null)
						// options for running against local devappserver
						// - 10.0.2.2 is localhost's IP address in Android emulator
						// - turn off compression when running against local devappserver
						.setRootUrl("http://10.0.2.2:8080/_ah/api/").setGoogleClientRequestInitializer(new GoogleClientRequestInitializer() {
							@Override
							public void initialize(
									AbstractGoogleClientRequest<?> abstractGoogleClientRequest)
									throws IOException {
								abstractGoogleClientRequest.setDisableGZipContent(true);
							}
						});
				
				// end options for devappserver
				
				apiVoiceForm = builder.build();
			}
			else {
				Log.d(TAG, "build the online connection");

				ApiVoiceForm.Builder builder = new ApiVoiceForm.Builder(
						AndroidHttp.newCompatibleTransport(), new AndroidJsonFactory(),
						null)
				.setRootUrl("https://voicecontrols.appspot.com/_ah/api/");
				
				apiVoiceForm = builder.build();	
			}
		}

		try {
			// Sends the app id, the serialized form with this round's input, and the previous
			// merged result (null on the first round); any IOException turns into a null result,
			// which the caller reports as a technical abort.
			VoiceFormResultBean voiceFormResultBean = apiVoiceForm.analyzeVoiceForm(m_strAppId, new VoiceFormBean().setVoiceFormString(m_VoiceForm.parseToString()).setPreviousResult(m_VoiceFormResult != null ? m_VoiceFormResult.parseToString() : null)).setStrAccountId("accountId").execute();

			String strResult = voiceFormResultBean.getResult();
			
			Log.d(TAG, "result: " + strResult);
			return VoiceFormResult.parseFromString(strResult);
		} catch (IOException e) {
			Log.e(TAG, e.toString());
			return null;
		}
	}
	
	protected VoiceFormResult mergeResults(VoiceFormResult oldResult, VoiceFormResult currentResult) {
		Log.d(TAG, "mergeResults");
		// result type 10: request limit exceeded
		if (currentResult != null && currentResult.getResultType() != null && currentResult.getResultType() == 10) {
			Log.d(TAG, "request limit exceeded");
			// Returned unmerged so isLimitExceeded can still see type 10 after processStep
			// returns.
			return currentResult;
		}
		
		// Working copies, so removing matched entries below does not change the results' own
		// attribute lists.
		final ArrayList<VoiceAttributeResult> listOldResults = new ArrayList<VoiceAttributeResult>();
		final ArrayList<VoiceAttributeResult> listCurrentResults = new ArrayList<VoiceAttributeResult>();
		
		if (oldResult != null) {
			List<VoiceAttributeResult> listAttributeResults = oldResult.getAttributeResults();
			for (VoiceAttributeResult attrResult : listAttributeResults) {
				listOldResults.add(attrResult);
			}
		}
		if (currentResult != null) {
			List<VoiceAttributeResult> listAttributeResults = currentResult.getAttributeResults();
			if (listAttributeResults != null) {
				for (VoiceAttributeResult attrResult : listAttributeResults) {
					listCurrentResults.add(attrResult);
				}
			}
		}
		
		for (VoiceAttributeResult attribute : listCurrentResults) {
			if (attribute.getResults() != null) {
				for (String strResult : attribute.getResults()) {
					Log.d(TAG, "attributeresult: " + strResult);
				}
			}
		}
		final ArrayList<VoiceAttributeResult> listNewResults = new ArrayList<VoiceAttributeResult>();
		
		
		// Each old attribute result is paired with the first current one of the same name and
		// value type, which is then removed from the current list. Old values repeated in the
		// current one are dropped and the rest are appended to the current values. Example: old
		// Topping [salami, cheese] and current Topping [cheese, mushroom] give [cheese, mushroom,
		// salami]. The old and current value lists are changed in place.
		while (!listOldResults.isEmpty()) {
			VoiceAttributeResult oldAttributeResult = listOldResults.get(0);
			VoiceAttributeResult currentAttributeResult = null;
			
			int i = 0;
			while (i < listCurrentResults.size()) {
				VoiceAttributeResult current = listCurrentResults.get(i);
				if (oldAttributeResult.getName().compareTo(current.getName()) == 0 && oldAttributeResult.getValueType() == current.getValueType()) {
					currentAttributeResult = current;
					listCurrentResults.remove(i);
					break;
				}
				
				i++;
			}
			
			if (currentAttributeResult != null) {
				
				Iterator<String> itCurrentAttrResult = currentAttributeResult.getResults().iterator();
				while (itCurrentAttrResult.hasNext()) {
					String strCurrentAttrResult = itCurrentAttrResult.next();

					int j = 0;
					while (j < oldAttributeResult.getResults().size()) {
						String strOldResult = oldAttributeResult.getResults().get(j);
						// Only the first equal old value is removed for each current value, so
						// duplicates in the old list can survive.
						if (strCurrentAttrResult.compareTo(strOldResult) == 0) {
							oldAttributeResult.getResults().remove(j);
							break;
						}
						
						j++;
					}
				}
				Iterator<String> itAttrResult = oldAttributeResult.getResults().iterator();
			
				while (itAttrResult.hasNext()) {
					String strResult= itAttrResult.next();
					currentAttributeResult.getResults().add(strResult);
				}
				listNewResults.add(currentAttributeResult);
			}
			else {
				// An unmatched old attribute result is carried over unchanged.
				listNewResults.add(oldAttributeResult);
			}
			
			// Taking from the front until empty visits every old entry exactly once.
			listOldResults.remove(0);
		}
		// Current attribute results with no old counterpart are kept as they are.
		listNewResults.addAll(listCurrentResults);
	
		// Completion is judged on listNewResults, which becomes the result's attribute list.
		boolean bAllMandatoryCompleted = true;
		boolean bAllCompleted = true; 
		
		// An attribute counts as answered when the merged list has an entry with its name and at
		// least one value. The first unanswered mandatory attribute stops the scan with both flags
		// false; an unanswered optional one clears only bAllCompleted.
		if (m_VoiceForm.getAttributes() != null) {
			for (VoiceAttribute voiceAttribute : m_VoiceForm.getAttributes()) {
				boolean foundResult = false;
				for (VoiceAttributeResult result : listNewResults) {
					if (voiceAttribute.getName() != null && result.getName() != null && result.getResults() != null) {
						if (voiceAttribute.getName().compareTo(result.getName()) == 0 && result.getResults().size() > 0) {
							foundResult = true;
							break;
						}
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
		}
		
		// When the backend reports no entered activity, the activity, and the number and unit where
		// set, of the previous step are carried over so earlier answers survive a follow-up reply.
		if (currentResult != null && currentResult.getEnteredActivity() == null) {
			if (oldResult != null) {
				currentResult.setEnteredActivity(oldResult.getEnteredActivity());
			}
			// A requested number of 0 or an empty unit is not carried over.
			if (oldResult != null && oldResult.getRequestedNumber() != null && oldResult.getRequestedNumber() != 0) {
				currentResult.setRequestedNumber(oldResult.getRequestedNumber());
			}
			if (oldResult != null && oldResult.getRequestedUnit() != null && oldResult.getRequestedUnit().length() != 0) {
				currentResult.setRequestedUnit(oldResult.getRequestedUnit());
			}
		}
		// After that, a missing or non-positive number, or an empty unit, is still taken from the
		// previous step whenever one exists.
		if (currentResult != null && oldResult != null && (currentResult.getRequestedNumber() == null || currentResult.getRequestedNumber() <= 0)) {
			currentResult.setRequestedNumber(oldResult.getRequestedNumber());
		}
		if (currentResult != null && oldResult != null && (currentResult.getRequestedUnit() == null || currentResult.getRequestedUnit().length() == 0)) {
			currentResult.setRequestedUnit(oldResult.getRequestedUnit());
		}

		if (currentResult != null) {
			// The merged list replaces the backend's attribute list, so the returned result holds
			// all answers so far.
			currentResult.setAttributeResults(listNewResults);
		}
		// result types: 0 completed, 1 partially completed, 2 not completed, 3 no activity entered
		if (currentResult != null && currentResult.getResultType() != null && currentResult.getResultType() != 0) {
			// A backend type of 0 is kept as is. Otherwise the type is recomputed: for example, an
			// activity with the mandatory Topping answered but an optional attribute missing gives
			// 1, and a missing Topping gives 2.
			if (currentResult.getEnteredActivity() != null) {
				if (bAllMandatoryCompleted) {
					if (bAllCompleted) {
						currentResult.setResultType(0);
					}
					else {
						currentResult.setResultType(1);
					}
				}
				else {
					currentResult.setResultType(2);
				}
			}
			else {
				currentResult.setResultType(3);
			}
		}
			
		return currentResult;
	}
	

	protected boolean isLimitExceeded(VoiceFormResult result) {
		return (result != null && result.getResultType() == 10);
	}
	
	
	protected boolean isCompleted(VoiceFormResult result) {
		Log.d(TAG, "result: " + result.getResultType());
		// Types 0 and 1 end the dialog, so a form whose mandatory attributes are answered finishes
		// without asking for optional ones.
		return (result.getResultType() <= 1);
	}
	
	/**
	 * The service has no screen, so progress, toast and task-count callbacks are left empty.
	 */
	@Override
	public void setCurrentProgressAnimator(ProgressAnimator animator) {
		
	}

	@Override
	public void showToast(int resourceId) {
		
	}

	@Override
	public void showToast(String msg) {
		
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
		
	/**
	 * Completion and every negative error code count as finished.
	 */
	public static boolean isFormFinished(int returncode) {
		return (returncode <= 0);
	}

	/**
	 * Only VF_COMPLETED counts as success.
	 */
	public static boolean isCompletedSuccessfully(int returncode) {
		return (returncode == 0);
	}
}
