package de.brarevio.voicecontrols;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.RemoteInput;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import de.brarevio.voicecontrols.backend.VoiceFormBackend;
import de.brarevio.voicecontrols.voicereply.ReplyActivity;

import java.io.IOException;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Plays the parts that Android and the user play around a running form under Robolectric: starts the
 * service that the app asked for, and answers its notifications through their reply action.
 */
public class FormDriver {

    /**
     * One backend serves every test in the JVM, so each test's setUp resets the request limit
     * instead of starting a new backend.
     */
    private static VoiceFormBackend s_Backend = null;

    /**
     * The analysis backend stand-in, started once for the whole run; the service's client points at it.
     */
    public static VoiceFormBackend backend() throws IOException {
        if (s_Backend == null) {
            s_Backend = VoiceFormBackend.start(0);
            // The property is set once, after the backend has started. It must be set before any
            // service is created, because the service's client reads it.
            System.setProperty(Configuration.PROPERTY_LOCALHOSTROOTURL, s_Backend.getRootUrl());
        }
        return s_Backend;
    }

    private static Application application() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * Creates the service that the app started last, and runs its start command.
     */
    public static Service startService() throws ClassNotFoundException {
        // Each call takes one recorded start intent. A test has to start the form before it calls
        // this.
        Intent intent = shadowOf(application()).getNextStartedService();
        @SuppressWarnings("unchecked")
        Class<? extends Service> serviceClass = (Class<? extends Service>) Class.forName(intent.getComponent().getClassName());
        // Flags 0 and start id 1, as for a first start.
        return Robolectric.buildService(serviceClass, intent).create().startCommand(0, 1).get();
    }

    private static List<Notification> notifications() {
        NotificationManager manager = (NotificationManager) application().getSystemService(Context.NOTIFICATION_SERVICE);
        return shadowOf(manager).getAllNotifications();
    }

    /**
     * Waits for the notification that asks the next enquiry.
     */
    public static Notification awaitEnquiry() throws InterruptedException {
        // Exactly one notification means one open enquiry. reply() waits until none is left, so
        // two enquiries never overlap.
        MainLooper.idleUntil("an enquiry", () -> notifications().size() == 1);
        return notifications().get(0);
    }

    public static String getText(Notification notification) {
        return notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString();
    }

    /**
     * Answers through the reply action, as a watch does: RemoteInput results, the action's
     * PendingIntent, then ReplyActivity.
     */
    public static void reply(Notification notification, String strReply) throws PendingIntent.CanceledException, InterruptedException {
        // The answer goes to the first wearable action and its first RemoteInput, where the form
        // puts its reply.
        Notification.Action action = new Notification.WearableExtender(notification).getActions().get(0);
        Bundle results = new Bundle();
        results.putCharSequence(action.getRemoteInputs()[0].getResultKey(), strReply);
        Intent fillIn = new Intent();
        RemoteInput.addResultsToIntent(action.getRemoteInputs(), fillIn, results);
        // Under Robolectric the PendingIntent only records the activity start, so ReplyActivity is
        // built by hand next.
        action.actionIntent.send(application(), 0, fillIn);

        Intent replyIntent = shadowOf(application()).getNextStartedActivity();
        Robolectric.buildActivity(ReplyActivity.class, replyIntent).create();
        // An enquiry counts as answered once the service removes its notification.
        MainLooper.idleUntil("the enquiry to be answered", () -> notifications().isEmpty());
    }
}
