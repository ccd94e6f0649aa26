/*
 * Runs scripted test cases against hand-built results, shaped as the analysis of each case's input
 * would give them. It also checks that the enquiry and variation cases answer their form's enquiry
 * with the form's own input.
 */
package de.brarevio.commons.test.cases;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;

import de.brarevio.commons.data.Activity;
import de.brarevio.commons.data.ConceptObject;
import de.brarevio.commons.data.ConceptRelation;
import de.brarevio.commons.data.VoiceAttributeResult;
import de.brarevio.commons.data.VoiceFormResult;
import de.brarevio.commons.test.VoiceControlTest;
import de.brarevio.commons.test.VoiceControlTestFailedException;

public class ScriptedCasesTest {

	/**
	 * Token and lemma are the same word, so the word matches whether tokens or lemmas are
	 * compared.
	 */
	private static ConceptObject word(String strToken) {
		return (ConceptObject) new ConceptObject().setToken(strToken).setLemma(strToken);
	}

	/**
	 * The result that a correct analysis of the case's input gives: the activity, entered and found,
	 * and one attribute result.
	 */
	private static VoiceFormResult analysis(Activity activity, String strAttribute, String strValue) {
		return new VoiceFormResult().setResultType(VoiceFormResult.VFR_COMPLETED).setEnteredActivity(activity)
				.addInputAnalysisResult(activity, null, false)
				.addAttributeResult(new VoiceAttributeResult().setName(strAttribute).setResults(new ArrayList<String>(Arrays.asList(strValue))));
	}

	@Test
	public void casesAcceptTheCorrectAnalysisOfTheirInput() throws VoiceControlTestFailedException {
		// "I want to fly from Frankfurt to Berlin."
		ConceptRelation fly = (ConceptRelation) new ConceptRelation().setId(1).setToken("fly").setLemma("fly");
		// The "from" relation names concept 1 of type 1, the id given to fly, so Frankfurt becomes
		// an attribute of that action.
		Activity iFly = new Activity().setAction(fly).setActiveSubject(word("I"))
				.addRelatedObject((ConceptRelation) new ConceptRelation().setConcept1Id(1).setConcept1Type(1).setToken("from").setLemma("from"), word("Frankfurt"));
		// A throw from checkResult propagates and fails this test.
		new test006_ValidInfinitive().checkResult(analysis(iFly, "Airport of departure", "Frankfurt"));

		// "pizza with Salami"
		new test025_CommandObjectOnly().checkResult(analysis(new Activity().setDirectObject(word("pizza")), "Topping", "Salami"));
	}

	@Test
	public void enquiryAndVariationCasesAnswerFirstWithTheirFormInput() throws VoiceControlTestFailedException {
		for (VoiceControlTest test : Arrays.<VoiceControlTest>asList(new test019_WithEnquiry(), new test039_PreceedingVariation())) {
			// The case's description is the failure message, so a failing case names itself.
			assertEquals(test.getDescription(), test.getForm().getInput(), test.getTextInput(test.getForm().getEnquiry()));
		}
	}
}
