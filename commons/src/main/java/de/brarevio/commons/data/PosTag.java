/*
 * Names Penn Treebank part-of-speech tags and phrase labels as string constants and offers static
 * predicates that classify one tag at a time. The predicates return false for null, except
 * isAdjective and isAdverb, which pass the tag on to ConceptCharacteristic. Some predicates
 * compare exactly with compareTo and others ignore case, so "nn" is not a noun but "prp" is a
 * personal pronoun. toAdjective maps an adverb tag to the adjective tag of the same degree.
 */
package de.brarevio.commons.data;

public class PosTag {

	// ////////////////////////////////////////////////////////////////
	// advanced properties helping the machine to read and act
	// ////////////////////////////////////////////////////////////////
	public static final String POSTAG_TOP = "TOP";
	/**
	 * Phrase and clause labels of a parse tree, as opposed to the word-level tags below.
	 */
	public static final String POSTAG_SENTENCE = "S";
	public static final String POSTAG_NOUNPHRASE = "NP";
	public static final String POSTAG_PREPOSITIONALPHRASE = "PP";
	public static final String POSTAG_VERBPHRASE = "VP";
	public static final String POSTAG_ADVERBPHRASE = "ADVP";
	public static final String POSTAG_ADJECTIVEPHRASE = "ADJP";
	public static final String POSTAG_SUBORDINATINGCONJUNCTION = "SBAR";
	public static final String POSTAG_IMPERATIVESENTENCE = "SINV";
	public static final String POSTAG_WHNOUNPHRASE = "WHNP";
	public static final String POSTAG_WHADVERBPHRASE = "WHADVP";
	public static final String POSTAG_QUESTIONPHRASE = "SQ";
	public static final String POSTAG_QUESTIONSENTENCE = "SBARQ";

	// //////////////////////////////
	// nouns
	// //////////////////////////////
	public static final String POSTAG_NOUN_SINGULAR_OR_MASS = "NN";
	/**
	 * These noun tags, together with EX and PRP, are the inputs ConceptObject.getConceptObjectType
	 * maps to object types; any other tag gives UNCLASSIFIED there.
	 */
	public static final String POSTAG_NOUN_PLURAL = "NNS";
	public static final String POSTAG_PROPERNOUN_SINGULAR = "NNP";
	public static final String POSTAG_PROPERNOUN_PLURAL = "NNPS";
	public static final String POSTAG_EXISTENTIALTHERE = "EX";
	public static final String POSTAG_PRONOUN_PERSONAL = "PRP";
	public static final String POSTAG_PRONOUN_POSSESSIVE = "PRP$";

	// //////////////////////////////
	// prepositions / clause introductions
	// //////////////////////////////
	public static final String POSTAG_IN = "IN";
	public static final String POSTAG_TO = "TO";

	// //////////////////////////////
	// determiners
	// //////////////////////////////
	public static final String POSTAG_DETERMINER = "DT";
	public static final String POSTAG_WHDETERMINER = "WDT";

	// //////////////////////////////
	// pronouns
	// //////////////////////////////
	public static final String POSTAG_WHADVERB = "WRB";
	public static final String POSTAG_WHPRONOUN = "WP";
	public static final String POSTAG_WHPRONOUN_POSSESSIVE = "WP$";

	// //////////////////////////////
	// conjunctions
	// //////////////////////////////
	public static final String POSTAG_CONJUNCTION = "CC";

	// //////////////////////////////
	// adjectives &
	// adverbs
	// //////////////////////////////
	public static final String POSTAG_ADJECTIVE = "JJ";
	public static final String POSTAG_ADJECTIVE_COMPARATIVE = "JJR";
	public static final String POSTAG_ADJECTIVE_SUPERLATIVE = "JJS";

	/**
	 * Each adverb tag has an adjective counterpart of the same degree above, which toAdjective
	 * relies on.
	 */
	public static final String POSTAG_ADVERB = "RB";
	public static final String POSTAG_ADVERB_COMPARATIVE = "RBR";
	public static final String POSTAG_ADVERB_SUPERLATIVE = "RBS";
	public static final String POSTAG_ADVERB_PARTICLE = "RP";

	public static final String POSTAG_NUMBER = "CD";

	// //////////////////////////////
	// verbs
	// //////////////////////////////

	// - present
	public static final String POSTAG_VERB_BASE = "VB";

	public static final String POSTAG_VEBR_3RD_SINGULAR_PRESENT = "VBZ";
	public static final String POSTAG_VERB_NON3RD_SINGULAR_PRESENT = "VBP";
	// - past
	public static final String POSTAG_VERB_PAST = "VBD";
	/**
	 * VBN and VBG count for isVerb but not for isFullVerb.
	 */
	public static final String POSTAG_VERB_PASTPARTICIPLE = "VBN";
	// - present or past
	public static final String POSTAG_VERB_GERUND_PRESENTPARTICIPLE = "VBG";
	// - the moods
	public static final String POSTAG_VERB_MODAL_AUXILIARY = "MD";

	public static final String POSTAG_LISTITEM = "LS";

	// //////////////////////////////
	// marks
	// //////////////////////////////
	public static final String POSTAG_FULLSTOP = ".";
	public static final String POSTAG_COMMA = ",";
	public static final String POSTAG_SEMICOLON = ";";
	public static final String POSTAG_QUESTIONMARK = "?";
	public static final String POSTAG_EXCLAMATIONMARK = "!";

	// //////////////////////////////
	// other - like name accessories
	// //////////////////////////////
	public static final String POSTAG_TOKEN = "TK";

	// //////////////////////////////
	// HELPER FUNCTION
	// //////////////////////////////
	public static boolean isMark(String strPosTag) {
		// Exact, case-sensitive comparison against the five punctuation tags; null or any other
		// tag gives false.
		if (strPosTag != null)
			if (   strPosTag.compareTo(PosTag.POSTAG_FULLSTOP) == 0
				|| strPosTag.compareTo(PosTag.POSTAG_COMMA) == 0
				|| strPosTag.compareTo(PosTag.POSTAG_SEMICOLON) == 0
				|| strPosTag.compareTo(PosTag.POSTAG_QUESTIONMARK) == 0
				|| strPosTag.compareTo(PosTag.POSTAG_EXCLAMATIONMARK) == 0) 
				return true;

		return false;
	}
	
	public static boolean isNoun(String strPosTag) {
		if (strPosTag == null)
			return false;
		// Only the four common and proper noun tags count, compared case-sensitively. Personal and
		// possessive pronouns and existential there are left to isAnyNoun.
		if (strPosTag.compareTo(POSTAG_NOUN_SINGULAR_OR_MASS) == 0
			|| strPosTag.compareTo(POSTAG_NOUN_PLURAL) == 0
			|| strPosTag.compareTo(POSTAG_PROPERNOUN_SINGULAR) == 0
			|| strPosTag.compareTo(POSTAG_PROPERNOUN_PLURAL) == 0)
			return true;

		return false;
	}

	public static boolean isPersonalPronoun(String strPosTag) {
		if (strPosTag == null)
			return false;
		// Matches PRP ignoring case; the possessive tag PRP$ is a different string and fails here.
		if (strPosTag.compareToIgnoreCase(POSTAG_PRONOUN_PERSONAL) == 0)
			return true;

		return false;
	}

	public static boolean isPossessivePronoun(String strPosTag) {
		if (strPosTag == null)
			return false;
		if (strPosTag.compareToIgnoreCase(POSTAG_PRONOUN_POSSESSIVE) == 0)
			return true;

		return false;
	}

	public static boolean isExistentialThere(String strPosTag) {
		if (strPosTag == null)
			return false;
		if (strPosTag.compareToIgnoreCase(POSTAG_EXISTENTIALTHERE) == 0)
			return true;

		return false;
	}

	public static boolean isNumber(String strPosTag) {
		if (strPosTag == null)
			return false;
		if (strPosTag.compareToIgnoreCase(POSTAG_NUMBER) == 0)
			return true;

		return false;
	}

	public static boolean isWhereDeterminer(String strPosTag) {
		if (strPosTag == null)
			return false;
		if (strPosTag.compareToIgnoreCase(POSTAG_WHDETERMINER) == 0)
			return true;

		return false;
	}

	public static boolean isWhPronoun(String strPosTag) {
		if (strPosTag == null)
			return false;
		// Both WP and its possessive form WP$ count.
		if (strPosTag.compareToIgnoreCase(POSTAG_WHPRONOUN) == 0
			|| strPosTag.compareToIgnoreCase(POSTAG_WHPRONOUN_POSSESSIVE) == 0)
			return true;

		return false;
	}

	public static boolean isDeterminer(String strPosTag) {
		if (strPosTag == null)
			return false;
		// Only DT counts; WDT is checked by isWhereDeterminer.
		if (strPosTag.compareToIgnoreCase(POSTAG_DETERMINER) == 0)
			return true;

		return false;
	}

	public static boolean isNounPhrase(String strPosTag) {
		if (strPosTag == null)
			return false;
		// Checks the phrase label NP, not a word tag, so a single noun tag such as NN fails.
		if (strPosTag.compareToIgnoreCase(POSTAG_NOUNPHRASE) == 0)
			return true;

		return false;
	}

	public static boolean isConjunction(String strPosTag) {
		if (strPosTag == null)
			return false;
		if (strPosTag.compareToIgnoreCase(POSTAG_CONJUNCTION) == 0)
			return true;

		return false;
	}

	public static boolean isAnyNoun(String strPosTag) {
		// Widens isNoun with PRP, PRP$ and EX; each helper handles null, so null gives false.
		if (isNoun(strPosTag) || isPersonalPronoun(strPosTag)
				|| isPossessivePronoun(strPosTag) || isExistentialThere(strPosTag))
			return true;

		return false;
	}

	/**
	 * Relies on getAdjectiveForm returning UNCLASSIFIED for a non-adjective tag, and on it never
	 * returning null.
	 */
	public static boolean isAdjective(String strPosTag) {
		if (ConceptCharacteristic.getAdjectiveForm(strPosTag).intValue() != ConceptCharacteristic.UNCLASSIFIED)
			return true;

		return false;
	}

	/**
	 * Relies on getAdverbForm returning UNCLASSIFIED for a non-adverb tag, and on it never
	 * returning null.
	 */
	public static boolean isAdverb(String strPosTag) {
		if (ConceptCharacteristic.getAdverbForm(strPosTag).intValue() != ConceptCharacteristic.UNCLASSIFIED)
			return true;

		return false;
	}

	public static boolean isTo(String strPosTag) {
		if (strPosTag == null)
			return false;
		// Only TO matches; the preposition tag IN does not.
		if (strPosTag.compareToIgnoreCase(POSTAG_TO) == 0)
			return true;

		return false;
	}

	public static boolean isVerb(String strPosTag) {
		// Counts the six VB-prefixed verb tags, compared exactly; the modal MD is left to
		// isModalVerb.
		if (strPosTag != null)
			if (   strPosTag.compareTo(PosTag.POSTAG_VERB_BASE) == 0
				|| strPosTag.compareTo(PosTag.POSTAG_VEBR_3RD_SINGULAR_PRESENT) == 0
				|| strPosTag.compareTo(PosTag.POSTAG_VERB_NON3RD_SINGULAR_PRESENT) == 0
				|| strPosTag.compareTo(PosTag.POSTAG_VERB_PAST) == 0
				|| strPosTag.compareTo(PosTag.POSTAG_VERB_PASTPARTICIPLE) == 0
				|| strPosTag.compareTo(PosTag.POSTAG_VERB_GERUND_PRESENTPARTICIPLE) == 0) 
				return true;

		return false;
	}

	public static boolean isFullVerb(String strPosTag) {
		// Like isVerb without the participle tags VBN and VBG, so only VB, VBZ, VBP and VBD pass.
		if (strPosTag != null)
			if (   strPosTag.compareTo(PosTag.POSTAG_VERB_BASE) == 0
				|| strPosTag.compareTo(PosTag.POSTAG_VEBR_3RD_SINGULAR_PRESENT) == 0
				|| strPosTag.compareTo(PosTag.POSTAG_VERB_NON3RD_SINGULAR_PRESENT) == 0
				|| strPosTag.compareTo(PosTag.POSTAG_VERB_PAST) == 0) 
				return true;

		return false;
	}

	public static boolean isModalVerb(String strPosTag) {
		if (strPosTag == null)
			return false;
		// Only MD matches; isVerb and isFullVerb both reject it.
		if (strPosTag.compareToIgnoreCase(POSTAG_VERB_MODAL_AUXILIARY) == 0)
			return true;

		return false;
	}

	public static boolean isSingularVerb(String strPosTag) {
		if (strPosTag == null)
			return false;
		// Only VBZ counts; VBP and the past tags are not treated as singular.
		if (strPosTag.compareToIgnoreCase(POSTAG_VEBR_3RD_SINGULAR_PRESENT) == 0)
			return true;

		return false;
	}

	public static String toAdjective(String adverbType) {
		// Keeps the degree, compared ignoring case: RB gives JJ, RBR gives JJR and RBS gives JJS,
		// so "rbr" also gives JJR. Null and any other tag fall back to plain JJ.
		if (adverbType == null)
			return POSTAG_ADJECTIVE;
		if (adverbType.compareToIgnoreCase(POSTAG_ADVERB) == 0)
			return POSTAG_ADJECTIVE;
		if (adverbType.compareToIgnoreCase(POSTAG_ADVERB_COMPARATIVE) == 0)
			return POSTAG_ADJECTIVE_COMPARATIVE;
		if (adverbType.compareToIgnoreCase(POSTAG_ADVERB_SUPERLATIVE) == 0)
			return POSTAG_ADJECTIVE_SUPERLATIVE;

		return POSTAG_ADJECTIVE;
	}
	
	public static boolean isListItem(String strPosTag)
	{
		if (strPosTag == null)
			return false;
		if (strPosTag.compareToIgnoreCase(POSTAG_LISTITEM) == 0)
			return true;

		return false;
	}
}
