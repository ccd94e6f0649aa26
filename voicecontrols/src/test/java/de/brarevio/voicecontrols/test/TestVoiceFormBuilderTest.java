/*
 * Runs three scripted cases from the commons test suite through TestVoiceFormBuilder against the
 * shared backend and checks each case's outcome string. TestVoiceFormBuilder's start registers the
 * script and asks for TestVoiceFormService. FormDriver then starts that service, and the main
 * looper is idled until the script has judged the case.
 */
package de.brarevio.voicecontrols.test;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Service;

import de.brarevio.commons.test.VoiceControlTest;
import de.brarevio.commons.test.cases.test001_ValidCommand;
import de.brarevio.commons.test.cases.test020_TimeAttributeTwoNumbers;
import de.brarevio.commons.test.cases.test028_SingleWordTwoAttributes;
import de.brarevio.voicecontrols.FormDriver;
import de.brarevio.voicecontrols.MainLooper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TestVoiceFormBuilderTest {

    /**
     * Kept so that a test can check afterwards whether the service stopped itself.
     */
    private Service m_Service;

    @Before
    public void setUp() throws Exception {
        FormDriver.backend().setRequestLimit(null);
    }

    private String run(VoiceControlTest test) throws Exception {
        final TestVoiceFormBuilder builder = new TestVoiceFormBuilder(RuntimeEnvironment.getApplication(), test);
        builder.start();
        m_Service = FormDriver.startService();
        // The outcome is set once, by the first verdict, so waiting for it to be non-null is
        // enough.
        MainLooper.idleUntil(test.getDescription(), () -> builder.getOutcome() != null);
        return builder.getOutcome();
    }

    @Test
    public void caseThatNeedsNoLanguageAnalysisPasses() throws Exception {
        assertEquals(TestVoiceFormBuilder.PASSED, run(new test028_SingleWordTwoAttributes()));
    }

    @Test
    public void caseThatNeedsASubjectFailsWithTheCheckersMessage() throws Exception {
        // The expected text is the checker's own failure message, passed on unchanged as the
        // outcome.
        assertEquals("the subject is null", run(new test001_ValidCommand()));
    }

    @Test
    public void refusedEnquiryFailsTheCaseAndCancelsTheForm() throws Exception {
        // The script refuses the second enquiry, so its message becomes the outcome. The cancel
        // sent back with the refusal is expected to end the form and make the service stop itself.
        assertEquals("Another enquiry must not be required", run(new test020_TimeAttributeTwoNumbers()));
        MainLooper.idleUntil("the service to stop", () -> shadowOf(m_Service).isStoppedBySelf());
    }
}
