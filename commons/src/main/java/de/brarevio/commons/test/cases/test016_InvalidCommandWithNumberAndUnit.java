/*
 * Checks that 'Get me two cups of tea.' is reported as an invalid command, because 'tea' is not
 * among the command objects, which are only drink and coffee. getTextInput answers once and
 * checkResult inspects the result.
 */
package de.brarevio.commons.test.cases;

import de.brarevio.commons.data.VoiceForm;
import de.brarevio.commons.data.VoiceFormResult;
import de.brarevio.commons.test.VoiceControlChecker;
import de.brarevio.commons.test.VoiceControlTest;
import de.brarevio.commons.test.VoiceControlTestFailedException;

import java.util.ArrayList;
import java.util.Arrays;

public class test016_InvalidCommandWithNumberAndUnit implements VoiceControlTest
{
	private static final String DESCRIPTION = "--- TESTCASE VOICEFORM_016 --- identify an invalid command (wrong CommandObject) in infinitve form from a list and the number";
	private int m_iCntInput = 0;
	
	@Override
	public String getDescription()
	{
		return DESCRIPTION;
	}
	@Override
	public VoiceForm getForm()
	{
		VoiceForm form = new VoiceForm().setInput("Get me two cups of tea.").setCommandActions(new ArrayList<String>(Arrays.asList("get", "have"))).setCommandObjects(new ArrayList<String>(Arrays.asList("drink", "coffee"))).setUnits(new ArrayList<String>(Arrays.asList("cup")));
		
		return form;
	}
	@Override
	public String getTextInput(String strEnquiry) throws VoiceControlTestFailedException
	{
		m_iCntInput++;
		switch (m_iCntInput)
		{
			case 1: return "Get me two cups of tea."; 
			default: throw new VoiceControlTestFailedException("Another enquiry must not be required");
		}
	}
	@Override
	public void checkResult(VoiceFormResult result) throws VoiceControlTestFailedException
	{
		// No activity is looked up first, since no check here needs an action. The expected
		// activity takes 'cups'/'cup' as its object, as 'tea' is not a command object, and the
		// form is then expected to flag the command as invalid.
		new VoiceControlChecker(result).theActivityExists("me", "Get", "cups", true).theActivityExists("I", "get", "cup", false).theFormHasInvalidCommand();
	}
}
