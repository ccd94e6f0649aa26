/*
 * Holds one node of the concept data: id, token, lemma, part-of-speech tag, mark, conjunction
 * token and lemma, and a sentence flag, plus a chained concept and lists of related and
 * process-with-previous parts. Every setter and adder returns this, so calls can be chained.
 * fulfills tests a part against a filter part whose set fields must all match. parseFromString and
 * parseToString convert the scalar fields to and from one pipe-delimited record, and the static
 * helpers classify a part by its runtime class or turn a type code into a label.
 */
package de.brarevio.commons.data;

import de.brarevio.commons.libs.StringBundle;

import java.util.ArrayList;

import org.javatuples.Pair;

/**
 * Concepts are parts of a concept tree used for sorting sentence snippets
 * 
 * normally, to be extended by well structured inheritors like:
 * -ConceptObject
 * -ConceptRelation
 * -ConceptCharacteristic
 * 
 * Concepts are part of chunks which are descriptive parts of the concept tree
 *
 */
public class ConceptPart {
	
	//object types
	public final static int CONCEPTOBJECT = 0;
	public final static int CONCEPTRELATION = 1;
	public final static int CONCEPTCHARACTERISTIC = 2;
	
	/**
	 * The base class reports no type code; typeToString turns that null into the "concept type is
	 * null!" text.
	 */
	public Integer getConceptType() {
		return null;
	}
	//determine object types
	public static boolean isObject(ConceptPart part) {
		// The check uses the runtime class, not getConceptType, so a null part or a plain
		// ConceptPart yields false in all three tests.
		if(part != null && part instanceof ConceptObject) {
			return true;
		}
		return false;
	}
	public static boolean isRelation(ConceptPart part) {
		if(part != null && part instanceof ConceptRelation) {
			return true;
		}
		return false;
	}
	public static boolean isCharacteristic(ConceptPart part) {
		if(part != null && part instanceof ConceptCharacteristic) {
			return true;
		}
		return false;
	}
	
	private Integer m_iId = null;
	public Integer getId() {
		return m_iId;
	}
	/**
	 * Falls back to defaultId only when no id is set; the other one-argument getters below follow
	 * the same pattern.
	 */
	public Integer getId(int defaultId) {
		return m_iId != null ? m_iId.intValue() : defaultId;
	}
	public ConceptPart setId(Integer id) {
		m_iId = id;
		return this;
	}
	public ConceptPart removeId() {
		m_iId = null;
		return this;
	}
	
	private String m_strToken = null;
	public String getToken(){
		return m_strToken;
	}
	public String getToken(String defaultToken) {
		return m_strToken != null ? m_strToken : defaultToken;
	}	
	public ConceptPart setToken(String strToken){
		m_strToken = strToken;		
		return this;
	}
	
	private String m_strLemma = null;
	public String getLemma() {
		return m_strLemma;
	}
	public String getLemma(String defaultLemma){
		return m_strLemma != null ? m_strLemma : defaultLemma;
	}
	public ConceptPart setLemma(String strLemma){
		m_strLemma = strLemma;
		return this;
	}
	
	private String m_strMark = null;
	public String getMark(){
		return m_strMark;
	}	
	public String getMark(String defaultMark) {
		return m_strMark != null ? m_strMark : defaultMark;
	}	
	public ConceptPart setMark(String strMark){
		m_strMark = strMark;
		return this;
	}
	private String m_strPosTag = null;
	public String getPosTag() {
		return m_strPosTag;
	}
	public String getPosTag(String defaultPosTag) {
		return m_strPosTag != null ? m_strPosTag : defaultPosTag;
	}
	public ConceptPart setPosTag(String strPosTag){
		m_strPosTag = strPosTag;
		return this;
	}
	
	//conjunction Token
	private String m_strConjunctionToken = null;
	public String getConjunctionToken() {
		return m_strConjunctionToken;
	}
	public String getConjunctionToken(String defaultConjunctionToken) {
		return m_strConjunctionToken != null ? m_strConjunctionToken : defaultConjunctionToken;
	}
	public ConceptPart setConjunctionToken(String strConjunctionToken){
		m_strConjunctionToken = strConjunctionToken;
		return this;
	}
	//conjunction Lemma
	private String m_strConjunctionLemma = null;
	public String getConjunctionLemma() {
		return m_strConjunctionLemma;
	}
	public String getConjunctionLemma(String defaultConjunctionLemma) {
		return m_strConjunctionLemma != null ? m_strConjunctionLemma : defaultConjunctionLemma;
	}
	public ConceptPart setConjunctionLemma(String strConjunctionLemma){
		m_strConjunctionLemma = strConjunctionLemma;
		return this;
	}

	//is Sentence (the part separator)
	private boolean m_bIsSentence = false;
	public boolean getIsSentence() {
		return m_bIsSentence;
	}
	public ConceptPart setIsSentence(boolean bIsSentence) {
		this.m_bIsSentence = bIsSentence;
		return this;
	}
	
	//chained concept which should be created from a '-' chunk element when needed
	private ConceptPart m_ChainedConcept = null;
	public ConceptPart getChainedConcept() {
		return m_ChainedConcept;
	}
	public ConceptPart setChainedConcept(ConceptPart chainedConcept) {
		m_ChainedConcept = chainedConcept;
		return this;
	}
	
	//related concepts
	private ArrayList<ConceptPart> m_listRelatedConcepts = null;
	/**
	 * Returns the stored list itself, or null until the first add or set, so a caller's changes to
	 * it change this part.
	 */
	public ArrayList<ConceptPart> getRelatedConcepts(){
		return m_listRelatedConcepts;
	}
	public ConceptPart setRelatedConcepts(ArrayList<ConceptPart> listRelatedConcepts) {
		this.m_listRelatedConcepts = listRelatedConcepts;
		return this;
	}
	public ConceptPart addRelatedConcept(ConceptPart newRelatedConcept) {
		if(m_listRelatedConcepts==null) {
			m_listRelatedConcepts = new ArrayList<ConceptPart>();
		}
		// Inserting at index 0 keeps the most recently added concept first.
		m_listRelatedConcepts.add(0, newRelatedConcept);
		return this;
	}
	public ConceptPart removeFromRelatedList(ConceptPart part) {
		if(m_listRelatedConcepts!=null) {
			// After remove(i) the next element shifts into slot i, so i steps back to check it.
			for(int i=0; i<m_listRelatedConcepts.size(); i++) {
				ConceptPart iPart = m_listRelatedConcepts.get(i);
				// The key is chosen by what the given part has: its id if set, else its token if
				// set (case-sensitive), else its lemma. For example, a part with no id and token
				// "dog" removes every entry whose token is "dog", whatever their ids. A part with
				// no id, token or lemma removes nothing.
				if( 
					(part.getId()  != null && part.getId().equals(iPart.getId())) ||
					(part.getId()  == null && part.getToken()!=null && iPart.getToken()!=null && part.getToken().compareTo(iPart.getToken())==0) ||
					(part.getId()  == null && part.getToken()==null && part.getLemma()!=null && iPart.getLemma()!=null && part.getLemma().compareTo(iPart.getLemma())==0))
				{
					this.m_listRelatedConcepts.remove(i);
					i--;
				}
			}
		}
		return this;
	}
	
	//tokens will be processed with previous token (like "M.I.T.")
	private ArrayList<ConceptPart> m_listProcessWithPrevious = null;
	public ArrayList<ConceptPart> getProcessWithPrevious() {
		return m_listProcessWithPrevious;
	}
	public ConceptPart addProcessWithPrevious(ConceptPart toBeAdded) {
		if(m_listProcessWithPrevious == null) {
			m_listProcessWithPrevious = new ArrayList<ConceptPart>();
		}
		// Same front insertion as addRelatedConcept, so the newest entry comes first.
		m_listProcessWithPrevious.add(0, toBeAdded);
		return this;
	}
	
	
	/*--------------------------*
	 * Evaluation & Generation  *
	 *--------------------------*/
	
	/**
	 * determines if this concept part matches a filter
	 * 
	 * @param filter part whose set fields have to match
	 * @return true if all set fields of the filter match
	 */
	public boolean fulfills(ConceptPart filter) {		
		// Only fields set on the filter are checked. Id must be equal, token, lemma and tag
		// compare case-insensitively, and conjunction token compares case-sensitively. Mark,
		// conjunction lemma, sentence flag and linked parts are ignored. For example, a filter
		// with lemma "Run" and tag "vbd" matches a part with "run" and "VBD", and a filter with
		// nothing set matches every part.
		if( (filter.getId()!=null && !filter.getId().equals(this.getId())) || 
			(filter.getToken()!=null && (this.getToken()==null || filter.getToken().compareToIgnoreCase(this.getToken()) != 0)) || 
			(filter.getLemma()!=null && (this.getLemma()==null || filter.getLemma().compareToIgnoreCase(this.getLemma()) != 0)) || 
			(filter.getPosTag()!=null && (this.getPosTag()==null || filter.getPosTag().compareToIgnoreCase(this.getPosTag()) != 0)) ||
			(filter.getConjunctionToken()!=null && (this.getConjunctionToken()==null || filter.getConjunctionToken().compareTo(this.getConjunctionToken()) != 0)) ) {
			return false;
		}
		return true;
	}
	
	/*-------------------*
	 * Static Functions  *
	 *-------------------*/
	
	/**
	 * Deserializes string to part
	 * 
	 * convention:
	 * Id|Token|Lemma|PosTag|Mark|ConjunctionToken|ConjunctionLemma|BoolValue of isSentence (0/1)|
	 * 
	 * @param str serialized part
	 * @param part part to be filled
	 * @return the filled part and the remaining string
	 */
	public static Pair<ConceptPart,String> parseFromString(String str, ConceptPart part) {
		// Fields are read in the same order parseToString writes them. Each step takes one field
		// and passes the rest of the string to the next.
		Pair<Integer,String> pairId = StringBundle.getFieldAsInt(str);
		part.setId(pairId.getValue0());
		Pair<String,String> pairToken = StringBundle.getField(pairId.getValue1());
		part.setToken(pairToken.getValue0());
		Pair<String,String> pairLemma = StringBundle.getField(pairToken.getValue1());
		part.setLemma(pairLemma.getValue0());
		Pair<String,String> pairPosTag = StringBundle.getField(pairLemma.getValue1());
		part.setPosTag(pairPosTag.getValue0());
		Pair<String,String> pairMark = StringBundle.getField(pairPosTag.getValue1());
		part.setMark(pairMark.getValue0());
		Pair<String,String> pairConjunctionToken = StringBundle.getField(pairMark.getValue1());
		part.setConjunctionToken(pairConjunctionToken.getValue0());
		Pair<String,String> pairConjunctionLemma = StringBundle.getField(pairConjunctionToken.getValue1());
		part.setConjunctionLemma(pairConjunctionLemma.getValue0());
		Pair<Integer,String> pairIsSentence = StringBundle.getFieldAsInt(pairConjunctionLemma.getValue1());
		// A null flag field leaves the part's current flag unchanged; a value of 0 sets true,
		// which matches parseToString writing "0" for true.
		if(pairIsSentence.getValue0()!=null) {
			part.setIsSentence(pairIsSentence.getValue0() == 0);
		}
		// The unread remainder is returned so a caller can keep reading fields after the eight
		// consumed here.
		return new Pair<ConceptPart,String>(part, pairIsSentence.getValue1());
	}

	/**
	 * serializes a part
	 * 
	 * convention:
	 * Id|Token|Lemma|PosTag|Mark|ConjunctionToken|ConjunctionLemma|BoolValue of isSentence (0/1)|
	 */
	public String parseToString() {
		StringBuilder sb = new StringBuilder();
		
		// Null fields become empty fields, and the flag is written as "0" for true and "1" for
		// false. For example, id 7, token "ran", lemma "run", tag "VBD" and nothing else gives
		// "7|ran|run|VBD||||1|".
		sb.append(this.m_iId!=null ? this.m_iId.toString() : "").append("|").
			append(this.m_strToken!=null ? this.m_strToken : "").append("|").
			append(this.m_strLemma!=null ? this.m_strLemma : "").append("|").
			append(this.m_strPosTag!=null ? this.m_strPosTag : "").append("|").
			append(this.m_strMark!=null ? this.m_strMark : "").append("|").
			append(this.m_strConjunctionToken!=null ? this.m_strConjunctionToken : "").append("|").
			append(this.m_strConjunctionLemma!=null ? this.m_strConjunctionLemma : "").append("|").
			append(m_bIsSentence ? "0" : "1").append("|");

		return sb.toString();
	}
	
	public static String typeToString(Integer concepttype) {
		if(concepttype==null) {
			return "concept type is null!";
		}else {
			// Unboxes the non-null code; any value other than the three constants falls to
			// "undefined".
			switch(concepttype) {
			case CONCEPTOBJECT:
				return "object";
			case CONCEPTRELATION:
				return "relation";
			case CONCEPTCHARACTERISTIC:
				return "characteristic";
			default:
				return "undefined";
			}
		}
	}
	
}
