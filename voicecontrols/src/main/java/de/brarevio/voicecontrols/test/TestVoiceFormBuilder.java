package de.brarevio.voicecontrols.test;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import de.brarevio.commons.data.VoiceFormResult;
import de.brarevio.commons.test.VoiceControlTest;
import de.brarevio.commons.test.VoiceControlTestFailedException;
import de.brarevio.voicecontrols.voiceform.VoiceFormBuilder;
import de.brarevio.voicecontrols.voiceform.VoiceFormListener;
import de.brarevio.voicecontrols.voicereply.VoiceReplyIntentReceiver;

/**
 * Runs one scripted VoiceControlTest: its form runs on TestVoiceFormService, each enquiry is answered
 * with the script's text input, and the result goes to the script's check. The outcome, PASSED or the
 * failure's message, is logged with the case's description.
 */
public class TestVoiceFormBuilder extends VoiceFormBuilder {

	protected static final String TAG = TestVoiceFormBuilder.class.toString();
	public static final String PASSED = "passed";

	private final Script m_Script;

	public TestVoiceFormBuilder(Context context, VoiceControlTest test) {
		// The Script is built before super runs, so the same instance serves both as the form
		// listener passed to super and as m_Script.
		this(context, new Script(context, test));
	}

	private TestVoiceFormBuilder(Context context, Script script) {
		super(context, script.m_Test.getDescription(), script.m_Test.getForm(), script);
		m_Script = script;
	}

	@Override
	protected Class<?> getServiceClass() {
		return TestVoiceFormService.class;
	}

	@Override
	public void start() {
		// Registered before the form starts, so the first enquiry broadcast cannot arrive before
		// the receiver listens.
		m_Script.register(m_Context);
		super.start();
	}

	/**
	 * PASSED, the failure's message, or null while the case runs.
	 */
	public String getOutcome() {
		return m_Script.m_strOutcome;
	}

	/**
	 * Answers the service's enquiries from the script and judges how the form ends.
	 */
	private static class Script extends TestPerformEnquiryReceiver implements VoiceFormListener {
		private final Context m_Context;
		private final VoiceControlTest m_Test;
		/**
		 * Written from the broadcast and listener callbacks and read through getOutcome, possibly
		 * on another thread.
		 */
		private volatile String m_strOutcome = null;

		Script(Context context, VoiceControlTest test) {
			m_Context = context;
			m_Test = test;
		}

		@Override
		protected void onEnquiry(String strEnquiry) {
			// The answer goes back as the same reply broadcast the notification action would send.
			final Intent intent = new Intent(VoiceReplyIntentReceiver.ACTION_VOICE_REPLY);
			try {
				intent.putExtra(VoiceReplyIntentReceiver.EXTRA_VOICE_REPLY, m_Test.getTextInput(strEnquiry));
			} catch (VoiceControlTestFailedException e) {
				// the script refuses the enquiry: the case fails and the form is cancelled
				finish(e.getMessage());
				intent.putExtra(VoiceReplyIntentReceiver.EXTRA_VOICE_CANCELLED, true);
			}
			m_Context.sendBroadcast(intent);
		}

		@Override
		public void onVoiceFormCompleted(VoiceFormResult result) {
			try {
				m_Test.checkResult(result);
				finish(PASSED);
			} catch (VoiceControlTestFailedException e) {
				finish(e.getMessage());
			}
		}

		@Override
		public void onVoiceFormCanceled(int iReturnCode) {
			finish("onVoiceFormCanceled: " + iReturnCode);
		}

		private void finish(String strOutcome) {
			// the first outcome stands: a refused enquiry also cancels the form
			if (m_strOutcome != null) return;
			m_strOutcome = strOutcome;
			Log.i(TestVoiceFormBuilder.TAG, m_Test.getDescription() + ": " + strOutcome);
			// The guard above limits this to one call. A second unregisterReceiver for the same
			// receiver throws IllegalArgumentException.
			m_Context.unregisterReceiver(this);
		}
	}
}
