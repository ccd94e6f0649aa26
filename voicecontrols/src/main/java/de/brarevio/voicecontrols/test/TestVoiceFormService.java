/*
 * Test service that turns each enquiry into an ACTION_REQUESTINPUT broadcast carrying the enquiry
 * text, which TestPerformEnquiryReceiver subclasses then read.
 */
package de.brarevio.voicecontrols.test;

import android.content.Intent;
import android.graphics.Bitmap;
import android.util.Log;

import de.brarevio.voicecontrols.services.VoiceFormService;

public class TestVoiceFormService extends VoiceFormService{
	
	protected static final String TAG = TestVoiceFormService.class.toString();

	@Override
	protected void performEnquiry(int iIcon, String strLabel, String strEnquiry,
			int iEnquiryActionIcon, String strEnquiryAction,
			Bitmap bmpBackground) {
		
		//log the enquiry and forward it to the listening receivers
		Log.d(TAG, "performEnquiry: "+strEnquiry);
		final Intent intent = new Intent();
		// Only the enquiry text is sent; the icons, label, action text and background are dropped.
		intent.setAction(TestPerformEnquiryReceiver.ACTION_REQUESTINPUT);
		intent.putExtra(TestPerformEnquiryReceiver.ENQUIRY, strEnquiry);
		sendBroadcast(intent);
	}

}
