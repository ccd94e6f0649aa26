package de.brarevio.commons.test.cases;

import de.brarevio.commons.data.VoiceForm;
import de.brarevio.commons.data.VoiceFormResult;
import de.brarevio.commons.test.VoiceControlChecker;
import de.brarevio.commons.test.VoiceControlTest;
import de.brarevio.commons.test.VoiceControlTestFailedException;

import java.util.ArrayList;
import java.util.Arrays;

/*
 * TEST CASE EXPLANATION
 * 
 * when recognizing an command (Get (something)) and getting the form, it should be able to recognize
 * an invalid command (different valid command objects entered)
 *
 */

public class test002_InvalidCommandObject implements VoiceControlTest{
	/**
	 * Printed by the test runner; the number in it should stay unique across the cases.
	 */
	private static final String DESCRIPTION = "--- TESTCASE VOICEFORM_002 --- identify an invalid command (different CommandObject) when using the command form";
	/**
	 * Counts enquiries; only the first one is answered.
	 */
	private int m_iCntInput;
	
	@Override
	public String getDescription() {
		return DESCRIPTION;
	}

	//get a valid form
	@Override
	public VoiceForm getForm() {
		VoiceForm form = new VoiceForm();
		// "ride" is not among the command objects, so the command must be rejected even though
		// "get" matches.
		return form.setInput("Get me a ride.")
		.setCommandActions(new ArrayList<String>(Arrays.asList("get")))
		.setCommandObjects(new ArrayList<String>(Arrays.asList("flight")))
		.setActions(new ArrayList<String>(Arrays.asList("fly")));
	}
	
	//enter a input
	@Override
	public String getTextInput(String strEnquiry) throws VoiceControlTestFailedException {
		m_iCntInput++;
		switch(m_iCntInput)
		{
			case 1:	return "Get me a ride.";
			// Any further enquiry fails the test, because an invalid command must not lead to
			// questions.
			default:
				throw new VoiceControlTestFailedException("Another enquiry must not be required");
		}	
	}
	
	//check the result and throw an exeption, when an error is committed
	@Override
	public void checkResult(VoiceFormResult result)
			throws VoiceControlTestFailedException {
		//Check if the form was created, truly
		VoiceControlChecker eval = new VoiceControlChecker(result);		
		eval.theActivityExists("me","Get","ride", true)
			.theActivityExists("I","get","ride", false)
			.thereIsNoEnteredActivity()			
			.theFormHasInvalidCommand();
	}
}
