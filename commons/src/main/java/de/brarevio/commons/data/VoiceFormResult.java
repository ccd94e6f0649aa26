/*
 * Holds the outcome of evaluating a voice form and converts it to and from a single string. The
 * stored fields are a result type, an entered activity, three input-analysis lists (activity,
 * context attribute and processed flag), a requested number and unit, a list of named attribute
 * results, and a requested attribute. parseToString writes these fields in a fixed order, ending
 * each with "$"; it ends every list item with "&" and writes "~" for a null object.
 * parseFromString reads the fields back in the same order through StringBundle, so the two methods
 * must change together. Setters and adders return this so calls can be chained.
 */
package de.brarevio.commons.data;

import de.brarevio.commons.libs.StringBundle;

import java.util.ArrayList;
import java.util.Iterator;

import org.javatuples.Pair;

// implements a voice form result
public class VoiceFormResult
{
	// possible result types
	public final static int VFR_COMPLETED = 0;
	public final static int VFR_MANDATORYCOMPLETED = 1;
	public final static int VFR_INCOMPLETE = 2;
	public final static int VFR_INVALIDCOMMAND = 3;
	/**
	 * resultTypeToString has no case for this value, so it is reported with the fallback text.
	 */
	public final static int VFR_REQUESTLIMITEXCEEDED = 10;
	
	/**
	 * A null type gives "null". Any value without a case, including VFR_REQUESTLIMITEXCEEDED,
	 * gives the fallback text.
	 */
	public static String resultTypeToString(Integer iResultType)
	{
		if(iResultType == null) return "null";
		switch(iResultType)
		{
		case VFR_COMPLETED: return "completed";
		case VFR_MANDATORYCOMPLETED: return "mandatory completed";
		case VFR_INCOMPLETE: return "incomplete";
		case VFR_INVALIDCOMMAND: return "invalid command";
		}
		return "unspcified result!";
	}
	
	// result type
	private Integer m_iResultType = VFR_INVALIDCOMMAND;
	// general
	public boolean isFormComplete(boolean inclAllOptionalAttributes) { return (m_iResultType != null && (m_iResultType == VFR_COMPLETED || (!inclAllOptionalAttributes && m_iResultType == VFR_MANDATORYCOMPLETED))); }
	/**
	 * A new object starts as VFR_INVALIDCOMMAND. setResultType accepts null, in which case this
	 * getter returns null.
	 */
	public Integer getResultType() { return m_iResultType; }
	/**
	 * Substitutes the default only for null. For example, a stored null with default 2 returns 2,
	 * while a stored 0 returns 0.
	 */
	public Integer getResultType(int defaultType) { return m_iResultType != null ? m_iResultType : defaultType; }
	public VoiceFormResult setResultType(Integer iType) { m_iResultType = iType; return this; }
	
	// entered activity
	private Activity m_EnteredActivity = null;
	public Activity getEnteredActivity() { return m_EnteredActivity; }
	/**
	 * Returns null, not "~", when no activity is set. The "~" marker appears only inside
	 * parseToString.
	 */
	public String getEnteredActivityAsString() { return m_EnteredActivity != null ? m_EnteredActivity.parseToString() : null; }
	public VoiceFormResult setEnteredActivity(Activity enteredActivity) { m_EnteredActivity = enteredActivity; return this; }

	// results for recognized activities
	private ArrayList<Activity> m_listInputAnalysisResults_Activity = null;
	public ArrayList<Activity> getInputAnalysisResults_Activity() { return m_listInputAnalysisResults_Activity; }
	/**
	 * Always installs a fresh list, so a null input leaves an empty list rather than null. A "~"
	 * item becomes a null placeholder, which keeps each position aligned with the other two
	 * analysis lists. For example, ["x", "~"] gives [parsed x, null].
	 */
	private VoiceFormResult setInputAnalysisResults_ActivityFromStringArray(ArrayList<String> listResults)
	{
		m_listInputAnalysisResults_Activity = new ArrayList<Activity>();
		if(listResults != null)
		{
			for(String strResult : listResults)
			{
				m_listInputAnalysisResults_Activity.add(strResult.compareTo("~") == 0 ? null : Activity.parseFromString(strResult));
			}
		}
		return this;
	}
	/**
	 * Returns the first matching entry in list order, or null when no list exists or nothing
	 * matches. A null entry from a "~" is passed over.
	 */
	public Activity findActivity(String strSubject, String strAction, String strObject, boolean checkWithTokens)
	{
		if(m_listInputAnalysisResults_Activity == null) return null;
		for(Activity act : m_listInputAnalysisResults_Activity)
		{
			if(act != null && act.doesActivityMatch(strSubject, strAction, strObject, checkWithTokens)) return act;
		}
		return null; // not found
	}
	
	// results for recognized attributes
	private ArrayList<VoiceAttribute> m_listInputAnalysisResults_ContextAttribute = null;
	public ArrayList<VoiceAttribute> getInputAnalysisResults_ContextAttribute() { return m_listInputAnalysisResults_ContextAttribute; }
	/**
	 * Works like the activity variant: a fresh list every call, with "~" turned into a null
	 * placeholder at the same index.
	 */
	private VoiceFormResult setInputAnalysisResults_ContextAttributeFromStringArray(ArrayList<String> listResults)
	{
		m_listInputAnalysisResults_ContextAttribute = new ArrayList<VoiceAttribute>();
		if(listResults != null)
		{
			for(String strResult : listResults)
			{
				m_listInputAnalysisResults_ContextAttribute.add(strResult.compareTo("~") == 0 ? null : VoiceAttribute.parseFromString(strResult));
			}
		}
		return this;
	}
	
	// results for "is processed" flags ("0" stands for processed)
	private ArrayList<Boolean> m_listInputAnalysisResults_IsProcessed = null;
	public ArrayList<Boolean> getInputAnalysisResults_IsProcessed() { return m_listInputAnalysisResults_IsProcessed; }
	/**
	 * Only the text "0" yields true; null, "1" or any other text yields false. For example, ["0",
	 * "1", null] gives [true, false, false]. This matches parseToString, which writes "0" for
	 * true.
	 */
	private VoiceFormResult setInputAnalysisResults_IsProcessedFromStringArray(ArrayList<String> listResults)
	{
		m_listInputAnalysisResults_IsProcessed = new ArrayList<Boolean>();
		if(listResults != null)
		{
			for(String strResult : listResults)
			{
				m_listInputAnalysisResults_IsProcessed.add(strResult == null || strResult.compareToIgnoreCase("0") != 0 ? false : true);
			}
		}
		return this;
	}
	
	// add an input analysis result
	public VoiceFormResult addInputAnalysisResult(Activity activity, VoiceAttribute attr, Boolean isProcessed)
	{
		if(m_listInputAnalysisResults_Activity == null) m_listInputAnalysisResults_Activity = new ArrayList<Activity>();
		m_listInputAnalysisResults_Activity.add(activity);
		if(m_listInputAnalysisResults_ContextAttribute == null) m_listInputAnalysisResults_ContextAttribute = new ArrayList<VoiceAttribute>();
		m_listInputAnalysisResults_ContextAttribute.add(attr);
		if(m_listInputAnalysisResults_IsProcessed == null) m_listInputAnalysisResults_IsProcessed = new ArrayList<Boolean>();
		m_listInputAnalysisResults_IsProcessed.add(isProcessed);
		return this;
	}
	
	// requested number
	private Integer m_iRequestedNumber = null;
	public Integer getRequestedNumber() { return m_iRequestedNumber; }
	/**
	 * Same null-only default rule as getResultType(int).
	 */
	public Integer getRequestedNumber(int defaultReq) { return m_iRequestedNumber != null ? m_iRequestedNumber : defaultReq; }
	public VoiceFormResult setRequestedNumber(Integer iReq) { m_iRequestedNumber = iReq; return this; }
	
	// requested unit
	private String m_strRequestedUnit = null;
	public String getRequestedUnit() { return m_strRequestedUnit; }
	/**
	 * Falls back only for null; an empty unit string is returned as is.
	 */
	public String getRequestedUnit(String defaultReq) { return m_strRequestedUnit != null ? m_strRequestedUnit : defaultReq; }
	public VoiceFormResult setRequestedUnit(String strReq) { m_strRequestedUnit = strReq; return this; }

	// results for voice attributes
	private ArrayList<VoiceAttributeResult> m_listAttributeResults = null;
	public ArrayList<VoiceAttributeResult> getAttributeResults() { return m_listAttributeResults; }
	/**
	 * Stores the given list itself, so a later addAttributeResult also appends to the caller's
	 * list.
	 */
	public VoiceFormResult setAttributeResults(ArrayList<VoiceAttributeResult> listResults) { m_listAttributeResults = listResults; return this; }
	/**
	 * Unlike the analysis lists, there is no "~" handling here. Every item goes straight to
	 * VoiceAttributeResult.parseFromString, and a null input leaves an empty list.
	 */
	private VoiceFormResult setAttributeResultsFromStringArray(ArrayList<String> listAttributeResults)
	{
		m_listAttributeResults = new ArrayList<VoiceAttributeResult>();
		if(listAttributeResults != null)
		{
			for(String strAttributeResult : listAttributeResults)
			{
				m_listAttributeResults.add(VoiceAttributeResult.parseFromString(strAttributeResult));
			}
		}
		return this;
	}
	public VoiceFormResult addAttributeResult(VoiceAttributeResult result)
	{
		// Creates the list on first use so that adding works before any setter or parse has run.
		if(m_listAttributeResults == null) m_listAttributeResults = new ArrayList<VoiceAttributeResult>();
		m_listAttributeResults.add(result);
		return this;
	}
	
	// retrieve an attribute by name
	public VoiceAttributeResult getAttributeResultByName(String strName)
	{
		// Returns null when there are no results or no name to look for.
		if(m_listAttributeResults == null || strName == null) return null;
		for(VoiceAttributeResult result : m_listAttributeResults)
		{
			// Uses an exact, case-sensitive comparison and returns the first match in list order.
			// Entries whose name is null are passed over.
			if(result.getName() != null && result.getName().compareTo(strName) == 0) return result;
		}
		return null;
	}

	// requested attribute
	private VoiceAttribute m_RequestedAttribute = null;
	public VoiceAttribute getRequestedAttribute() { return m_RequestedAttribute; }
	/**
	 * Returns null when no attribute is requested, whereas parseToString writes an empty text in
	 * that case.
	 */
	public String getRequestAttributeAsString() { return m_RequestedAttribute != null ? m_RequestedAttribute.parseToString() : null; }
	public VoiceFormResult setRequestAttribute(VoiceAttribute requestedAttribute) { m_RequestedAttribute = requestedAttribute; return this; }
	
	// parse a form result from string
	public static VoiceFormResult parseFromString(String str)
	{
		VoiceFormResult formResult = new VoiceFormResult();
		// read form result type
		Pair<Integer, String> pairResultType = StringBundle.getFormBundleAsInt(str);
		// The result type is taken as given from the parsed integer, replacing the
		// VFR_INVALIDCOMMAND default.
		formResult.setResultType(pairResultType.getValue0());
		// read entered activity
		Pair<String, String> pairEnteredActivity = StringBundle.getFormBundle(pairResultType.getValue1());
		// "~" marks that no activity was entered; any other text is parsed as an activity.
		formResult.setEnteredActivity(pairEnteredActivity.getValue0().compareTo("~") == 0 ? null : Activity.parseFromString(pairEnteredActivity.getValue0()));
		// read array of input analysis result for activity
		Pair<String, String> pairInputAnalysisResults_Activity = StringBundle.getFormBundle(pairEnteredActivity.getValue1());
		// formFieldResultsToList turns the section into one string per item, which the private
		// setter then converts.
		formResult.setInputAnalysisResults_ActivityFromStringArray(StringBundle.formFieldResultsToList(pairInputAnalysisResults_Activity.getValue0()));
		// read array of input analysis results for recognized voice attributes
		Pair<String, String> pairInputAnalysisResults_ContextAttribute = StringBundle.getFormBundle(pairInputAnalysisResults_Activity.getValue1());
		formResult.setInputAnalysisResults_ContextAttributeFromStringArray(StringBundle.formFieldResultsToList(pairInputAnalysisResults_ContextAttribute.getValue0()));
		// read array of input analysis results for "is processed" flags
		Pair<String, String> pairInputAnalysisResults_IsProcessed = StringBundle.getFormBundle(pairInputAnalysisResults_ContextAttribute.getValue1());
		formResult.setInputAnalysisResults_IsProcessedFromStringArray(StringBundle.formFieldResultsToList(pairInputAnalysisResults_IsProcessed.getValue0()));
		// read requested number / unit
		Pair<Integer, String> pairRequestedNumber = StringBundle.getFormBundleAsInt(pairInputAnalysisResults_IsProcessed.getValue1());
		formResult.setRequestedNumber(pairRequestedNumber.getValue0());
		Pair<String, String> pairRequestedUnit = StringBundle.getFormBundle(pairRequestedNumber.getValue1());
		formResult.setRequestedUnit(pairRequestedUnit.getValue0());
		// read array of attribute results
		Pair<String, String> pairAttributeResults = StringBundle.getFormBundle(pairRequestedUnit.getValue1());
		// The attribute-results section is split into items just like the analysis lists.
		formResult.setAttributeResultsFromStringArray(StringBundle.formFieldResultsToList(pairAttributeResults.getValue0()));
		// read requested attribute (if any)
		Pair<String, String> pairRequestedAttribute = StringBundle.getFormBundle(pairAttributeResults.getValue1());
		// The last field is passed to VoiceAttribute.parseFromString without a "~" check;
		// parseToString writes an empty text here when no attribute is requested.
		formResult.setRequestAttribute(VoiceAttribute.parseFromString(pairRequestedAttribute.getValue0()));
		
		return formResult;
	}
	
	// export entire form to string
	public String parseToString()
	{
		StringBuilder sb = new StringBuilder();
		// A null type is written as empty text rather than "~", so only object fields use the "~"
		// marker.
		sb.append(m_iResultType != null ? m_iResultType.toString() : "").append("$");
		// A missing entered activity is written as "~", which parseFromString turns back into
		// null.
		sb.append(m_EnteredActivity != null ? m_EnteredActivity.parseToString() : "~").append("$");
		if(m_listInputAnalysisResults_Activity != null)
		{
			for(Activity activity : m_listInputAnalysisResults_Activity)
			{
				// A null element is written as "~" so its position survives parsing. For example,
				// [a, null] becomes "<a>&~&$".
				if(activity != null) sb.append(activity.parseToString());
				else sb.append("~");
				// The "&" follows every item, including the last, so an empty list produces just
				// "$".
				sb.append("&");
			}
		}
		sb.append("$");
		if(m_listInputAnalysisResults_ContextAttribute != null)
		{
			for(VoiceAttribute attribute : m_listInputAnalysisResults_ContextAttribute)
			{
				if(attribute != null) sb.append(attribute.parseToString());
				else sb.append("~");
				sb.append("&");
			}
		}
		sb.append("$");
		if(m_listInputAnalysisResults_IsProcessed != null)
		{
			for(Boolean isProcessed : m_listInputAnalysisResults_IsProcessed)
			{
				// Writes "0" for true and "1" for false or null, so a null flag comes back as
				// false after parsing.
				sb.append(isProcessed != null && isProcessed ? "0" : "1").append("&");
			}
		}
		sb.append("$");
		// A null number or unit is written as empty text, and the "$" still follows so that later
		// fields stay in place.
		sb.append(m_iRequestedNumber != null ? m_iRequestedNumber.toString() : "").append("$");
		sb.append(m_strRequestedUnit != null ? m_strRequestedUnit : "").append("$");
		if(m_listAttributeResults != null)
		{
			for(VoiceAttributeResult attribute : m_listAttributeResults)
			{
				// Attribute results get no "~" placeholder; each item's text is followed by "&".
				sb.append(attribute.parseToString()).append("&");
			}
		}
		sb.append("$");
		// The final field is also followed by "$", so the string always ends with that separator.
		sb.append(m_RequestedAttribute != null ? m_RequestedAttribute.parseToString() : "").append("$");
		return sb.toString();
	}
	
	
}
