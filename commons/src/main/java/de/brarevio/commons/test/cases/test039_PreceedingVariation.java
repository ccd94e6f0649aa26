/*
 * Checks that a sauce spoken before the command object, "Carbonara Spaghetti", fills the Sauce
 * attribute. Sauce is linked to spaghetti only through setVariationOfObjects, with no preposition,
 * and is mandatory with a single value. getTextInput supplies the sentence once and the counter
 * fails any further request. Any request would be the enquiry an unfilled Sauce triggers.
 * checkResult expects the activity under both "me" and "I" and "Carbonara" as the only sauce.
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

public class test039_PreceedingVariation implements VoiceControlTest {
	private final static String DESCRIPTION = "--- TESTCASE VOICEFORM_039 --- identify a value of an attribute that is variation (preceeding) of the commandObject";
	private int m_iCntInput = 0;

	public String getDescription() {
		return DESCRIPTION;
	}

	public VoiceForm getForm() {
		// The setup differs from the appended order only in the input, so word position next to
		// the object is the thing being tested.
		VoiceForm oForm = new VoiceForm().setInput("get me Carbonara Spaghetti").setCommandActions(
				new ArrayList<String>(Arrays.asList("get", "buy", "have"))).setCommandObjects(
				new ArrayList<String>(Arrays.asList("pizza", "spaghetti")))
				.addAttribute(new VoiceAttribute().setName("Sauce").setVariationOfObjects(new ArrayList<String>(Arrays.asList("spaghetti"))).setIsMandatory(true).setNoOfValues(1)
						.setEnquiry("What kind of sauce do you want?").setValueType(VoiceAttribute.VALUETYPE_LIST)
						.setValues(new ArrayList<String>(Arrays.asList("Carbonara", "arrabiata", "napoli"))));

		return oForm;
	}

	/**
	 * The scripted reply, like the form input set in getForm, puts the sauce before the object.
	 */
	public String getTextInput(String strEnquiry) throws VoiceControlTestFailedException {
		m_iCntInput++;
		switch (m_iCntInput) {
		// 1st round
		case 1:
			return "get me Carbonara Spaghetti";
			// another input is not required
		default:
			// From the second call on, an enquiry was made, meaning Sauce was not taken from the
			// leading word.
			throw new VoiceControlTestFailedException("Another enquiry must not be required");
		}
	}

	public void checkResult(VoiceFormResult poResult) throws VoiceControlTestFailedException {
		Activity iGetSpaghetti = null;

		// the result must contain an activity "get spaghetti", is entered by "me" and not completed
		iGetSpaghetti = poResult.findActivity("me", "get", "spaghetti", false);
		// The lookup uses lower-case "spaghetti" although the input capitalizes it, so matching
		// must ignore case.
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
