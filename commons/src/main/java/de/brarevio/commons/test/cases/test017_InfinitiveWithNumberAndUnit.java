/*
 * Checks that 'I'd like to have two cups of coffee.' gives the command 'have coffee' with number 2
 * and unit 'cup', with the verb 'have' following 'I'd like to'. The form has command lists and a
 * unit list but no attributes; getTextInput answers once and checkResult inspects the result.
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

public class test017_InfinitiveWithNumberAndUnit implements VoiceControlTest
{
	private static final String DESCRIPTION = "--- TESTCASE VOICEFORM_017 --- identify a valid activity in infinitve form from a list and the number";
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
		VoiceForm form = new VoiceForm().setInput("I'd like to have two cups of coffee.").setCommandActions(new ArrayList<String>(Arrays.asList("get", "buy", "have"))).setCommandObjects(new ArrayList<String>(Arrays.asList("drink", "coffee"))).setUnits(new ArrayList<String>(Arrays.asList("cup")));
		
		return form;
	}
	@Override
	public String getTextInput(String strEnquiry) throws VoiceControlTestFailedException
	{
		m_iCntInput++;
		switch (m_iCntInput)
		{
			case 1: return "I'd like to have two cups of coffee."; 
			default: throw new VoiceControlTestFailedException("Another enquiry must not be required");
		}
	}
	@Override
	public void checkResult(VoiceFormResult result) throws VoiceControlTestFailedException
	{
		Activity activity = result.findActivity("I", "have", "coffee", false); 
		if (activity == null)
			throw new VoiceControlTestFailedException("i get coffee is not an activity");
		
		// Both activity checks use the same 'I have coffee', and the written 'cups' must map to
		// the listed unit 'cup'.
		new VoiceControlChecker(result).theActivityExists("I", "have", "coffee", true).theActivityExists("I", "have", "coffee", false).theFormIsCompleted().theRequestedNumberIs(2).theRequestedUnitIs("cup");
	}
}
