/*
 * Checks that a question like 'Can you get me a flight...' is still read as the command 'get
 * flight'. getForm defines the form, getTextInput plays the user and may answer once, and
 * checkResult inspects the VoiceFormResult. The input counter is the only state, and it is never
 * reset.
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

public class test010_ValidInterrogativeWithCommand implements VoiceControlTest
{
	private static final String DESCRIPTION = "--- TESTCASE VOICEFORM_010 --- identify a interrogative sentence with a command";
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
		VoiceForm form = new VoiceForm().setInput("Can you get me a flight from Frankfurt to Berlin?").setCommandActions(new ArrayList<String>(Arrays.asList("get"))).setCommandObjects(new ArrayList<String>(Arrays.asList("flight"))).setActions(new ArrayList<String>(Arrays.asList("fly"))).addAttribute(new VoiceAttribute().setName("Airport of departure").setPreposition("from").setIsMandatory(true).setEnquiry("Where do you want to depart from?").setValueType(VoiceAttribute.VALUETYPE_LIST).setValues(new ArrayList<String>(Arrays.asList("Frankfurt", "Berlin", "Munich", "Bremen", "Hamburg", "Cologne"))));
		
		return form;
	}
	@Override
	public String getTextInput(String strEnquiry) throws VoiceControlTestFailedException
	{
		m_iCntInput++;
		switch (m_iCntInput)
		{
			case 1: return "Can you get me a flight from Frankfurt to Berlin?"; 
			// A second call means another enquiry was made. This case forbids that, because the
			// sentence already names the mandatory departure airport.
			default: throw new VoiceControlTestFailedException("Another enquiry must not be required");
		}
	}
	@Override
	public void checkResult(VoiceFormResult result) throws VoiceControlTestFailedException
	{
		Activity activity = result.findActivity("you", "get", "flight", false); 
		// Checked first because the chain below calls activity.getAction().
		if (activity == null)
			throw new VoiceControlTestFailedException("I fly is not an activity");

		// Berlin is also a listed value, but it follows 'to', which no attribute uses, so the
		// expected result is only [Frankfurt].
		new VoiceControlChecker(result).theActivityExists("you", "get", "flight", true).theActivityExists("you", "get", "flight", false).theAttributeExists(activity.getAction(), "from", "Frankfurt").theAttributeResultIs("Airport of departure", new ArrayList<String>(Arrays.asList("Frankfurt"))).theFormIsCompleted();
	}
}
