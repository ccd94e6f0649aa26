/*
 * Receives the outcome of a voice form: a parsed result or a cancel code.
 */
package de.brarevio.voicecontrols.voiceform;

import de.brarevio.commons.data.VoiceFormResult;

public interface VoiceFormListener
{
    void onVoiceFormCompleted(final VoiceFormResult result);
    void onVoiceFormCanceled(final int iReturnCode);
}
