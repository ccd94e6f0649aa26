/*
 * Starts VoiceFormService with a serialized form, listens for the service's broadcasts and passes
 * the outcome to a VoiceFormListener. start stops any running instance of the service and drops a
 * leftover receiver. It then registers a fresh receiver and starts the service with the form as a
 * string extra. The receiver ignores broadcasts until the return code counts as finished. Then it
 * unregisters itself, stops the service, and calls either onVoiceFormCompleted with a parsed
 * result or onVoiceFormCanceled with the code. The receiver field is the mutable state shared
 * between start and that callback.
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
import de.brarevio.commons.data.VoiceFormResult;
import de.brarevio.voicecontrols.services.VoiceFormService;

public class VoiceFormBuilder
{
    protected final static String TAG = VoiceFormBuilder.class.toString();

    private final Context m_Context;
    private final VoiceFormListener m_VoiceFormListener;
    private final VoiceForm m_VoiceForm;
    private BroadcastReceiver m_VoiceFormReceiver;

    public VoiceFormBuilder(Context _Context, String _AppId, VoiceForm _Form, VoiceFormListener _VoiceFormListener)
    {
        m_Context = _Context;
        m_VoiceFormListener = _VoiceFormListener;
        m_VoiceForm = _Form;
    }


    public void start()
    {
        Log.d(TAG, "start voice form");

        if(isServiceRunning(VoiceFormService.class)){
            m_Context.stopService(new Intent(m_Context, VoiceFormService.class));
        }

        // A receiver from an earlier unfinished start is unregistered, so only the newest form reports.
        if (m_VoiceFormReceiver != null) {
            m_Context.unregisterReceiver(m_VoiceFormReceiver);
        }
        // Register broadcast receiver
        m_VoiceFormReceiver = new BroadcastReceiver() {

            @Override
            public void onReceive(Context arg0, Intent intent)
            {
                Log.d(TAG, "onReceive");
                // A broadcast without a return code gets -5, which goes through isFormFinished
                // like any other code.
                int iReturnCode = intent.getIntExtra("com.cluedup.voicecontrols.voiceform.VoiceFormBuilder.RETURNCODE", -5);
                if (VoiceFormService.isFormFinished(iReturnCode)) {
                    // Unregistering before the callbacks stops further broadcasts for this form.
                    // Clearing the field keeps the next start from unregistering it again, which
                    // would throw IllegalArgumentException.
                    m_Context.unregisterReceiver(m_VoiceFormReceiver);
                    m_VoiceFormReceiver = null;

                    Log.d(TAG, "stop service");
                    m_Context.stopService(new Intent(m_Context, VoiceFormService.class));

                    // The result string is read only on success; any other finished code reaches
                    // the listener unchanged.
                    if (VoiceFormService.isCompletedSuccessfully(iReturnCode)) {
                        m_VoiceFormListener.onVoiceFormCompleted(VoiceFormResult.parseFromString(intent.getStringExtra("com.cluedup.voicecontrols.voiceform.VoiceFormBuilder.VOICEFORMRESULTBUNDLE")));
                    } else {
                        m_VoiceFormListener.onVoiceFormCanceled(iReturnCode);
                    }
                } else {
                    Log.d(TAG, "VoiceForm is NOT yet finished");
                }

            }
        };

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.cluedup.voicecontrols.voiceform.VoiceFormBuilder.ACTION_VOICEFORM");
        // From Android 13 the receiver is registered as not exported. Older versions instead
        // require senders to hold a permission named after this package.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            m_Context.registerReceiver(m_VoiceFormReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            m_Context.registerReceiver(m_VoiceFormReceiver, intentFilter, m_Context.getPackageName() + ".DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION", null);
        }

        Intent serviceIntent = new Intent(m_Context, VoiceFormService.class);
        // The form is sent as a string under the VOICEFORM extra key.
        serviceIntent.putExtra("com.cluedup.voicecontrols.voiceform.VoiceFormBuilder.VOICEFORM", m_VoiceForm.parseToString());
        m_Context.startService(serviceIntent);
    }


    /**
     * Matches the class name against each running service that ActivityManager reports. On Android
     * 8 and later, getRunningServices lists only the caller's own services.
     */
    private boolean isServiceRunning(Class<?> serviceClass) 
    {
        ActivityManager manager = (ActivityManager) m_Context.getSystemService(Context.ACTIVITY_SERVICE);
        // Integer.MAX_VALUE lifts the limit on how many entries are returned.
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }
}
