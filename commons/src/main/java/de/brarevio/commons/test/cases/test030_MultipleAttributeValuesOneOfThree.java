/*
 * Runs the same one-sentence pizza dialogue as the unlimited-values case, but the Topping
 * attribute accepts only one value. The input names three toppings. checkResult expects all three
 * to be found as "with" attributes of the activity, while the Topping result keeps only one and no
 * enquiry follows.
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

public class test030_MultipleAttributeValuesOneOfThree implements VoiceControlTest {

	private static final String DESCRIPTION = "--- TESTCASE VOICEFORM_030 --- identify multiple values of an attribute, but accept only the specified number of results (here: 1 of 3)";

	/**
	 * Counts calls to getTextInput and is never reset, so each instance supports a single run.
	 */
	private int m_iCntInput = 0;

	public String getDescription() {
		return DESCRIPTION;
	}

	public VoiceForm getForm() {
		return new VoiceForm()
			.setInput("I'd like to have pizza with salami, pepperoni, and cheese of course.")
			.setCommandActions(new ArrayList<String>(Arrays.asList(
					"get",
					"buy",
					"have"
			)))
			.setCommandObjects(new ArrayList<String>(Arrays.asList(
					"pizza"
			)))
			.addAttribute(
				new VoiceAttribute().setName("Topping").setPreposition(
					"with").setIsMandatory(true).setNoOfValues(1)
					.setEnquiry("What do you want to have on your pizza?")
					.setValueType(VoiceAttribute.VALUETYPE_LIST)
					.setValues(new ArrayList<String>(Arrays.asList(
							"salami",
							"cheese",
							"pepperoni",
							"anchovi",
							"mushroom"
					))));
	}

	public String getTextInput(String strEnquiry) throws VoiceControlTestFailedException {
		m_iCntInput++;
		// The single reply carries every value the mandatory attribute needs; a second call fails
		// the test.
		switch (m_iCntInput) {
			case 1:
				return "I'd like to have pizza with salami, pepperoni, and cheese of course.";
			default:
				throw new VoiceControlTestFailedException("Another enquiry must not be required");
		}
	}

	public void checkResult(VoiceFormResult result) throws VoiceControlTestFailedException {
		// The null check must precede the checker chain, because getAction is called on this
		// activity there.
		Activity iHavePizza = result.findActivity("I", "have", "pizza", false);
		if (iHavePizza == null)
			throw new VoiceControlTestFailedException("iHavePizza is not an activity");

		final VoiceControlChecker checker = new VoiceControlChecker(result);
		// Worked example: spoken toppings salami, pepperoni, cheese with a limit of 1 give the
		// result [salami]. All three are still expected as attributes, so the limit trims only the
		// result list.
		checker
			.theActivityExists("I", "have", "pizza", false)
			.theActivityExists("I", "have", "pizza", true)
			.theEnteredActivityIs("I", "have", "pizza")
			.theAttributeExists(iHavePizza.getAction(), "with", "salami")
			.theAttributeExists(iHavePizza.getAction(), "with", "pepperoni")
			.theAttributeExists(iHavePizza.getAction(), "with", "cheese")
			.theAttributeResultIs("Topping", new ArrayList<String>(Arrays.asList(
					"salami"
			)))
			.theFormIsCompleted();
	}
}
