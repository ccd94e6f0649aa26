/*
 * Holds one voice form: lists of command actions, command objects, actions, attributes and units,
 * plus single enquiry, context attribute, input, label, enquiry action and three integer resource
 * ids. It converts to and from one string with parseFromString and parseToString. Both walk the
 * same thirteen fields in the same fixed order, so a field added or moved in one method must
 * change in the other too. Each field is ended by "$", and list items are ended by "&". Nested
 * VoiceAttribute objects are written with their own parseToString and read back with
 * VoiceAttribute.parseFromString. Every field may be null, and a null field is written as an empty
 * section.
 */
package de.brarevio.commons.data;

import de.brarevio.commons.libs.StringBundle;

import java.util.ArrayList;

import org.javatuples.Pair;

public class VoiceForm {
	/**
	 * Stays null until set or first added to; parseToString writes a null list and an empty list
	 * the same way.
	 */
	private ArrayList<String> m_listCommandActions = null;
	public ArrayList<String> getCommandActions() { return m_listCommandActions; }
	public VoiceForm setCommandActions(ArrayList<String> listCommandActions) { m_listCommandActions = listCommandActions; return this; }
	/**
	 * Inserts at index 0, so the newest entry comes first: addCommandAction("a") then
	 * addCommandAction("b") gives ["b", "a"]. The add methods below follow the same rule.
	 */
	public VoiceForm addCommandAction(String action) {
		if (m_listCommandActions == null) { m_listCommandActions = new ArrayList<>(); }
		m_listCommandActions.add(0, action);
		return this;
	}
	
	private ArrayList<String> m_listCommandObjects = null;
	public ArrayList<String> getCommandObjects() { return m_listCommandObjects; }
	public VoiceForm setCommandObjects(ArrayList<String> listCommandObjects) { m_listCommandObjects = listCommandObjects; return this; }
	public VoiceForm addCommandObjects(String strObject) {
		if (m_listCommandObjects == null) { m_listCommandObjects = new ArrayList<>(); }
		m_listCommandObjects.add(0, strObject);
		return this;
	}
	
	private ArrayList<String> m_listActions = null;
	public ArrayList<String> getActions() { return m_listActions; }
	public VoiceForm setActions(ArrayList<String> listActions) { m_listActions = listActions; return this; }
	public VoiceForm addAction(String action) {
		if (m_listActions == null) { m_listActions = new ArrayList<>(); }
		m_listActions.add(0, action);
		return this;
	}
	
	private ArrayList<VoiceAttribute> m_listAttributes = null;
	public ArrayList<VoiceAttribute> getAttributes() { return m_listAttributes; }
	public VoiceForm setAttributes(ArrayList<VoiceAttribute> listAttributes) { m_listAttributes = listAttributes; return this; }
	/**
	 * Used only by parseFromString. It always puts in a new list, so null input gives an empty
	 * list, not null. Each entry goes through VoiceAttribute.parseFromString, so an empty string
	 * entry becomes a null element.
	 */
	private VoiceForm setAttributesFromStringArray(ArrayList<String> listAttributes) {
		m_listAttributes = new ArrayList<VoiceAttribute>();
		if (listAttributes != null) {
			for (String strAttribute: listAttributes) {
				m_listAttributes.add(VoiceAttribute.parseFromString(strAttribute));
			}
		}
		return this;
	}
	public VoiceForm addAttribute(VoiceAttribute attribute) {
		if (m_listAttributes == null) { m_listAttributes = new ArrayList<>(); }
		m_listAttributes.add(0, attribute);
		return this;
	}
	
	private String m_strEnquiry = null;
	public String getEnquiry() { return m_strEnquiry; }
	/**
	 * Returns the given fallback only while no enquiry is stored; the other two-argument getters
	 * work the same way.
	 */
	public String getEnquiry(String Enquiry) { return (m_strEnquiry != null)? m_strEnquiry: Enquiry; }
	public VoiceForm setEnquiry(String Enquiry) { m_strEnquiry = Enquiry; return this; }
	
	private ArrayList<String> m_listUnits = null;
	public ArrayList<String> getUnits() { return m_listUnits; }
	public VoiceForm setUnits(ArrayList<String> listUnits) { m_listUnits = listUnits; return this; }
	public VoiceForm addUnit(String strUnit) {
		if (m_listUnits == null) { m_listUnits = new ArrayList<String>(); }
		m_listUnits.add(0, strUnit);
		return this;
	}
	
	private VoiceAttribute m_ContextAttribute = null;
	public VoiceAttribute getContextAttribute() { return m_ContextAttribute; }
	public VoiceAttribute getContextAttribute(VoiceAttribute ContextAttribute) { return (m_ContextAttribute != null)? m_ContextAttribute: ContextAttribute; }
	public VoiceForm setContextAttribute(VoiceAttribute ContextAttribute) { m_ContextAttribute = ContextAttribute; return this; }
	
	private String m_strInput = null;
	public String getInput() { return m_strInput; }
	public String getInput(String Input) { return (m_strInput != null)? m_strInput: Input; }
	public VoiceForm setInput(String Input) { m_strInput = Input; return this; }

	private String m_strLabel;
	public String getLabel() { return m_strLabel; }
	public VoiceForm setLabel(String strLabel) { m_strLabel = strLabel; return this; }
	
	/**
	 * Boxed so that null can mean "not set". parseToString writes null as an empty section.
	 */
	private Integer m_iIconResource;
	public Integer getIconResource() { return m_iIconResource; }
	public VoiceForm setIconResource(Integer iIconResource) { m_iIconResource = iIconResource; return this; }

	private Integer m_iBackgroundImageResource;
	public Integer getBackgroundImageResource() { return m_iBackgroundImageResource; }
	public VoiceForm setBackgroundImageResource(Integer iBackgroundImageResource) { m_iBackgroundImageResource = iBackgroundImageResource; return this; }

	private String m_strEnquiryAction;
	public String getEnquiryAction() { return m_strEnquiryAction; }
	public VoiceForm setEnquiryAction(String strEnquiryAction) { m_strEnquiryAction = strEnquiryAction; return this; }
	
	private Integer m_iEnquiryActionIconResource;
	public Integer getEnquiryActionIconResource() { return m_iEnquiryActionIconResource; }
	public VoiceForm setEnquiryActionIconResource(Integer iEnquiryActionIconResource) { m_iEnquiryActionIconResource = iEnquiryActionIconResource; return this; }

	
	/**
	 * Reads the fields in the same order parseToString writes them. Each StringBundle call gives a
	 * Pair: its first value fills one field, and its second value is passed to the next call. A
	 * step read out of order would shift every later field.
	 */
	public static VoiceForm parseFromString(String str) {
		VoiceForm form = new VoiceForm();
		
		Pair<String, String> pairCommandActions = StringBundle.getFormBundle(str);
		form.setCommandActions(StringBundle.formFieldResultsToList(pairCommandActions.getValue0()));
		
		Pair<String, String> pairCommandObjects = StringBundle.getFormBundle(pairCommandActions.getValue1());
		form.setCommandObjects(StringBundle.formFieldResultsToList(pairCommandObjects.getValue0()));
		
		Pair<String, String> pairActions = StringBundle.getFormBundle(pairCommandObjects.getValue1());
		form.setActions(StringBundle.formFieldResultsToList(pairActions.getValue0()));
		
		Pair<String, String> pairAttributes = StringBundle.getFormBundle(pairActions.getValue1());
		// Attribute entries are strings in the VoiceAttribute format, turned into objects here.
		form.setAttributesFromStringArray(StringBundle.formFieldResultsToList(pairAttributes.getValue0()));
		
		Pair<String, String> pairEnquiry = StringBundle.getFormBundle(pairAttributes.getValue1());
		// Enquiry is taken as one raw string, not split into a list.
		form.setEnquiry(pairEnquiry.getValue0());
		
		Pair<String, String> pairUnits = StringBundle.getFormBundle(pairEnquiry.getValue1());
		form.setUnits(StringBundle.formFieldResultsToList(pairUnits.getValue0()));

		Pair<String, String> pairContextAttribute = StringBundle.getFormBundle(pairUnits.getValue1());
		// An empty or null section gives a null context attribute, because
		// VoiceAttribute.parseFromString returns null for those.
		form.setContextAttribute(VoiceAttribute.parseFromString(pairContextAttribute.getValue0()));
		
		Pair<String, String> pairInput = StringBundle.getFormBundle(pairContextAttribute.getValue1());
		form.setInput(pairInput.getValue0());
		
		Pair<String, String> pairLabel = StringBundle.getFormBundle(pairInput.getValue1());
		form.setLabel(pairLabel.getValue0());
		
		// The integer resource fields are read with getFormBundleAsInt, which gives an Integer in
		// the first slot.
		Pair<Integer, String> pairIconResource = StringBundle.getFormBundleAsInt(pairLabel.getValue1());
		form.setIconResource(pairIconResource.getValue0());
		
		Pair<Integer, String> pairBackgroundImageResource = StringBundle.getFormBundleAsInt(pairIconResource.getValue1());
		form.setBackgroundImageResource(pairBackgroundImageResource.getValue0());
		
		Pair<String, String> pairEnquiryAction = StringBundle.getFormBundle(pairBackgroundImageResource.getValue1());
		form.setEnquiryAction(pairEnquiryAction.getValue0());
		
		Pair<Integer, String> pairEnquiryActionIconResource = StringBundle.getFormBundleAsInt(pairEnquiryAction.getValue1());
		form.setEnquiryActionIconResource(pairEnquiryActionIconResource.getValue0());
		
		return form;
	}
	/**
	 * Example: a form with only actions ["go"] and label "L" gives "$$go&$$$$$$L$$$$$", which is
	 * thirteen "$"-ended sections with the label ninth.
	 */
	public String parseToString() {
		StringBuilder sb = new StringBuilder();
		
		// Every item, the last one too, is followed by "&", so a list section ends with "&" before
		// its "$".
		if (m_listCommandActions != null) {
			for (String strCommandAction: m_listCommandActions) {
				sb.append(strCommandAction).append("&");
			}
		}
		// The "$" is written even when the list is null, so later sections keep their positions.
		sb.append("$");
		if (m_listCommandObjects != null) {
			for (String strCommandObject: m_listCommandObjects) {
				sb.append(strCommandObject).append("&");
			}
		}
		sb.append("$");		
		if (m_listActions != null) {
			for (String strAction: m_listActions) {
				sb.append(strAction).append("&");
			}
		}
		sb.append("$");
		if (m_listAttributes != null) {
			for (VoiceAttribute attribute: m_listAttributes) {
				// Each attribute is written in its own "#"/"|" format inside this "&"-ended list.
				sb.append(attribute.parseToString()).append("&");
			}
		}
		sb.append("$");
		// A null scalar is written as an empty string, so it still takes up its section.
		sb.append((m_strEnquiry != null)? m_strEnquiry: "").append("$");
		if (m_listUnits != null) {
			for (String strUnit: m_listUnits) {
				sb.append(strUnit).append("&");
			}
		}
		sb.append("$");
		// The context attribute fills one "$" section with its full VoiceAttribute string.
		sb.append((m_ContextAttribute != null)? m_ContextAttribute.parseToString(): "").append("$");
		sb.append((m_strInput != null)? m_strInput: "").append("$");
		sb.append((m_strLabel != null)? m_strLabel: "").append("$");
		sb.append((m_iIconResource != null)? m_iIconResource.toString(): "").append("$");
		sb.append((m_iBackgroundImageResource != null)? m_iBackgroundImageResource.toString(): "").append("$");
		sb.append((m_strEnquiryAction != null)? m_strEnquiryAction: "").append("$");
		// The last field also ends with "$", so the string always ends with it.
		sb.append((m_iEnquiryActionIconResource != null)? m_iEnquiryActionIconResource.toString(): "").append("$");
		
		return sb.toString();
	}
}
