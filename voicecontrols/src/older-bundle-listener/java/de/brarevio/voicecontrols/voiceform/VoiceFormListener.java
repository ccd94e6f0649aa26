package de.brarevio.voicecontrols.voiceform;

import android.os.Bundle;

/**
 * listener interface
 */
public interface VoiceFormListener {

    /**
     * on voiceform has been completed
     *
     * @param bundle result bundle of the voiceform
     */
    public void onVoiceFormCompleted(Bundle bundle);

    /**
     * on voiceform has been canceled or uncompleted
     */
    public void onVoiceFormCanceled(int FormStatus);

}
