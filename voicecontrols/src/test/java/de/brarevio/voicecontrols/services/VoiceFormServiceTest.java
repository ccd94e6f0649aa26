/*
 * Tests VoiceFormService through TestActivity's pizza form. Creating the activity is relied on to
 * ask for the service, and FormDriver starts it and plays the user. The tests expect a cancelled
 * form to show as a toast carrying its return code, so they compare that toast text against the
 * service's VFE_ codes. The shared backend's request limit is cleared before each test, and the
 * one test that sets a limit does so before starting.
 */
package de.brarevio.voicecontrols.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.content.Intent;

import de.brarevio.commons.data.Activity;
import de.brarevio.commons.data.VoiceAttributeResult;
import de.brarevio.commons.data.VoiceForm;
import de.brarevio.commons.data.VoiceFormResult;
import de.brarevio.voicecontrols.FormDriver;
import de.brarevio.voicecontrols.MainLooper;
import de.brarevio.voicecontrols.TestActivity;
import de.brarevio.voicecontrols.voiceform.VoiceFormBuilder;
import de.brarevio.voicecontrols.voiceform.VoiceFormListener;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class VoiceFormServiceTest {

    @Before
    public void setUp() throws Exception {
        FormDriver.backend().setRequestLimit(null);
    }

    /**
     * FormDriver starts whatever service was requested last, so the activity must be created
     * first.
     */
    private static VoiceFormService startPizzaForm() throws Exception {
        Robolectric.buildActivity(TestActivity.class).create();
        return (VoiceFormService) FormDriver.startService();
    }

    /**
     * The wait ends on the first toast of any kind. The text is then compared exactly, including
     * the return code.
     */
    private static void awaitCancelToast(int iReturnCode) throws InterruptedException {
        MainLooper.idleUntil("the cancel toast", () -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("onVoiceFormCanceled: " + iReturnCode, ShadowToast.getTextOfLatestToast());
    }

    /**
     * isRunning turns false only once the tracker has heard that the task stopped, either finished
     * or cancelled.
     */
    private static void awaitTaskEnd(VoiceFormService service) throws InterruptedException {
        MainLooper.idleUntil("the form task to end", () -> !service.getAsyncTaskTracker().isRunning(VoiceFormService.KEY_RUNFORMTASK));
    }

    private static ArrayList<String> list(String... items) {
        return new ArrayList<String>(Arrays.asList(items));
    }

    @Test
    public void answerPastTheRequestLimitCancelsTheForm() throws Exception {
        // With a limit of one, the test expects the second answer to push the backend past its
        // limit and to cancel the form with VFE_LIMITEXCEEDED.
        FormDriver.backend().setRequestLimit(1);
        startPizzaForm();

        FormDriver.reply(FormDriver.awaitEnquiry(), "I want to order a pizza");
        FormDriver.reply(FormDriver.awaitEnquiry(), "salami");

        awaitCancelToast(VoiceFormService.VFE_LIMITEXCEEDED);
    }

    @Test
    public void abortingTheRunFormTaskCancelsTheForm() throws Exception {
        VoiceFormService service = startPizzaForm();
        FormDriver.awaitEnquiry();

        // Aborting by the service's own key reaches the task's abortTask. The test expects
        // VFE_TECHNICALABORT and then that the task has ended.
        service.getAsyncTaskTracker().abortTask(VoiceFormService.KEY_RUNFORMTASK);

        awaitCancelToast(VoiceFormService.VFE_TECHNICALABORT);
        awaitTaskEnd(service);
    }

    @Test
    public void dismissingTheEnquiryCancelsTheFormAndStopsTheService() throws Exception {
        VoiceFormService service = startPizzaForm();
        Notification enquiry = FormDriver.awaitEnquiry();

        // Sending the delete intent does what dismissing the notification does. The test expects
        // the service to stop itself, cancel with VFE_SPEECHCANCELED and end its task.
        enquiry.deleteIntent.send();

        MainLooper.idleUntil("the service to stop", () -> shadowOf(service).isStoppedBySelf());
        awaitCancelToast(VoiceFormService.VFE_SPEECHCANCELED);
        awaitTaskEnd(service);
    }

    @Test
    public void startCommandWithoutFormOrWhileTheFormRunsLeavesTheFormRunning() throws Exception {
        VoiceFormService service = startPizzaForm();
        Notification enquiry = FormDriver.awaitEnquiry();

        // Two start commands arrive: one with a different form under start id 2, and one with a
        // null intent on a fresh service instance. The test then answers the original notification
        // and expects the pizza form's second enquiry, so neither command may replace the running
        // form.
        service.onStartCommand(new Intent().putExtra(VoiceFormService.VOICEFORM, new VoiceForm().setEnquiry("Which drink?").parseToString()), 0, 2);
        Robolectric.buildService(VoiceFormService.class).create().get().onStartCommand(null, 0, 1);

        FormDriver.reply(enquiry, "I want to order a pizza");
        assertEquals("What do you want to have on your pizza?", FormDriver.getText(FormDriver.awaitEnquiry()));
    }

    @Test
    public void mergingKeepsTheAnswersOfBothRounds() throws Exception {
        VoiceFormService service = startPizzaForm();
        // the form's first enquiry is posted within this test, not into the next one
        FormDriver.awaitEnquiry();
        Activity orderPizza = new Activity();

        // Merging onto null: the test expects an incomplete result that already names an entered
        // activity to come back as VFR_COMPLETED.
        VoiceFormResult first = service.mergeResults(null, new VoiceFormResult().setResultType(VoiceFormResult.VFR_INCOMPLETE)
                .setEnteredActivity(orderPizza).addAttributeResult(new VoiceAttributeResult().setName("Topping").setResults(list("salami"))));
        assertEquals(Integer.valueOf(VoiceFormResult.VFR_COMPLETED), first.getResultType());

        // The second round has no activity. The merge is expected to keep the first round's
        // activity and take this round's requested number, 2. Its attribute results should grow to
        // two, Topping plus Size.
        VoiceFormResult second = service.mergeResults(first, new VoiceFormResult().setResultType(VoiceFormResult.VFR_INCOMPLETE)
                .setRequestedNumber(2).addAttributeResult(new VoiceAttributeResult().setName("Size").setResults(list("large"))));
        assertEquals(2, second.getAttributeResults().size());
        assertSame(orderPizza, second.getEnteredActivity());
        assertEquals(Integer.valueOf(2), second.getRequestedNumber());
    }

    /**
     * "burger" is not among the form's command objects, which hold only "pizza". So the test
     * expects VFR_INVALIDCOMMAND and no entered activity.
     */
    @Test
    public void answerWithoutCommandObjectCompletesAsInvalidCommand() throws Exception {
        final VoiceFormResult[] result = new VoiceFormResult[1];
        VoiceFormBuilder builder = new VoiceFormBuilder(RuntimeEnvironment.getApplication(), "user",
                new VoiceForm().setEnquiry("What do you want to order?")
                        .setCommandActions(new ArrayList<String>(Arrays.asList("order")))
                        .setCommandObjects(new ArrayList<String>(Arrays.asList("pizza"))),
                new VoiceFormListener() {
                    @Override
                    public void onVoiceFormCompleted(VoiceFormResult formResult) {
                        result[0] = formResult;
                    }

                    @Override
                    public void onVoiceFormCanceled(int iReturnCode) {
                    }
                });
        // The builder is started twice but only one service is run. After completion no receiver
        // for ACTION_VOICEFORM may remain, so a repeated start must not leave one behind.
        builder.start();
        builder.start();
        FormDriver.startService();

        FormDriver.reply(FormDriver.awaitEnquiry(), "I want to order a burger");

        MainLooper.idleUntil("the form to complete", () -> result[0] != null);
        assertEquals(Integer.valueOf(VoiceFormResult.VFR_INVALIDCOMMAND), result[0].getResultType());
        assertNull(result[0].getEnteredActivity());
        assertTrue("a form receiver is left", shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers().stream()
                .noneMatch(wrapper -> wrapper.getIntentFilter().hasAction(VoiceFormService.ACTION_VOICEFORM)));
    }
}
