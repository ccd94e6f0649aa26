/*
 * Describes a voice-driven ordering form, hands it with a result listener to VoiceFormBuilder,
 * calls start() and finishes the activity at once. The form has one main enquiry and a mandatory
 * "Topping" list attribute that takes up to two of five values. Because the activity closes
 * straight away, the listener's two callbacks handle the whole outcome. On completion they log
 * each attribute's values, and on cancellation they log the error code and show it in a toast.
 */
package de.brarevio.voicecontrols;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import de.brarevio.commons.data.VoiceAttribute;
import de.brarevio.commons.data.VoiceAttributeResult;
import de.brarevio.commons.data.VoiceForm;
import de.brarevio.commons.data.VoiceFormResult;
import de.brarevio.voicecontrols.services.VoiceFormService;
import de.brarevio.voicecontrols.voiceform.VoiceFormBuilder;
import de.brarevio.voicecontrols.voiceform.VoiceFormListener;

import java.util.ArrayList;
import java.util.Arrays;

public class TestActivity extends Activity {
	/**
	 * Class.toString() yields "class " followed by the full class name, so log lines carry that
	 * prefix.
	 */
	protected static final String TAG = TestActivity.class.toString();
	
	protected static final String KEY_FORMSERVICE = "de.brarevio.voicecontrols.TestApplication.KEY_FORMSERVICE";

	@Override
	@SuppressWarnings("deprecation")
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// The application context is passed because this activity ends right after start() while
		// the form is still running.
		new VoiceFormBuilder(getApplicationContext(), KEY_FORMSERVICE, 
			new VoiceForm()
				.setIconResource(R.drawable.ic_launcher)
				.setLabel("Delivery Service")
				.setEnquiry("What do you want to order?")
				.setEnquiryAction("Order now")
				.setEnquiryActionIconResource(R.drawable.ic_launcher)
				.setBackgroundImageResource(R.drawable.ic_launcher)
				.setActions(new ArrayList<String>(Arrays.asList(
						"have")))
				.setCommandActions(new ArrayList<String>(Arrays.asList(
						"give",
						"deliver",
						"get",
						"order")))
				.setCommandObjects(new ArrayList<String>(Arrays.asList(
						"pizza",
						"spaghetti",
						"pasta")))
				
				.addAttribute(new VoiceAttribute()
						.setName("Topping")
						.setPreposition("with")
						.setNoOfValues(2)
						.setEnquiry("What do you want to have on your pizza?")
						.setEnquiryAction("Add toppings")
						.setEnquiryActionIconResource(R.drawable.ic_launcher)
						.setValueType(VoiceAttribute.VALUETYPE_LIST)
						.setValues(new ArrayList<String>(Arrays.asList(
								"salami", 
								"cheese", 
								"pepperoni", 
								"anchovi", 
								"mushroom")))
						.setIsMandatory(true))
				,
				new VoiceFormListener() {
					
					@Override
					public void onVoiceFormCompleted(VoiceFormResult result) {
						Log.d(TAG, "onVoiceFormCompleted");
						
						// Result types can be absent, and then nothing is logged.
						if (result.getResultType() == null) {
							return;
						}
						
						// result types 0 and 1: completed fully or partially
						if (result.getResultType() == VoiceFormResult.VFR_COMPLETED || result.getResultType() == VoiceFormResult.VFR_MANDATORYCOMPLETED) {
						
							// Logs every attribute's name, then its values one per line; a null
							// attribute list or a null value list is skipped.
							ArrayList<VoiceAttributeResult> listAttributeResults = result.getAttributeResults();
							if (listAttributeResults != null) {
								for (VoiceAttributeResult attributeResult : listAttributeResults) {
									Log.d(TAG, "The Attribute: " + attributeResult.getName() + "has the results: ");
									ArrayList<String> listAttrResults = attributeResult.getResults();
									if (listAttrResults != null) {
										for (String strResult : listAttrResults) {
											Log.d(TAG, strResult);
										}
									}
								}
							}
							
							// Looks up one attribute by name; a missing attribute or a null value
							// list skips this logging.
							VoiceAttributeResult attributeResult = result.getAttributeResultByName("Destination");
							if (attributeResult != null && attributeResult.getResults() != null) {
								Log.d(TAG, "The user selected the following destination: ");
								for (String strResult : attributeResult.getResults()) {
									Log.d(TAG, strResult);
								}
							}
						}
					}
					
					@Override
					public void onVoiceFormCanceled(int iErrorCode) {
						Log.d(TAG, "onVoiceFormCanceled: " + iErrorCode);
						// The limit code is one of the service's negative return codes; every
						// other negative code gets only the generic log and toast.
						if (iErrorCode == VoiceFormService.VFE_LIMITEXCEEDED) {
							Log.d(TAG, "unfortunately, you exceeded your limit of requests!");
						}
						
						Toast.makeText(TestActivity.this, "onVoiceFormCanceled: " + iErrorCode, Toast.LENGTH_LONG).show();
					}
				
			}).start();
		// Finishing here leaves no visible activity behind the wearable prompt.
		finish();
	}
}
