/*
 * Drives VoiceControlChecker and ActivityChecker over one completed sample result: once where
 * every check passes, and once where each check throws VoiceControlTestFailedException with a
 * fixed message. The checkers' methods return the checker, so checks chain, and the exact message
 * texts are part of what is asserted.
 */
package de.brarevio.commons.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;

import de.brarevio.commons.data.Activity;
import de.brarevio.commons.data.ConceptObject;
import de.brarevio.commons.data.ConceptRelation;
import de.brarevio.commons.data.VoiceAttributeResult;
import de.brarevio.commons.data.VoiceFormResult;

public class VoiceControlCheckerTest {

	private static ArrayList<String> list(String... items) {
		return new ArrayList<String>(Arrays.asList(items));
	}

	/**
	 * Id 1 is the concept that the "from" relation below names as its first concept, which makes
	 * Frankfurt an attribute of this action.
	 */
	private static final ConceptRelation GET = (ConceptRelation) new ConceptRelation().setId(1).setToken("Get").setLemma("get");

	private static VoiceFormResult getMeAFlight() {
		Activity activity = new Activity().setAction(GET)
				.setDirectObject((ConceptObject) new ConceptObject().setToken("flight").setLemma("flight"))
				.setActiveSubject((ConceptObject) new ConceptObject().setToken("me").setLemma("I"))
				.addRelatedObject((ConceptRelation) new ConceptRelation().setConcept1Id(1).setConcept1Type(1).setLemma("from"),
						(ConceptObject) new ConceptObject().setLemma("Frankfurt"));
		return new VoiceFormResult().setResultType(VoiceFormResult.VFR_COMPLETED).setEnteredActivity(activity)
				.addInputAnalysisResult(activity, null, true).setRequestedUnit("cup")
				.addAttributeResult(new VoiceAttributeResult().setName("Airport").setResults(list("Frankfurt", "Berlin")));
	}

	/**
	 * Lets lambdas and method references that throw the checked VoiceControlTestFailedException be
	 * passed to assertFails.
	 */
	private interface Check {
		void run() throws VoiceControlTestFailedException;
	}

	private static void assertFails(String strMessage, Check check) {
		try {
			check.run();
			fail("no failure, expected: " + strMessage);
		} catch (VoiceControlTestFailedException e) {
			// The whole message must match, so changing a checker's wording breaks these tests.
			assertEquals(strMessage, e.getMessage());
		}
	}

	@Test
	public void checkersPassOnAMatchingResult() throws VoiceControlTestFailedException {
		VoiceFormResult result = getMeAFlight();
		new VoiceControlChecker(result)
			.theFormIsCompleted()
			.theEnteredActivityIs("i", "GET", "flight")
			.theActivityExists("me", "Get", "flight", true)
			.theAttributeExists(GET, "from", "frankfurt")
			.theAttributeResultIs("Airport", list("Berlin", "Frankfurt"))
			.theRequestedUnitIs("cup");
		// Enquiries are compared ignoring case.
		VoiceControlChecker.checkEnquiry("Where from?", "WHERE FROM?");
		new ActivityChecker(result.getEnteredActivity())
			.theActivityIs("me", "Get", "flight", true)
			.theActivityIs("I", "get", "flight", false)
			.theAttributeExists(GET, "from", "Frankfurt");
	}

	@Test
	public void checkersThrowWithTheMismatchOnAWrongResult() {
		final VoiceControlChecker checker = new VoiceControlChecker(getMeAFlight());
		assertFails("the form is not incomplete but: completed", checker::theFormIsIncomplete);
		assertFails("ActiveSubject of enteredActivity does not match, found: I, required: you",
				() -> checker.theEnteredActivityIs("you", "get", "flight"));
		// The activity has the subject I, so asking for a null subject finds nothing.
		assertFails("there is no activity: null | get | flight", () -> checker.theActivityExists(null, "get", "flight", false));
		// A required result that is missing is listed in the message, and a result that is present
		// but not required is named on its own.
		assertFails("the attribute: Airport does not have the required results: [Munich]",
				() -> checker.theAttributeResultIs("Airport", list("Frankfurt", "Berlin", "Munich")));
		assertFails("the attribute: Airport has the not required result: Berlin",
				() -> checker.theAttributeResultIs("Airport", list("Frankfurt")));
		assertFails("there is a RequestedUnit", checker::thereIsNoRequestedUnit);
		assertFails("the enquiry does not match, found: Where to?, required: Where from?",
				() -> VoiceControlChecker.checkEnquiry("Where to?", "Where from?"));
		// A null result is reported before any field is checked, and an empty result has no
		// entered activity.
		assertFails("result is null", () -> new VoiceControlChecker(null).theFormIsCompleted());
		assertFails("the entered activity is null",
				() -> new VoiceControlChecker(new VoiceFormResult()).theEnteredActivityIs(null, null, "pizza"));

		final ActivityChecker activityChecker = new ActivityChecker(getMeAFlight().getEnteredActivity());
		assertFails("action of the activity does not match, found: get, required: fly",
				() -> activityChecker.theActivityIs("I", "fly", "flight", false));
		// The message names the action by its token, Get.
		assertFails("there is no attribute: Get | to | Berlin", () -> activityChecker.theAttributeExists(GET, "to", "Berlin"));
		assertFails("m_Activity is null", () -> new ActivityChecker(null).theActivityIs("I", "get", "flight", false));
	}
}
