package de.brarevio.voicecontrols.backend.apiVoiceForm;

/**
 * ApiVoiceForm request initializer for setting properties like key and userIp.
 *
 * <p>
 * Set it with {@link ApiVoiceForm.Builder#setApiVoiceFormRequestInitializer}.
 * </p>
 */
public class ApiVoiceFormRequestInitializer extends com.google.api.client.googleapis.services.json.CommonGoogleJsonClientRequestInitializer {
}
