/*
 * Checks a sentence with no subject, "want to fly.", against a form that has no attributes. One
 * input is therefore enough and the form should complete. checkResult looks the activity up under
 * subject "I", so the parser must supply that subject itself. The reply counter fails the test on
 * any second input.
 */
package de.brarevio.commons.test.cases;

import de.brarevio.commons.data.Activity;
import de.brarevio.commons.data.VoiceForm;
import de.brarevio.commons.data.VoiceFormResult;
import de.brarevio.commons.test.VoiceControlChecker;
import de.brarevio.commons.test.VoiceControlTest;
import de.brarevio.commons.test.VoiceControlTestFailedException;

import java.util.ArrayList;
import java.util.Arrays;

public class test041_InfinitiveWithoutSubject implements VoiceControlTest {
	private final static String DESCRIPTION = "--- TESTCASE VOICEFORM_041 --- identify a infinitive without a subject";
	private int m_iCntInput = 0;

	public String getDescription() {
		return DESCRIPTION;
	}

	public VoiceForm getForm() {
		// No attribute is added, so nothing can be mandatory and no enquiry should follow.
		VoiceForm oForm = new VoiceForm().setInput("want to fly.")
				.setCommandActions(new ArrayList<String>(Arrays.asList("get")))
				.setCommandObjects(new ArrayList<String>(Arrays.asList("flight")))
				.setActions(new ArrayList<String>(Arrays.asList("fly")));

		return oForm;
	}

	public String getTextInput(String strEnquiry) throws VoiceControlTestFailedException {
		m_iCntInput++;
		switch (m_iCntInput) {
		// 1st round
		case 1:
			return "want to fly.";
			// no other command, the form is completed
		default:
			throw new VoiceControlTestFailedException("Another enquiry must not be required");
		}
	}

	public void checkResult(VoiceFormResult poResult) throws VoiceControlTestFailedException {
		// "I" is required here although the input has no subject. The object is null because only
		// the action "fly" is spoken.
		Activity iFly = poResult.findActivity("I", "fly", null, false);
		if (iFly == null) {
			throw new VoiceControlTestFailedException("I fly is not an activity");
		}

		// assert all criteria of the checker
		new VoiceControlChecker(poResult).theActivityExists("I", "fly", null, true).theActivityExists("I", "fly", null, false)
				.theFormIsCompleted();
	}
}
