/*
 * Holds one parsed activity: an action relation, a direct object, an active subject, an optional
 * number with unit, parallel lists of relation and object pairs, and a list of unrelated objects.
 * Every setter and adder returns this, so calls can be chained. parseToString writes the fields in
 * a fixed order, using '#', '|' and '%' as separators and '~' for a missing concept.
 * parseFromString reads them back in that same order through StringBundle, so the two methods must
 * change together. Variations stay in memory only, since neither string method touches them.
 */
package de.brarevio.commons.data;

import de.brarevio.commons.libs.CompareNullable;
import de.brarevio.commons.libs.StringBundle;

import java.util.ArrayList;

import org.javatuples.Pair;

public class Activity {

	public Activity()
	{
		
	}
	
	
    /**
     * Two nulls are equal and one null is not; otherwise action, direct object, active subject,
     * number and unit are compared with CompareNullable.isEqual. Variations and related and
     * unrelated objects are left out, so activities that differ only in those lists count as
     * equal.
     */
    public static boolean isEqual(Activity x, Activity y)
    {
        if (x == null && y == null)
            return true;
        if ((x != null && y == null)
            || (x == null && y != null))
            return false;

        if (!CompareNullable.isEqual(x.getAction(), y.getAction())
            || !CompareNullable.isEqual(x.getDirectObject(), y.getDirectObject())
            || !CompareNullable.isEqual(x.getActiveSubject(), y.getActiveSubject())
            || !CompareNullable.isEqual(x.getNumber(), y.getNumber())
            || !CompareNullable.isEqual(x.getUnit(), y.getUnit()))
            return false;
        	
        return true;
    }

	

	
	// //////////////////////////////////
	// LET THE ACTIVITY
	// SEEK THE GOAL
	// //////////////////////////////////
	private ConceptRelation m_Action = null;

	public ConceptRelation getAction() {
		return m_Action;
	}

	public Activity setAction(ConceptRelation action) {
		m_Action = action;
		return this;
	}
	
	public Activity setActionFromString(String strAction)
	{
		m_Action = ConceptRelation.parseRelationFromString(strAction);
		return this;
	}

	private ConceptObject m_DirectObject = null;

	public ConceptObject getDirectObject() {
		return m_DirectObject;
	}

	public Activity setDirectObject(ConceptObject directObject) {
		m_DirectObject = directObject;
		return this;
	}
	
	public Activity setDirectObjectFromString(String strDirectObject)
	{
		m_DirectObject = ConceptObject.parseObjectFromString(strDirectObject);
		return this;
	}

	
	/**
	 * Starts null and nothing in this class creates it, so setVariations must supply a list before
	 * addVariation is called.
	 */
	private ArrayList<String> m_listVariations = null;
	
	public ArrayList<String> getVariations()
	{
		return m_listVariations; 
	}
	
	public Activity addVariation(String variation)
	{
		// Inserts at index 0, so the variation added last comes first.
		m_listVariations.add(0, variation);
		return this;
	}
	
	public Activity setVariations(ArrayList<String> listVariations)
	{
		m_listVariations = listVariations;
		return this;
	}

	private Integer m_iNumber = null;

	public Integer getNumber() {
		return m_iNumber;
	}

	public Integer getNumber(int defaultNumber) {
		return (m_iNumber != null ? m_iNumber : defaultNumber);
	}

	public Activity setNumber(Integer iNumber) {
		m_iNumber = iNumber;
		return this;
	}

	private String m_strUnit = null;

	public String getUnit() {
		return m_strUnit;
	}

	public String getUnit(String defaultUnit) {
		return (m_strUnit != null ? m_strUnit : defaultUnit);
	}

	public Activity setUnit(String strUnit) {
		m_strUnit = strUnit;
		return this;
	}

	private ConceptObject m_ActiveSubject = null; 

	public ConceptObject getActiveSubject()
	{
		return m_ActiveSubject;
	}
	
	public Activity setActiveSubject(ConceptObject activeSubject)
	{
		m_ActiveSubject = activeSubject;
		return this;
	}
	
	public Activity setActiveSubjectFromString(String strActiveSubject)
	{
		m_ActiveSubject = ConceptObject.parseObjectFromString(strActiveSubject);
		return this;
	}
	
	
	// ///////////////////////////////////
	// USING THE PATHS OF
	// SYSTEMATIC ASSOCIATIONS
	// ///////////////////////////////////

	private ArrayList<ConceptRelation> m_listRelated_Relations = null; 
	
	/**
	 * Related relations and related objects are parallel lists, where index i of one pairs with
	 * index i of the other; both stay null until the first addRelatedObject.
	 */
	public ArrayList<ConceptRelation> getRelated_Relations()
	{
		return m_listRelated_Relations;
	}
	
	private ArrayList<ConceptObject> m_listRelated_Objects = null; 

	public ArrayList<ConceptObject> getRelated_Objects()
	{
		return m_listRelated_Objects;
	}

	private Activity setRelatedObjectsFromStringList(ArrayList<String> list)
	{
		if (list != null)
		{
			// Reads the list as alternating relation and object strings, and the bound size - 1
			// drops an unpaired last element. For example, five entries give pairs (0,1) and (2,3)
			// and ignore entry 4, while an empty list runs no pass.
			for (int i=0; i < (list.size() - 1); i += 2)
				addRelatedObjectFromString(list.get(i), list.get(i+1));
			return this;
		}
		
		return this;
	}

	private Activity addRelatedObjectFromString(String strRelation, String strObject)
	{
		addRelatedObject(ConceptRelation.parseRelationFromString(strRelation), ConceptObject.parseObjectFromString(strObject));
		return this; 
	}
	
	public Activity addRelatedObject(ConceptRelation cr, ConceptObject co)
	{
		// Both lists are created lazily and appended together here, which keeps their indexes
		// aligned.
		if (m_listRelated_Relations == null)
			m_listRelated_Relations = new ArrayList<ConceptRelation>();
		
		if (m_listRelated_Objects == null)
			m_listRelated_Objects = new ArrayList<ConceptObject>();
	
		m_listRelated_Relations.add(cr);
		m_listRelated_Objects.add(co);

		return this;
	}
	
	public boolean doesAttributeExist(ConceptRelation action, String strPreposition, String strObject)
	{
		// Looks for a pair whose relation lemma equals strPreposition and whose object lemma
		// equals strObject, both ignoring case, and whose relation's first concept is a relation
		// with the same id as action. Only indexes present in both lists are scanned, and a
		// missing lemma compares as an empty string.
		if (   m_listRelated_Relations != null
			&& m_listRelated_Objects != null)
			for (int i = 0, iCount = Math.min(getRelated_Objects().size(), getRelated_Relations().size()); i < iCount; ++i)
			{
				ConceptObject conceptObject = getRelated_Objects().get(i);
				ConceptRelation relation = getRelated_Relations().get(i);
				
				// Pairs with a null relation or object are skipped. action is read only after the
				// other three tests pass, so a null action fails only once some pair gets that
				// far.
				if (conceptObject != null && relation != null)
					if (   relation.getLemma("").compareToIgnoreCase(strPreposition) == 0
						&& conceptObject.getLemma("").compareToIgnoreCase(strObject) == 0
						&& relation.getConcept1Type(-1) == ConceptPart.CONCEPTRELATION
						&& relation.getConcept1Id(-1).equals(action.getId(-2)))
						return true;
			}
		
		return false;
	}
	
	

	// //////////////////////////////////
	// AND ALONG THE WAY,
	// COLLECT THE LANDMARKS
	// BY WHICH TO NAVIGATE
	// //////////////////////////////////
	private ArrayList<ConceptObject> m_listUnrelatedObjects = null;

	public ArrayList<ConceptObject> getUnrelatedObjects() {
		return m_listUnrelatedObjects;
	}

	public Activity addUnrelatedObject(ConceptObject conceptObject) {
		if (m_listUnrelatedObjects == null)
			m_listUnrelatedObjects = new ArrayList<ConceptObject>();

		// Prepends, unlike addUnrelatedObjectFromString, which appends; objects from a parsed
		// string keep their order, while direct adds go to the front.
		m_listUnrelatedObjects.add(0, conceptObject);
		
		return this;
	}

	public Activity addUnrelatedObjectFromString(String strObject) {
		if (m_listUnrelatedObjects == null)
			m_listUnrelatedObjects = new ArrayList<ConceptObject>();

		m_listUnrelatedObjects.add(ConceptObject.parseObjectFromString(strObject));
		
		return this;
	}

	public Activity setUnrelatedObjectsFromStringList(ArrayList<String> list) {
		if (list != null)
		{
			// Only the first value of the pair that StringBundle.getBundle returns for each
			// element is parsed.
			for (String strObject : list)
				addUnrelatedObjectFromString(StringBundle.getBundle(strObject).getValue0());

			return this;
		}
		
		return this;
	}
	
	public static Activity parseFromString(String str)
	{
		// Each step parses one field from the front and hands the remainder (getValue1) to the
		// next step. The order action, direct object, number, unit, active subject, related
		// section, unrelated section therefore has to match parseToString. A '~' field yields null
		// instead of a parsed concept.
		Activity activity = new Activity();
		
		//Action
		Pair<String, String> parsedString = StringBundle.getBundle(str);
		  activity.setAction(parsedString.getValue0().compareTo("~") == 0 ? null : ConceptRelation.parseRelationFromString(parsedString.getValue0()));
		//Direct Object
		parsedString = StringBundle.getBundle(parsedString.getValue1());
		  activity.setDirectObject(parsedString.getValue0().compareTo("~") == 0 ? null : ConceptObject.parseObjectFromString(parsedString.getValue0()));
		//Number
		Pair<Integer, String> pairNumber = StringBundle.getFieldAsInt(parsedString.getValue1());
		  activity.setNumber(pairNumber.getValue0());
		//Unit
		Pair<String, String> pairUnit = StringBundle.getField(pairNumber.getValue1());
		  activity.setUnit(pairUnit.getValue0());
		//Active Subject
		parsedString = StringBundle.getBundle(pairUnit.getValue1());
		  activity.setActiveSubject(parsedString.getValue0().compareTo("~") == 0 ? null : ConceptObject.parseObjectFromString(parsedString.getValue0()));
		//Related Objects: relations
		parsedString = StringBundle.getSection(parsedString.getValue1());
		  activity.setRelatedObjectsFromStringList(StringBundle.bundleResultsToList(parsedString.getValue0()));
		//Unrelated Objects
		parsedString = StringBundle.getSection(parsedString.getValue1());
		  activity.setUnrelatedObjectsFromStringList(StringBundle.bundleResultsToList(parsedString.getValue0()));
		
		return activity;
	}

	public String parseToString()
	{
		// Example: an activity with only number 3 and unit "kg" set gives "~#~#3|kg|~#%%". Each
		// missing concept becomes '~', and the empty related and unrelated sections are each
		// closed by '%'.
		StringBuilder builder = new StringBuilder();
		
		//Action
       	builder.append(m_Action != null ? m_Action.parseToString() : "~")
       		.append("#");
		//Direct Object
       	builder.append(m_DirectObject != null ? m_DirectObject.parseToString() : "~")
			.append("#");
		//Number
		builder.append(m_iNumber != null ? m_iNumber.toString() : "")
			.append("|");
		//Unit
       	builder.append(m_strUnit != null ? m_strUnit : "")
       		.append("|");
		//Active Subject
       	builder.append(m_ActiveSubject != null ? m_ActiveSubject.parseToString() : "~")
       		.append("#");
		//Related Objects: relations
		{
       		// Writes only as many pairs as both lists hold, each as relation#object#.
       		int iCount = 0;
       		if (   m_listRelated_Relations != null
       			&& m_listRelated_Objects != null)
       			iCount = Math.min(m_listRelated_Relations.size(), m_listRelated_Objects.size());
       		for (int i = 0; i < iCount; ++i)
       		{
       			builder.append(m_listRelated_Relations.get(i).parseToString())
					.append("#")
					.append(m_listRelated_Objects.get(i).parseToString())
					.append("#");
       		}
       	}
		// Closes the related section even when no pair was written.
		builder.append("%");
		//Unrelated Objects
       	if (m_listUnrelatedObjects != null)
       	{
       		// Unrelated objects are written in list order, each followed by '#'.
       		for (ConceptObject object : m_listUnrelatedObjects)
       			builder.append(object.parseToString())
       				.append("#");
       	}
		builder.append("%");

       	return builder.toString();
	}

	
	public boolean doesActivityMatch(String strSubject, String strAction, String strObject, boolean checkWithTokens)
	// checks if active subject, action and direct object of this activity 
	// fulfill the given criteria.
	{
		// Subject, action and object each match only when the criterion and the stored part are
		// both null, or both non-null with the part's token (when checkWithTokens) or lemma equal
		// to the criterion, ignoring case; null is not a wildcard. For example, (null, "eat",
		// "apple", false) is true only for an activity with no active subject, action lemma "eat"
		// and direct object lemma "apple".
		return (  ( (strSubject == null && getActiveSubject() == null) 
			   	    || (   strSubject != null 
			   	    	&& getActiveSubject() != null
			   	    	&& (    (checkWithTokens 
			   	    		        && getActiveSubject().getToken() != null
			   	    			 	&& getActiveSubject().getToken().compareToIgnoreCase(strSubject) == 0
			   	    			    )
			   	    			 || (!checkWithTokens 
			   	    				 	&& getActiveSubject().getLemma() != null
			   	    					&& getActiveSubject().getLemma().compareToIgnoreCase(strSubject) == 0
			   	    				)
			   	    		)
			   	    ) )
			   	 &&
			   	 (    (strAction == null && getAction() == null) 
		   	         || (   strAction != null 
		   	        	 && getAction() != null
		   	        	 && (    (checkWithTokens 
		   	        	 	        && getAction().getToken() != null
				   	    			&& getAction().getToken().compareToIgnoreCase(strAction) == 0
				   	    			)
				   	    			|| (!checkWithTokens 
				   	    					&& getAction().getLemma() != null
				   	    					&& getAction().getLemma().compareToIgnoreCase(strAction) == 0
				   	    			)
			   	        			)
		   	        	)
		   	 )
		   	 &&
		   	 (    (strObject == null && getDirectObject() == null) 
		   	      || (   strObject != null 
		   	          && getDirectObject() != null
		   	          && (    (checkWithTokens 
		   	        		     && getDirectObject().getToken() != null
		   	        			 && getDirectObject().getToken().compareToIgnoreCase(strObject) == 0
		   	        			)
		   	        			|| (!checkWithTokens 
		   	        					&& getDirectObject().getLemma() != null
		   	        					&& getDirectObject().getLemma().compareToIgnoreCase(strObject) == 0
		   	        			)
		   	        	  )
		   	      )
		   	 )
		    );

	}

}
