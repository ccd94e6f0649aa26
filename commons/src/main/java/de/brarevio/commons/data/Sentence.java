/*
 * Holds one sentence as data: its text, an integer type code and three optional lists of concept
 * objects, relations and characteristics. The text is set only by the constructor, while the type
 * and the lists can be replaced later. Each setter returns the same instance, so calls can be
 * chained. The static constants and typeToString turn the type code into a readable label.
 */
package de.brarevio.commons.data;

import java.util.ArrayList;

public class Sentence {

    public static final int UNCLASSIFIED = -1;
    public static final int DECLARATIVE = 1;
    public static final int IMPERATIVE = 2;
    public static final int INTERROGATIVE = 3;
    public static final int DATA = 0;
    /**
     * Only DECLARATIVE (1), IMPERATIVE (2) and INTERROGATIVE (3) get their own label. Null and
     * every other code, including DATA (0) and UNCLASSIFIED (-1), return "unclassified".
     */
    public static String typeToString (Integer sentype) {
        if (sentype == null)
            return "unclassified";

        // The null check above must run first because switching on an Integer unboxes it.
        switch (sentype) {
            case DECLARATIVE:
                return "declarative";
            case IMPERATIVE:
                return "imperative";
            case INTERROGATIVE:
                return "interrogative";
            default:
                return "unclassified";
        }
    }


    /**
     * Has no setter, so the text given to the constructor stays fixed for the life of the object.
     */
    private String m_strContent;
    public String getContent() {
        return m_strContent;
    }

    private Integer m_iType;
    public Integer getType () {
        return m_iType;
    }
    public Sentence setType (Integer sentype) {
        m_iType = sentype;
        return this;
    }

    /**
     * The three concept lists start as null, not empty. The getters return the stored reference,
     * so callers get null until a setter has run.
     */
    private ArrayList<ConceptObject> m_listObjects = null;
    public ArrayList<ConceptObject> getObjects() {
        return m_listObjects;
    }
    public Sentence setObjects (ArrayList<ConceptObject> list) {
        m_listObjects = list;
        return this;
    }

    private ArrayList<ConceptRelation> m_listRelations = null;
    public ArrayList<ConceptRelation> getRelations() {
        return m_listRelations;
    }
    public Sentence setRelations (ArrayList<ConceptRelation> list) {
        m_listRelations = list;
        return this;
    }

    private ArrayList<ConceptCharacteristic> m_listCharacteristics = null;
    public ArrayList<ConceptCharacteristic> getCharacteristics() {
        return m_listCharacteristics;
    }
    public Sentence setCharacteristics (ArrayList<ConceptCharacteristic> list) {
        m_listCharacteristics = list;
        return this;
    }


    public Sentence(String strContent, Integer iType) {
        m_strContent = strContent;
        m_iType = iType;
    }


}
