/*
 * Scripted dialogue test in which the opening text "pizza with Salami" has no verb, only the
 * command object and a topping. getTextInput returns that text once and fails the test on every
 * later call, counted in m_iCntInput. The mandatory topping must therefore be taken from the
 * opening text alone, without an enquiry. checkResult expects an activity with null subject and
 * null action, and the topping as typed.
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

public class test025_CommandObjectOnly implements VoiceControlTest
{
    private static final String DESCRIPTION = "--- TESTCASE VOICEFORM_025 --- identify an incomplete command where there is only the command object";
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
        .setInput("pizza with Salami")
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
                return "pizza with Salami";
            default:
                // There is no enquiry case here: "with", the attribute's preposition, followed by
                // "Salami" must fill the mandatory topping directly.
                throw new VoiceControlTestFailedException("Another enquiry must not be required");
        }
    }

    @Override
    public void checkResult(VoiceFormResult result) throws VoiceControlTestFailedException
    {
        // Without a verb the activity has neither subject nor action, only the pizza.
        Activity havePizza = result.findActivity(null, null, "pizza", false);
        // Fails with its own message before the chained checks if the verbless activity was not
        // found.
        if (havePizza == null) throw new VoiceControlTestFailedException("havePizza is not an activity");

        new VoiceControlChecker(result)
        .theActivityExists(null, null, "pizza", false)
        .theEnteredActivityIs(null, null, "pizza")
        .theAttributeResultIs("Topping", new ArrayList<String>(Arrays.asList("Salami")))
        .theFormIsCompleted();
    }
}
