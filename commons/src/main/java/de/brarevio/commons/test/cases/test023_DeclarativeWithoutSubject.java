/*
 * Scripted dialogue test in which the opening sentence "want to have a pizza" lacks a subject but
 * must still be taken as a pizza command. The mandatory topping is then obtained by an enquiry.
 * The form sets command actions and objects but no setActions list. getTextInput hands out the
 * inputs in order by counting calls in m_iCntInput, and checkResult expects an activity with a
 * null subject and "have" as action.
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

public class test023_DeclarativeWithoutSubject implements VoiceControlTest
{
    private static final String DESCRIPTION = "--- TESTCASE VOICEFORM_023 --- identify an almost proper sentence without the subject";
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
        .setInput("want to have a pizza")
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
                return "want to have a pizza";
            case 2:
                VoiceControlChecker.checkEnquiry(strEnquiry, "What do you want to have on your pizza?");
                // A single answer is enough here, even though the attribute accepts multiple
                // values.
                return "Salami";
            default:
                throw new VoiceControlTestFailedException("Another enquiry must not be required");
        }
    }

    @Override
    public void checkResult(VoiceFormResult result) throws VoiceControlTestFailedException
    {
        // The subject is null because the sentence begins with "want", and "have" is matched from
        // the command actions.
        Activity havePizza = result.findActivity(null, "have", "pizza", false);
        if (havePizza == null) throw new VoiceControlTestFailedException("havePizza is not an activity");

        new VoiceControlChecker(result)
        .theActivityExists(null, "have", "pizza", false)
        .theEnteredActivityIs(null, "have", "pizza")
        .theAttributeResultIs("Topping", new ArrayList<String>(Arrays.asList("Salami")))
        .theFormIsCompleted();
    }
}
