/*
 * Scripted dialogue test for a mandatory time attribute that is answered on request in the
 * relative form "ten past five". getForm declares a VALUETYPE_TIME attribute with no value list.
 * getTextInput returns the opening sentence, then the time answer, choosing between them with the
 * call counter m_iCntInput. checkResult checks the activity as typed, the normalised entered
 * activity, and the converted time; any further request for input fails the test.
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

public class test022_TimeAttributeTwoNumbersWithPast implements VoiceControlTest
{
    private static final String DESCRIPTION = "--- TESTCASE VOICEFORM_022 --- identify a time attribute, as two numbers hours minutes - stated after request, with relative time 'past' ";
    /**
     * Counts getTextInput calls. It starts at 0 and is never reset, so one instance serves a
     * single run.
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
                // "ten past five" keeps the named hour and adds ten minutes, giving the 5:10
                // expected in checkResult.
                return "At ten past five";
            default:
                throw new VoiceControlTestFailedException("Another enquiry must not be required");
        }
    }

    @Override
    public void checkResult(VoiceFormResult result) throws VoiceControlTestFailedException
    {
        // Fails with its own message before the chained checks if no activity exists with "me" and
        // a capital "Get".
        Activity iGetFlight = result.findActivity("me", "Get", "flight", false);
        if (iGetFlight == null) throw new VoiceControlTestFailedException("iGetFlight is not an activity");

        new VoiceControlChecker(result)
        .theActivityExists("me", "Get", "flight", false)
        .theEnteredActivityIs("I", "get", "flight")
        .theAttributeResultIs("Time of departure", new ArrayList<String>(Arrays.asList("5:10")))
        .theFormIsCompleted();
    }
}
