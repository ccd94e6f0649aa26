/*
 * Describes one attribute of a voice command: its value type, name, preposition, mandatory flag,
 * enquiry text and action, icon resource, how many values may be chosen, and three string lists.
 * Every property starts null, has a chaining setter, and several also have a getter that falls
 * back to a default when the property is null. parseToString writes all eleven properties into one
 * '#'-separated line, with list entries ended by '|'. parseFromString reads them back in exactly
 * the same order through StringBundle, so a change to one side must be made on the other side too.
 * isEqual compares two attributes property by property.
 */
package de.brarevio.commons.data;

import de.brarevio.commons.libs.CompareNullable;
import de.brarevio.commons.libs.StringBundle;

import java.util.ArrayList;

import org.javatuples.Pair;

/**
 * A voice attribute
 */
public class VoiceAttribute {

    /**
     * MULTIPLEVALUES is a marker for the selectable-value count. VoiceAttributeResult.setResults
     * treats it as "no limit", while the other three constants are the value-type codes.
     */
    public static final int MULTIPLEVALUES = -1;
    public static final int VALUETYPE_FREETEXT = 0;
    public static final int VALUETYPE_LIST = 1;
    public static final int VALUETYPE_TIME = 2;

    /**
     * Two nulls are equal and a null against a non-null is unequal. Otherwise all eleven
     * properties are compared pairwise with CompareNullable.isEqual, and the first mismatch
     * returns false.
     */
    public static boolean isEqual(VoiceAttribute attr1, VoiceAttribute attr2) {

        if (attr1 == null && attr2 == null) return true;
        if ((attr1 != null && attr2 == null) || (attr1 == null && attr2 != null)) return false;

        if (!(CompareNullable.isEqual(attr1.getApplicableCommandObjects(), attr2.getApplicableCommandObjects()) &&
                CompareNullable.isEqual(attr1.getEnquiry(), attr2.getEnquiry()) &&
                CompareNullable.isEqual(attr1.getEnquiryAction(), attr2.getEnquiryAction()) &&
                CompareNullable.isEqual(attr1.getName(), attr2.getName()) &&
                CompareNullable.isEqual(attr1.getNoOfValues(), attr2.getNoOfValues()) &&
                CompareNullable.isEqual(attr1.getPreposition(), attr2.getPreposition()) &&
                CompareNullable.isEqual(attr1.getValues(), attr2.getValues()) &&
                CompareNullable.isEqual(attr1.getValueType(), attr2.getValueType()) &&
                CompareNullable.isEqual(attr1.getVariationOfObjects(), attr2.getVariationOfObjects()) &&
                CompareNullable.isEqual(attr1.getEnquiryActionIconResource(), attr2.getEnquiryActionIconResource()) &&
                CompareNullable.isEqual(attr1.getIsMandatory(), attr2.getIsMandatory())))
            return false;

        return true;
    }

    // Type of values:
    // 0: Freetext
    // 1: List of values
    // 2: Time value
    private Integer m_iValueType = null;
    public Integer getValueType() { return m_iValueType; }
    /**
     * The int overload unboxes the field when it is set. Otherwise it returns the caller's
     * default, so a caller that needs a primitive never gets null.
     */
    public Integer getValueType(int defaultType) { return (m_iValueType != null ? m_iValueType.intValue() : defaultType); }
    public VoiceAttribute setValueType(Integer iType) { m_iValueType = iType; return this; }

    private ArrayList<String> m_listValues = null;
    public ArrayList<String> getValues() { return m_listValues; }
    public VoiceAttribute setValues(ArrayList<String> listValues) { m_listValues = listValues; return this; }
    /**
     * Creates the list on first use and inserts each new value at index 0, so the newest value
     * comes first. For example, addValue("a") followed by addValue("b") gives [b, a].
     */
    public VoiceAttribute addValue(String strValue) {
        if (m_listValues == null) m_listValues = new ArrayList<String>();
        m_listValues.add(0, strValue);
        return this;
    }

    private ArrayList<String> m_listAppliesToCommandObjects = null;
    public ArrayList<String> getApplicableCommandObjects() { return m_listAppliesToCommandObjects; }
    public VoiceAttribute setApplicableCommandObjects(ArrayList<String> listAppliesToCommandObjects) { m_listAppliesToCommandObjects = listAppliesToCommandObjects; return this; }
    /**
     * Same lazy creation and prepend-at-front rule as addValue.
     */
    public VoiceAttribute addApplicableCommandObject(String strObject) {
        if (m_listAppliesToCommandObjects == null) m_listAppliesToCommandObjects = new ArrayList<String>();
        m_listAppliesToCommandObjects.add(0, strObject);
        return this;
    }

    private ArrayList<String> m_listVariationOfObjects = null;
    public ArrayList<String> getVariationOfObjects() { return m_listVariationOfObjects; }
    public VoiceAttribute setVariationOfObjects(ArrayList<String> listVariationOfObjects) { m_listVariationOfObjects = listVariationOfObjects; return this; }
    public VoiceAttribute addVariationOfObject(String strObject) {
        if (m_listVariationOfObjects == null) m_listVariationOfObjects = new ArrayList<String>();
        m_listVariationOfObjects.add(0, strObject);
        return this;
    }

    private String m_strName = null;
    public String getName() { return m_strName; }
    public String getName(String defaultName) { return (m_strName != null ? m_strName : defaultName); }
    public VoiceAttribute setName(String strName) { m_strName = strName; return this; }

    private String m_strPreposition = null;
    public String getPreposition() { return m_strPreposition; }
    public String getPreposition(String defaultPreposition) { return (m_strPreposition != null ? m_strPreposition : defaultPreposition); }
    public VoiceAttribute setPreposition(String strPreposition) { m_strPreposition = strPreposition; return this; }

    /**
     * Tri-state: null means not set. The overload with a default lets callers decide how to treat
     * an unset flag.
     */
    private Boolean m_bMandatory = null;
    public Boolean getIsMandatory() { return m_bMandatory; }
    public Boolean getIsMandatory(Boolean defaultIsMandatory) { return (m_bMandatory != null ? m_bMandatory : defaultIsMandatory); }
    public VoiceAttribute setIsMandatory(Boolean bIsMandatory) { m_bMandatory = bIsMandatory; return this; }

    private String m_strEnquiry = null;
    public String getEnquiry() { return m_strEnquiry; }
    public String getEnquiry(String defaultEnquiry) { return (m_strEnquiry != null ? m_strEnquiry : defaultEnquiry); }
    public VoiceAttribute setEnquiry(String strEnquiry) { m_strEnquiry = strEnquiry; return this; }

    // How many values one can select
    private Integer m_iNoOfValues = null;
    /**
     * Compared against VoiceAttribute.MULTIPLEVALUES when results are trimmed in
     * VoiceAttributeResult.setResults.
     */
    public Integer getNoOfValues() { return m_iNoOfValues; }
    public Integer getNoOfValues(int defaultNo) { return (m_iNoOfValues != null? m_iNoOfValues.intValue() : defaultNo); }
    public VoiceAttribute setNoOfValues(Integer iNo) { m_iNoOfValues = iNo; return this; }

    // enquiry action
    private String m_strEnquiryAction;
    public String getEnquiryAction() { return m_strEnquiryAction; }
    public VoiceAttribute setEnquiryAction(String strAction) { m_strEnquiryAction = strAction; return this; }

    // resource ID of an icon for the enquiry action
    private Integer m_iEnquiryActionIconResource;
    public Integer getEnquiryActionIconResource() { return m_iEnquiryActionIconResource;}
    public VoiceAttribute setEnquiryActionIconResource(Integer iIconResource) { m_iEnquiryActionIconResource = iIconResource; return this; }




    /**
     * Returns null for a null or empty string. Otherwise each StringBundle call gives a pair whose
     * first element is the current field and whose second element is the rest of the text, and
     * that rest is fed to the next call. Integer fields go through getBundleAsInt and text fields
     * through getBundle.
     */
    public static VoiceAttribute parseFromString(String str) {

        if (str == null || str.length() == 0) return null;

        Pair<String, String> pairBundle = null;
        Pair<Integer, String> pairBundleInt = null;
        VoiceAttribute attribute = new VoiceAttribute();

        // The value type is the first field, matching the first value written by parseToString.
        pairBundleInt = StringBundle.getBundleAsInt(str);
        attribute.setValueType(pairBundleInt.getValue0());
        pairBundle = StringBundle.getBundle(pairBundleInt.getValue1());
        attribute.setName(pairBundle.getValue0());
        pairBundle = StringBundle.getBundle(pairBundle.getValue1());
        attribute.setPreposition(pairBundle.getValue0());
        pairBundleInt = StringBundle.getBundleAsInt(pairBundle.getValue1());
        // A stored 0 marks a mandatory attribute
        attribute.setIsMandatory((pairBundleInt.getValue0().intValue() == 0));
        pairBundle = StringBundle.getBundle(pairBundleInt.getValue1());
        attribute.setEnquiry(pairBundle.getValue0());
        pairBundle = StringBundle.getBundle(pairBundle.getValue1());
        attribute.setEnquiryAction(pairBundle.getValue0());
        pairBundleInt = StringBundle.getBundleAsInt(pairBundle.getValue1());
        // The icon resource and the number of values are read as integers, in the same order
        // parseToString writes them.
        attribute.setEnquiryActionIconResource(pairBundleInt.getValue0());
        pairBundleInt = StringBundle.getBundleAsInt(pairBundleInt.getValue1());
        attribute.setNoOfValues(pairBundleInt.getValue0());
        pairBundle = StringBundle.getBundle(pairBundleInt.getValue1());
        // The last three fields are lists. fieldResultsToList turns each '|'-ended field back into
        // an ArrayList, in order: values, applicable command objects, then variations.
        attribute.setValues(StringBundle.fieldResultsToList(pairBundle.getValue0()));
        pairBundle = StringBundle.getBundle(pairBundle.getValue1());
        attribute.setApplicableCommandObjects(StringBundle.fieldResultsToList(pairBundle.getValue0()));
        pairBundle = StringBundle.getBundle(pairBundle.getValue1());
        attribute.setVariationOfObjects(StringBundle.fieldResultsToList(pairBundle.getValue0()));

        return attribute;
    }
    /**
     * Null scalars are written as empty fields, so eleven fields always give ten '#' separators.
     * For example, a value type of 1 and a name of "color" with nothing else set give
     * "1#color##1#######".
     */
    public String parseToString() {
        StringBuilder sb = new StringBuilder();

        sb.append(m_iValueType != null ? m_iValueType.toString() : "");
        sb.append("#");
        sb.append(m_strName != null ? m_strName : "");
        sb.append("#");
        sb.append(m_strPreposition != null ? m_strPreposition : "");
        sb.append("#");

        // Mandatory is stored as 0, otherwise 1
        sb.append(m_bMandatory != null ? (m_bMandatory.booleanValue() ? "0" : "1") : "1");
        // The mandatory flag is written as "0" for true and "1" for false or null. A null flag
        // therefore reads back as false after parseFromString.
        sb.append("#");
        sb.append(m_strEnquiry != null ? m_strEnquiry : "");
        sb.append("#");
        sb.append(m_strEnquiryAction != null ? m_strEnquiryAction : "");
        sb.append("#");
        sb.append(m_iEnquiryActionIconResource != null ? m_iEnquiryActionIconResource.toString() : "");
        sb.append("#");
        sb.append(m_iNoOfValues != null ? m_iNoOfValues.toString() : "");
        sb.append("#");
        // Each list entry is followed by '|', so ["a","b"] becomes "a|b|" and a null or empty list
        // becomes an empty field.
        if (m_listValues != null)
            for (String strValue : m_listValues) sb.append(strValue).append("|");
        sb.append("#");
        if (m_listAppliesToCommandObjects != null)
            for (String strObject : m_listAppliesToCommandObjects) sb.append(strObject).append("|");
        sb.append("#");
        // The variations list is the last field, so no '#' follows it.
        if (m_listVariationOfObjects != null)
            for (String strObject : m_listVariationOfObjects) sb.append(strObject).append("|");

        return sb.toString();
    }

}
