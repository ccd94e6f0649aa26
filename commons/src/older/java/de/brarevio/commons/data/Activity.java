/*
 * Holds one activity: an action relation, a direct object, a number, a unit, an active subject,
 * index-paired lists of related relations and objects, and a list of unrelated objects. It is
 * filled either through chained setters and adders or by parseFromString. That method walks a
 * string split by "#", "|" and "%" with StringBundle and hands each piece to the ConceptRelation
 * and ConceptObject parsers. parseToString writes the same layout back.
 */
package de.brarevio.commons.data;

import de.brarevio.commons.libs.StringBundle;

import java.util.ArrayList;

import org.javatuples.Pair;

public class Activity {

	//Verb (directly after subject)
	private ConceptRelation m_Action = null;
	public ConceptRelation getAction() {
		return m_Action;
	}
	public Activity setAction(ConceptRelation action) {
		m_Action = action;
		return this;
	}
	/**
	 * The action is replaced by whatever ConceptRelation.parseRelationFromString returns for the
	 * string.
	 */
	public Activity setActionFromString(String strAction) {
		m_Action = ConceptRelation.parseRelationFromString(strAction);
		return this;
	}
	
	//Direct Object (after Verb) Note: mutual exclusive with indirect object & prepostional object
	private ConceptObject m_DirectObject = null;
	public ConceptObject getDirectObject() {
		return m_DirectObject;
	}
	public Activity setDirectObject(ConceptObject directObject) {
		m_DirectObject = directObject;
		return this;
	}
	public Activity setDirectObjectFromString(String strDirectObject) {
		m_DirectObject = ConceptObject.parseObjectFromString(strDirectObject);
		return this;
	}
	
	//Variations (to x, can x, have to x, do not y)
	private ArrayList<String> m_listVariations = null;
	public ArrayList<String> getVariations() {
		return m_listVariations;
	}
	public Activity addVariation(String variation) {
		if(m_listVariations == null) {
			m_listVariations = new ArrayList<String>();
		}
		// New variations go to index 0, so the latest one comes first.
		m_listVariations.add(0, variation);
		return this;
	}
	public Activity setVariations(ArrayList<String> listVariations) {
		this.m_listVariations = listVariations;
		return this;
	}
	
	//Grade / Step (4. of this exercise)
	private Integer m_iNumber = null;
	public Integer getNumber() {
		return m_iNumber;
	}
	/**
	 * Falls back to defaultNumber only when no number is set.
	 */
	public Integer getNumber(int defaultNumber) {
		return m_iNumber != null ? m_iNumber.intValue() : defaultNumber;
	}
	public Activity setNumber(Integer iNumber) {
		m_iNumber = iNumber;
		return this;
	}
	
	//Unit (1. of this exercisebook)
	private String m_strUnit = null;
	public String getUnit() {
		return m_strUnit;
	}
	public String getUnit(String defaultUnit) {
		return m_strUnit != null ? m_strUnit : defaultUnit;
	}
	public Activity setUnit(String strUnit) {
		m_strUnit = strUnit;
		return this;
	}
	
	//Active Subject (when different from global subject)
	private ConceptObject m_ActiveSubject = null;
	public ConceptObject getActiveSubject() {
		return m_ActiveSubject;
	}
	public Activity setActiveSubject(ConceptObject activeSubject) {
		m_ActiveSubject = activeSubject;
		return this;
	}
	public Activity setActiveSubjectFromString(String strActiveSubject) {
		m_ActiveSubject = ConceptObject.parseObjectFromString(strActiveSubject);
		return this;
	}

	//Indirect Object or Prepositional Object
	private ArrayList<ConceptRelation> m_listRelated_Relations = null;
	/**
	 * Entry i here belongs with entry i of getRelated_Objects; both lists stay null until
	 * addRelatedObject first runs.
	 */
	public ArrayList<ConceptRelation> getRelated_Relations(){
		return m_listRelated_Relations;
	}	
	private ArrayList<ConceptObject> m_listRelated_Objects = null;
	public ArrayList<ConceptObject> getRelated_Objects(){
		return m_listRelated_Objects;
	}
	private Activity setRelatedObjectsFromStringList(ArrayList<String> list) {
		for(String strPair : list) {
			// Each list entry is read as a relation bundle followed by an object bundle; anything
			// after the object bundle is not used.
			Pair<String,String> pairRelation = StringBundle.getBundle(strPair);
			Pair<String,String> pairObject = StringBundle.getBundle(pairRelation.getValue1());
			addRelatedObjectFromString(pairRelation.getValue0(), pairObject.getValue0());
		}
		return this;
	}
	private Activity addRelatedObjectFromString(String strRelation, String strObject) {
		addRelatedObject(ConceptRelation.parseRelationFromString(strRelation), 
				ConceptObject.parseObjectFromString(strObject));
		return this;
	}
	public Activity addRelatedObject(ConceptRelation cr, ConceptObject co) {
		if(m_listRelated_Relations == null) {
			m_listRelated_Relations = new ArrayList<ConceptRelation>();
		}
		if(m_listRelated_Objects == null) {
			m_listRelated_Objects = new ArrayList<ConceptObject>();
		}
		// Both lists get their new entry at index 0 in the same call, which keeps relation i
		// paired with object i. Changing one list through its getter alone would shift the
		// pairing.
		m_listRelated_Relations.add(0, cr);
		m_listRelated_Objects.add(0, co);
		return this;
	}
	
	//Unrelated Objects
	private ArrayList<ConceptObject> m_listUnrelatedObjects = null;
	public ArrayList<ConceptObject> getUnrelatedObjects(){
		return m_listUnrelatedObjects;
	}
	public Activity addUnrelatedObject(ConceptObject conceptObject) {
		if(m_listUnrelatedObjects == null) {
			m_listUnrelatedObjects = new ArrayList<ConceptObject>();
		}
		m_listUnrelatedObjects.add(0, conceptObject);
		return this;
	}
	public Activity addUnrelatedObjectFromString(String strObject) {
		if(m_listUnrelatedObjects == null) {
			m_listUnrelatedObjects = new ArrayList<ConceptObject>();
		}
		// Same as addUnrelatedObject after parsing the string, including the front insertion.
		m_listUnrelatedObjects.add(0, ConceptObject.parseObjectFromString(strObject));
		return this;
	}
	public Activity setUnrelatedObjectsFromStringList(ArrayList<String> list) {
		if(list!=null) {
			for(String strObject : list) {
				// Only the first bundle of each entry is parsed; a null list adds nothing.
				addUnrelatedObjectFromString(StringBundle.getBundle(strObject).getValue0());
			}
		}
		return this;
	}
	
	/*-------------------*
	 * Static Functions  *
	 *-------------------*/
	
	/**
	 * Deserializes a string to an Activity
	 * 
	 * Convention: 
	 * Action#DirectObject#Number|Unit|ActiveSubject#RelatedRelation#RelatedObject#...%UnrelatedObject#...%
	 */
	public static Activity parseFromString(String str) {
		// Each step takes one piece from the front and passes the remainder on, in the order
		// parseToString writes them.
		Activity activity = new Activity();
		
		Pair<String, String> pairAction = StringBundle.getBundle(str);
		activity.setAction(ConceptRelation.parseRelationFromString(pairAction.getValue0()));
		
		Pair<String, String> pairDirectObject = StringBundle.getBundle(pairAction.getValue1());
		activity.setDirectObject(ConceptObject.parseObjectFromString(pairDirectObject.getValue0()));
		
		// Number and unit are "|"-ended fields, unlike the "#"-ended bundles around them.
		Pair<Integer, String> pairNumber = StringBundle.getFieldAsInt(pairDirectObject.getValue1());
		activity.setNumber(pairNumber.getValue0());
		
		Pair<String, String> pairUnit = StringBundle.getField(pairNumber.getValue1());
		activity.setUnit(pairUnit.getValue0());
		
		Pair<String, String> pairActiveSubject = StringBundle.getBundle(pairUnit.getValue1());
		activity.setActiveSubject(ConceptObject.parseObjectFromString(pairActiveSubject.getValue0()));
		
		// The related pairs and then the unrelated objects are each read as one "%"-ended section
		// before being split into entries.
		Pair<String, String> pairRelatedObjects = StringBundle.getSection(pairActiveSubject.getValue1());
		activity.setRelatedObjectsFromStringList(StringBundle.bundleResultsToList(pairRelatedObjects.getValue0()));
		
		Pair<String, String> pairUnrelatedObjects = StringBundle.getSection(pairRelatedObjects.getValue1());
		// Each parsed entry is inserted at the front, so the lists end up in reverse of the order
		// the entries are read.
		activity.setUnrelatedObjectsFromStringList(StringBundle.bundleResultsToList(pairUnrelatedObjects.getValue0()));
		
		return activity;
	}
	
	public String parseToString() {
		// Missing values become empty pieces. For example, number 4, unit "1" and nothing else
		// gives "##4|1|#%%".
		StringBuilder sb = new StringBuilder();
		//serialize objects
		sb.append(m_Action != null ? m_Action.parseToString() : "").append("#").
			append(m_DirectObject != null ? m_DirectObject.parseToString() : "").append("#").
			append(m_iNumber != null ? m_iNumber.toString() : "").append("|").
			append(m_strUnit != null ? m_strUnit : "").append("|").
			append(m_ActiveSubject != null ? m_ActiveSubject.parseToString() : "").append("#");
		//serialize related relations / objects list
		int max = 0;
		// Pairs are written only while both lists have an entry, so unequal lengths never index
		// past the shorter list, and a null list writes no pairs.
		if(m_listRelated_Relations != null && m_listRelated_Objects != null) {
			max = Math.min(m_listRelated_Relations.size(), m_listRelated_Objects.size());
		}
		for(int i=0; i<max; i++) {
			sb.append(m_listRelated_Relations.get(i).parseToString()).append("#")
			.append(m_listRelated_Objects.get(i).parseToString()).append("#");
	    }
		//serialize unrelated list
		sb.append("%");
		if(m_listUnrelatedObjects != null) {
			for(ConceptObject obj : m_listUnrelatedObjects) {
				sb.append(obj.parseToString()).append("#");
		    }
		}
		// Closes the unrelated section; with no unrelated objects the output ends in "%%".
		sb.append("%");
		
		return sb.toString();		
	}
}
