package de.brarevio.voicecontrols.backend.apiVoiceForm.model;

/**
 * Bean that wraps the VoiceForm and the previous result.
 *
 * <p> This is the Java data model class that specifies how to parse/serialize into the JSON that is
 * transmitted over HTTP when working with the apiVoiceForm.
 * </p>
 */
@SuppressWarnings("javadoc")
public final class VoiceFormBean extends com.google.api.client.json.GenericJson {

  /**
   * The value may be {@code null}.
   */
  @com.google.api.client.util.Key
  private java.lang.String previousResult;

  /**
   * The value may be {@code null}.
   */
  @com.google.api.client.util.Key
  private VoiceForm voiceForm;

  /**
   * The value may be {@code null}.
   */
  @com.google.api.client.util.Key
  private java.lang.String voiceFormString;

  /**
   * @return value or {@code null} for none
   */
  public java.lang.String getPreviousResult() {
    return previousResult;
  }

  /**
   * @param previousResult previousResult or {@code null} for none
   */
  public VoiceFormBean setPreviousResult(java.lang.String previousResult) {
    // The three fields are independent; this class does not require either voiceForm or
    // voiceFormString to be set.
    this.previousResult = previousResult;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public VoiceForm getVoiceForm() {
    return voiceForm;
  }

  /**
   * @param voiceForm voiceForm or {@code null} for none
   */
  public VoiceFormBean setVoiceForm(VoiceForm voiceForm) {
    // Null leaves the key out of the request body.
    this.voiceForm = voiceForm;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public java.lang.String getVoiceFormString() {
    return voiceFormString;
  }

  /**
   * @param voiceFormString voiceFormString or {@code null} for none
   */
  public VoiceFormBean setVoiceFormString(java.lang.String voiceFormString) {
    this.voiceFormString = voiceFormString;
    return this;
  }

  @Override
  public VoiceFormBean set(String fieldName, Object value) {
    // Unknown names are kept and sent as extra JSON keys.
    return (VoiceFormBean) super.set(fieldName, value);
  }

  @Override
  public VoiceFormBean clone() {
    // The cast always holds because the runtime class is VoiceFormResultBean.
    return (VoiceFormBean) super.clone();
  }

}
