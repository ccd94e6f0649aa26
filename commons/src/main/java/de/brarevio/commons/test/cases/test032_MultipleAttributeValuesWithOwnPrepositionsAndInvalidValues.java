/*
 * Scripts a one-reply test in which each spoken value brings its own "with", and one of them,
 * beer, is absent from the Topping value list. checkResult expects all three phrases as attributes
 * of the activity, but only listed values in the Topping result. No enquiry may follow.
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

public class test032_MultipleAttributeValuesWithOwnPrepositionsAndInvalidValues implements VoiceControlTest {

	private static final String DESCRIPTION = "--- TESTCASE VOICEFORM_032 --- identify multiple values of an attribute that bring their own prepositions, but with some invalid ";

	/**
	 * Counts calls to getTextInput and is never reset, so each instance supports a single run.
	 */
	private int m_iCntInput = 0;

	public String getDescription() {
		return DESCRIPTION;
	}

	public VoiceForm getForm() {
		return new VoiceForm()
			.setInput("I'd like to have pizza with salami, with beer, and with some extra cheese.")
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
					"with").setIsMandatory(true).setNoOfValues(VoiceAttribute.MULTIPLEVALUES)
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
		// The single reply must satisfy the mandatory attribute; a second call fails the test.
		switch (m_iCntInput) {
			case 1:
				return "I'd like to have pizza with salami, with beer, and with some extra cheese.";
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
		// Worked example: "with salami", "with beer" and "with some extra cheese" yield three
		// attributes: salami, beer and cheese. The Topping result keeps [salami, cheese] in spoken
		// order, since beer is not a listed value. "some extra" is expected not to reach the
		// value.
		checker
			.theActivityExists("I", "have", "pizza", false)
			.theActivityExists("I", "have", "pizza", true)
			.theEnteredActivityIs("I", "have", "pizza")
			.theAttributeExists(iHavePizza.getAction(), "with", "salami")
			.theAttributeExists(iHavePizza.getAction(), "with", "beer")
			.theAttributeExists(iHavePizza.getAction(), "with", "cheese")
			.theAttributeResultIs("Topping", new ArrayList<String>(Arrays.asList(
					"salami",
					"cheese"
			)))
			.theFormIsCompleted();
	}
}
