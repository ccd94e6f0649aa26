/*
 * Scripts a one-reply test in which the Topping attribute is restricted to pizza, while the form
 * also offers spaghetti. The input asks for pizza, so the topping must be taken up. No enquiry may
 * follow.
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

public class test034_AttributeApplicableToObject implements VoiceControlTest {

	private static final String DESCRIPTION = "--- TESTCASE VOICEFORM_034 --- identify a value of an attribute when it applies to the specified command object";

	/**
	 * Counts calls to getTextInput and is never reset, so each instance supports a single run.
	 */
	private int m_iCntInput = 0;

	public String getDescription() {
		return DESCRIPTION;
	}

	public VoiceForm getForm() {
		return new VoiceForm()
			.setInput("get me a pizza with Salami")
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
		// The single reply must satisfy the mandatory attribute; a second call fails the test.
		switch (m_iCntInput) {
			case 1:
				return "get me a pizza with Salami";
			default:
				throw new VoiceControlTestFailedException("Another enquiry must not be required");
		}
	}

	public void checkResult(VoiceFormResult result) throws VoiceControlTestFailedException {
		// The lookup with the flag false uses subject "me", as spoken in "get me". The null check
		// guards the getAction calls below.
		Activity iGetPizza = result.findActivity("me", "get", "pizza", false);
		if (iGetPizza == null)
			throw new VoiceControlTestFailedException("iGetPizza is not an activity");

		final VoiceControlChecker checker = new VoiceControlChecker(result);
		// With the flag set to true the subject is expected as "I" rather than "me", and the
		// entered activity also uses "I". The result keeps the capital S of "Salami" as typed,
		// although the value list holds "salami".
		checker
			.theActivityExists("me", "get", "pizza", false)
			.theActivityExists("I", "get", "pizza", true)
			.theEnteredActivityIs("I", "get", "pizza")
			.theAttributeExists(iGetPizza.getAction(), "with", "Salami")
			.theAttributeResultIs("Topping", new ArrayList<String>(Arrays.asList(
					"Salami"
			)))
			.theFormIsCompleted();
	}
}
