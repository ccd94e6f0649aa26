package de.brarevio.commons.test.cases;

import de.brarevio.commons.data.Activity;
import de.brarevio.commons.data.VoiceForm;
import de.brarevio.commons.data.VoiceFormResult;
import de.brarevio.commons.test.VoiceControlChecker;
import de.brarevio.commons.test.VoiceControlTest;
import de.brarevio.commons.test.VoiceControlTestFailedException;

import java.util.ArrayList;
import java.util.Arrays;

public class test018_ActivityWithWrongUnit implements VoiceControlTest
{
	private static final String DESCRIPTION = "--- TESTCASE VOICEFORM_018 --- identify a valid activity but with wrong unit in infinitve form from a list and the number";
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
		VoiceForm form = new VoiceForm().setInput("Can I have two mugs of coffee.").setCommandActions(new ArrayList<String>(Arrays.asList("get", "buy", "have"))).setCommandObjects(new ArrayList<String>(Arrays.asList("drink", "coffee"))).setUnits(new ArrayList<String>(Arrays.asList("cup")));
		
		return form;
	}
	@Override
	public String getTextInput(String strEnquiry) throws VoiceControlTestFailedException
	{
		m_iCntInput++;
		switch (m_iCntInput)
		{
			case 1: return "Can I have two mugs of coffee."; 
			default: throw new VoiceControlTestFailedException("Another enquiry must not be required");
		}
	}
	@Override
	public void checkResult(VoiceFormResult result) throws VoiceControlTestFailedException
	{
		Activity activity = result.findActivity("I", "have", "coffee", false); 
		if (activity == null)
			throw new VoiceControlTestFailedException("i get coffee is not an activity");
		
		// The command 'I have coffee', the number 2 and a completed form are still expected. Since
		// 'mug' is not a listed unit, no requested unit may be set.
		new VoiceControlChecker(result).theActivityExists("I", "have", "coffee", true).theActivityExists("I", "have", "coffee", false).theFormIsCompleted().theRequestedNumberIs(2).thereIsNoRequestedUnit();
	}
}
