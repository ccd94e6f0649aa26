/*
 * Checks that the single word "Pizza" matches the command object "pizza" despite capitalization,
 * which leaves an activity with no subject or action. Topping is mandatory and absent from the
 * input, so the script expects its enquiry in round two and answers "Salami". m_iCntInput
 * sequences the two rounds and fails any third call. checkResult looks the activity up as "Pizza"
 * and expects the topping "Salami" as typed, while the list holds "salami".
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

public class test043_SingleWordDifferenceInCapitalization implements VoiceControlTest {
	private final static String DESCRIPTION = "--- TESTCASE VOICEFORM_043 --- identify a single command object, where there is a difference in capitalization";
	private int m_iCntInput = 0;

	public String getDescription() {
		return DESCRIPTION;
	}

	public VoiceForm getForm() {
		// Only "pizza" is a command object, in lower case, while the input capitalizes it.
		VoiceForm oForm = new VoiceForm()
				.setInput("Pizza")
				.setCommandActions(new ArrayList<String>(Arrays.asList("get", "buy", "have")))
				.setCommandObjects(new ArrayList<String>(Arrays.asList("pizza")))
				.addAttribute(new VoiceAttribute().setName("Topping").setPreposition("with").setIsMandatory(true).setNoOfValues(VoiceAttribute.MULTIPLEVALUES)
						.setEnquiry("What do you want to have on your pizza?")
						.setValueType(VoiceAttribute.VALUETYPE_LIST)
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
			return "Pizza";
			// 2nd round - toppings
		case 2:
			// This literal must stay identical to the one passed to setEnquiry in getForm.
			VoiceControlChecker.checkEnquiry(strEnquiry, "What do you want to have on your pizza?");
			return "Salami";
			// another input is not required
		default:
			throw new VoiceControlTestFailedException("Another enquiry must not be required");
		}
	}

	public void checkResult(VoiceFormResult poResult) throws VoiceControlTestFailedException {
		Activity pizza = null;

		// the result must contain an activity "Pizza" without subject and action, and not completed
		pizza = poResult.findActivity(null, null, "Pizza", false);
		// Subject and action are null because the one-word input supplies neither, and the object
		// is matched as "Pizza", not as the configured "pizza".
		if (pizza == null) {
			throw new VoiceControlTestFailedException("pizza is not an activity");
		}

		// assert all criteria of the checker
		new VoiceControlChecker(poResult).theActivityExists(null, null, "Pizza", false).theEnteredActivityIs(null, null, "Pizza")
				.theAttributeResultIs("Topping", new ArrayList<String>(Arrays.asList("Salami"))).theFormIsCompleted();
	}
}
