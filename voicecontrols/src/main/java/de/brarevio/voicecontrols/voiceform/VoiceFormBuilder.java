/*
 * Runs one voice form at a time. start stops any running instance of the service class, replaces
 * the result receiver, registers it for ACTION_VOICEFORM and then starts the service with the form
 * serialized as a string. The receiver ignores codes that isFormFinished rejects. On a finished
 * code it unregisters itself, stops the service, and calls the listener with either the parsed
 * result or the cancel code. m_VoiceFormReceiver is the state shared between start and that
 * receiver.
 */
package de.brarevio.voicecontrols.voiceform;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.util.Log;

import de.brarevio.commons.data.VoiceForm;
import de.brarevio.commons.data.VoiceFormResult;
import de.brarevio.voicecontrols.services.VoiceFormService;

public class VoiceFormBuilder {
	
	protected static final String TAG = VoiceFormBuilder.class.toString();
	protected final Context m_Context;
	protected final VoiceFormListener m_VoiceFormListener;
	protected final VoiceForm m_VoiceForm;
	/**
	 * This is non-null from start until a finished result arrives, when the receiver clears it. A
	 * later start uses it to tell whether a receiver is still registered.
	 */
	private BroadcastReceiver m_VoiceFormReceiver;
	
	/**
	 * Subclasses can override this to drive a different service; the running check, every stop
	 * call and the final startService all use it.
	 */
	protected Class<?> getServiceClass(){
		return VoiceFormService.class;
	}
	
	public VoiceFormBuilder(Context context, String strUserIdentifier, VoiceForm voiceForm, VoiceFormListener voiceFormListener){
		m_Context = context;
		m_VoiceFormListener = voiceFormListener;
		m_VoiceForm = voiceForm;
	}
	
	public void start(){
		Log.d(TAG, "start voice form");
		//stop if running first (ensure there is running only one form at a time)
		if(isServiceRunning(this.getServiceClass())){
			// The service is stopped by class, so an instance started from anywhere in the app is
			// stopped, not only one started by this builder.
			final Intent serviceIntent = new Intent(m_Context, this.getServiceClass());
			m_Context.stopService(serviceIntent);
		}
		
		// Each start makes a new receiver; one from an earlier unfinished start is unregistered
		// first, so only the newest form reports.
		if(m_VoiceFormReceiver != null){
			m_Context.unregisterReceiver(m_VoiceFormReceiver);
		}
		m_VoiceFormReceiver = new BroadcastReceiver(){
			
			@Override
			public void onReceive(Context context, Intent intent) {
				Log.d(TAG, "onReceive");
				// A missing return code reads as VFE_RECEIVEREXCEPTION, which isFormFinished then
				// judges like any other code.
				int iReturnCode = intent.getIntExtra(VoiceFormService.RETURNCODE, VoiceFormService.VFE_RECEIVEREXCEPTION);
				if(VoiceFormService.isFormFinished(iReturnCode)){
					// Unregistering before the callbacks means a finished form is reported once.
					m_Context.unregisterReceiver(m_VoiceFormReceiver);
					m_VoiceFormReceiver = null;
					Log.d(TAG, "stop service");
					// Stopping here ends the service for both completed and cancelled forms.
					m_Context.stopService(new Intent(m_Context, getServiceClass()));
					if(VoiceFormService.isCompletedSuccessfully(iReturnCode)){
						// A completed form is rebuilt from the VOICEFORMRESULT string extra. Every
						// other finished code goes to onVoiceFormCanceled unchanged.
						m_VoiceFormListener.onVoiceFormCompleted(VoiceFormResult.parseFromString(intent.getStringExtra(VoiceFormService.VOICEFORMRESULT)));
					}else{
						m_VoiceFormListener.onVoiceFormCanceled(iReturnCode);
					}
				}else{
					Log.d(TAG, "VoiceForm is NOT yet finished");
				}
			}};
		final IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction(VoiceFormService.ACTION_VOICEFORM);
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU){
			m_Context.registerReceiver(m_VoiceFormReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
		}else{
			m_Context.registerReceiver(m_VoiceFormReceiver, intentFilter, m_Context.getPackageName() + ".DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION", null);
		}
		
		// The service is started only after the receiver is registered, so a result broadcast
		// right after startup still reaches it.
		final Intent serviceIntent = new Intent(m_Context, this.getServiceClass());
		serviceIntent.putExtra(VoiceFormService.VOICEFORM, m_VoiceForm.parseToString());
		m_Context.startService(serviceIntent);
	}
	
	protected boolean isServiceRunning(Class<?> serviceClass){
		final ActivityManager manager = (ActivityManager) m_Context.getSystemService(Context.ACTIVITY_SERVICE);
	    // Integer.MAX_VALUE as the limit means the list is in effect not capped. A match compares
	    // fully qualified class names against the given class.
	    for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
	        if (serviceClass.getName().equals(service.service.getClassName())) {
	            return true;
	        }
	    }
	    return false;
	}

}
