/*
 * Checks that one command is picked from lists of several: 'buy' out of get/buy/have and 'ticket'
 * out of flight/ticket, with 'buy' following 'I'd like to'. getForm defines the form, getTextInput
 * answers once, and checkResult inspects the VoiceFormResult. The counter field is the only state.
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

public class test012_IdentifyCommandFromList implements VoiceControlTest
{
	private static final String DESCRIPTION = "--- TESTCASE VOICEFORM_012 --- identify a valid command in infintive form, out of a list of commands";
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
		VoiceForm form = new VoiceForm().setInput("I'd like to buy a ticket from Frankfurt to Berlin.").setCommandActions(new ArrayList<String>(Arrays.asList("get", "buy", "have"))).setCommandObjects(new ArrayList<String>(Arrays.asList("flight", "ticket"))).setActions(new ArrayList<String>(Arrays.asList("fly"))).addAttribute(new VoiceAttribute().setName("Airport of departure").setPreposition("from").setIsMandatory(true).setEnquiry("Where do you want to depart from?").setValueType(VoiceAttribute.VALUETYPE_LIST).setValues(new ArrayList<String>(Arrays.asList("Frankfurt", "Berlin", "Munich", "Bremen", "Hamburg", "Cologne"))));
		
		return form;
	}
	@Override
	public String getTextInput(String strEnquiry) throws VoiceControlTestFailedException
	{
		m_iCntInput++;
		switch (m_iCntInput)
		{
			case 1: return "I'd like to buy a ticket from Frankfurt to Berlin."; 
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
			
		// Both activity checks use 'I buy ticket'. The expected departure result is [Frankfurt]
		// because only Frankfurt follows 'from'.
		new VoiceControlChecker(result).theActivityExists("I", "buy", "ticket", true).theActivityExists("I", "buy", "ticket", false).theAttributeExists(activity.getAction(), "from", "Frankfurt").theAttributeResultIs("Airport of departure", new ArrayList<String>(Arrays.asList("Frankfurt"))).theFormIsCompleted();
	}
}
