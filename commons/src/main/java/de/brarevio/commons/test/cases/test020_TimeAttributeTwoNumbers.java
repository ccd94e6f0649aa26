/*
 * Scripted dialogue test for a mandatory time attribute that the opening sentence leaves out. The
 * engine must ask for it and read the answer "At nine five" as hours followed by minutes. getForm
 * declares the attribute as VALUETYPE_TIME with no value list, and getTextInput returns the inputs
 * in order using the call counter m_iCntInput. checkResult checks the activity as typed, the
 * normalised entered activity, and the parsed time.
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

public class test020_TimeAttributeTwoNumbers implements VoiceControlTest
{
    private static final String DESCRIPTION = "--- TESTCASE VOICEFORM_020 --- identify a time attribute, as two numbers hours minutes - stated after request";
    /**
     * Counts getTextInput calls. It starts at 0 and is never reset, so one instance runs once.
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
        return
        new VoiceForm()
        .setInput("Get me a flight.")
        .setCommandActions(new ArrayList<String>(Arrays.asList("get")))
        .setCommandObjects(new ArrayList<String>(Arrays.asList("flight")))
        .setActions(new ArrayList<String>(Arrays.asList("fly")))
        .addAttribute(
            new VoiceAttribute()
            .setName("Time of departure")
            .setPreposition("at")
            .setIsMandatory(true)
            .setEnquiry("When do you want to depart?")
            .setValueType(VoiceAttribute.VALUETYPE_TIME)
        );
    }

    @Override
    public String getTextInput(String strEnquiry) throws VoiceControlTestFailedException
    {
        m_iCntInput++;
        switch (m_iCntInput)
        {
            case 1:
                return "Get me a flight.";
            case 2:
                VoiceControlChecker.checkEnquiry(strEnquiry, "When do you want to depart?");
                // The two bare numbers are taken in order: nine is the hour and five is the
                // minute.
                return "At nine five";
            default:
                throw new VoiceControlTestFailedException("Another enquiry must not be required");
        }
    }

    @Override
    public void checkResult(VoiceFormResult result) throws VoiceControlTestFailedException
    {
        // Fails with its own message before the chained checks if no activity was found with the
        // words as typed, "me" and a capital "Get".
        Activity iGetFlight = result.findActivity("me", "Get", "flight", false);
        if (iGetFlight == null) throw new VoiceControlTestFailedException("iGetFlight is not an activity");

        new VoiceControlChecker(result)
        .theActivityExists("me", "Get", "flight", false)
        .theEnteredActivityIs("I", "get", "flight")
        .theAttributeResultIs("Time of departure", new ArrayList<String>(Arrays.asList("9:5")))
        .theFormIsCompleted();
    }
}
