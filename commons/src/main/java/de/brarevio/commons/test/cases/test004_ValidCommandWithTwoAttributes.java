/*
 * Runs one recognition scenario for a flight form that has a command (verb "get", object
 * "flight"), the action verb "fly" and two list attributes: a mandatory departure attribute with
 * preposition "from" and an optional destination attribute with "to". The scripted input names
 * only the departure, so checkResult expects "Frankfurt" for departure, an empty list for
 * destination, and completion judged by mandatory attributes alone. getTextInput answers exactly
 * once and a second call throws, so any follow-up enquiry fails the test.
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

/*
 * TEST CASE EXPLANATION
 * 
 * command with to attributes, one is mandatory and one is not
 * 		form[command; attrib2m; attrib1]; attrib2m filled; att1 not; att2m mandatory; att1 not mandatory	=> complete
 * 
 */


public class test004_ValidCommandWithTwoAttributes implements VoiceControlTest{
	private static final String DESCRIPTION = "--- TESTCASE VOICEFORM_004 --- identify a valid command when using the command form, with an attribute in the form that is filled and one that is not. Both are not mandatory, thus the form is only complete when only mandatory attributes are evaluated";
	/**
	 * Counts calls to getTextInput; it starts at zero, so the first call sees 1.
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
		return form.setInput("Get me a flight from Frankfurt.")
		.setCommandActions(new ArrayList<String>(Arrays.asList("get")))
		.setCommandObjects(new ArrayList<String>(Arrays.asList("flight")))
		.setActions(new ArrayList<String>(Arrays.asList("fly")))
		.addAttribute(new VoiceAttribute()
						.setName("Airport of departure")
						.setPreposition("from")
						.setIsMandatory(true)
						.setValueType(VoiceAttribute.VALUETYPE_LIST)
						.setValues(new ArrayList<String>(Arrays.asList("Frankfurt","Berlin"))))
		.addAttribute(new VoiceAttribute()
						.setName("Destination airport")
						.setPreposition("to")
						.setValueType(VoiceAttribute.VALUETYPE_LIST)
						.setValues(new ArrayList<String>(Arrays.asList("Frankfurt","Berlin"))));
	}
	
	//enter a input
	@Override
	public String getTextInput(String strEnquiry) throws VoiceControlTestFailedException {
		m_iCntInput++;
		switch(m_iCntInput)
		{
			case 1:	return "Get me a flight from Frankfurt.";
			// Reached on the second and every later call, meaning the form asked a follow-up
			// enquiry although the mandatory departure value was already in the sentence.
			default:
				throw new VoiceControlTestFailedException("Another enquiry must not be required");
		}	
	}
	
	//check the result and throw an exeption, when an error is committed
	@Override
	public void checkResult(VoiceFormResult result)
			throws VoiceControlTestFailedException {
		// The false argument selects the normalized words ("I", "get") rather than the sentence's
		// "me", "Get"; the null check must come first because getAction() is called on this result
		// below.
		Activity getFlight = result.findActivity("I", "get" , "flight", false);
		if(getFlight==null)
		{
			throw new VoiceControlTestFailedException("I get flight is not an activity");
		}
		
		//Check if the form was created, truly
		VoiceControlChecker eval = new VoiceControlChecker(result);		
		// Destination expects an empty list because the sentence has no "to" phrase; the
		// completion check is the mandatory-only variant, matching a form where only the optional
		// attribute is left empty.
		eval.theActivityExists("me","Get","flight", true)
			.theActivityExists("I","get","flight", false)
			.theAttributeExists(getFlight.getAction(), "from", "Frankfurt")	
			.theAttributeResultIs("Airport of departure", new ArrayList<String>(Arrays.asList("Frankfurt")))
			.theAttributeResultIs("Destination airport", new ArrayList<String>())
			.theFormIsMandatoryCompleted();
	}
}
