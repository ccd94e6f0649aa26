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

/*
 * TEST CASE EXPLANATION
 * 
 * command with attributes
 * 		form[command; attrib2]; attrib2 not filled; attrib2 not mandatory; 	=> form completed but value not filled
 * 		form[command; attrib2]; user enters to att2; 						=> form completed, attrib2 is filled
 */

public class test003_ValidCommandWithAttributes implements VoiceControlTest{
	/**
	 * Printed by the test runner; the number in it should stay unique across the cases.
	 */
	private static final String DESCRIPTION = "--- TESTCASE VOICEFORM_003 --- identify a valid command when using the command form, with an attribute in the form";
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
		// The attribute is not mandatory and has value type 0 with no value list, so completion
		// depends on the command alone.
		return form.setInput("Get me a flight from Frankfurt to Berlin.")
		.setCommandActions(new ArrayList<String>(Arrays.asList("get")))
		.setCommandObjects(new ArrayList<String>(Arrays.asList("flight")))
		.setActions(new ArrayList<String>(Arrays.asList("fly")))
		.addAttribute(new VoiceAttribute()
						.setValueType(VoiceAttribute.VALUETYPE_FREETEXT)
						.setName("Airport of departure")
						.setPreposition("from"));
	}
	
	//enter a input
	@Override
	public String getTextInput(String strEnquiry) throws VoiceControlTestFailedException {
		// The first call returns the sentence; any later call fails.
		m_iCntInput++;
		switch(m_iCntInput)
		{
			case 1:	return "Get me a flight from Frankfurt to Berlin.";
			default:
				throw new VoiceControlTestFailedException("Another enquiry must not be required");
		}	
	}
	
	//check the result and throw an exeption, when an error is committed
	@Override
	public void checkResult(VoiceFormResult result)
			throws VoiceControlTestFailedException {
		// Looked up first because the attribute checks below need this activity's action; without
		// the guard getAction would be called on null.
		Activity getFlight = result.findActivity("I", "get" , "flight", false);
		if(getFlight==null)
		{
			throw new VoiceControlTestFailedException("I get flight is not an activity");
		}
		
		//Check if the form was created, truly
		VoiceControlChecker eval = new VoiceControlChecker(result);		
		// "to Berlin" must be parsed as an attribute of the action even though no form attribute
		// uses "to".
		eval.theActivityExists("me","Get","flight", true)
			.theActivityExists("I","get","flight", false)
			.theAttributeExists(getFlight.getAction(), "from", "Frankfurt")
			.theAttributeExists(getFlight.getAction(), "to", "Berlin")
			.theEnteredActivityIs("I","get","flight")			
			.theAttributeResultIs("Airport of departure", new ArrayList<String>(Arrays.asList("Frankfurt")))
			.theFormIsCompleted();
	}

}
