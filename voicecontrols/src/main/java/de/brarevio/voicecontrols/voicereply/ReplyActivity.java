package de.brarevio.voicecontrols.voicereply;

import android.app.Activity;
import android.app.RemoteInput;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

/**
 * Opened by the reply action of the enquiry notification: hands the reply text on to the
 * VoiceReplyIntentReceiver as an ACTION_VOICE_REPLY broadcast and finishes.
 */
public class ReplyActivity extends Activity {
    private static final String TAG = "de.brarevio.voicecontrols.voicereply.ReplyActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Nothing is broadcast when there are no remote input results or no reply under
        // EXTRA_VOICE_REPLY.
        Bundle remoteInput = RemoteInput.getResultsFromIntent(getIntent());
        CharSequence reply = (remoteInput != null) ? remoteInput.getCharSequence(VoiceReplyIntentReceiver.EXTRA_VOICE_REPLY) : null;
        if (reply != null) {
            Log.d(TAG, "reply: " + reply);
            Intent intent = new Intent(VoiceReplyIntentReceiver.ACTION_VOICE_REPLY);
            intent.putExtra(VoiceReplyIntentReceiver.EXTRA_VOICE_REPLY, reply.toString());
            sendBroadcast(intent);
        }
        // The activity always finishes at once, whether or not a reply was sent.
        finish();
    }
}
