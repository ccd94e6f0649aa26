/*
 * Holds one attribute of a voice form: value type, name, preposition, mandatory flag, enquiry,
 * number of values, and lists of values, applicable command objects and variations of objects.
 * parseToString writes nine of these fields joined by "#", with list items each ended by "|".
 * parseFromString reads the same nine fields back in the same order. The enquiry action and its
 * icon resource are kept on the object only; neither method reads or writes them, so a string
 * round trip loses them. VoiceForm stores these objects and nests their strings inside its own
 * format.
 */
package de.brarevio.commons.data;

import de.brarevio.commons.libs.StringBundle;

import java.util.ArrayList;

import org.javatuples.Pair;

public class VoiceAttribute {
	/**
	 * Plain int codes. The three VALUETYPE codes are 0 to 2, and MULTIPLEVALUES is -1, apart from
	 * them.
	 */
	public static final int MULTIPLEVALUES = -1;
	public static final int VALUETYPE_FREETEXT = 0;
	public static final int VALUETYPE_LIST = 1;
	public static final int VALUETYPE_TIME = 2;
	
	/**
	 * Boxed so that null can mean "not set"; parseToString writes null as an empty field.
	 */
	private Integer m_iValueType = null;
	public Integer getValueType() { return m_iValueType; }
	public Integer getValueType(int defaultType) { return (m_iValueType != null)? m_iValueType: defaultType; }
	public VoiceAttribute setValueType(Integer iType) { m_iValueType = iType; return this; }
	
	private ArrayList<String> m_listValues = null;
	public ArrayList<String> getValues() { return m_listValues; }
	public VoiceAttribute setValues(ArrayList<String> listValues) { m_listValues = listValues; return this; }
	/**
	 * Inserts at index 0, so the newest value comes first; the other add methods do the same.
	 */
	public VoiceAttribute addValue(String strValue) {
		if (m_listValues == null) { m_listValues = new ArrayList<String>(); }
		m_listValues.add(0, strValue);
		return this;
	}
	
	private ArrayList<String> m_listAppliesToCommandObjects = null;
	public ArrayList<String> getApplicableCommandObjects() { return m_listAppliesToCommandObjects; }
	public VoiceAttribute setApplicableCommandObjects(ArrayList<String> listAppliesToCommandObjects) { m_listAppliesToCommandObjects = listAppliesToCommandObjects; return this; }
	public VoiceAttribute addApplicableCommandObject(String strObject) {
		if (m_listAppliesToCommandObjects == null) { m_listAppliesToCommandObjects = new ArrayList<String>(); }
		m_listAppliesToCommandObjects.add(0, strObject);
		return this;
	}
	
	private ArrayList<String> m_listVariationOfObjects = null;
	public ArrayList<String> getVariationOfObjects() { return m_listVariationOfObjects; }
	public VoiceAttribute setVariationOfObjects(ArrayList<String> listVariationOfObjects) { m_listVariationOfObjects = listVariationOfObjects; return this; }
	public VoiceAttribute addVariationOfObject(String strObject) {
		if (m_listVariationOfObjects == null) { m_listVariationOfObjects = new ArrayList<String>(); }
		m_listVariationOfObjects.add(0, strObject);
		return this;
	}
	
	private String m_strName = null;
	public String getName() { return m_strName; }
	public String getName(String defaultName) { return (m_strName != null)? m_strName: defaultName; }	
	public VoiceAttribute setName(String strName) { m_strName = strName; return this; }
	
	private String m_strPreposition = null;
	public String getPreposition() { return m_strPreposition; }
	public String getPreposition(String defaultPreposition) { return (m_strPreposition != null)? m_strPreposition: defaultPreposition; }
	public VoiceAttribute setPreposition(String strPreposition) { m_strPreposition = strPreposition; return this; }
	
	/**
	 * Has three states: true, false or null. In the string form only "0" means true, so null and
	 * false are both written as "1" and read back as false.
	 */
	private Boolean m_bMandatory = null;
	public Boolean getIsMandatory() { return m_bMandatory; }
	public Boolean getIsMandatory(Boolean defaultIsMandatory) { return (m_bMandatory != null)? m_bMandatory: defaultIsMandatory; }
	public VoiceAttribute setIsMandatory(Boolean bIsMandatory) { m_bMandatory = bIsMandatory; return this; }
	
	private String m_strEnquiry = null;
	public String getEnquiry() { return m_strEnquiry; }
	public String getEnquiry(String defaultEnquiry) { return (m_strEnquiry != null)? m_strEnquiry: defaultEnquiry; }
	public VoiceAttribute setEnquiry(String strEnquiry) { m_strEnquiry = strEnquiry; return this; }
	
	private Integer m_iNoOfValues = null;
	public Integer getNoOfValues() { return m_iNoOfValues; }
	public Integer getNoOfValues(int defaultNo) { return (m_iNoOfValues != null)? m_iNoOfValues: defaultNo; }
	public VoiceAttribute setNoOfValues(Integer iNo) { m_iNoOfValues = iNo; return this; }

	private String m_strEnquiryAction;
	public String getEnquiryAction() { return m_strEnquiryAction; }
	public VoiceAttribute setEnquiryAction(String strEnquiryAction) { m_strEnquiryAction = strEnquiryAction; return this; }
	
	/**
	 * Unlike the other fields this is a primitive int, so it is never null and starts at 0.
	 */
	private int m_iEnquiryActionIconResource;
	public int getEnquiryActionIconResource() { return m_iEnquiryActionIconResource; }
	public VoiceAttribute setEnquiryActionIconResource(int iEnquiryActionIconResource) { m_iEnquiryActionIconResource = iEnquiryActionIconResource; return this; }
	
	
	/**
	 * Null or empty input returns null instead of an object. Otherwise each StringBundle call
	 * fills one field from the first value of its Pair and passes the second value to the next
	 * call, in the same order parseToString writes. This method uses the getBundle, getBundleAsInt
	 * and fieldResultsToList helpers, not the form variants VoiceForm uses.
	 */
	public static VoiceAttribute parseFromString(String str) {
		if ((str == null)||(str.length() == 0)) { return null; }
		VoiceAttribute attribute = new VoiceAttribute();
		
		Pair<Integer, String> pairValueType = StringBundle.getBundleAsInt(str);
		attribute.setValueType(pairValueType.getValue0());
		
		Pair<String, String> pairName = StringBundle.getBundle(pairValueType.getValue1());
		attribute.setName(pairName.getValue0());
		
		Pair<String, String> pairPreposition = StringBundle.getBundle(pairName.getValue1());
		attribute.setPreposition(pairPreposition.getValue0());
		
		Pair<Integer, String> pairMandatory = StringBundle.getBundleAsInt(pairPreposition.getValue1());
		// True only when the number read is 0, to match the "0"-for-true encoding in
		// parseToString.
		attribute.setIsMandatory(pairMandatory.getValue0() == 0);
		
		Pair<String, String> pairEnquiry = StringBundle.getBundle(pairMandatory.getValue1());
		attribute.setEnquiry(pairEnquiry.getValue0());
		
		Pair<Integer, String> pairNoOfValues = StringBundle.getBundleAsInt(pairEnquiry.getValue1());
		attribute.setNoOfValues(pairNoOfValues.getValue0());
		
		Pair<String, String> pairValues = StringBundle.getBundle(pairNoOfValues.getValue1());
		// The three list fields are split by fieldResultsToList, the reverse of the "|"-ended
		// items written by parseToString.
		attribute.setValues(StringBundle.fieldResultsToList(pairValues.getValue0()));
		
		Pair<String, String> pairApplicableObjects = StringBundle.getBundle(pairValues.getValue1());
		attribute.setApplicableCommandObjects(StringBundle.fieldResultsToList(pairApplicableObjects.getValue0()));
		
		Pair<String, String> pairVariationOfObjects = StringBundle.getBundle(pairApplicableObjects.getValue1());
		attribute.setVariationOfObjects(StringBundle.fieldResultsToList(pairVariationOfObjects.getValue0()));
		
		return attribute;
	}
	/**
	 * Example: value type 1, name "color", mandatory true, values ["red", "blue"] and nothing else
	 * gives "1#color##0###red|blue|##".
	 */
	public String parseToString() {
		StringBuilder sb = new StringBuilder();
		sb.append((m_iValueType != null)? m_iValueType.toString(): "").append("#")
		.append((m_strName != null)? m_strName: "").append("#")
		.append((m_strPreposition != null)? m_strPreposition: "").append("#")
		.append((m_bMandatory != null)? ((m_bMandatory)? "0": "1"): "1").append("#")
		.append((m_strEnquiry != null)? m_strEnquiry: "").append("#")
		.append((m_iNoOfValues != null)? m_iNoOfValues.toString(): "").append("#");
		// Every value, the last one too, is followed by "|"; a null list writes nothing but keeps
		// its "#".
		if (m_listValues != null) {
			for (String strValue: m_listValues) {
				sb.append(strValue).append("|");
			}
		}
		sb.append("#");
		if (m_listAppliesToCommandObjects != null) {
			for (String strObject: m_listAppliesToCommandObjects) {
				sb.append(strObject).append("|");
			}
		}
		sb.append("#");
		if (m_listVariationOfObjects != null) {
			for (String strObject: m_listVariationOfObjects) {
				sb.append(strObject).append("|");
			}
		}
		
		// No "#" follows the last list, so there are eight separators for nine fields, unlike the
		// trailing "$" in VoiceForm.
		return sb.toString();
	}
}
