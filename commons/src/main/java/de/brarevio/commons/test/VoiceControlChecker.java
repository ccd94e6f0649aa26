/*
 * Asserts the content of a VoiceFormResult in test code, one fluent check at a time, each throwing
 * VoiceControlTestFailedException with a message naming what was found and what was required. The
 * form-state checks compare the result type code, and the entered-activity checks match subject,
 * action and direct object by lemma. Other checks cover the analysed input activities, attribute
 * results, requested number and unit. Every instance check first rejects a null result and returns
 * this, so a test can chain them and stops at the first failure, while the static checkEnquiry
 * checks a single enquiry string on its own.
 */
package de.brarevio.commons.test;

import de.brarevio.commons.data.Activity;
import de.brarevio.commons.data.ConceptRelation;
import de.brarevio.commons.data.VoiceAttributeResult;
import de.brarevio.commons.data.VoiceFormResult;

import java.util.ArrayList;

public class VoiceControlChecker {

    /**
     * Set once in the constructor and may be null; only checkResultForNull guards it, so each
     * public method calls that first.
     */
    private final VoiceFormResult m_Result;

    public VoiceControlChecker(final VoiceFormResult result){
        m_Result = result;
    }

    private void checkResultForNull() throws VoiceControlTestFailedException{
        if (m_Result == null)
            throw new VoiceControlTestFailedException("result is null");
    }
    /**
     * Must run before any match or checkAndLemma method, since those dereference the entered
     * activity without checking it.
     */
    private void checkEnteredActivityForNull() throws VoiceControlTestFailedException{
        if (m_Result.getEnteredActivity() == null)
            throw new VoiceControlTestFailedException("the entered activity is null");
    }
    private void checkInputActivitiesForNull() throws VoiceControlTestFailedException{
        if (m_Result.getInputAnalysisResults_Activity() == null)
            throw new VoiceControlTestFailedException("list of activities is null");
    }
    /**
     * Called only when an action is required, so that the lemma comparison in matchAction never
     * dereferences a missing action or lemma.
     */
    private void checkActionAndLemmaForNull() throws VoiceControlTestFailedException{
        if (m_Result.getEnteredActivity().getAction() == null)
            throw new VoiceControlTestFailedException("the action is null");
        if (m_Result.getEnteredActivity().getAction().getLemma() == null)
            throw new VoiceControlTestFailedException("the action token is null");
    }
    private void checkSubjectAndLemmaForNull() throws VoiceControlTestFailedException{
        if (m_Result.getEnteredActivity().getActiveSubject() == null)
            throw new VoiceControlTestFailedException("the subject is null");
        if (m_Result.getEnteredActivity().getActiveSubject().getLemma() == null)
            throw new VoiceControlTestFailedException("the subject token is null");
    }
    private void checkObjectAndLemmaForNull() throws VoiceControlTestFailedException{
        if (m_Result.getEnteredActivity().getDirectObject() == null)
            throw new VoiceControlTestFailedException("the directObject is null");
        if (m_Result.getEnteredActivity().getDirectObject().getLemma() == null)
            throw new VoiceControlTestFailedException("the directObject token is null");
    }
    /**
     * A null required subject means the entered activity must have no subject at all; otherwise
     * the subject and its lemma must exist and match, ignoring case.
     */
    private void matchSubject(final String strSubject) throws VoiceControlTestFailedException{
        if (strSubject != null) {
            checkSubjectAndLemmaForNull();
            if (strSubject.compareToIgnoreCase(m_Result.getEnteredActivity().getActiveSubject().getLemma()) != 0)
                throw new VoiceControlTestFailedException(
                        "ActiveSubject of enteredActivity does not match, found: "+
                                m_Result.getEnteredActivity().getActiveSubject().getLemma()+
                                ", required: "+
                                strSubject
                );
        }else{
            if (m_Result.getEnteredActivity().getActiveSubject() != null)
                throw new VoiceControlTestFailedException(
                        "the subject is defined although it should not!"
                );
        }
    }
    /**
     * Same rule as matchSubject: null demands that there is no action, and anything else must
     * equal the action's lemma, ignoring case.
     */
    private void matchAction(final String strAction) throws VoiceControlTestFailedException{
        if (strAction != null) {
            checkActionAndLemmaForNull();
            if (strAction.compareToIgnoreCase(m_Result.getEnteredActivity().getAction().getLemma()) != 0)
                throw new VoiceControlTestFailedException(
                        "Action of enteredActivity does not match, found: "+
                                m_Result.getEnteredActivity().getAction().getLemma()+
                                ", required: "+
                                strAction
                );
        }else{
            if (m_Result.getEnteredActivity().getAction() != null)
                throw new VoiceControlTestFailedException(
                        "the action is defined although it should not!"
                );
        }
    }
    /**
     * Unlike subject and action, a null required object also accepts a direct object whose lemma
     * is null; only an object that has a lemma fails.
     */
    private void matchObject(final String strDirectObject) throws VoiceControlTestFailedException{
        if (strDirectObject != null){
            checkObjectAndLemmaForNull();
            if (strDirectObject.compareToIgnoreCase(m_Result.getEnteredActivity().getDirectObject().getLemma()) != 0)
                throw new VoiceControlTestFailedException(
                        "DirectObject of enteredActivity does not match, found: "+
                                m_Result.getEnteredActivity().getDirectObject().getLemma()+
                                ", required: "+
                                strDirectObject
                );
        }else{
            if (
                    m_Result.getEnteredActivity().getDirectObject() != null && 
                    m_Result.getEnteredActivity().getDirectObject().getLemma() != null
            )
                throw new VoiceControlTestFailedException(
                        "the object is defined although it should not!"
                        );
        }
    }

    public VoiceControlChecker theFormIsMandatoryCompleted() throws VoiceControlTestFailedException{
        checkResultForNull();
        // -1 is the fallback that getResultType receives. The form tests compare codes 0
        // completed, 1 mandatory completed, 2 incomplete and 3 invalid command, so -1 never
        // matches any of them. Completed (0) is at least mandatory completed.
        int iResultType = m_Result.getResultType(-1);
        // Either of the two codes passes, so this check is looser than theFormIsCompleted, which
        // accepts only VFR_COMPLETED.
        if (iResultType != VoiceFormResult.VFR_MANDATORYCOMPLETED && iResultType != VoiceFormResult.VFR_COMPLETED)
            throw new VoiceControlTestFailedException(
                    "the form is not at least mandatory completed but: "+
                            VoiceFormResult.resultTypeToString(iResultType)
                    );
        return this;
    }

    public VoiceControlChecker theFormIsCompleted() throws VoiceControlTestFailedException{
        checkResultForNull();
        int iResultType = m_Result.getResultType(-1);
        if (iResultType != VoiceFormResult.VFR_COMPLETED)
            throw new VoiceControlTestFailedException(
                    "the form is not completed but: "+
                            VoiceFormResult.resultTypeToString(iResultType)
                    );
        return this;
    }

    public VoiceControlChecker theFormIsIncomplete() throws VoiceControlTestFailedException{
        checkResultForNull();
        int iResultType = m_Result.getResultType(-1);
        // Exactly one code passes, so a mandatory-completed or completed form fails this check.
        if (iResultType != VoiceFormResult.VFR_INCOMPLETE)
            throw new VoiceControlTestFailedException(
                    "the form is not incomplete but: "+
                            VoiceFormResult.resultTypeToString(iResultType)
                    );
        return this;
    }

    public VoiceControlChecker theFormHasInvalidCommand() throws VoiceControlTestFailedException{
        checkResultForNull();
        int iResultType = m_Result.getResultType(-1);
        if (iResultType != VoiceFormResult.VFR_INVALIDCOMMAND)
            throw new VoiceControlTestFailedException(
                    "the form has not an invalid command but: "+
                            VoiceFormResult.resultTypeToString(iResultType)
                    );
        return this;
    }

    /**
     * Null arguments require that part to be absent rather than skipping it, so
     * theEnteredActivityIs(null, "open", null) fails when the entered activity has a subject.
     */
    public VoiceControlChecker theEnteredActivityIs(final String strSubject, final String strAction, final String strDirectObject) throws VoiceControlTestFailedException{
        checkResultForNull();
        checkEnteredActivityForNull();
        matchSubject(strSubject);
        matchAction(strAction);
        matchObject(strDirectObject);
        return this;
    }

    /**
     * parseToString is used only to describe the unexpected activity in the failure message.
     */
    public VoiceControlChecker thereIsNoEnteredActivity() throws VoiceControlTestFailedException{
        checkResultForNull();
        if (m_Result.getEnteredActivity() != null)
            throw new VoiceControlTestFailedException(
                    "there is an entered activity: "+
                            m_Result.getEnteredActivity().parseToString()
                    );
        return this;
    }

    /**
     * Matching, including the token or lemma choice and any handling of null arguments, is left to
     * findActivity; null arguments are printed as "null" in the failure message.
     */
    public VoiceControlChecker theActivityExists(final String strSubject, final String strAction, final String strObject, final boolean checkWithTokens) throws VoiceControlTestFailedException{
        checkResultForNull();
        checkInputActivitiesForNull();
        if (m_Result.findActivity(strSubject, strAction, strObject, checkWithTokens) == null)
            throw new VoiceControlTestFailedException(
                    "there is no activity: "+
                            (strSubject == null ? "null" : strSubject)+" | "+
                            (strAction == null ? "null" : strAction)+" | "+
                            (strObject == null ? "null" : strObject)
                    );
        return this;
    }

    /**
     * Passes as soon as any one input activity holds the attribute. The ActivityChecker failures
     * for the other activities are swallowed, and an empty activity list fails.
     */
    public VoiceControlChecker theAttributeExists(final ConceptRelation action, final String strPreposition, final String strValue) throws VoiceControlTestFailedException{
        checkResultForNull();
        checkInputActivitiesForNull();
        boolean bFound = false;
        for (final Activity activity : m_Result.getInputAnalysisResults_Activity()) {
            try{
                new ActivityChecker(activity).theAttributeExists(action, strPreposition, strValue);
                bFound = true;
                break;
            }catch(final VoiceControlTestFailedException e){
                // attribute not in this activity, try the next one
            }
        }
        if (!bFound)
            throw new VoiceControlTestFailedException(
                    "there is no attribute: "+
                            action.getToken("null")+" | "+
                            strPreposition+" | "+
                            strValue
                    );
        return this;
    }

    /**
     * Compares the attribute's results with the required list as a multiset, in any order, and
     * consumes the caller's list. Results [a, a] against required [a, b] remove a, leaving [b],
     * then fail on the second a. Results [a] against [a, b] leave [b] and fail at the end.
     */
    public VoiceControlChecker theAttributeResultIs(final String strAttributeName, final ArrayList<String> listRequiredResults) throws VoiceControlTestFailedException{
        checkResultForNull();
        if (strAttributeName == null)
            throw new VoiceControlTestFailedException("strAttributeName is null");
        if (listRequiredResults == null)
            throw new VoiceControlTestFailedException("listRequiredResults is null");
        final VoiceAttributeResult attributeResult = m_Result.getAttributeResultByName(strAttributeName);
        if (attributeResult == null)
            throw new VoiceControlTestFailedException(
                    "there is no result for the attribute: "+
                            strAttributeName
                    );
        // A null results list counts as empty, so it passes only when no results are required.
        if (attributeResult.getResults() != null)
            for (final String strResult : attributeResult.getResults()) {
                final int index = listRequiredResults.indexOf(strResult);
                if (index == -1)
                    throw new VoiceControlTestFailedException(
                            "the attribute: "+
                                    strAttributeName+
                                    " has the not required result: "+
                                    strResult
                            );
                // Removing by index drops just one occurrence, which makes repeated results count
                // separately.
                listRequiredResults.remove(index);
            }
        if (listRequiredResults.size() > 0)
            throw new VoiceControlTestFailedException(
                    "the attribute: "+
                            strAttributeName+
                            " does not have the required results: "+
                            listRequiredResults.toString()
                    );
        return this;
    }

    /**
     * Compares the int value, so the number must be present; this check cannot assert that no
     * number was requested.
     */
    public VoiceControlChecker theRequestedNumberIs(final int iRequiredNumber) throws VoiceControlTestFailedException{
        checkResultForNull();
        if (m_Result.getRequestedNumber() == null)
            throw new VoiceControlTestFailedException("getRequestedNumber is null");
        if (m_Result.getRequestedNumber().intValue() != iRequiredNumber)
            throw new VoiceControlTestFailedException("the requested number does not match, found: "+m_Result.getRequestedNumber()+", required: "+iRequiredNumber);
        return this;
    }

    /**
     * Unlike the other string checks here, this comparison is case-sensitive: "kg" does not match
     * "KG".
     */
    public VoiceControlChecker theRequestedUnitIs(final String strRequiredUnit) throws VoiceControlTestFailedException{
        checkResultForNull();
        if (m_Result.getRequestedUnit() == null)
            throw new VoiceControlTestFailedException("getRequestedUnit is null");
        if (strRequiredUnit == null)
            throw new VoiceControlTestFailedException("required requestedUnit is null");
        if (m_Result.getRequestedUnit().compareTo(strRequiredUnit) != 0)
            throw new VoiceControlTestFailedException("the requested number does not match, found: "+m_Result.getRequestedUnit()+", required: "+strRequiredUnit);
        return this;
    }

    /**
     * Passes only when no unit was requested; it is the counterpart of theRequestedUnitIs.
     */
    public VoiceControlChecker thereIsNoRequestedUnit() throws VoiceControlTestFailedException{
        checkResultForNull();
        if (m_Result.getRequestedUnit() != null)
            throw new VoiceControlTestFailedException("there is a RequestedUnit");
        return this;
    }

    /**
     * Static because it checks an enquiry string directly, without a result; both values must be
     * non-null and match, ignoring case.
     */
    public static void checkEnquiry(final String strEnquiry, final String strRequired) throws VoiceControlTestFailedException{
        if (strEnquiry == null)
            throw new VoiceControlTestFailedException("strEnquiry is null");
        if (strRequired == null)
            throw new VoiceControlTestFailedException("required enquiry is null");
        if (strEnquiry.compareToIgnoreCase(strRequired) != 0)
            throw new VoiceControlTestFailedException("the enquiry does not match, found: "+strEnquiry+", required: "+strRequired);
    }
}
