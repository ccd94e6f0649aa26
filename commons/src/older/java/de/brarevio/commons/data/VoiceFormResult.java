/*
 * Holds the outcome of a voice form: a result type, the entered activity, a requested number and
 * unit, per-attribute results and the attribute being asked for. Setters return this so calls can
 * be chained, and the list adders insert at index 0, so the newest entry comes first.
 * parseToString writes the serialized fields in a fixed order, each closed by the form-bundle
 * separator. parseFromString reads them back in that same order through StringBundle, so the two
 * methods must change together. The three input-analysis lists are not serialized and are null
 * after parsing.
 */
package de.brarevio.commons.data;

import de.brarevio.commons.libs.StringBundle;

import java.util.ArrayList;

import org.javatuples.Pair;

public class VoiceFormResult {

	/**
	 * Starts as VFR_INVALIDCOMMAND, so a result whose type is never set does not count as
	 * complete.
	 */
	private Integer m_iResultType = VFR_INVALIDCOMMAND;
	public static final int VFR_MANDATORYCOMPLETED = 1;
	public static final int VFR_COMPLETED = 0;
	public static final int VFR_INCOMPLETE = 2;
	public static final int VFR_INVALIDCOMMAND = 3;
	public static final int VFR_REQUESTLIMITEXCEEDED = 10;

	
	/**
	 * True for VFR_COMPLETED whatever the flag, and for VFR_MANDATORYCOMPLETED only when optional
	 * attributes are not demanded: type 1 with false gives true, with true gives false; a null
	 * type gives false.
	 */
	public boolean isFormComplete(boolean inclAllOptionalAttributes)
	{
		if (m_iResultType != null && (m_iResultType == VFR_COMPLETED || (!inclAllOptionalAttributes && m_iResultType == VFR_MANDATORYCOMPLETED)))
		{
			return true;
		}
		else
		{
			return false;
		}
	}
	
	public Integer getResultType()
	{
		return m_iResultType;
	}
	
	/**
	 * Falls back to defaultType only when the type is null, as after parsing an empty or
	 * non-numeric first field.
	 */
	public Integer getResultType(int defaultType)
	{
		return m_iResultType != null ? m_iResultType : defaultType;
	}
	
	public VoiceFormResult setResultType(Integer iType)
	{
		m_iResultType = iType;
		
		return this;
	}

	private Activity m_EnteredActivity = null;
	
	public Activity getEnteredActivity()
	{
		return m_EnteredActivity;
	}
	
	public String getEnteredActivityAsString()
	{
		return m_EnteredActivity != null ? m_EnteredActivity.parseToString() : null;
	}
	
	public VoiceFormResult setEnteredActivity(Activity enteredActivity)
	{
		m_EnteredActivity = enteredActivity;
		
		return this;		
	}
	
	/**
	 * Parallel lists: index i in the activity, context-attribute and processed lists describes one
	 * analysis entry, kept aligned because addInputAnalysisResult inserts into all three at index
	 * 0.
	 */
	private ArrayList<Activity> m_listInputAnalysisResults_Activity = null;
	
	public ArrayList<Activity> getInputAnalysisResults_Activity()
	{
		return m_listInputAnalysisResults_Activity;
	}
	
	private ArrayList<VoiceAttribute> m_listInputAnalysisResults_ContextAttribute = null;
	
	public ArrayList<VoiceAttribute> getInputAnalysisResults_ContextAttribute()
	{
		return m_listInputAnalysisResults_ContextAttribute;
	}
	
	private ArrayList<Boolean> m_listInputAnalysisResults_IsProcessed = null;
	
	public ArrayList<Boolean> getInputAnalysisResults_IsProcessed()
	{
		return m_listInputAnalysisResults_IsProcessed;
	}

	
	public VoiceFormResult addInputAnalysisResult(Activity activity, VoiceAttribute attr, Boolean isProcessed)
	{
		if (m_listInputAnalysisResults_Activity == null)
		{
			m_listInputAnalysisResults_Activity = new ArrayList<Activity>();
		}
		m_listInputAnalysisResults_Activity.add(0, activity);

		if (m_listInputAnalysisResults_ContextAttribute == null)
		{
			m_listInputAnalysisResults_ContextAttribute = new ArrayList<VoiceAttribute>();
		}
		m_listInputAnalysisResults_ContextAttribute.add(0, attr);

		if (m_listInputAnalysisResults_IsProcessed == null)
		{
			m_listInputAnalysisResults_IsProcessed = new ArrayList<Boolean>();
		}
		m_listInputAnalysisResults_IsProcessed.add(0, isProcessed);

		return this;
	}

	private Integer m_iRequestedNumber = null;
	
	public Integer getRequestedNumber()
	{
		return m_iRequestedNumber;
	}
	
	public Integer getRequestedNumber(int defaultReq)
	{
		return m_iRequestedNumber != null ? m_iRequestedNumber : defaultReq;
	}
	
	public VoiceFormResult setRequestedNumber(Integer iReq)
	{
		m_iRequestedNumber = iReq;
		
		return this;
	}

	private String m_strRequestedUnit = null;
	
	public String getRequestedUnit()
	{
		return m_strRequestedUnit;
	}
	
	public String getRequestedUnit(String defaultReq)
	{
		return m_strRequestedUnit != null ? m_strRequestedUnit : defaultReq;
	}
	
	public VoiceFormResult setRequestedUnit(String strReq)
	{
		m_strRequestedUnit = strReq;
		
		return this;
	}
	
	private ArrayList<VoiceAttributeResult> m_listAttributeResults = null;
	
	public ArrayList<VoiceAttributeResult> getAttributeResults()
	{
		return m_listAttributeResults;				
	}
	
	public VoiceFormResult setAttributeResults(ArrayList<VoiceAttributeResult> listResults)
	{
		m_listAttributeResults = listResults;
		
		return this;
	}
	
	/**
	 * Always installs a new list, so after parsing getAttributeResults returns an empty list
	 * rather than null when no attribute results were serialized.
	 */
	private VoiceFormResult setAttributeResultsFromStringArray(ArrayList<String> listAttributeResults)
	{
		m_listAttributeResults = new ArrayList<VoiceAttributeResult> ();

		if (listAttributeResults != null)
		{
			for (String strAttributeResult : listAttributeResults)
			{
				m_listAttributeResults.add(VoiceAttributeResult.parseFromString(strAttributeResult));
			}

			return this;
		}
		else
		{
			return this;
		}
	}
	
	/**
	 * Prepends, so parseToString writes the most recently added result first, and the parsed list
	 * keeps that order.
	 */
	public VoiceFormResult addAttributeResult(VoiceAttributeResult result)
	{
		if (m_listAttributeResults == null)
		{
			m_listAttributeResults = new ArrayList<VoiceAttributeResult>();
		}
		m_listAttributeResults.add(0, result);

		return this;
	}
	
	private VoiceAttribute m_RequestedAttribute = null;
	
	public VoiceAttribute getRequestedAttribute()
	{
		return m_RequestedAttribute;
	}

	public String getRequestAttributeAsString()
	{
		return m_RequestedAttribute != null ? m_RequestedAttribute.parseToString() : null;
	}

	public VoiceFormResult setRequestAttribute(VoiceAttribute requestedAttribute)
	{
		m_RequestedAttribute = requestedAttribute;
		
		return this;
	}
	
	/**
	 * Each StringBundle call returns one field plus the remaining text, which feeds the next call;
	 * empty fields become null. Example: "0$$3$kg$$$" gives type 0, no activity, number 3, unit
	 * "kg", an empty attribute-result list, and VoiceAttribute.parseFromString is called with
	 * null.
	 */
	public static VoiceFormResult parseFromString(String strInput)
	{
		VoiceFormResult formResult = new VoiceFormResult();

		Pair<Integer, String> pairResultType = StringBundle.getFormBundleAsInt(strInput);
		formResult.setResultType(pairResultType.getValue0());

		Pair<String, String> pairEnteredActivity = StringBundle.getFormBundle(pairResultType.getValue1());
		// Activity parsing is skipped for an empty field, leaving the entered activity null.
		formResult.setEnteredActivity(pairEnteredActivity.getValue0() == null ? null : Activity.parseFromString(pairEnteredActivity.getValue0()));                                 

		Pair<Integer, String> pairRequestedNumber = StringBundle.getFormBundleAsInt(pairEnteredActivity.getValue1());
		formResult.setRequestedNumber(pairRequestedNumber.getValue0());

		Pair<String, String> pairRequestedUnit = StringBundle.getFormBundle(pairRequestedNumber.getValue1());
		formResult.setRequestedUnit(pairRequestedUnit.getValue0());
		
		Pair<String, String> pairAttributeResults = StringBundle.getFormBundle(pairRequestedUnit.getValue1());
		// The whole attribute block is one form-bundle field whose entries are then split at the
		// form-field separator, e.g. "a&b&" yields two strings.
		formResult.setAttributeResultsFromStringArray(StringBundle.formFieldResultsToList(pairAttributeResults.getValue0()));

		Pair<String, String> pairRequestedAttribute = StringBundle.getFormBundle(pairAttributeResults.getValue1());
		formResult.setRequestAttribute(VoiceAttribute.parseFromString(pairRequestedAttribute.getValue0()));

		return formResult;
	}

	/**
	 * Every field, the last included, is followed by the form-bundle separator, and absent values
	 * are written as empty text; type 0, number 3 and unit "kg" with nothing else set give
	 * "0$$3$kg$$$".
	 */
	public String parseToString()
	{
		StringBuilder sb = new StringBuilder();
		
		sb.append(m_iResultType != null ? m_iResultType.toString() : "").append(StringBundle.FORMBUNDLE_SEPERATOR);
		sb.append(m_EnteredActivity != null ? m_EnteredActivity.parseToString() : "").append(StringBundle.FORMBUNDLE_SEPERATOR);
		
		sb.append(m_iRequestedNumber != null ? m_iRequestedNumber.toString() : "").append(StringBundle.FORMBUNDLE_SEPERATOR);
		sb.append(m_strRequestedUnit != null ? m_strRequestedUnit : "").append(StringBundle.FORMBUNDLE_SEPERATOR);

		if (m_listAttributeResults != null)
		{
			for (VoiceAttributeResult attribute : m_listAttributeResults)
			{
				// Each attribute result is closed by the form-field separator and the block by one
				// form-bundle separator, so no attributes yields an empty field.
				sb.append(attribute.parseToString()).append(StringBundle.FORMFIELD_SEPERATOR);
			}
		}
		sb.append(StringBundle.FORMBUNDLE_SEPERATOR);

		sb.append(m_RequestedAttribute != null ? m_RequestedAttribute.parseToString() : "").append(StringBundle.FORMBUNDLE_SEPERATOR);
				
		return sb.toString();		
	}	
}
