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
 * declarative sentence with action verb
 * 
 */

public class test008_ValidDeclarative implements VoiceControlTest{
	private static final String DESCRIPTION = "--- TESTCASE VOICEFORM_008 --- identify a declarative sentence with the action verb";
	private int m_iCntInput;
	
	@Override
	public String getDescription() {
		return DESCRIPTION;
	}

	//get a valid form
	@Override
	public VoiceForm getForm() {
		VoiceForm form = new VoiceForm();
		return form.setInput("I will fly from Frankfurt to Berlin.")
		.setCommandActions(new ArrayList<String>(Arrays.asList("get")))
		.setCommandObjects(new ArrayList<String>(Arrays.asList("flight")))
		.setActions(new ArrayList<String>(Arrays.asList("fly")))
		.addAttribute(new VoiceAttribute()
						.setName("Airport of departure")
						.setPreposition("from")
						.setIsMandatory(true)
						.setEnquiry("Where do you want to depart from?")
						.setValueType(VoiceAttribute.VALUETYPE_LIST)
						.setValues(new ArrayList<String>(Arrays.asList("Frankfurt","Berlin","Munich","Bremen","Hamburg","Cologne"))));
	}
	
	//enter a input
	@Override
	public String getTextInput(String strEnquiry) throws VoiceControlTestFailedException {
		m_iCntInput++;
		switch(m_iCntInput)
		{
			case 1:	return "I will fly from Frankfurt to Berlin.";
			default:
				// Second or later call: the recognizer asked again, so the test fails here rather
				// than in checkResult.
				throw new VoiceControlTestFailedException("Another enquiry must not be required");
		}	
	}
	
	//check the result and throw an exeption, when an error is committed
	@Override
	public void checkResult(VoiceFormResult result)
			throws VoiceControlTestFailedException {
		// The verb is looked up as "fly", not "will", and with no object; null aborts before
		// getAction() is dereferenced.
		Activity iFly = result.findActivity("I", "fly" , null, false);
		if(iFly==null)
		{
			throw new VoiceControlTestFailedException("I fly is not an activity");
		}
		
		//Check if the form was created, truly
		VoiceControlChecker eval = new VoiceControlChecker(result);		
		// Only the "from" phrase is checked as an attribute; "to Berlin" is not asserted here, and
		// the form defines no attribute for it.
		eval.theActivityExists("I","fly",null, true)
			.theActivityExists("I","fly",null, false)
			.theAttributeExists(iFly.getAction(), "from", "Frankfurt")
			.theAttributeResultIs("Airport of departure", new ArrayList<String>(Arrays.asList("Frankfurt")))
			.theFormIsCompleted();
	}
}
