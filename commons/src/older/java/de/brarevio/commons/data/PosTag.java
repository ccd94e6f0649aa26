package de.brarevio.commons.data;

public class PosTag {

	/*------------------------------------*
	 * Constants used to describe PosTags  *
	 *------------------------------------*/
	
	//Phrasal Tags
	public static final String POSTAG_TOP = "TOP"; // Top
	public static final String POSTAG_SENTENCE = "S"; // Sentence
	public static final String POSTAG_NOUNPHRASE = "NP"; // Nounphrase
	public static final String POSTAG_PREPOSITIONALPHRASE = "PP"; // Prepositionalphrase
	public static final String POSTAG_VERBPHRASE = "VP"; // Verbphrase
	public static final String POSTAG_ADVERBPHRASE = "ADVP"; // Adverbphrase
	public static final String POSTAG_ADJECTIVEPHRASE = "ADJP"; // Adjectivalphrase
	public static final String POSTAG_SUBORDINATINGCONJUNCTION = "SBAR"; //Subordinating Conjunction
	public static final String POSTAG_IMPERATIVESENTENCE = "SINV"; //Imperative Sentence (Subject after Verb)
	public static final String POSTAG_WHNOUNPHRASE = "WHNP"; //Wh-Nounphrase
	public static final String POSTAG_WHADVERBPHRASE = "WHADVP"; //Wh-Adverbphrase
	public static final String POSTAG_QUESTIONPHRASE = "SQ"; // Question
	public static final String POSTAG_QUESTIONSENTENCE = "SBARQ"; // Question Sentence
	//Nouns
	public static final String POSTAG_NOUN_SINGULAR_OR_MASS = "NN"; //Noun Singular or Mass
	public static final String POSTAG_NOUN_PLURAL = "NNS"; //Noun Plural
	public static final String POSTAG_PROPERNOUN_SINGULAR = "NNP"; //Propernoun Singular
	public static final String POSTAG_PROPERNOUN_PLURAL = "NNPS"; //Propernoun Plural
	public static final String POSTAG_EXISTENTIALTHERE = "EX"; //Existential there
	public static final String POSTAG_PRONOUN_PERSONAL = "PRP"; //Pronoun Personal
	public static final String POSTAG_PRONOUN_POSSESSIVE = "PRP$"; //Pronoun Possessive
	//Connecting words
	public static final String POSTAG_IN = "IN"; //Preposition/subord
	public static final String POSTAG_TO = "TO"; //to
	public static final String POSTAG_DETERMINER = "DT"; // Determiner
	public static final String POSTAG_WHDETERMINER = "WDT"; // Where-Determiner
	public static final String POSTAG_WHADVERB = "WRB"; // Where-Adverb (How, When,..)
	public static final String POSTAG_WHPRONOUN = "WP"; // Where-Pronoun
	public static final String POSTAG_WHPRONOUN_POSSESSIVE = "WP$"; // Where-Pronoun Possessive 
	public static final String POSTAG_CONJUNCTION = "CC"; //Conjunction
	//Adjectives and Adverbs
	public static final String POSTAG_ADJECTIVE = "JJ"; //Adjective
	public static final String POSTAG_ADJECTIVE_COMPARATIVE = "JJR"; //Adjective Comparative
	public static final String POSTAG_ADJECTIVE_SUPERLATIVE = "JJS"; //Adjective Superlative
	public static final String POSTAG_ADVERB = "RB"; //Adverb
	public static final String POSTAG_ADVERB_COMPARATIVE = "RBR"; //Adverb Comparative
	public static final String POSTAG_ADVERB_SUPERLATIVE = "RBS"; //Adverb Superlative
	public static final String POSTAG_ADVERB_PARTICLE = "RP"; //Adverb Particle
	public static final String POSTAG_NUMBER = "CD"; //Number 
	//Verbs
	public static final String POSTAG_VERB_BASE = "VB"; // Basic Verb
	public static final String POSTAG_VEBR_3RD_SINGULAR_PRESENT = "VBZ"; // Singular Present Verb
	public static final String POSTAG_VERB_NON3RD_SINGULAR_PRESENT = "VBP"; // Non-3rd person Singular Present Verb
	public static final String POSTAG_VERB_PAST = "VBD"; // Past Verb
	public static final String POSTAG_VERB_PASTPARTICIPLE = "VBN"; // Past Participle Verb
	public static final String POSTAG_VERB_GERUND_PRESENTPARTICIPLE = "VBG"; // Gerund/Present Participle Verb
	public static final String POSTAG_VERB_MODAL_AUXILIARY = "MD"; // Modal Auxiliary
	//Punctuations
	//THESE SHOULD BE MARKED AS !concept & !suggestion
	public static final String POSTAG_FULLSTOP = "."; // Fullstop
	public static final String POSTAG_COMMA = ","; // Comma
	public static final String POSTAG_SEMICOLON = ";"; // Semicolon
	public static final String POSTAG_QUESTIONMARK = "?"; // Question Mark
	public static final String POSTAG_EXCLAMATIONMARK = "!"; // Exclamation Mark
	public static final String POSTAG_TOKEN = "TK"; // Token
	
	
	/*---------------------*
	 * Determining PosTags *
	 *---------------------*/
	
	/**
	 * finds parse type describing a pure notation mark
	 * 
	 * [, . ; ? !]
	 */
	public static boolean isMark(String parseType) {
		// The check is case-sensitive and exact, so ":" or other punctuation tags are not marks. A
		// null input returns false.
		if(parseType!=null && (parseType.compareTo(".")==0 || parseType.compareTo(",")==0 || parseType.compareTo(";")==0 || parseType.compareTo("?")==0 || parseType.compareTo("!")==0)){
			return true;
		}
		return false;
	}
	
	/**
	 * finds parse types describing any noun but no pronouns
	 * 
	 * [NN, NNS, NNP, NNPS]
	 */
	public static boolean isNoun(String parseType) {
		// The check is case-sensitive, so "nn" is not recognised here, unlike the pronoun checks
		// below, which ignore case.
		if(parseType!=null && (parseType.compareTo(POSTAG_NOUN_SINGULAR_OR_MASS)==0 || parseType.compareTo(POSTAG_NOUN_PLURAL)==0 || parseType.compareTo(POSTAG_PROPERNOUN_SINGULAR)==0 || parseType.compareTo(POSTAG_PROPERNOUN_PLURAL)==0)){
			return true;
		}
		return false;
	}
	
	/**
	 * finds parser type describing a personal pronoun
	 * 
	 * [PRP](type is used for pronoun and propernoun)
	 */
	public static boolean isPersonalPronoun(String parseType) {
		if(parseType!=null && parseType.compareToIgnoreCase(POSTAG_PRONOUN_PERSONAL)==0){
			return true;
		}
		return false;
	}
	
	/**
	 * finds parse type describing a possessive pronoun
	 * 
	 * [PRP$]
	 */
	public static boolean isPossessivePronoun(String parseType) {
		if(parseType!=null && parseType.compareToIgnoreCase(POSTAG_PRONOUN_POSSESSIVE)==0){
			return true;
		}
		return false;
	}
	
	/**
	 * finds parse type describing existential "there"
	 * 
	 * [EX] ("there are")
	 */
	public static boolean isExistentialThere(String parseType) {
		if(parseType!=null && parseType.compareToIgnoreCase(POSTAG_EXISTENTIALTHERE)==0){
			return true;
		}
		return false;
	}
	
	/**
	 * finds parse type describing a diggit-number
	 * 
	 * [CD]
	 */
	public static boolean isNumber(String parseType) {
		if(parseType!=null && parseType.compareToIgnoreCase(POSTAG_NUMBER)==0){
			return true;
		}
		return false;
	}
	
	public static boolean isWhereDeterminer(String parseType) {
		if(parseType!=null && parseType.compareToIgnoreCase(POSTAG_WHDETERMINER)==0){
			return true;
		}
		return false;
	}
	public static boolean isWhPronoun(String parseType) {
		if(	parseType!=null && (parseType.compareToIgnoreCase(POSTAG_WHPRONOUN) == 0 ||
			parseType.compareToIgnoreCase(POSTAG_WHPRONOUN_POSSESSIVE) == 0)) {
			return true;
		}
		return false;
	}
	
	
	/**
	 * finds parse type describing a determiner
	 * 
	 * [DT]
	 */
	public static boolean isDeterminer(String parseType) {
		if(parseType!=null && parseType.compareToIgnoreCase(POSTAG_DETERMINER)==0){
			return true;
		}
		return false;
	}
	
	
	/**
	 * finds parse type describing a noun phrase
	 * 
	 * [NP]
	 */
	public static boolean isNounPhrase(String parseType) {
		if(parseType!=null && parseType.compareToIgnoreCase(POSTAG_NOUNPHRASE)==0){
			return true;
		}
		return false;
	}
	
	public static boolean isConjunction(String parseType) {
		if(parseType!=null && parseType.compareToIgnoreCase(POSTAG_CONJUNCTION)==0){
			return true;
		}
		return false;
	}
	
	/**
	 * finds any parse type describing any type of (word-based) noun,
	 * pronouns are included
	 * 
	 * [NN, NNS, NNP, NNPS, PRP, PRP$, EX]
	 */
	public static boolean isAnyNoun(String parseType) {
		// Widens isNoun by personal pronouns, possessive pronouns and existential "there". Each
		// check is null-safe, so null returns false.
		if(isNoun(parseType) || isPersonalPronoun(parseType) || isPossessivePronoun(parseType) || isExistentialThere(parseType)){
			return true;
		}
		return false;
	}
	
	/**
	 * finds any parse type describing any type of ajective use
	 * 
	 * [JJ,JJR,JJS] ("Mary is pretty")
	 */
	public static boolean isAdjective(String parseType) {
		// Delegates to ConceptCharacteristic. Any form code other than -1 counts as an adjective,
		// so the set of recognised tags is defined there.
		if(ConceptCharacteristic.getAdjectiveForm(parseType) != -1) {
			return true;
		}
		return false;
	}
	
	/**
	 * finds any parse type describing any type of adverb use
	 * 
	 * [RB,RBR,RBS] ("Mary jumps quickly")
	 */
	public static boolean isAdverb(String parseType) {
		// Delegates to ConceptCharacteristic in the same way: any form code other than -1 counts
		// as an adverb.
		if(ConceptCharacteristic.getAdverbForm(parseType) != -1) {
			return true;
		}
		return false;
	}
	
	/**
	 * finds "to" in this parse type, also used as verb connector
	 * 
	 * [TO]
	 */
	public static boolean isTo(String parseType) {
		if(parseType!=null && parseType.compareToIgnoreCase(POSTAG_TO)==0){
			return true;
		}
		return false;
	}
	
	/**
	 * finds any parse type describing any type of verb
	 * 
	 * [VB,VBZ,VBP,VBD,VBN,VBG] ("to be", "is", "to have", "have", "did", "does", "was")
	 */
	public static boolean isVerb(String parseType) {
		// Exact, case-sensitive matching. MD is not included, so modal verbs must be tested
		// separately with isModalVerb.
		if(parseType!=null && (parseType.compareTo(POSTAG_VERB_BASE)==0 || parseType.compareTo(POSTAG_VEBR_3RD_SINGULAR_PRESENT)==0 || parseType.compareTo(POSTAG_VERB_NON3RD_SINGULAR_PRESENT)==0 || 
				parseType.compareTo(POSTAG_VERB_PAST)==0 || parseType.compareTo(POSTAG_VERB_PASTPARTICIPLE)==0 || parseType.compareTo(POSTAG_VERB_GERUND_PRESENTPARTICIPLE)==0)){
			return true;
		}
		return false;
	}
	/**
	 * Same as isVerb but excludes participples and gerunds
	 */
	public static boolean isFullVerb(String parseType) {
		// VBN and VBG are left out, so "done" or "doing" do not count as full verbs.
		if(parseType!=null && (parseType.compareTo(POSTAG_VERB_BASE)==0 || parseType.compareTo(POSTAG_VEBR_3RD_SINGULAR_PRESENT)==0 || parseType.compareTo(POSTAG_VERB_NON3RD_SINGULAR_PRESENT)==0 || 
				parseType.compareTo(POSTAG_VERB_PAST)==0)){
			return true;
		}
		return false;
	}
	
	/**
	 * finds any parse type describing a modal-auxiliary (can,may,must,should..)
	 * 
	 * [MD]
	 */
	public static boolean isModalVerb(String parseType) {
		if(parseType!=null && parseType.compareToIgnoreCase(POSTAG_VERB_MODAL_AUXILIARY)==0){
			return true;
		}
		return false;
	}
	
	/**
	 * finds those parsetype who are designed for singular. This type also says what conjunction
	 * is used. E.g. "Mary"=VBZ ("is"), "I"=VBP ("am"), "You"=VBP ("are")
	 * 
	 * [VBZ]
	 */
	public static boolean isSingularVerb(String parseType) {
		if(parseType!=null && parseType.compareToIgnoreCase(POSTAG_VEBR_3RD_SINGULAR_PRESENT)==0) {
			return true;
		}
		return false;
	}
	
	/*---------------------*
	 * Supporting  PosTags *
	 *---------------------*/
	
	/**
	 * maps an adverb type to the matching adjective type
	 * 
	 * [RB->JJ, RBR->JJR, RBS->JJS], anything else -> JJ
	 */
	public static String toAdjective(String adverbType) {
		// Matching ignores case. A null input, or any tag that is not RB, RBR or RBS, falls
		// through to plain JJ.
		if(adverbType!=null && adverbType.compareToIgnoreCase(POSTAG_ADVERB)==0) 
		{ return POSTAG_ADJECTIVE; }
		if(adverbType!=null && adverbType.compareToIgnoreCase(POSTAG_ADVERB_COMPARATIVE)==0) 
		{ return POSTAG_ADJECTIVE_COMPARATIVE; }
		if(adverbType!=null && adverbType.compareToIgnoreCase(POSTAG_ADVERB_SUPERLATIVE)==0) 
		{ return POSTAG_ADJECTIVE_SUPERLATIVE; }
		
		//Adverbs are fallback
		return POSTAG_ADJECTIVE;
	}
	
}
