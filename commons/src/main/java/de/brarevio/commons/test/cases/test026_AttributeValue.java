/*
 * Scripted dialogue test in which the full sentence "get me a pizza with Salami" already supplies
 * the topping through the attribute's preposition "with". getTextInput counts its calls in
 * m_iCntInput and still holds a second, enquiry-checked answer. checkResult looks up the activity
 * as typed and checks it and its normalised form. It also checks the attribute attached to that
 * activity's action and the final topping value.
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

public class test026_AttributeValue implements VoiceControlTest
{
    private static final String DESCRIPTION = "--- TESTCASE VOICEFORM_026 --- identify a value of an attribute";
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
        .setInput("get me a pizza with Salami")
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
                return "get me a pizza with Salami";
            case 2:
                VoiceControlChecker.checkEnquiry(strEnquiry, "What do you want to have on your pizza?");
                // Used only if a second input is requested. The topping is then answered with the
                // same value the first sentence already gave.
                return "Salami";
            default:
                throw new VoiceControlTestFailedException("Another enquiry must not be required");
        }
    }

    @Override
    public void checkResult(VoiceFormResult result) throws VoiceControlTestFailedException
    {
        Activity iGetPizza = result.findActivity("me", "Get", "pizza", false);
        // This check must come first, because the chain below calls iGetPizza.getAction(), which
        // would throw a NullPointerException on null.
        if (iGetPizza == null) throw new VoiceControlTestFailedException("iGetPizza is not an activity");

        new VoiceControlChecker(result)
        .theActivityExists("me", "Get", "pizza", false)
        .theActivityExists("I", "get", "pizza", true)
        .theEnteredActivityIs("I", "get", "pizza")
        .theAttributeExists(iGetPizza.getAction(), "with", "Salami")
        .theAttributeResultIs("Topping", new ArrayList<String>(Arrays.asList("Salami")))
        .theFormIsCompleted();
    }
}
