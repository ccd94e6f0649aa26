/*
 * Checks that a lower-case "i" opening the sentence is read as the subject. It also checks that
 * Destination is enquired because "the moon" is not in its value list. The script therefore has
 * two rounds: the sentence, then the reply "New York" after checkEnquiry has been run on the
 * question. m_iCntInput orders the rounds and turns any third request into a failure. checkResult
 * expects the activity under "I" and "New York" as the only destination.
 */
package de.brarevio.commons.test.cases;

import de.brarevio.commons.data.Activity;
import de.brarevio.commons.data.VoiceAttribute;
import de.brarevio.commons.data.VoiceForm;
import de.brarevio.commons.data.VoiceFormResult;
import de.brarevio.commons.test.VoiceControlChecker;
import de.brarevio.commons.test.VoiceControlTest;
import de.brarevio.commons.test.VoiceControlTestFailedException;

import java.util.ArrayList;
import java.util.Arrays;

public class test042_SubjectSmallI implements VoiceControlTest {
	private final static String DESCRIPTION = "--- TESTCASE VOICEFORM_042 --- identify a small i as subject and not as list-item";
	private int m_iCntInput = 0;

	public String getDescription() {
		return DESCRIPTION;
	}

	public VoiceForm getForm() {
		// "moon" is missing from the values and Destination is mandatory, so the first sentence
		// alone cannot complete the form.
		VoiceForm oForm = new VoiceForm()
				.setInput("i want to fly to the moon.")
				.setCommandActions(new ArrayList<String>(Arrays.asList("get")))
				.setCommandObjects(new ArrayList<String>(Arrays.asList("flight")))
				.setActions(new ArrayList<String>(Arrays.asList("fly")))
				.addAttribute(new VoiceAttribute().setName("Destination").setPreposition("to").setNoOfValues(1)
						.setEnquiry("Where do you want to fly to?").setEnquiryAction("Specify your destination")
						.setEnquiryActionIconResource(1)
						.setValueType(VoiceAttribute.VALUETYPE_LIST)
						.setValues(new ArrayList<String>(Arrays.asList("New York", "London", "Paris", "Berlin", "Moscow"))).setIsMandatory(true));

		return oForm;
	}

	public String getTextInput(String strEnquiry) throws VoiceControlTestFailedException {
		m_iCntInput++;
		switch (m_iCntInput) {
		// 1st round
		case 1:
			return "i want to fly to the moon.";
			// 2nd round - the destination has to be enquired
		case 2:
			// The expected text is the same literal passed to setEnquiry in getForm, so a change
			// to one needs the same change to the other.
			VoiceControlChecker.checkEnquiry(strEnquiry, "Where do you want to fly to?");
			return "New York";
			// no other command, the form is completed
		default:
			throw new VoiceControlTestFailedException("Another enquiry must not be required");
		}
	}

	public void checkResult(VoiceFormResult poResult) throws VoiceControlTestFailedException {
		// The subject is looked up as capital "I" although it was typed lower-case.
		Activity iFly = poResult.findActivity("I", "fly", null, false);
		if (iFly == null) {
			throw new VoiceControlTestFailedException("I fly is not an activity");
		}

		// assert all criteria of the checker
		new VoiceControlChecker(poResult).theActivityExists("I", "fly", null, true).theActivityExists("I", "fly", null, false)
				.theAttributeResultIs("Destination", new ArrayList<String>(Arrays.asList("New York"))).theFormIsCompleted();
	}
}
