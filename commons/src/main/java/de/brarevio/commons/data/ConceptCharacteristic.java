/*
 * Models a characteristic concept part that links to a related concept by id and type and carries
 * a form code, built on the shared fields of ConceptPart. Static lookups turn part-of-speech tag
 * strings such as JJR or RBS into these form codes. parseToString writes the three own fields
 * after the base output, and parseCharacteristicFromString reads them back in the same order, so
 * the two must change together. fulfills compares the part against a filter whose null fields
 * match anything.
 */
package de.brarevio.commons.data;

import de.brarevio.commons.libs.StringBundle;

import org.javatuples.Pair;

public class ConceptCharacteristic extends ConceptPart {
	/**
	 * Returned by the form lookups for a null tag or any tag they do not list.
	 */
	public static final int UNCLASSIFIED = -1;
	
	public static final int POSITIVE = 0; //JJ
	public static final int COMPARATIVE = 1; //JJR
	public static final int SUPERLATIVE = 2; //JJS
	public static final int PARTICLE = 3; //RP
	public static final int NUMBER = 4;
	
	/**
	 * Returns 2, which sets characteristics apart from ConceptRelation, whose getConceptType
	 * returns 1.
	 */
	@Override
	public Integer getConceptType() {
		return 2;
	}
	
	/**
	 * The part must really be a ConceptCharacteristic, or the cast throws ClassCastException.
	 */
	public static ConceptCharacteristic cast(ConceptPart conceptPart) {
		return ((ConceptCharacteristic)conceptPart);
	}
	
	/**
	 * Null means unset: the overloads taking a default return that default instead, and in a
	 * filter a null field accepts any value.
	 */
	private Integer m_iRelatedConceptId = null;
	public Integer getRelatedConceptId() {
		return m_iRelatedConceptId;
	}
	public Integer getRelatedConceptId(int defaultId) {
		return (m_iRelatedConceptId != null)?m_iRelatedConceptId:defaultId;
	}
	public ConceptCharacteristic setRelatedConceptId(Integer id) {
		m_iRelatedConceptId = id;
		return this;
	}
	
	private Integer m_iRelatedConceptType = null;
	public Integer getRelatedConceptType() {
		return m_iRelatedConceptType;
	}
	public Integer getRelatedConceptType(int defaultType) {
		return (m_iRelatedConceptType != null)?m_iRelatedConceptType:defaultType;
	}
	public ConceptCharacteristic setRelatedConceptType(Integer type) {
		m_iRelatedConceptType = type;
		return this;
	}
	
	private Integer m_iForm = null;
	public Integer getForm() {
		return m_iForm;
	}
	public Integer getForm(int defaultForm) {
		return (m_iForm != null)?m_iForm:defaultForm;
	}
	public ConceptCharacteristic setForm(Integer iForm) {
		m_iForm = iForm;
		return this;
	}
	/**
	 * The match ignores case, so "jjr" gives COMPARATIVE (1). Adverb tags such as "RB" give
	 * UNCLASSIFIED here.
	 */
	public static Integer getAdjectiveForm(String parseType) {
		if (parseType != null) {
			if (parseType.compareToIgnoreCase("JJ") == 0) {
				return ConceptCharacteristic.POSITIVE;
			} else if (parseType.compareToIgnoreCase("JJR") == 0) {
				return ConceptCharacteristic.COMPARATIVE;
			} else if (parseType.compareToIgnoreCase("JJS") == 0) {
				return ConceptCharacteristic.SUPERLATIVE;
			}			
		}
		return ConceptCharacteristic.UNCLASSIFIED;
	}
	/**
	 * RP maps to PARTICLE (3). No lookup in this class returns NUMBER.
	 */
	public static Integer getAdverbForm(String parseType) {
		if (parseType != null) {
			if (parseType.compareToIgnoreCase("RB") == 0) {
				return ConceptCharacteristic.POSITIVE;
			} else if (parseType.compareToIgnoreCase("RBR") == 0) {
				return ConceptCharacteristic.COMPARATIVE;
			} else if (parseType.compareToIgnoreCase("RBS") == 0) {
				return ConceptCharacteristic.SUPERLATIVE;
			} else if (parseType.compareToIgnoreCase("RP") == 0) {
				return ConceptCharacteristic.PARTICLE;
			}			
		}
		return ConceptCharacteristic.UNCLASSIFIED;
	}
	/**
	 * The adjective tags are tried first and the adverb tags only if that fails: "RBR" gives -1
	 * from getAdjectiveForm, then COMPARATIVE (1) from getAdverbForm. The != compares the unboxed
	 * int value.
	 */
	public static Integer getAdjectiveOrAdverbForm(String parseType) {
		Integer adjForm = ConceptCharacteristic.getAdjectiveForm(parseType); 
		if (adjForm != ConceptCharacteristic.UNCLASSIFIED) {
			return adjForm;
		} 
		
		return ConceptCharacteristic.getAdverbForm(parseType);
	}
	
	/**
	 * The base fields are read first; the remaining text then passes through three getFieldAsInt
	 * calls, each taking the second value of the previous pair, in the order parseToString writes
	 * them.
	 */
	public static ConceptCharacteristic parseCharacteristicFromString(String str) {
		Pair<ConceptPart, String> pairPart = ConceptCharacteristic.parseFromString(str, new ConceptCharacteristic());
		ConceptCharacteristic cc = (ConceptCharacteristic) pairPart.getValue0();
		
		//RelatedConceptId
		Pair<Integer, String> pairRelatedConceptId = StringBundle.getFieldAsInt(pairPart.getValue1());
		cc.setRelatedConceptId(pairRelatedConceptId.getValue0());
		
		//RelatedConceptType
		Pair<Integer, String> pairRelatedConceptType = StringBundle.getFieldAsInt(pairRelatedConceptId.getValue1());
		cc.setRelatedConceptType(pairRelatedConceptType.getValue0());

		//Form
		Pair<Integer, String> pairForm = StringBundle.getFieldAsInt(pairRelatedConceptType.getValue1());
		cc.setForm(pairForm.getValue0());
		
		return cc;
	}
	
	/**
	 * Every own field ends with "|" and a null field is written as nothing: id 7, type null, form
	 * 1 appends "7||1|" to the base output.
	 */
	@Override
	public String parseToString() {
		return 
				super.parseToString() + 
				((m_iRelatedConceptId != null)?m_iRelatedConceptId.toString():"") + "|" +
				((m_iRelatedConceptType != null)?m_iRelatedConceptType.toString():"") + "|" +
				((m_iForm != null)?m_iForm.toString():"") + "|";		
	}
	
	/**
	 * The filter must be a ConceptCharacteristic for the cast to succeed. Each filter field left
	 * null matches any value; a set field must equal this part's value, so a filter with form 1
	 * rejects a part whose form is null.
	 */
	@Override
	public boolean fulfills(ConceptPart filter) {
		if (filter == null) { 
			return false; 
		} else {
			ConceptCharacteristic filterCharacteristic = ConceptCharacteristic.cast(filter);
			
			if (super.fulfills(filter) && 
					(filterCharacteristic.getRelatedConceptId() == null || filterCharacteristic.getRelatedConceptId().equals(this.getRelatedConceptId())) &&
					(filterCharacteristic.getRelatedConceptType() == null || filterCharacteristic.getRelatedConceptType().equals(this.getRelatedConceptType())) &&
					(filterCharacteristic.getForm() == null || filterCharacteristic.getForm().equals(this.getForm()))) {
				return true;
			} else {
				return false;
			}			
		} 
	}
}
