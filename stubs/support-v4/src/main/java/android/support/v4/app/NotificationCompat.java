/*
 * Stand-in for the Android support library's NotificationCompat (stubs/support-v4, see README): only the
 * members that voicecontrols calls, handing on to the framework's android.app.Notification classes.
 */
package android.support.v4.app;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;

public class NotificationCompat {

    public static class Builder {
        private final Notification.Builder m_Builder;

        @SuppressWarnings("deprecation")
        public Builder(Context context) {
            m_Builder = new Notification.Builder(context);
        }

        public Builder setSmallIcon(int icon) {
            m_Builder.setSmallIcon(icon);
            return this;
        }

        public Builder setContentTitle(CharSequence title) {
            m_Builder.setContentTitle(title);
            return this;
        }

        public Builder setContentText(CharSequence text) {
            m_Builder.setContentText(text);
            return this;
        }

        public Builder setDeleteIntent(PendingIntent intent) {
            m_Builder.setDeleteIntent(intent);
            return this;
        }

        public Builder extend(WearableExtender extender) {
            m_Builder.extend(extender.m_Extender);
            return this;
        }

        public Notification build() {
            return m_Builder.build();
        }
    }

    public static class Action {
        private final Notification.Action m_Action;

        private Action(Notification.Action action) {
            m_Action = action;
        }

        public static class Builder {
            private final Notification.Action.Builder m_Builder;

            @SuppressWarnings("deprecation")
            public Builder(int icon, CharSequence title, PendingIntent intent) {
                m_Builder = new Notification.Action.Builder(icon, title, intent);
            }

            public Builder addRemoteInput(RemoteInput remoteInput) {
                m_Builder.addRemoteInput(remoteInput.m_RemoteInput);
                return this;
            }

            public Action build() {
                return new Action(m_Builder.build());
            }
        }
    }

    public static class WearableExtender {
        /**
         * Unlike the support library's WearableExtender, which also works below API 20, this stub
         * wraps the framework's Notification.WearableExtender. Because of that, this class,
         * Action.Builder and Builder.extend all need API 20 or later.
         */
        private final Notification.WearableExtender m_Extender = new Notification.WearableExtender();

        public WearableExtender addAction(Action action) {
            m_Extender.addAction(action.m_Action);
            return this;
        }

        @SuppressWarnings("deprecation")
        public WearableExtender setBackground(Bitmap background) {
            m_Extender.setBackground(background);
            return this;
        }
    }
}
