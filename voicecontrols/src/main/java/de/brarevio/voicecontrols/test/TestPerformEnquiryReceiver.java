/*
 * Abstract receiver that takes enquiry text out of ACTION_REQUESTINPUT broadcasts and hands it to
 * a subclass through onEnquiry. register subscribes the instance to that one action, in a form
 * closed to other apps.
 */
package de.brarevio.voicecontrols.test;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.util.Log;

public abstract class TestPerformEnquiryReceiver extends BroadcastReceiver{
	
	private static final String TAG = "de.brarevio.voicecontrols.test.TestPerformEnquiryReceiver";
	public static final String ACTION_REQUESTINPUT = "de.brarevio.voicecontrols.test.TestVoiceFormService.ACTION_REQUESTINPUT";
	public static final String ENQUIRY = "de.brarevio.voicecontrols.test.TestVoiceFormService.ENQUIRY";

	@Override
	public void onReceive(Context context, Intent intent) {
		Log.d(TAG, "onReceive");
		// Any other action is only logged, and the ENQUIRY extra is read only for the
		// request-input action.
		if(intent.getAction().equals(TestPerformEnquiryReceiver.ACTION_REQUESTINPUT)){
			if(intent.hasExtra(TestPerformEnquiryReceiver.ENQUIRY)){
				// An extra can be present and still be read as null here, for example when it
				// holds a non-string value, so onEnquiry may get null.
				onEnquiry(intent.getStringExtra(TestPerformEnquiryReceiver.ENQUIRY));
			}else{
				Log.d(TAG, "no enquiry found");
			}
		}else{
			Log.d(TAG, "wrong intent action!");
		}
	}
	
	protected abstract void onEnquiry(String strEnquiry);
	
	public TestPerformEnquiryReceiver register(Context context){
		IntentFilter refreshFilter = new IntentFilter();
		refreshFilter.addAction(TestPerformEnquiryReceiver.ACTION_REQUESTINPUT);
		// From Android 13 the RECEIVER_NOT_EXPORTED flag keeps out broadcasts from other apps.
		// Older versions instead require senders to hold a permission named after this app's
		// package.
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU){
			context.registerReceiver(this, refreshFilter, Context.RECEIVER_NOT_EXPORTED);
		}else{
			context.registerReceiver(this, refreshFilter, context.getPackageName() + ".DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION", null);
		}
		// Returning this lets the caller create, register and keep the instance in one expression.
		return this;
	}

}
