/*
 * Checks that a command object appearing after a preposition, 'for a flight', does not disturb the
 * command 'buy ticket' or the departure attribute. getForm defines the form with the same lists as
 * the other flight cases, getTextInput answers once, and checkResult inspects the VoiceFormResult.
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

public class test013_IdentifyAttributesWithCommandObjectAsPreposition implements VoiceControlTest
{
	private static final String DESCRIPTION = "--- TESTCASE VOICEFORM_013 --- identify an attribute value if a command object is used as preposition";
	/**
	 * Number of getTextInput calls so far; only the value 1 gets an answer.
	 */
	private int m_iCntInput = 0;
	
	@Override
	public String getDescription()
	{
		return DESCRIPTION;
	}
	@Override
	public VoiceForm getForm()
	{
		VoiceForm form = new VoiceForm().setInput("I'd like to buy a ticket for a flight from Frankfurt to Berlin.").setCommandActions(new ArrayList<String>(Arrays.asList("get", "buy", "have"))).setCommandObjects(new ArrayList<String>(Arrays.asList("flight", "ticket"))).setActions(new ArrayList<String>(Arrays.asList("fly"))).addAttribute(new VoiceAttribute().setName("Airport of departure").setPreposition("from").setIsMandatory(true).setEnquiry("Where do you want to depart from?").setValueType(VoiceAttribute.VALUETYPE_LIST).setValues(new ArrayList<String>(Arrays.asList("Frankfurt", "Berlin", "Munich", "Bremen", "Hamburg", "Cologne"))));
		
		return form;
	}
	@Override
	public String getTextInput(String strEnquiry) throws VoiceControlTestFailedException
	{
		m_iCntInput++;
		switch (m_iCntInput)
		{
			case 1: return "I'd like to buy a ticket for a flight from Frankfurt to Berlin."; 
			// Any call after the first fails the test, since the departure airport is already in
			// the sentence.
			default: throw new VoiceControlTestFailedException("Another enquiry must not be required");
		}
	}
	@Override
	public void checkResult(VoiceFormResult result) throws VoiceControlTestFailedException
	{
		Activity activity = result.findActivity("I", "buy", "ticket", false); 
		// Null must be caught here because the chain below calls getAction on this activity.
		if (activity == null)
			throw new VoiceControlTestFailedException("I buy ticket is not an activity");;
			
		// 'flight' is also a command object, but the expected activity is 'I buy ticket'. 'for'
		// matches no attribute preposition, so departure still resolves to [Frankfurt] only.
		new VoiceControlChecker(result).theActivityExists("I", "buy", "ticket", true).theActivityExists("I", "buy", "ticket", false).theAttributeExists(activity.getAction(), "from", "Frankfurt").theAttributeResultIs("Airport of departure", new ArrayList<String>(Arrays.asList("Frankfurt"))).theFormIsCompleted();
	}
}
