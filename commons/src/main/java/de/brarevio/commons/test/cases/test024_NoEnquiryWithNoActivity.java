/*
 * Scripted dialogue test in which "get me Spaghetti" uses a command action but no known command
 * object. The engine must therefore record no entered activity and must not ask for the topping.
 * getTextInput returns the sentence on its first call and fails the test on any later call, using
 * the m_iCntInput counter. checkResult expects no entered activity and a form marked as having an
 * invalid command.
 */
package de.brarevio.commons.test.cases;

import de.brarevio.commons.data.VoiceAttribute;
import de.brarevio.commons.data.VoiceForm;
import de.brarevio.commons.data.VoiceFormResult;
import de.brarevio.commons.test.VoiceControlChecker;
import de.brarevio.commons.test.VoiceControlTest;
import de.brarevio.commons.test.VoiceControlTestFailedException;

import java.util.ArrayList;
import java.util.Arrays;

public class test024_NoEnquiryWithNoActivity implements VoiceControlTest
{
    private static final String DESCRIPTION = "--- TESTCASE VOICEFORM_02 --- do not request anything, if no activity at all could be matched";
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
        .setInput("get me Spaghetti")
        .setCommandActions(new ArrayList<String>(Arrays.asList("get", "buy", "have")))
        .setCommandObjects(new ArrayList<String>(Arrays.asList("pizza")))
        .addAttribute(
            new VoiceAttribute()
            .setName("Topping")
            .setPreposition("with")
            .setIsMandatory(true)
            .setNoOfValues(VoiceAttribute.MULTIPLEVALUES)
            .setEnquiry("What do you want to have on your pizza?")
            .setValueType(VoiceAttribute.VALUETYPE_LIST)
            .setValues(new ArrayList<String>(Arrays.asList("salami", "cheese", "pepperoni", "anchovi", "mushroom")))
        );
    }

    @Override
    public String getTextInput(String strEnquiry) throws VoiceControlTestFailedException
    {
        m_iCntInput++;
        switch (m_iCntInput)
        {
            case 1:
                // "Spaghetti" is not in the command objects, which list only "pizza", so no
                // activity can match.
                return "get me Spaghetti";
            case 2:
                // Without an activity no enquiry may be raised, so answering one fails the test.
                VoiceControlChecker.checkEnquiry(strEnquiry, "What do you want to have on your pizza?");
                throw new VoiceControlTestFailedException("Another enquiry must not be required");
            default:
                // Any call beyond the second also means the engine kept requesting input.
                throw new VoiceControlTestFailedException("Another enquiry must not be required");
        }
    }

    @Override
    public void checkResult(VoiceFormResult result) throws VoiceControlTestFailedException
    {
        // The mandatory topping stays unfilled, yet the expected outcome is an invalid command
        // rather than an enquiry.
        new VoiceControlChecker(result)
        .thereIsNoEnteredActivity()
        .theFormHasInvalidCommand();
    }
}
