/*
 * Asserts the parts of a single Activity in test code and throws VoiceControlTestFailedException
 * with a descriptive message at the first mismatch. theActivityIs compares subject, action and
 * direct object with required strings, by token or by lemma and ignoring case. theAttributeExists
 * asks the activity whether an attribute is present. Both public checks return the checker itself
 * so that calls can be chained, and VoiceControlChecker uses theAttributeExists to probe each
 * activity of a result in turn.
 */
package de.brarevio.commons.test;

import de.brarevio.commons.data.Activity;
import de.brarevio.commons.data.ConceptPart;
import de.brarevio.commons.data.ConceptRelation;

public class ActivityChecker {

    /**
     * Stored as given and may be null; every public check calls checkActivityForNull first, so the
     * private checks can dereference it.
     */
    private final Activity m_Activity;

    public ActivityChecker(final Activity activity){
        m_Activity = activity;
    }

    private void checkActivityForNull() throws VoiceControlTestFailedException{
        if (m_Activity == null)
            throw new VoiceControlTestFailedException("m_Activity is null");
    }
    private void checkConceptPartForNull(final ConceptPart part) throws VoiceControlTestFailedException{
        if (part == null)
            throw new VoiceControlTestFailedException("part is null");
    }
    /**
     * A required value of null fails here rather than asking for absence. checkWithTokens picks
     * the token over the lemma, and the final comparison ignores case, so "Open" matches "open".
     */
    private void checkSubject(final String strSubject, final boolean checkWithTokens) throws VoiceControlTestFailedException{
        if (strSubject == null)
            throw new VoiceControlTestFailedException("required subject is not specified");
        if (m_Activity.getActiveSubject() == null)
            throw new VoiceControlTestFailedException("subject of the activity is null");
        String subject = null;
        if (checkWithTokens) {
            subject = m_Activity.getActiveSubject().getToken();
            if (subject == null)
                throw new VoiceControlTestFailedException("subject token of the activity is null");
        }else{
            subject = m_Activity.getActiveSubject().getLemma();
            if (subject == null)
                throw new VoiceControlTestFailedException("subject lemma of the activity is null");
        }
        if (subject.compareToIgnoreCase(strSubject) != 0)
            throw new VoiceControlTestFailedException("subject of the activity does not match, found: "+subject+", required: "+strSubject);

    }
    /**
     * Same steps as checkSubject, applied to the activity's action.
     */
    private void checkAction(final String strAction, final boolean checkWithTokens) throws VoiceControlTestFailedException{
        if (strAction == null)
            throw new VoiceControlTestFailedException("required action is not specified");
        if (m_Activity.getAction() == null)
            throw new VoiceControlTestFailedException("action of the activity is null");
        String action = null;
        if (checkWithTokens) {
            action = m_Activity.getAction().getToken();
            if (action == null)
                throw new VoiceControlTestFailedException("action token of the activity is null");
        }else{
            action = m_Activity.getAction().getLemma();
            if (action == null)
                throw new VoiceControlTestFailedException("action lemma of the activity is null");
        }
        if (action.compareToIgnoreCase(strAction) != 0)
            throw new VoiceControlTestFailedException("action of the activity does not match, found: "+action+", required: "+strAction);
    }
    /**
     * Same steps as checkSubject, applied to the activity's direct object.
     */
    private void checkDirectObject(final String strDirectObject, final boolean checkWithTokens) throws VoiceControlTestFailedException{
        if (strDirectObject == null)
            throw new VoiceControlTestFailedException("required action is not specified");
        if (m_Activity.getDirectObject() == null)
            throw new VoiceControlTestFailedException("action of the activity is null");
        String directObject = null;
        if (checkWithTokens) {
            directObject = m_Activity.getDirectObject().getToken();
            if (directObject == null)
                throw new VoiceControlTestFailedException("directObject token of the activity is null");
        }else{
            directObject = m_Activity.getDirectObject().getLemma();
            if (directObject == null)
                throw new VoiceControlTestFailedException("directObject lemma of the activity is null");
        }
        if (directObject.compareToIgnoreCase(strDirectObject) != 0)
            throw new VoiceControlTestFailedException("directObject of the activity does not match, found: "+directObject+", required: "+strDirectObject);
    }

    /**
     * Runs the checks in a fixed order and stops at the first failure, so a wrong subject is
     * reported even when the action and object also differ.
     */
    public ActivityChecker theActivityIs(final String strSubject, final String strAction, final String strObject, final boolean checkWithTokens) throws VoiceControlTestFailedException{
        checkActivityForNull();
        checkSubject(strSubject, checkWithTokens);
        checkAction(strAction, checkWithTokens);
        checkDirectObject(strObject, checkWithTokens);
        return this;
    }

    /**
     * The preposition and value go unchanged to doesAttributeExist, which decides the match; only
     * the activity and the action are checked for null here.
     */
    public ActivityChecker theAttributeExists(final ConceptRelation action, final String strPreposition, final String strValue) throws VoiceControlTestFailedException{
        checkActivityForNull();
        if (action == null)
            throw new VoiceControlTestFailedException("action is null");
        if (!m_Activity.doesAttributeExist(action, strPreposition, strValue))
            throw new VoiceControlTestFailedException(
                    "there is no attribute: "+
                    action.getToken("null")+" | "+
                    strPreposition+" | "+
                    strValue
                    );
        return this;
    }
}
