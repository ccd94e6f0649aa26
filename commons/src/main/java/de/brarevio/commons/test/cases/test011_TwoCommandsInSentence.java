/*
 * Checks that 'get me a flight' is found as a command inside a longer polite sentence that starts
 * with 'Please be so nice and'. getForm defines the form, getTextInput answers once with the same
 * sentence, and checkResult inspects the result. The counter field is the only state.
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

public class test011_TwoCommandsInSentence implements VoiceControlTest
{
	private static final String DESCRIPTION = "--- TESTCASE VOICEFORM_011 --- identify a valid command when using the command form, when using two commands in one sentence";
	/**
	 * Counts getTextInput calls: the first call returns the sentence, and each later one throws.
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
		VoiceForm form = new VoiceForm().setInput("Please be so nice and get me a flight from Frankfurt to Berlin.").setCommandActions(new ArrayList<String>(Arrays.asList("get"))).setCommandObjects(new ArrayList<String>(Arrays.asList("flight"))).setActions(new ArrayList<String>(Arrays.asList("fly"))).addAttribute(new VoiceAttribute().setName("Airport of departure").setPreposition("from").setIsMandatory(true).setEnquiry("Where do you want to depart from?").setValueType(VoiceAttribute.VALUETYPE_LIST).setValues(new ArrayList<String>(Arrays.asList("Frankfurt", "Berlin", "Munich", "Bremen", "Hamburg", "Cologne"))));
		
		return form;
	}
	@Override
	public String getTextInput(String strEnquiry) throws VoiceControlTestFailedException
	{
		m_iCntInput++;
		switch (m_iCntInput)
		{
			case 1: return "Please be so nice and get me a flight from Frankfurt to Berlin."; 
			// Reached on call 2 or later, that is, when the form needed a follow-up enquiry;
			// strEnquiry is not read.
			default: throw new VoiceControlTestFailedException("Another enquiry must not be required");
		}
	}
	@Override
	public void checkResult(VoiceFormResult result) throws VoiceControlTestFailedException
	{
		// The sentence has no 'I', yet the lookup uses 'I'. The activity's action then feeds the
		// attribute check below.
		Activity activity = result.findActivity("I", "get", "flight", false); 
		if (activity == null)
			throw new VoiceControlTestFailedException("I get flight is not an activity");
		
		// The true-flag check uses the word as written ('me'); the false-flag check uses the
		// subject 'I' from the lookup.
		new VoiceControlChecker(result).theActivityExists("me", "get", "flight", true).theActivityExists("I", "get", "flight", false).theAttributeExists(activity.getAction(), "from", "Frankfurt").theAttributeResultIs("Airport of departure", new ArrayList<String>(Arrays.asList("Frankfurt"))).theFormIsCompleted();
	}
}
