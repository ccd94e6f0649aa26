/*
 * Receives the voice reply broadcast and forwards its outcome to a VoiceReplyListener. register()
 * subscribes this receiver on a Context, the listener is attached through setVoiceReplyListener
 * (the VoiceReplyListener constructor does this itself), and onReceive dispatches each broadcast.
 * Subclasses supply stopService, which is called only when the reply is cancelled or missing.
 */
package de.brarevio.voicecontrols.voicereply;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.util.Log;

/**
 * class voice reply intent receiver
 * can be used in a service to set an broadcastreceiver
 */
public abstract class VoiceReplyIntentReceiver extends BroadcastReceiver {
    private static final String TAG = "com.cluedup.voicecontrols.voicereply.VoiceReplyIntentReceiver";

    public static final String ACTION_VOICE_REPLY = "com.cluedup.voicecontrols.voicereply.VoiceReplyIntentReceiver.ACTION_VOICE_REPLY";
    public static final String EXTRA_VOICE_REPLY = "com.cluedup.voicecontrols.voicereply.VoiceReplyIntentReceiver.EXTRA_VOICE_REPLY";
    public static final String EXTRA_VOICE_CANCELLED = "com.cluedup.voicecontrols.voicereply.VoiceReplyIntentReceiver.EXTRA_VOICE_CANCELLED";
    /**
     * May stay null, in which case broadcasts are still handled but no callback is made.
     */
    private VoiceReplyListener m_VoiceReplyListener;

    /**
     *
     * @param listener listener to notify about replies
     */
    public void setVoiceReplyListener(VoiceReplyListener listener) {
        m_VoiceReplyListener = listener;
    }

    abstract protected void stopService();

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.d(TAG, "onReceive");
        // Broadcasts with any other action are only logged and otherwise ignored.
        if (intent.getAction().equals(ACTION_VOICE_REPLY)) {
            // A reply counts only when the reply extra is present and the cancelled extra is
            // absent; only the presence of the cancelled extra is checked, never its value.
            if (intent.hasExtra(EXTRA_VOICE_REPLY) && !intent.hasExtra(EXTRA_VOICE_CANCELLED)) {
                String replyMessage = intent.getStringExtra(EXTRA_VOICE_REPLY);
                Log.d(TAG, "entered text: " + replyMessage);
                if (m_VoiceReplyListener != null) {
                    m_VoiceReplyListener.onVoiceReplyReceived(replyMessage);
                }
            } else {
                Log.d(TAG, "onVoiceCancelled");
                if (m_VoiceReplyListener != null) {
                    m_VoiceReplyListener.onVoiceReplyFailed();
                }
                // Runs after the listener has been told of the failure; the success path leaves
                // the service running.
                stopService();
            }
        } else {
            Log.d(TAG, "wrong intent action!");
        }
    }

    public VoiceReplyIntentReceiver register(Context context) {
        IntentFilter filter = new IntentFilter();
        filter.addAction(ACTION_VOICE_REPLY);
        filter.addAction(EXTRA_VOICE_CANCELLED);
        // From API 33 the flag keeps the receiver unexported; older versions instead require
        // senders to hold the package-specific permission named below.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(this, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(this, filter, context.getPackageName() + ".DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION", null);
        }
        // Returning the receiver lets a subclass instance be created and registered in one
        // expression.
        return this;
    }
}
