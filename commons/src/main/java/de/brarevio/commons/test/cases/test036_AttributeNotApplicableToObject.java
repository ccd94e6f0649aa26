/*
 * Scripts a one-turn dialogue where the only attribute, Topping, is limited to pizza while the
 * spoken object is spaghetti. getForm builds the form, getTextInput returns the scripted reply,
 * and checkResult inspects the resulting VoiceFormResult. m_iCntInput is the only state shared
 * between calls. It counts replies, so the first call returns the sentence and any later call
 * fails the test. The counter is never reset, so each run needs a fresh instance.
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

public class test036_AttributeNotApplicableToObject implements VoiceControlTest {
	private final static String DESCRIPTION = "--- TESTCASE VOICEFORM_036 --- do not identify a value of an attribute when it does not apply to the specified command object";
	private int m_iCntInput = 0;

	public String getDescription() {
		return DESCRIPTION;
	}

	public VoiceForm getForm() {
		// Topping lists only pizza as applicable and is not mandatory, so nothing should prompt an
		// enquiry for it. "Salami" is typed in title case while the value list holds "salami".
		VoiceForm oForm = new VoiceForm().setInput("get me a spaghetti with Salami").setCommandActions(
				new ArrayList<String>(Arrays.asList("get", "buy", "have"))).setCommandObjects(
				new ArrayList<String>(Arrays.asList("pizza", "spaghetti")))
				.addAttribute(new VoiceAttribute().setName("Topping").setPreposition("with").setIsMandatory(false)
						.setApplicableCommandObjects(new ArrayList<String>(Arrays.asList("pizza"))).setNoOfValues(VoiceAttribute.MULTIPLEVALUES)
						.setEnquiry("What do you want to have on your pizza?").setValueType(VoiceAttribute.VALUETYPE_LIST)
						.setValues(
								new ArrayList<String>(Arrays.asList("salami", "cheese", "pepperoni", "anchovi",
										"mushroom"))));

		return oForm;
	}

	public String getTextInput(String strEnquiry) throws VoiceControlTestFailedException {
		m_iCntInput++;
		switch (m_iCntInput) {
		// 1st round
		case 1:
			return "get me a spaghetti with Salami";
			// another input is not required
		default:
			// Reached from the second call on, which here can only be an enquiry made after the
			// first sentence.
			throw new VoiceControlTestFailedException("Another enquiry must not be required");
		}
	}

	public void checkResult(VoiceFormResult poResult) throws VoiceControlTestFailedException {
		Activity iGetSpaghetti = null;

		// the result must contain an activity "get spaghetti", is entered by "me" and not completed
		iGetSpaghetti = poResult.findActivity("me", "get", "spaghetti", false);
		// The found activity is needed for getAction in the checks below, so a null must stop here
		// before the checker chain runs.
		if (iGetSpaghetti == null) {
			throw new VoiceControlTestFailedException("iGetSpaghetti is not an activity");
		}

		// assert all criteria of the checker
		new VoiceControlChecker(poResult).theActivityExists("me", "get", "spaghetti", false)
				.theActivityExists("I", "get", "spaghetti", true)
				.theEnteredActivityIs("I", "get", "spaghetti")
				// the attribute is parsed, but its result stays empty, because it does not apply to the command object
				.theAttributeExists(iGetSpaghetti.getAction(), "with", "Salami")
				.theAttributeResultIs("Topping", new ArrayList<String>()).theFormIsCompleted();
	}
}
