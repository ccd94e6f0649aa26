/*
 * Scripted dialogue test in which a flight request names only the destination, so the mandatory
 * departure airport has to be obtained by asking. getForm builds a form with one list attribute,
 * and getTextInput plays the user, handing out the scripted answers in order by counting its own
 * calls in m_iCntInput. checkResult then verifies the final VoiceFormResult. The enquiry text
 * checked in getTextInput must stay equal to the one set on the attribute, or the second step
 * fails.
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

public class test019_WithEnquiry implements VoiceControlTest
{
    private static final String DESCRIPTION = "--- TESTCASE VOICEFORM_019 --- request the value of an attribute that is not specified";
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
        .setInput("I want to fly to Berlin.")
        .setCommandActions(new ArrayList<String>(Arrays.asList("get")))
        .setCommandObjects(new ArrayList<String>(Arrays.asList("flight")))
        .setActions(new ArrayList<String>(Arrays.asList("fly")))
        .addAttribute(
            new VoiceAttribute()
            .setName("Airport of departure")
            .setPreposition("from")
            .setIsMandatory(true)
            .setEnquiry("Where do you want to depart from?")
            .setValueType(VoiceAttribute.VALUETYPE_LIST)
            .setValues(new ArrayList<String>(Arrays.asList("Frankfurt", "Berlin", "Munich", "Bremen", "Hamburg", "Cologne")))
        );
    }

    @Override
    public String getTextInput(String strEnquiry) throws VoiceControlTestFailedException
    {
        // Incremented before the switch, so the first call lands in case 1.
        m_iCntInput++;
        switch (m_iCntInput)
        {
            case 1:
                // This first answer, like the form input, names no departure airport, so the engine
                // must ask for it.
                return "I want to fly to Berlin.";
            case 2:
                VoiceControlChecker.checkEnquiry(strEnquiry, "Where do you want to depart from?");
                return "Frankfurt";
            default:
                // A third call means the engine asked again, although Frankfurt, one of the listed
                // values, should already have filled the only attribute.
                throw new VoiceControlTestFailedException("Another enquiry must not be required");
        }
    }

    @Override
    public void checkResult(VoiceFormResult result) throws VoiceControlTestFailedException
    {
        // The entered activity is expected with the action "fly" taken from the form's actions and
        // no object, and the airport is expected exactly as answered.
        new VoiceControlChecker(result)
        .theEnteredActivityIs("I", "fly", null)
        .theAttributeResultIs("Airport of departure", new ArrayList<String>(Arrays.asList("Frankfurt")))
        .theFormIsCompleted();
    }
}
