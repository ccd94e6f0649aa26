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
 * a command and evaluate all values. 
 * What belongs to the command: has to precede the value and have the correct structure
 * 
 * evaluation test, if the correct activities are put into the system, that all relevant activities and values
 * are correctly evaluated
 * 
 * decision test, if the form t as whole is marked as completed correctly (only mandatory attributes decide)
 * 
 */



public class test001_ValidCommand implements VoiceControlTest{
	/**
	 * Printed by the test runner to identify this case; the number in it should stay unique across
	 * the cases.
	 */
	private static final String DESCRIPTION = "--- TESTCASE VOICEFORM_001 --- identify a valid command when using the command form";
	/**
	 * Counts calls to getTextInput, so the first call gets the sentence and any later call fails
	 * the test.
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
		// The input sentence must match what getTextInput returns on its first call, or the checks
		// run against a different sentence.
		return form.setInput("Get me a flight.")
			.setCommandActions(new ArrayList<String>(Arrays.asList("get")))
			.setCommandObjects(new ArrayList<String>(Arrays.asList("flight")))
			.setActions(new ArrayList<String>(Arrays.asList("fly")));
	}
	
	//enter a input
	@Override
	public String getTextInput(String strEnquiry) throws VoiceControlTestFailedException {
		// Incremented before the switch, so the first call sees 1, not 0.
		m_iCntInput++;
		switch(m_iCntInput)
		{
			case 1:	return "Get me a flight.";
			// A second enquiry means the form was judged incomplete, which this case treats as a
			// failure.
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
		eval.theEnteredActivityIs("I", "get", "flight")
			.theFormIsCompleted();
	}

}
