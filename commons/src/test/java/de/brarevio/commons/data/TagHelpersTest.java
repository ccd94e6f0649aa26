/*
 * Checks the static helpers that classify part-of-speech tags and name sentence, concept and
 * relation types, including how each one handles case, unknown codes and null.
 */
package de.brarevio.commons.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class TagHelpersTest {

	@Test
	public void posTagsAreClassified() {
		assertTrue(PosTag.isNoun("NNS"));
		// isNoun compares case-sensitively, while isPersonalPronoun on the next line accepts the
		// lower-case "prp".
		assertFalse(PosTag.isNoun("nns"));
		assertTrue(PosTag.isPersonalPronoun("prp"));
		assertTrue(PosTag.isAnyNoun(PosTag.POSTAG_EXISTENTIALTHERE));
		assertFalse(PosTag.isAnyNoun(PosTag.POSTAG_VERB_BASE));
		assertTrue(PosTag.isWhPronoun("WP$"));
		assertTrue(PosTag.isMark("?"));
		assertTrue(PosTag.isAdjective("JJS"));
		// The particle tag RP is taken as an adverb, but an adjective tag is not.
		assertTrue(PosTag.isAdverb("RP"));
		assertFalse(PosTag.isAdverb("JJ"));
		assertFalse(PosTag.isNumber(null));
	}

	@Test
	public void sentenceAndConceptTypesAreNamed() {
		assertEquals("interrogative", Sentence.typeToString(Sentence.INTERROGATIVE));
		// A known type without a name of its own, and null, both fall back to "unclassified".
		assertEquals("unclassified", Sentence.typeToString(Sentence.DATA));
		assertEquals("unclassified", Sentence.typeToString(null));
		assertEquals("relation", ConceptPart.typeToString(new ConceptRelation().getConceptType()));
		// Codes with no name give "undefined" for concept parts and "unspecified" for relations.
		assertEquals("undefined", ConceptPart.typeToString(7));
		assertEquals("has[possession]", ConceptRelation.typeToString(ConceptRelation.POSSESSION));
		assertEquals("unspecified", ConceptRelation.typeToString(99));
		assertEquals("Instance", ConceptObject.typeToString(ConceptObject.CONCEPTINSTANCE));
	}

	@Test
	public void conceptObjectTypeFollowsTheNounTag() {
		// The plural noun tag makes a concept class, the proper noun tag an instance and the
		// personal pronoun tag a group; any other tag, or null, stays unclassified.
		assertEquals(ConceptObject.CONCEPTCLASS, ConceptObject.getConceptObjectType("NNS"));
		assertEquals(ConceptObject.CONCEPTINSTANCE, ConceptObject.getConceptObjectType("NNP"));
		assertEquals(ConceptObject.CONCEPTGROUP, ConceptObject.getConceptObjectType("PRP"));
		assertEquals(ConceptObject.UNCLASSIFIED, ConceptObject.getConceptObjectType("VB"));
		assertEquals(ConceptObject.UNCLASSIFIED, ConceptObject.getConceptObjectType(null));
	}

	@Test
	public void characteristicFormsFollowTheAdjectiveOrAdverbTag() {
		// The lower-case "jjr" still gives the comparative, while an adverb tag passed to
		// getAdjectiveForm stays unclassified.
		assertEquals(Integer.valueOf(ConceptCharacteristic.COMPARATIVE), ConceptCharacteristic.getAdjectiveForm("jjr"));
		assertEquals(Integer.valueOf(ConceptCharacteristic.UNCLASSIFIED), ConceptCharacteristic.getAdjectiveForm("RB"));
		assertEquals(Integer.valueOf(ConceptCharacteristic.SUPERLATIVE), ConceptCharacteristic.getAdverbForm("RBS"));
		// getAdjectiveOrAdverbForm accepts both kinds of tag and maps the particle tag RP to its
		// own PARTICLE form.
		assertEquals(Integer.valueOf(ConceptCharacteristic.POSITIVE), ConceptCharacteristic.getAdjectiveOrAdverbForm("JJ"));
		assertEquals(Integer.valueOf(ConceptCharacteristic.PARTICLE), ConceptCharacteristic.getAdjectiveOrAdverbForm("RP"));
		assertEquals(Integer.valueOf(ConceptCharacteristic.UNCLASSIFIED), ConceptCharacteristic.getAdjectiveOrAdverbForm(null));
	}

	@Test
	public void onlyARelationOfPrepositionTypeIsAPrepositionRelation() {
		assertTrue(ConceptRelation.isPrepositionRelation(new ConceptRelation().setType(ConceptRelation.PREPOSITION)));
		// Only the plain preposition type counts; the indirect preposition type and an unset type
		// do not.
		assertFalse(ConceptRelation.isPrepositionRelation(new ConceptRelation().setType(ConceptRelation.INDIRECT_PREPOSITION)));
		assertFalse(ConceptRelation.isPrepositionRelation(new ConceptRelation()));
	}
}
