/*
 * Starts VoiceFormService with a serialized VoiceForm and relays the result to a VoiceFormListener
 * through a receiver registered for each start. start() first stops any running instance of the
 * service and drops an earlier receiver. It then registers a new receiver for the form action and
 * launches the service with the form as a string extra. The receiver ignores broadcasts until
 * VoiceFormService reports a finished return code. It then unregisters itself, stops the service,
 * and calls either onVoiceFormCompleted with the result bundle or onVoiceFormCanceled with the
 * code.
 */
package de.brarevio.voicecontrols.voiceform;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.util.Log;

import de.brarevio.commons.data.VoiceForm;
import de.brarevio.voicecontrols.services.VoiceFormService;

/**
 * Build and launch voiceform.
 * <p/>
 * Runs the voice form in VoiceFormService and reports the result to a VoiceFormListener.
 */

public class VoiceFormBuilder {

    /**
     * Class.toString() includes the "class " prefix before the fully qualified name.
     */
    protected final static String TAG = VoiceFormBuilder.class.toString();
    private final VoiceFormListener m_VoiceFormListener;
    private final Context m_Context;
    private final VoiceForm m_VoiceForm;
    /**
     * Set by start() and reset to null once a finished code arrives, so it is non-null only while
     * a form is pending.
     */
    private BroadcastReceiver m_VoiceFormReceiver;

    /**
     * VoiceformBuilder constructor
     *
     * @param context       context to be shown in
     * @param strKey        unused
     * @param listener      a listener to handle results
     * @param voiceForm     the voiceform
     */
    public VoiceFormBuilder(Context context, String strKey, VoiceForm voiceForm,
                            VoiceFormListener listener) {

        m_Context = context;
        m_VoiceFormListener = listener;
        m_VoiceForm = voiceForm;
    }

    /**
     * start voiceform
     */
    public void start() {

        Log.d(TAG, "start voice form");
        // Stopping a running service instance means the new form starts in a fresh service rather
        // than one still handling an earlier form.
        if(isServiceRunning(VoiceFormService.class)) {
            m_Context.stopService(new Intent(m_Context, VoiceFormService.class));
        }
        // A receiver from an earlier unfinished start is unregistered, so only the newest form reports.
        if (m_VoiceFormReceiver != null) {
            m_Context.unregisterReceiver(m_VoiceFormReceiver);
        }
        m_VoiceFormReceiver = new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {

                Log.d(TAG, "onReceive");
                // When the broadcast lacks this extra, -5 is used; VoiceFormService.isFormFinished
                // decides whether that counts as finished.
                int iReturnCode = intent.getIntExtra("com.cluedup.voicecontrols.voiceform.VoiceFormBuilder.RETURNCODE", -5);
                if(VoiceFormService.isFormFinished(iReturnCode)) {
                    // Clearing the field as well as unregistering means a start() called later,
                    // even from the listener callback below, will not try to unregister this
                    // receiver again.
                    m_Context.unregisterReceiver(m_VoiceFormReceiver);
                    m_VoiceFormReceiver = null;

                    Log.d(TAG, "stop service");
                    m_Context.stopService(new Intent(m_Context, VoiceFormService.class));

                    // Any finished code that is not a success is passed unchanged to
                    // onVoiceFormCanceled.
                    if (VoiceFormService.isCompletedSuccessfully(iReturnCode)) {
                        m_VoiceFormListener.onVoiceFormCompleted(intent.getBundleExtra("com.cluedup.voicecontrols.voiceform.VoiceFormBuilder.VOICEFORMRESULTBUNDLE"));
                    } else {
                        m_VoiceFormListener.onVoiceFormCanceled(iReturnCode);
                    }
                }
            }
        };

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.cluedup.voicecontrols.voiceform.VoiceFormBuilder.ACTION_VOICEFORM");
        // Level 33 is the first level that accepts the RECEIVER_NOT_EXPORTED flag.
        if (Build.VERSION.SDK_INT >= 33) {
            m_Context.registerReceiver(m_VoiceFormReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            m_Context.registerReceiver(m_VoiceFormReceiver, intentFilter, m_Context.getPackageName() + ".DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION", null);
        }

        Intent serviceIntent = new Intent(m_Context, VoiceFormService.class);
        // The form travels as the string from parseToString, since the Intent extra carries a
        // String rather than a VoiceForm object.
        serviceIntent.putExtra("com.cluedup.voicecontrols.voiceform.VoiceFormBuilder.VOICEFORM", m_VoiceForm.parseToString());
        m_Context.startService(serviceIntent);
    }

    private boolean isServiceRunning(Class<?> serviceClass) {
        ActivityManager manager = (ActivityManager) m_Context.getSystemService(Context.ACTIVITY_SERVICE);
        // Integer.MAX_VALUE asks for every running service; the loop returns true on the first
        // entry whose class name matches.
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }
}
