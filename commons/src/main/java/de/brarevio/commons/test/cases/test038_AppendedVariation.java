/*
 * Checks that a sauce named right after the command object, as in "Spaghetti Carbonara", fills the
 * Sauce attribute with no preposition and no enquiry. getForm ties Sauce to spaghetti through
 * setVariationOfObjects and makes it mandatory with one value. getTextInput returns the sentence
 * once, and checkResult expects "Carbonara" and a completed form. Because Sauce is mandatory, a
 * missed match leads to an enquiry, which the call counter turns into a failure.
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

public class test038_AppendedVariation implements VoiceControlTest {
	private final static String DESCRIPTION = "--- TESTCASE VOICEFORM_038 --- identify a value of an attribute that is variation (appended) of the commandObject";
	private int m_iCntInput = 0;

	public String getDescription() {
		return DESCRIPTION;
	}

	public VoiceForm getForm() {
		// Sauce has no preposition, so its only cue is the variation link to spaghetti.
		// "Carbonara" is listed capitalized, as it is typed.
		VoiceForm oForm = new VoiceForm().setInput("get me Spaghetti Carbonara").setCommandActions(
				new ArrayList<String>(Arrays.asList("get", "buy", "have"))).setCommandObjects(
				new ArrayList<String>(Arrays.asList("pizza", "spaghetti")))
				.addAttribute(new VoiceAttribute().setName("Sauce").setVariationOfObjects(new ArrayList<String>(Arrays.asList("spaghetti"))).setIsMandatory(true).setNoOfValues(1)
						.setEnquiry("What kind of sauce do you want?").setValueType(VoiceAttribute.VALUETYPE_LIST)
						.setValues(new ArrayList<String>(Arrays.asList("Carbonara", "arrabiata", "napoli"))));

		return oForm;
	}

	public String getTextInput(String strEnquiry) throws VoiceControlTestFailedException {
		m_iCntInput++;
		switch (m_iCntInput) {
		// 1st round
		case 1:
			return "get me Spaghetti Carbonara";
			// another input is not required
		default:
			// A second call here is the enquiry that an unfilled mandatory Sauce would cause.
			throw new VoiceControlTestFailedException("Another enquiry must not be required");
		}
	}

	public void checkResult(VoiceFormResult poResult) throws VoiceControlTestFailedException {
		Activity iGetSpaghetti = null;

		// the result must contain an activity "get spaghetti", is entered by "me" and not completed
		iGetSpaghetti = poResult.findActivity("me", "get", "spaghetti", false);
		// The object is looked up as lower-case "spaghetti" although the input says "Spaghetti".
		if (iGetSpaghetti == null) {
			throw new VoiceControlTestFailedException("iGetSpaghetti is not an activity");
		}

		// assert all criteria of the checker
		new VoiceControlChecker(poResult).theActivityExists("me", "get", "spaghetti", false)
				.theActivityExists("I", "get", "spaghetti", true)
				.theEnteredActivityIs("I", "get", "spaghetti")
				.theAttributeResultIs("Sauce", new ArrayList<String>(Arrays.asList("Carbonara"))).theFormIsCompleted();
	}
}
