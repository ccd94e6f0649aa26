/*
 * Runs TestActivity's pizza form end to end under Robolectric. Creating the activity is expected
 * to queue the form service, and FormDriver starts it and answers both enquiries through the reply
 * action. The test then reads the toppings the activity logged under its tag. The backend is
 * started once for the whole run, so setUp clears any request limit another test left on it.
 */
package de.brarevio.voicecontrols;

import static org.junit.Assert.assertEquals;

import android.app.Notification;

import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class TestActivityTest {

    @Before
    public void setUp() throws Exception {
        FormDriver.backend().setRequestLimit(null);
    }

    private static ArrayList<String> loggedByActivity() {
        ArrayList<String> listMessages = new ArrayList<String>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(TestActivity.TAG))
            listMessages.add(item.msg);
        return listMessages;
    }

    @Test
    public void pizzaOrderAsksForToppingsAndLogsThem() throws Exception {
        Robolectric.buildActivity(TestActivity.class).create();
        FormDriver.startService();

        Notification enquiry = FormDriver.awaitEnquiry();
        assertEquals("What do you want to order?", FormDriver.getText(enquiry));
        FormDriver.reply(enquiry, "I want to order a pizza");

        enquiry = FormDriver.awaitEnquiry();
        assertEquals("What do you want to have on your pizza?", FormDriver.getText(enquiry));
        FormDriver.reply(enquiry, "salami and mushroom");

        // The wait is on "mushroom" because it is the last line expected to be logged. The header
        // is then matched exactly as logged, with no space after the name, and the two lines after
        // it must hold the toppings in answer order.
        MainLooper.idleUntil("the form to complete", () -> loggedByActivity().contains("mushroom"));
        ArrayList<String> listMessages = loggedByActivity();
        int iTopping = listMessages.indexOf("The Attribute: Toppinghas the results: ");
        assertEquals("salami", listMessages.get(iTopping + 1));
        assertEquals("mushroom", listMessages.get(iTopping + 2));
    }
}
