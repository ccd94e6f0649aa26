/*
 * Stand-in for the Android support library's NotificationManagerCompat (stubs/support-v4, see README): only
 * the members that voicecontrols calls, handing on to the framework's android.app.NotificationManager.
 */
package android.support.v4.app;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

public class NotificationManagerCompat {
    private final NotificationManager m_NotificationManager;

    private NotificationManagerCompat(NotificationManager notificationManager) {
        m_NotificationManager = notificationManager;
    }

    public static NotificationManagerCompat from(Context context) {
        return new NotificationManagerCompat((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE));
    }

    public void notify(int id, Notification notification) {
        m_NotificationManager.notify(id, notification);
    }

    public void cancel(int id) {
        m_NotificationManager.cancel(id);
    }
}
