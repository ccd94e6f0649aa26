package de.brarevio.voicecontrols.backend.apiVoiceForm.model;

/**
 * Model definition for VoiceFormResultBean.
 *
 * <p> This is the Java data model class that specifies how to parse/serialize into the JSON that is
 * transmitted over HTTP when working with the apiVoiceForm.
 * </p>
 */
@SuppressWarnings("javadoc")
public final class VoiceFormResultBean extends com.google.api.client.json.GenericJson {

  /**
   * The value may be {@code null}.
   */
  @com.google.api.client.util.Key
  private java.lang.String result;

  /**
   * The value may be {@code null}.
   */
  @com.google.api.client.util.Key
  private java.lang.String voiceFormResult;

  /**
   * @return value or {@code null} for none
   */
  public java.lang.String getResult() {
    // Null when the response has no such key.
    return result;
  }

  /**
   * @param result result or {@code null} for none
   */
  public VoiceFormResultBean setResult(java.lang.String result) {
    this.result = result;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public java.lang.String getVoiceFormResult() {
    return voiceFormResult;
  }

  /**
   * @param voiceFormResult voiceFormResult or {@code null} for none
   */
  public VoiceFormResultBean setVoiceFormResult(java.lang.String voiceFormResult) {
    this.voiceFormResult = voiceFormResult;
    return this;
  }

  @Override
  public VoiceFormResultBean set(String fieldName, Object value) {
    // Keys the server adds beyond these two fields remain readable through get.
    return (VoiceFormResultBean) super.set(fieldName, value);
  }

  @Override
  public VoiceFormResultBean clone() {
    return (VoiceFormResultBean) super.clone();
  }

}
