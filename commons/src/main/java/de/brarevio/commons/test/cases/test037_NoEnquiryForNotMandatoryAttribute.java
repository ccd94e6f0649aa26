/*
 * Checks a spaghetti order whose Topping attribute is never set mandatory and is not mentioned in
 * the sentence. getForm builds the form, getTextInput answers only the first request, and
 * checkResult expects Topping to stay empty. The script allows one input, so any enquiry for
 * Topping fails the test through the counter. m_iCntInput persists across calls and is never
 * reset, so a rerun on the same instance throws at once.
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

public class test037_NoEnquiryForNotMandatoryAttribute implements VoiceControlTest {
	private final static String DESCRIPTION = "--- TESTCASE VOICEFORM_037 --- do not enquiry a single attribute that is not mandatory";
	private int m_iCntInput = 0;

	public String getDescription() {
		return DESCRIPTION;
	}

	public VoiceForm getForm() {
		// setIsMandatory is not called here, so the single-input script only passes if the
		// VoiceAttribute default does not make Topping required.
		VoiceForm oForm = new VoiceForm()
				.setInput("get me a spaghetti")
				.setCommandActions(new ArrayList<String>(Arrays.asList("get", "buy", "have")))
				.setCommandObjects(new ArrayList<String>(Arrays.asList("pizza", "spaghetti")))
				.addAttribute(
						new VoiceAttribute().setName("Topping").setPreposition("with").setNoOfValues(VoiceAttribute.MULTIPLEVALUES)
								.setEnquiry("What do you want to have on your pizza?")
								.setValueType(VoiceAttribute.VALUETYPE_LIST)
								.setValues(new ArrayList<String>(Arrays.asList("salami", "cheese", "pepperoni", "anchovi", "mushroom"))));

		return oForm;
	}

	public String getTextInput(String strEnquiry) throws VoiceControlTestFailedException {
		m_iCntInput++;
		switch (m_iCntInput) {
		// 1st round
		case 1:
			return "get me a spaghetti";
			// another input is not required
		default:
			// A second call means the parser asked something after "get me a spaghetti".
			throw new VoiceControlTestFailedException("Another enquiry must not be required");
		}
	}

	public void checkResult(VoiceFormResult poResult) throws VoiceControlTestFailedException {
		Activity iGetSpaghetti = null;

		// the result must contain an activity "get spaghetti", is entered by "me" and not completed
		iGetSpaghetti = poResult.findActivity("me", "get", "spaghetti", false);
		// The activity is looked up with subject "me" and false, while the checks below also
		// expect an "I" variant with true, so both entries must be present in the result.
		if (iGetSpaghetti == null) {
			throw new VoiceControlTestFailedException("iGetSpaghetti is not an activity");
		}

		// assert all criteria of the checker
		new VoiceControlChecker(poResult).theActivityExists("me", "get", "spaghetti", false)
				.theActivityExists("I", "get", "spaghetti", true).theEnteredActivityIs("I", "get", "spaghetti")
				// the attribute is not mandatory, so it stays empty without being enquired
				.theAttributeResultIs("Topping", new ArrayList<String>()).theFormIsMandatoryCompleted();
	}
}
