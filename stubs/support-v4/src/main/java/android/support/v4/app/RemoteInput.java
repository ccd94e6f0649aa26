/*
 * Stand-in for the Android support library's RemoteInput (stubs/support-v4, see README): only the members
 * that voicecontrols calls, handing on to the framework's android.app.RemoteInput.
 */
package android.support.v4.app;

public class RemoteInput {
    final android.app.RemoteInput m_RemoteInput;

    private RemoteInput(android.app.RemoteInput remoteInput) {
        m_RemoteInput = remoteInput;
    }

    public static class Builder {
        private final android.app.RemoteInput.Builder m_Builder;

        public Builder(String resultKey) {
            // This needs the API 20 framework class, unlike the support library's RemoteInput,
            // which also runs on older Android.
            m_Builder = new android.app.RemoteInput.Builder(resultKey);
        }

        public Builder setLabel(CharSequence label) {
            m_Builder.setLabel(label);
            return this;
        }

        public RemoteInput build() {
            return new RemoteInput(m_Builder.build());
        }
    }
}
