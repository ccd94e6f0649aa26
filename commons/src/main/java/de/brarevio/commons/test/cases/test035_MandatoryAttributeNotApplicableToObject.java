/*
 * Mirrors the pizza-only Topping setup, but the input asks for spaghetti. The "with Salami" phrase
 * must still be recorded as an attribute of the activity. The Topping result must stay empty, and
 * no enquiry may follow, even though Topping is mandatory.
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

public class test035_MandatoryAttributeNotApplicableToObject implements VoiceControlTest {

	private static final String DESCRIPTION = "--- TESTCASE VOICEFORM_035 --- do not identify a value of an attribute when it does not apply to the specified command object do not ask for a mandatory attribute when it does not apply to the specified command object";

	/**
	 * Counts calls to getTextInput and is never reset, so each instance supports a single run.
	 */
	private int m_iCntInput = 0;

	public String getDescription() {
		return DESCRIPTION;
	}

	public VoiceForm getForm() {
		return new VoiceForm()
			.setInput("get me a spaghetti with Salami")
			.setCommandActions(new ArrayList<String>(Arrays.asList(
					"get",
					"buy",
					"have"
			)))
			.setCommandObjects(new ArrayList<String>(Arrays.asList(
					"pizza",
					"spaghetti"
			)))
			.addAttribute(
				new VoiceAttribute().setName("Topping").setPreposition(
					"with").setIsMandatory(true).setApplicableCommandObjects(
					new ArrayList<String>(Arrays.asList(
							"pizza"
					))).setNoOfValues(VoiceAttribute.MULTIPLEVALUES).setEnquiry(
					"What do you want to have on your pizza?").setValueType(
					VoiceAttribute.VALUETYPE_LIST).setValues(
					new ArrayList<String>(Arrays.asList(
							"salami",
							"cheese",
							"pepperoni",
							"anchovi",
							"mushroom"
					))));
	}

	public String getTextInput(String strEnquiry) throws VoiceControlTestFailedException {
		m_iCntInput++;
		// A second call would mean the form asked for the mandatory Topping attribute. Because
		// Topping lists only pizza as its object, that call fails the test.
		switch (m_iCntInput) {
			case 1:
				return "get me a spaghetti with Salami";
			default:
				throw new VoiceControlTestFailedException("Another enquiry must not be required");
		}
	}

	public void checkResult(VoiceFormResult result) throws VoiceControlTestFailedException {
		// The lookup with the flag false uses subject "me", as spoken. The null check guards the
		// getAction call below.
		Activity iGetSpaghetti = result.findActivity("me", "get", "spaghetti", false);
		if (iGetSpaghetti == null)
			throw new VoiceControlTestFailedException("iGetSpaghetti is not an activity");

		final VoiceControlChecker checker = new VoiceControlChecker(result);
		// The subject is "I" when the flag is true and in the entered activity. The phrase "with
		// Salami" is still expected as an attribute of the activity, since it was spoken, and the
		// form must count as completed without a Topping value.
		checker
			.theActivityExists("me", "get", "spaghetti", false)
			.theActivityExists("I", "get", "spaghetti", true)
			.theEnteredActivityIs("I", "get", "spaghetti")
			.theAttributeExists(iGetSpaghetti.getAction(), "with", "Salami")
			// the attribute does not apply to spaghetti, so no values are expected
			.theAttributeResultIs("Topping", new ArrayList<String>())
			.theFormIsCompleted();
	}
}
