/*
 * Checks that a sentence starting with the action verb ("Fly me from Frankfurt to Berlin.") is
 * taken as an activity even though the command verb "get" and object "flight" do not appear. The
 * form has one mandatory list attribute, departure with preposition "from", and an enquiry text
 * that should never be used: getTextInput answers once and throws on any further call. checkResult
 * looks up the activity with no object and then expects both prepositional phrases and a departure
 * result of "Frankfurt".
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
 * command with action verb
 * 
 */

public class test005_ValidActionWithAttribute implements VoiceControlTest{
	private static final String DESCRIPTION = "--- TESTCASE VOICEFORM_005 --- identify a command with the action verb";
	private int m_iCntInput;
	
	@Override
	public String getDescription() {
		return DESCRIPTION;
	}

	//get a valid form
	@Override
	public VoiceForm getForm() {
		VoiceForm form = new VoiceForm();
		return form.setInput("Fly me from Frankfurt to Berlin.")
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
			case 1:	return "Fly me from Frankfurt to Berlin.";
			default:
				throw new VoiceControlTestFailedException("Another enquiry must not be required");
		}	
	}
	
	//check the result and throw an exeption, when an error is committed
	@Override
	public void checkResult(VoiceFormResult result)
			throws VoiceControlTestFailedException {
		// Object null matches the action-verb case, where no command object exists; the null check
		// guards the getAction() calls below.
		Activity iFly = result.findActivity("I", "fly" , null, false);
		if(iFly==null)
		{
			throw new VoiceControlTestFailedException("I fly is not an activity");
		}
		
		//Check if the form was created, truly
		VoiceControlChecker eval = new VoiceControlChecker(result);		
		// The true call expects the tokens as typed, "me" and capitalized "Fly"; "to Berlin" must
		// exist as a phrase although the form has no attribute for it.
		eval.theActivityExists("me","Fly",null, true)
			.theActivityExists("I","fly",null, false)
			.theAttributeExists(iFly.getAction(), "from", "Frankfurt")
			.theAttributeExists(iFly.getAction(), "to", "Berlin")
			.theAttributeResultIs("Airport of departure", new ArrayList<String>(Arrays.asList("Frankfurt")))
			.theFormIsCompleted();
	}
}
