/*
 * Extends ConceptPart with an integer type code and a determiner string. It writes both as text
 * after the base part's text, reads them back in the same order, and narrows the base filter check
 * with both fields. Static helpers map part-of-speech tags to type codes and type codes to display
 * names.
 */
package de.brarevio.commons.data;

import de.brarevio.commons.libs.StringBundle;

import org.javatuples.Pair;

public class ConceptObject extends ConceptPart {

	public static final int UNCLASSIFIED = -1;
	public static final int CONCEPTCLASS = 1;
	public static final int CONCEPTABSTRACTINSTANCE = 2;
	public static final int CONCEPTINSTANCE = 3;
	public static final int CONCEPTGROUP = 4;
	public static final int CONCEPT_EXPLICITGROUP = 5;
	public static final int QUESTION = 6;
	public static final int REFERENCE = 7;
	public static final int NUMBER = 8;
	public static final int TIME = 9;
	public static final int DATE = 10;

	private Integer m_iType = null;

	public Integer getType() {
		return m_iType;
	}

	public Integer getType(int defaultType) {
		return m_iType != null ? m_iType : defaultType;
	}

	public ConceptObject setType(Integer type) {
		m_iType = type;
		return this;
	}

	private String m_strDeterminer = null;

	public String getDeterminer() {
		return m_strDeterminer;
	}

	public String getDeterminer(String defaultDeterminer) {
		return m_strDeterminer != null ? m_strDeterminer : defaultDeterminer;
	}

	public ConceptObject setDeterminer(String strDeterminer) {
		m_strDeterminer = strDeterminer;
		return this;
	}

	@Override
	public Integer getConceptType() {
		return 0;
	}

	// //////////////////////////////
	// HELPER CONVERSION FUNCTION
	// //////////////////////////////
	public static int getConceptObjectType(String strPosTag) {
		// The null check comes first because a switch on a null String throws. Case labels match
		// exactly, so "nn" gives UNCLASSIFIED. NNS and EX give CONCEPTCLASS, NN and NNP give
		// CONCEPTINSTANCE, and NNPS and PRP give CONCEPTGROUP.
		if (strPosTag == null)
			return ConceptObject.UNCLASSIFIED;

		switch (strPosTag) {
		case PosTag.POSTAG_NOUN_PLURAL:
		case PosTag.POSTAG_EXISTENTIALTHERE:
			return ConceptObject.CONCEPTCLASS;
		case PosTag.POSTAG_NOUN_SINGULAR_OR_MASS:
		case PosTag.POSTAG_PROPERNOUN_SINGULAR:
			return ConceptObject.CONCEPTINSTANCE;
		case PosTag.POSTAG_PROPERNOUN_PLURAL:
		case PosTag.POSTAG_PRONOUN_PERSONAL:
			return ConceptObject.CONCEPTGROUP;
		default:
			return ConceptObject.UNCLASSIFIED;
		}
	}

	public static String typeToString(Integer type) {
		// A null type, UNCLASSIFIED and any code not listed all give "undefined".
		if (type == null)
			return "undefined";
		switch (type) {
		case CONCEPTCLASS:
			return "Class";
		case CONCEPTABSTRACTINSTANCE:
			return "abstract instance";
		case CONCEPTINSTANCE:
			return "Instance";
		case CONCEPTGROUP:
			return "Group";
		case CONCEPT_EXPLICITGROUP:
			return "Explicit group";
		case QUESTION:
			return "question";
		case REFERENCE:
			return "reference";
		case NUMBER:
			return "number";
		case TIME:
			return "time";
		case DATE:
			return "date";
		default:
			return "undefined";
		}
	}

	public static ConceptObject cast(ConceptPart conceptPart) {
		// A non-null part that is not a ConceptObject makes the cast throw ClassCastException.
		return (conceptPart != null ? (ConceptObject) conceptPart : null);
	}

	// ///////////////////////////////////////////////////////
	// STRING CONVERSION CONTROL
	// ///////////////////////////////////////////////////////
	public static ConceptObject parseObjectFromString(String str)
	{
		// A fresh ConceptObject is passed so the base parser fills this subclass. The type and
		// determiner fields are then read from the remainder, and anything after the determiner is
		// ignored.
		Pair<ConceptPart, String> result = parseFromString(str, new ConceptObject());
		ConceptObject co = (ConceptObject) result.getValue0();

		Pair<Integer, String> pairType = StringBundle.getFieldAsInt(result.getValue1());
		co.setType(pairType.getValue0());

		Pair<String, String> pairDeterminer = StringBundle.getField(pairType.getValue1());
		co.setDeterminer(pairDeterminer.getValue0());

		return co;
	}

	@Override
	public String parseToString()
	{
		StringBuilder builder = new StringBuilder();

		// For example, type 3 and determiner "the" append "3|the|" after the base text; a null
		// field is written empty but keeps its '|'.
		builder.append(super.parseToString()).append(m_iType != null ? m_iType.toString() : "")
				.append("|").append(m_strDeterminer != null ? m_strDeterminer : "")
				.append("|");

		return builder.toString();
	}

	@Override
	public boolean fulfills(ConceptPart filter)
	// returns:
	// true: if the concept object fulfills the given filter
	// false: if not
	{
		// A null filter never matches. Otherwise the filter must pass the base check, a non-null
		// filter type must be the same as this type, and a non-null filter determiner must equal
		// this determiner ignoring case, so a null determiner here fails it. Null filter fields
		// match anything.
		if (filter == null)
			return false;
		ConceptObject objectFilter = ConceptObject.cast(filter);

		if (super.fulfills(filter) 
			&& (objectFilter.getType() == null || objectFilter.getType() == this.getType())
			&& (objectFilter.getDeterminer() == null 
					|| (this.getDeterminer() != null && objectFilter.getDeterminer().compareToIgnoreCase(this.getDeterminer()) == 0)))
			return true;

		return false;
	}
}
