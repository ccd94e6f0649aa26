/*
 * Scripted dialogue test in which the opening text is the single word "pizza". The engine must
 * recognise it as the command object and then ask for the mandatory topping. getTextInput returns
 * "pizza", then the answer "Salami" after checking the enquiry text, and fails the test on any
 * later call, counted in m_iCntInput. checkResult expects an activity with null subject and null
 * action.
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

public class test027_SingleWord implements VoiceControlTest
{
    private static final String DESCRIPTION = "--- TESTCASE VOICEFORM_027 --- identify a value of an attribute when requesting it (single word), with one attribute";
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
        .setInput("pizza")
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
                return "pizza";
            case 2:
                VoiceControlChecker.checkEnquiry(strEnquiry, "What do you want to have on your pizza?");
                // The answer is one word, with neither the preposition "with" nor a sentence
                // around it.
                return "Salami";
            default:
                throw new VoiceControlTestFailedException("Another enquiry must not be required");
        }
    }

    @Override
    public void checkResult(VoiceFormResult result) throws VoiceControlTestFailedException
    {
        // Both subject and action are null, because the only word given is the command object.
        Activity pizza = result.findActivity(null, null, "pizza", false);
        // Fails with its own message before the chained checks if the one-word activity was not
        // found.
        if (pizza == null) throw new VoiceControlTestFailedException("pizza is not an activity");

        new VoiceControlChecker(result)
        .theActivityExists(null, null, "pizza", false)
        .theEnteredActivityIs(null, null, "pizza")
        .theAttributeResultIs("Topping", new ArrayList<String>(Arrays.asList("Salami")))
        .theFormIsCompleted();
    }
}
