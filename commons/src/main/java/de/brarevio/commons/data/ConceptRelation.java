/*
 * Models a relation concept part that joins two concepts, each given by id and type, under a
 * relation type code and an optional modal modifier string. typeToString turns the type code into
 * a readable name. parseToString writes the six own fields after the base output, and
 * parseRelationFromString reads them back in the same order, so the two must change together.
 * fulfills matches the relation against a filter whose null fields act as wildcards, and the modal
 * modifier is compared without regard to case.
 */
package de.brarevio.commons.data;

import de.brarevio.commons.libs.StringBundle;

import org.javatuples.Pair;

public class ConceptRelation extends ConceptPart {
	/**
	 * Both names share -1; typeToString lists only UNSPECIFIED, so -1 prints as "unspecified".
	 */
	public static final int UNSPECIFIED = -1;
	public static final int UNCLASSIFIED = -1;
	
	public static final int SUBCLASS = 1;
	public static final int POSSESSION = 2;
	public static final int CHARACTERISTIC = 3;
	public static final int VERB = 4;
	public static final int IMPERATIVEVERB = 5;
	public static final int MODALVERB = 6;
	public static final int CONJUNCTION = 7;
	public static final int CHARACTERISTIC_CONJUNCTION = 8;
	public static final int RELATIONCONJUNCTION = 9;
	public static final int PREPOSITION = 10;
	public static final int INDIRECT_PREPOSITION = 11;
	public static final int INFINITIVE = 12;
	public static final int WHADVERB = 13;
	public static final int WHPRONOUN = 14;
	public static final int QUESTION = 15;
	public static final int ATTRIBUTE = 16;
	public static final int ATTRIBUTEEXEMPLAR = 17;
	
	/**
	 * Returns 1; ConceptCharacteristic returns 2.
	 */
	@Override
	public Integer getConceptType() {
		return 1;
	}
	
	/**
	 * The part must really be a ConceptRelation, or the cast throws ClassCastException.
	 */
	public static ConceptRelation cast(ConceptPart conceptPart){
		return ((ConceptRelation)conceptPart);
	}
	
	/**
	 * Like every field below, null means unset: the default-taking getter returns its argument
	 * instead, and in a filter a null field matches anything.
	 */
	private Integer m_iConcept1Id = null;
	public Integer getConcept1Id() {
		return m_iConcept1Id;
	}
	public Integer getConcept1Id(int defaultConcept1Id) {
		return (m_iConcept1Id != null)?m_iConcept1Id:defaultConcept1Id;
	}
	public ConceptRelation setConcept1Id(Integer iConcept1Id) {
		m_iConcept1Id = iConcept1Id;
		return this;
	}
	
	private Integer m_iConcept1Type = null;
	public Integer getConcept1Type() {
		return m_iConcept1Type;
	}
	public Integer getConcept1Type(int defaultConcept1Type) {
		return (m_iConcept1Type != null)?m_iConcept1Type:defaultConcept1Type;
	}
	public ConceptRelation setConcept1Type(Integer type) {
		m_iConcept1Type = type;
		return this;
	}
	
	private Integer m_iConcept2Id = null;
	public Integer getConcept2Id() {
		return m_iConcept2Id;
	}
	public Integer getConcept2Id(int defaultConcept2Id) {
		return (m_iConcept2Id != null)?m_iConcept2Id:defaultConcept2Id;
	}
	public ConceptRelation setConcept2Id(Integer iConcept2Id) {
		m_iConcept2Id = iConcept2Id;
		return this;
	}
	
	private Integer m_iConcept2Type = null;
	public Integer getConcept2Type() {
		return m_iConcept2Type;
	}	
	public Integer getConcept2Type(int defaultType) {
		return (m_iConcept2Type != null)?m_iConcept2Type:defaultType;
	}
	public ConceptRelation setConcept2Type(Integer type) {
		m_iConcept2Type = type;
		return this;
	}
	
	private Integer m_iType = null;
	public Integer getType() {
		return m_iType;
	}
	public Integer getType(int defaultType) {
		return (m_iType != null)?m_iType:defaultType;
	}
	public ConceptRelation setType(Integer type) {
		m_iType = type;
		return this;
	}
	
	private String m_strModalModifier = null;
	public String getModalModifier() {
		return m_strModalModifier;
	}
	public String getModalModifier(String defaultModalModifier) {
		return (m_strModalModifier != null)?m_strModalModifier:defaultModalModifier;
	}
	public ConceptRelation setModalModifier(String strModalModifier) {
		m_strModalModifier = strModalModifier;
		return this;
	}
	/**
	 * The new text goes in front of the existing one with a space between: existing "can" plus
	 * "not" gives "not can". A null argument leaves the field unchanged, and on an unset field the
	 * argument is stored as it is.
	 */
	public ConceptRelation appendModalModifier(String strModalModifier) {
		if (m_strModalModifier != null && strModalModifier != null) {
			m_strModalModifier = strModalModifier + " " + m_strModalModifier;
		} else if (m_strModalModifier == null && strModalModifier != null) {
			m_strModalModifier = strModalModifier;
		}
		return this;
	}
	
	public static boolean isPrepositionRelation(ConceptRelation relation) {
		// getType() is a boxed Integer; a relation whose type is null is no preposition relation.
		if (relation != null && relation.getType() != null && relation.getType() == ConceptRelation.PREPOSITION) {
			return true;
		} else {
			return false;
		}
	}
	
	public String typeToString() {
		return typeToString(this.getType());
	}
	/**
	 * Null, -1 and any code with no case, such as 0 or 18, all give "unspecified".
	 */
	public static String typeToString( Integer conceptType ) {
		if (conceptType == null) {
			return "unspecified";
		}
		
		switch (conceptType) {
			case ConceptRelation.UNSPECIFIED: return "unspecified";
			case ConceptRelation.SUBCLASS: return "subclass";
			case ConceptRelation.POSSESSION: return "has[possession]";
			case ConceptRelation.CHARACTERISTIC: return "characteristic";
			case ConceptRelation.VERB: return "verb";
			case ConceptRelation.IMPERATIVEVERB: return "imperative verb";
			case ConceptRelation.MODALVERB: return "modal verb";
			case ConceptRelation.CONJUNCTION: return "conjunction";
			case ConceptRelation.CHARACTERISTIC_CONJUNCTION: return "characteristic conjunction";
			case ConceptRelation.RELATIONCONJUNCTION: return "relation conjunction";
			case ConceptRelation.PREPOSITION: return "preposition";
			case ConceptRelation.INDIRECT_PREPOSITION: return "indirect preposition";
			case ConceptRelation.INFINITIVE: return "infinitive";
			case ConceptRelation.WHADVERB: return "whadverb";
			case ConceptRelation.WHPRONOUN: return "whpronoun";
			case ConceptRelation.QUESTION: return "question";
			case ConceptRelation.ATTRIBUTE: return "attribute";
			case ConceptRelation.ATTRIBUTEEXEMPLAR: return "attribute exemplar";
		}
		
		return "unspecified";
	}
	
	/**
	 * The fields are read in the order parseToString writes them: type, concept 1 id and type,
	 * concept 2 id and type, each through getFieldAsInt on the previous remainder, and then the
	 * modal modifier, read as text through getField.
	 */
	public static ConceptRelation parseRelationFromString(String str) {
		Pair<ConceptPart, String> pairPart = ConceptRelation.parseFromString(str, new ConceptRelation());
		ConceptRelation cr = (ConceptRelation) pairPart.getValue0();
		
		//Type
		Pair<Integer, String> pairType = StringBundle.getFieldAsInt(pairPart.getValue1());
		cr.setType(pairType.getValue0());
		
		//Concept1Id
		Pair<Integer, String> pairConcept1Id = StringBundle.getFieldAsInt(pairType.getValue1());
		cr.setConcept1Id(pairConcept1Id.getValue0());
		
		//Concept1Type
		Pair<Integer, String> pairConcept1Type = StringBundle.getFieldAsInt(pairConcept1Id.getValue1());
		cr.setConcept1Type(pairConcept1Type.getValue0());
		
		//Concept2Id
		Pair<Integer, String> pairConcept2Id = StringBundle.getFieldAsInt(pairConcept1Type.getValue1());
		cr.setConcept2Id(pairConcept2Id.getValue0());
		
		//Concept2Type
		Pair<Integer, String> pairConcept2Type = StringBundle.getFieldAsInt(pairConcept2Id.getValue1());
		cr.setConcept2Type(pairConcept2Type.getValue0());
		
		//ModalModifier
		Pair<String, String> pairModalModifier = StringBundle.getField(pairConcept2Type.getValue1());
		cr.setModalModifier(pairModalModifier.getValue0());
		
		return cr;
	}
	
	/**
	 * Each own field ends with "|" and null prints as nothing: type 4, concept 1 id 3, concept 2
	 * id 5, both concept types null and modifier "can" append "4|3||5||can|".
	 */
	@Override
	public String parseToString() {
		return 
				super.parseToString() + 
				((m_iType != null)?m_iType.toString():"") + "|" +
				((m_iConcept1Id != null)?m_iConcept1Id.toString():"") + "|" +
				((m_iConcept1Type != null)?m_iConcept1Type.toString():"") + "|" +
				((m_iConcept2Id != null)?m_iConcept2Id.toString():"") + "|" +
				((m_iConcept2Type != null)?m_iConcept2Type.toString():"") + "|" +
				((m_strModalModifier != null)?m_strModalModifier.toString():"") + "|";		
	}
	
	/**
	 * The filter must be a ConceptRelation for the cast to succeed. Integer fields must be equal
	 * unless the filter leaves them null.
	 */
	@Override
	public boolean fulfills(ConceptPart filter) {
		if (filter == null) { 
			return false; 
		} else {
			ConceptRelation filterRelation = ConceptRelation.cast(filter);
			
			// A filter modifier "Can" matches "can", but it never matches a relation whose
			// modifier is null.
			if (super.fulfills(filter) && 
					(filterRelation.getConcept1Id() == null || filterRelation.getConcept1Id().equals(this.getConcept1Id())) &&
					(filterRelation.getConcept1Type() == null || filterRelation.getConcept1Type().equals(this.getConcept1Type())) &&
					(filterRelation.getConcept2Id() == null || filterRelation.getConcept2Id().equals(this.getConcept2Id())) &&
					(filterRelation.getConcept2Type() == null || filterRelation.getConcept2Type().equals(this.getConcept2Type())) &&
					(filterRelation.getType() == null || filterRelation.getType().equals(this.getType())) && 
					(filterRelation.getModalModifier() == null || (this.getModalModifier() != null && filterRelation.getModalModifier().compareToIgnoreCase(this.getModalModifier()) == 0))) {
				return true;
			} else {
				return false;
			}			
		} 
	}
}
