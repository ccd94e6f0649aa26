/*
 * Checks that VoiceFormResult keeps its entered activity, its input-analysis entries, its
 * requested number, unit and attribute, and its attribute results through parseToString and
 * parseFromString. It also checks findActivity, the result type names and isFormComplete.
 */
package de.brarevio.commons.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;

public class VoiceFormResultTest {

	private static ArrayList<String> list(String... items) {
		return new ArrayList<String>(Arrays.asList(items));
	}

	/**
	 * Builds an activity with only an action and a direct object, whose token and lemma are both
	 * strObject.
	 */
	private static Activity activity(String strActionToken, String strActionLemma, String strObject) {
		return new Activity()
				.setAction((ConceptRelation) new ConceptRelation().setToken(strActionToken).setLemma(strActionLemma))
				.setDirectObject((ConceptObject) new ConceptObject().setToken(strObject).setLemma(strObject));
	}

	@Test
	public void resultRoundTripsWithNullEntriesAndInvertedFlags() {
		Activity order = activity("Order", "order", "pizza");
		VoiceAttribute topping = new VoiceAttribute().setName("Topping").setValueType(1)
				.setValues(list("salami", "mushroom")).setIsMandatory(true);
		// Each addInputAnalysisResult call adds one entry made of an activity, a context attribute
		// and a processed flag, and the assertions read these back by index.
		VoiceFormResult result = new VoiceFormResult().setResultType(VoiceFormResult.VFR_INCOMPLETE)
				.setEnteredActivity(order)
				.addInputAnalysisResult(order, null, true)
				.addInputAnalysisResult(null, topping, false)
				.addInputAnalysisResult(order, topping, null)
				.setRequestedNumber(2).setRequestedUnit("cup")
				.addAttributeResult(new VoiceAttributeResult().setName("Topping").setValueType(1).setResults(list("salami", "mushroom")))
				.setRequestAttribute(topping);

		VoiceFormResult parsed = VoiceFormResult.parseFromString(result.parseToString());

		assertEquals(result.parseToString(), parsed.parseToString());
		// VFR_INCOMPLETE reads back as 2, the number that resultTypeToString names "incomplete"
		// below.
		assertEquals(Integer.valueOf(2), parsed.getResultType());
		assertTrue(Activity.isEqual(order, parsed.getEnteredActivity()));
		// The second entry had no activity and the first had no attribute; both stay null at their
		// index instead of being dropped, so the entries stay aligned.
		assertNull(parsed.getInputAnalysisResults_Activity().get(1));
		assertNull(parsed.getInputAnalysisResults_ContextAttribute().get(0));
		assertTrue(VoiceAttribute.isEqual(topping, parsed.getInputAnalysisResults_ContextAttribute().get(1)));
		// a null flag is written as not processed
		assertEquals(Arrays.asList(true, false, false), parsed.getInputAnalysisResults_IsProcessed());
		assertEquals(Integer.valueOf(2), parsed.getRequestedNumber());
		assertEquals("cup", parsed.getRequestedUnit());
		assertEquals(list("salami", "mushroom"), parsed.getAttributeResultByName("Topping").getResults());
		// Lookup by name is case-sensitive.
		assertNull(parsed.getAttributeResultByName("topping"));
		assertTrue(VoiceAttribute.isEqual(topping, parsed.getRequestedAttribute()));
	}

	@Test
	public void resultWithoutActivityOrRequestedAttributeReadsBackAsNull() {
		VoiceFormResult parsed = VoiceFormResult.parseFromString(new VoiceFormResult().parseToString());

		// A result with no type set reads back as invalid command.
		assertEquals(Integer.valueOf(VoiceFormResult.VFR_INVALIDCOMMAND), parsed.getResultType());
		assertNull(parsed.getEnteredActivity());
		// The input-analysis lists read back empty, not null.
		assertTrue(parsed.getInputAnalysisResults_Activity().isEmpty());
		assertNull(parsed.getRequestedAttribute());
		assertNull(parsed.getRequestedNumber());
		assertNull(parsed.findActivity(null, null, "pizza", false));
	}

	@Test
	public void findActivityMatchesByTokensOrByLemmas() {
		Activity order = activity("Ordered", "order", "pizza");
		VoiceFormResult result = new VoiceFormResult()
				.addInputAnalysisResult(activity("get", "get", "pasta"), null, true)
				// an answered enquiry leaves an entry without activity before the match
				.addInputAnalysisResult(null, new VoiceAttribute().setName("Size"), false)
				.addInputAnalysisResult(order, null, true);

		// Lemma matching with false ignores case; the pasta entry and the entry without an
		// activity are passed over, and the stored instance itself is returned.
		assertSame(order, result.findActivity(null, "ORDER", "pizza", false));
		// True matches tokens, so "ordered" finds the token Ordered, while "order" on the next
		// line does not.
		assertSame(order, result.findActivity(null, "ordered", "pizza", true));
		assertNull(result.findActivity(null, "order", "pizza", true));
		// Asking for a subject fails against an activity that has none.
		assertNull(result.findActivity("I", "order", "pizza", false));
	}

	@Test
	public void resultTypesNameAndDecideCompletion() {
		assertEquals("completed", VoiceFormResult.resultTypeToString(0));
		assertEquals("mandatory completed", VoiceFormResult.resultTypeToString(1));
		assertEquals("incomplete", VoiceFormResult.resultTypeToString(2));
		assertEquals("invalid command", VoiceFormResult.resultTypeToString(3));
		// A type with no name of its own gets the fallback text, and null gives "null".
		assertEquals("unspcified result!", VoiceFormResult.resultTypeToString(VoiceFormResult.VFR_REQUESTLIMITEXCEEDED));
		assertEquals("null", VoiceFormResult.resultTypeToString(null));

		VoiceFormResult mandatoryCompleted = new VoiceFormResult().setResultType(1);
		// Mandatory completed counts as complete only when the argument is false; true asks for
		// every attribute, which type 0 gives, and type 2 is not complete even with false.
		assertTrue(mandatoryCompleted.isFormComplete(false));
		assertFalse(mandatoryCompleted.isFormComplete(true));
		assertTrue(new VoiceFormResult().setResultType(0).isFormComplete(true));
		assertFalse(new VoiceFormResult().setResultType(2).isFormComplete(false));
	}
}
