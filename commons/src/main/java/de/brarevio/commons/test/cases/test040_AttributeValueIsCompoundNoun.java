/*
 * Checks that the two-word list value "New York" is taken whole as the Destination after the
 * preposition "to". The verb "fly" is given through setActions, not as a command action, so the
 * activity has no object and is looked up with null. getTextInput supplies the sentence once.
 * Destination is mandatory, so leaving it unfilled causes an enquiry and thus a failure on the
 * second call. checkResult checks both the raw attribute under the fly action and the parsed
 * result.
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

public class test040_AttributeValueIsCompoundNoun implements VoiceControlTest {
	private final static String DESCRIPTION = "--- TESTCASE VOICEFORM_040 --- identify an attribute that consists of a compound noun";
	private int m_iCntInput = 0;

	public String getDescription() {
		return DESCRIPTION;
	}

	public VoiceForm getForm() {
		// The sentence ends with a full stop, yet the expected value is "New York" without it, so
		// trailing punctuation must not join the value.
		VoiceForm oForm = new VoiceForm()
				.setInput("I want to fly to New York.")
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
			return "I want to fly to New York.";
			// no other command, the form is completed
		default:
			throw new VoiceControlTestFailedException("Another enquiry must not be required");
		}
	}

	public void checkResult(VoiceFormResult poResult) throws VoiceControlTestFailedException {
		// The object is null because the sentence names no command object, only the action "fly".
		Activity iFly = poResult.findActivity("I", "fly", null, false);
		if (iFly == null) {
			throw new VoiceControlTestFailedException("I fly is not an activity");
		}

		// assert all criteria of the checker
		new VoiceControlChecker(poResult).theActivityExists("I", "fly", null, true).theActivityExists("I", "fly", null, false)
				.theAttributeExists(iFly.getAction(), "to", "New York")
				.theAttributeResultIs("Destination", new ArrayList<String>(Arrays.asList("New York"))).theFormIsCompleted();
	}
}
