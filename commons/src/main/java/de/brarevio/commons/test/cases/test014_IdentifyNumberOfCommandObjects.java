/*
 * Checks that a plural command object with a count word, 'two tickets', yields the command 'buy
 * ticket' and the requested number 2. getForm defines the form, getTextInput answers once, and
 * checkResult inspects the VoiceFormResult; the counter is the only state.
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

public class test014_IdentifyNumberOfCommandObjects implements VoiceControlTest
{
	private static final String DESCRIPTION = "--- TESTCASE VOICEFORM_014 --- identify a valid command in infinitve form from a list and the number";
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
		VoiceForm form = new VoiceForm().setInput("I'd like to buy two tickets from Frankfurt to Berlin.").setCommandActions(new ArrayList<String>(Arrays.asList("get", "buy", "have"))).setCommandObjects(new ArrayList<String>(Arrays.asList("flight", "ticket"))).setActions(new ArrayList<String>(Arrays.asList("fly"))).addAttribute(new VoiceAttribute().setName("Airport of departure").setPreposition("from").setIsMandatory(true).setEnquiry("Where do you want to depart from?").setValueType(VoiceAttribute.VALUETYPE_LIST).setValues(new ArrayList<String>(Arrays.asList("Frankfurt", "Berlin", "Munich", "Bremen", "Hamburg", "Cologne"))));
		
		return form;
	}
	@Override
	public String getTextInput(String strEnquiry) throws VoiceControlTestFailedException
	{
		m_iCntInput++;
		switch (m_iCntInput)
		{
			case 1: return "I'd like to buy two tickets from Frankfurt to Berlin."; 
			// Any call after the first fails the test, as the sentence already holds the departure
			// airport.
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
			
		// The command object list holds only 'ticket'. The true-flag check is given the written
		// plural 'tickets' and the false-flag check the singular. theRequestedNumberIs(2) expects
		// the word 'two' to be read as 2.
		new VoiceControlChecker(result).theActivityExists("I", "buy", "tickets", true).theActivityExists("I", "buy", "ticket", false).theAttributeExists(activity.getAction(), "from", "Frankfurt").theAttributeResultIs("Airport of departure", new ArrayList<String>(Arrays.asList("Frankfurt"))).theFormIsCompleted().theRequestedNumberIs(2);
	}
}
