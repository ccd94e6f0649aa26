/*
 * Checks that 'Get me two cups of coffee.' gives the command 'get coffee' with number 2 and unit
 * 'cup'. The form has no attributes, only command lists and a unit list; getTextInput answers once
 * and checkResult inspects the result.
 */
package de.brarevio.commons.test.cases;

import de.brarevio.commons.data.Activity;
import de.brarevio.commons.data.VoiceForm;
import de.brarevio.commons.data.VoiceFormResult;
import de.brarevio.commons.test.VoiceControlChecker;
import de.brarevio.commons.test.VoiceControlTest;
import de.brarevio.commons.test.VoiceControlTestFailedException;

import java.util.ArrayList;
import java.util.Arrays;

public class test015_IdentifyNumberAndUnitOfCommandObjects implements VoiceControlTest
{
	private static final String DESCRIPTION = "--- TESTCASE VOICEFORM_015 --- identify a number and a unit of a command";
	private int m_iCntInput = 0;
	
	@Override
	public String getDescription()
	{
		return DESCRIPTION;
	}
	@Override
	public VoiceForm getForm()
	{
		VoiceForm form = new VoiceForm().setInput("Get me two cups of coffee.").setCommandActions(new ArrayList<String>(Arrays.asList("get", "buy", "have"))).setCommandObjects(new ArrayList<String>(Arrays.asList("drink", "coffee"))).setUnits(new ArrayList<String>(Arrays.asList("cup")));
		
		return form;
	}
	@Override
	public String getTextInput(String strEnquiry) throws VoiceControlTestFailedException
	{
		m_iCntInput++;
		switch (m_iCntInput)
		{
			case 1: return "Get me two cups of coffee."; 
			// A further call fails the test; with no attributes in the form, nothing is expected
			// to be asked.
			default: throw new VoiceControlTestFailedException("Another enquiry must not be required");
		}
	}
	@Override
	public void checkResult(VoiceFormResult result) throws VoiceControlTestFailedException
	{
		Activity activity = result.findActivity("I", "get", "coffee", false); 
		if (activity == null)
			throw new VoiceControlTestFailedException("i get coffee is not an activity");
		
		// The unit list holds 'cup' while the sentence says 'cups', and the expected unit is the
		// singular 'cup'. The true-flag check uses the written 'me' and 'Get'.
		new VoiceControlChecker(result).theActivityExists("me", "Get", "coffee", true).theActivityExists("I", "get", "coffee", false).theFormIsCompleted().theRequestedNumberIs(2).theRequestedUnitIs("cup");
	}
}
