/*
 * Holds the answer given for one voice attribute: the attribute's name, its value type and a list
 * of result strings. parseToString writes these as "type#name#" followed by the results, each
 * ended by '|'. parseFromString reads that line back through StringBundle, building the instance
 * with createNewVoiceAttributeResult and filtering the results through castResults by value type.
 * setResults can trim the results to the number of values an attribute allows.
 */
package de.brarevio.commons.data;

import de.brarevio.commons.libs.CompareNullable;
import de.brarevio.commons.libs.StringBundle;

import java.util.ArrayList;

import org.javatuples.Pair;

public class VoiceAttributeResult {

    /**
     * Two nulls are equal and a null against a non-null is unequal. Otherwise name, value type and
     * results must all match under CompareNullable.isEqual.
     */
    public static boolean isEqual(VoiceAttributeResult attrRes1, VoiceAttributeResult attrRes2) {

        if (attrRes1 == null && attrRes2 == null) return true;
        if ((attrRes1 != null && attrRes2 == null) || (attrRes1 == null && attrRes2 != null)) return false;

        if (CompareNullable.isEqual(attrRes1.getName(), attrRes2.getName()) &&
                CompareNullable.isEqual(attrRes1.getValueType(), attrRes2.getValueType()) &&
                CompareNullable.isEqual(attrRes1.getResults(), attrRes2.getResults()))
            return true;

        return false;
    }

    private String m_strName = null;
    public String getName() { return m_strName; }
    public String getName(String defaultName) { return (m_strName != null ? m_strName : defaultName); }
    public VoiceAttributeResult setName(String strName) { m_strName = strName; return this; }

    private Integer m_iValueType = null;
    public Integer getValueType() { return m_iValueType; }
    public Integer getValueType(int defaultType) { return (m_iValueType != null ? m_iValueType.intValue() : defaultType); }
    public VoiceAttributeResult setValueType(Integer iType) { m_iValueType = iType; return this; }

    private ArrayList<String> m_listResults = null;
    public ArrayList<String> getResults() { return m_listResults; }
    public VoiceAttributeResult setResults(ArrayList<String> listResults) { m_listResults = listResults; return this; }
    /**
     * A null list leaves the current results untouched. A list longer than maxNoOfValues is copied
     * into a new list holding only its first entries. In every other case the given list is stored
     * as is.
     */
    public VoiceAttributeResult setResults(ArrayList<String> listResults, int maxNoOfValues) {
        if (listResults != null) {
            // MULTIPLEVALUES (-1) turns off trimming. For example, [a, b, c] with a maximum of 2
            // becomes [a, b], while the same list with -1 or 3 is stored unchanged.
            if (maxNoOfValues != VoiceAttribute.MULTIPLEVALUES && maxNoOfValues < listResults.size()) {
                m_listResults = new ArrayList<String>();
                for (int i = 0; i < maxNoOfValues && i < listResults.size(); i++) {
                    m_listResults.add(listResults.get(i));
                }
            } else setResults(listResults);
        }
        return this;
    }
    /**
     * Inserts at index 0, so the most recent result comes first.
     */
    public VoiceAttributeResult addResult(String result) {
        if (m_listResults == null) m_listResults = new ArrayList<String>();
        m_listResults.add(0, result);
        return this;
    }

    /**
     * Every branch, null included, creates a plain instance. The only effect of the type is that
     * it is stored as the value type, even when it is null.
     */
    public static VoiceAttributeResult createNewVoiceAttributeResult (Integer attributeType) {

        VoiceAttributeResult vaResult = null;

        if (attributeType != null) {
            switch (attributeType) {
                case VoiceAttribute.VALUETYPE_FREETEXT:
                case VoiceAttribute.VALUETYPE_LIST:
                    vaResult = new VoiceAttributeResult();
                    break;
                default: vaResult = new VoiceAttributeResult();
            }
        } else vaResult = new VoiceAttributeResult();
        vaResult.setValueType(attributeType);

        return vaResult;
    }

    /**
     * A null type and any code other than free text, list or time give a new empty list. Those
     * three types return the list passed in, which may be null.
     */
    public static ArrayList<String> castResults (Integer attributeType, ArrayList<String> listResult) {

        if (attributeType == null) return new ArrayList<String>();

        if (attributeType == VoiceAttribute.VALUETYPE_LIST ||
                attributeType == VoiceAttribute.VALUETYPE_FREETEXT) {
            return listResult;
        } else if (attributeType == VoiceAttribute.VALUETYPE_TIME) {
            if (listResult != null) {
                for (String str : listResult) {
                }
                return listResult;
            }
            return listResult;
        }
        return new ArrayList<String>();
    }

    /**
     * Unlike VoiceAttribute.parseFromString, it has no null or empty check before parsing. It
     * reads the type, then the name, then the '|' list of results.
     */
    public static VoiceAttributeResult parseFromString(String str)   {

        Pair<String, String> pairBundle = null;
        Pair<Integer, String> pairBundleInt = StringBundle.getBundleAsInt(str);
        VoiceAttributeResult result = createNewVoiceAttributeResult(pairBundleInt.getValue0());
        pairBundle = StringBundle.getBundle(pairBundleInt.getValue1());
        result.setName(pairBundle.getValue0());
        pairBundle = StringBundle.getBundle(pairBundle.getValue1());
        // The results pass through castResults with the parsed type, so a line with an unknown
        // type code loads with an empty result list.
        result.setResults(VoiceAttributeResult.castResults(pairBundleInt.getValue0(), StringBundle.fieldResultsToList(pairBundle.getValue0())));

        return result;
    }

    /**
     * Writes only three fields. For example, type 1, name "color" and results [red, blue] give
     * "1#color#red|blue|".
     */
    public String parseToString() {
        StringBuilder sb = new StringBuilder();
        sb.append(m_iValueType != null ? m_iValueType.toString() : "");
        sb.append("#");
        sb.append(m_strName != null ? m_strName : "");
        sb.append("#");
        if (m_listResults != null) {
            for (String result : m_listResults) {
                sb.append(result.toString()).append("|");
            }
        }
        return sb.toString();
    }
}
