package de.brarevio.voicecontrols.voicereply;

/**
 * abstract class voice reply listener
 */
public abstract class VoiceReplyListener {

    public VoiceReplyListener(VoiceReplyIntentReceiver receiver) {
        // registers this before any subclass constructor body runs; a null receiver throws
        // NullPointerException
        receiver.setVoiceReplyListener(this);
    }

    /**
     *
     * @param message message
     */
    public abstract void onVoiceReplyReceived(String message);

    /**
     * called when the voice reply was cancelled or failed
     */
    public abstract void onVoiceReplyFailed();
}
