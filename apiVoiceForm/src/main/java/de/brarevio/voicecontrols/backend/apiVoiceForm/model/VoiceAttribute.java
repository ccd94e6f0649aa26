package de.brarevio.voicecontrols.backend.apiVoiceForm.model;

/**
 * Model definition for VoiceAttribute.
 *
 * <p> This is the Java data model class that specifies how to parse/serialize into the JSON that is
 * transmitted over HTTP when working with the apiVoiceForm.
 * </p>
 */
@SuppressWarnings("javadoc")
public final class VoiceAttribute extends com.google.api.client.json.GenericJson {

  /**
   * The value may be {@code null}.
   */
  @com.google.api.client.util.Key
  private java.util.List<java.lang.String> applicableCommandObjects;

  /**
   * The value may be {@code null}.
   */
  @com.google.api.client.util.Key
  private java.lang.String enquiry;

  /**
   * The value may be {@code null}.
   */
  @com.google.api.client.util.Key
  private java.lang.String enquiryAction;

  /**
   * The value may be {@code null}.
   */
  @com.google.api.client.util.Key
  private java.lang.Integer enquiryActionIconResource;

  /**
   * The value may be {@code null}.
   */
  @com.google.api.client.util.Key
  private java.lang.Boolean isMandatory;

  /**
   * The value may be {@code null}.
   */
  @com.google.api.client.util.Key
  private java.lang.String name;

  /**
   * The value may be {@code null}.
   */
  @com.google.api.client.util.Key
  private java.lang.Integer noOfValues;

  /**
   * The value may be {@code null}.
   */
  @com.google.api.client.util.Key
  private java.lang.String preposition;

  /**
   * The value may be {@code null}.
   */
  @com.google.api.client.util.Key
  private java.lang.Integer valueType;

  /**
   * The value may be {@code null}.
   */
  @com.google.api.client.util.Key
  private java.util.List<java.lang.String> values;

  /**
   * The value may be {@code null}.
   */
  @com.google.api.client.util.Key
  private java.util.List<java.lang.String> variationOfObjects;

  /**
   * @return value or {@code null} for none
   */
  public java.util.List<java.lang.String> getApplicableCommandObjects() {
    // Getters hand back the stored list itself, so changing it changes this object.
    return applicableCommandObjects;
  }

  /**
   * @param applicableCommandObjects applicableCommandObjects or {@code null} for none
   */
  public VoiceAttribute setApplicableCommandObjects(java.util.List<java.lang.String> applicableCommandObjects) {
    // Setters keep the given reference as is; a null leaves the key out of the JSON sent.
    this.applicableCommandObjects = applicableCommandObjects;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public java.lang.String getEnquiry() {
    return enquiry;
  }

  /**
   * @param enquiry enquiry or {@code null} for none
   */
  public VoiceAttribute setEnquiry(java.lang.String enquiry) {
    this.enquiry = enquiry;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public java.lang.String getEnquiryAction() {
    return enquiryAction;
  }

  /**
   * @param enquiryAction enquiryAction or {@code null} for none
   */
  public VoiceAttribute setEnquiryAction(java.lang.String enquiryAction) {
    this.enquiryAction = enquiryAction;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public java.lang.Integer getEnquiryActionIconResource() {
    // Integer kept as sent; its meaning as a resource is up to the receiving side.
    return enquiryActionIconResource;
  }

  /**
   * @param enquiryActionIconResource enquiryActionIconResource or {@code null} for none
   */
  public VoiceAttribute setEnquiryActionIconResource(java.lang.Integer enquiryActionIconResource) {
    this.enquiryActionIconResource = enquiryActionIconResource;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public java.lang.Boolean getIsMandatory() {
    // Boolean so that a missing JSON value stays null, distinct from false.
    return isMandatory;
  }

  /**
   * @param isMandatory isMandatory or {@code null} for none
   */
  public VoiceAttribute setIsMandatory(java.lang.Boolean isMandatory) {
    this.isMandatory = isMandatory;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public java.lang.String getName() {
    return name;
  }

  /**
   * @param name name or {@code null} for none
   */
  public VoiceAttribute setName(java.lang.String name) {
    this.name = name;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public java.lang.Integer getNoOfValues() {
    // Integer may be null when absent; it is not checked against the size of values.
    return noOfValues;
  }

  /**
   * @param noOfValues noOfValues or {@code null} for none
   */
  public VoiceAttribute setNoOfValues(java.lang.Integer noOfValues) {
    this.noOfValues = noOfValues;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public java.lang.String getPreposition() {
    return preposition;
  }

  /**
   * @param preposition preposition or {@code null} for none
   */
  public VoiceAttribute setPreposition(java.lang.String preposition) {
    this.preposition = preposition;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public java.lang.Integer getValueType() {
    // Integer kept as sent; no mapping to named types happens in this class.
    return valueType;
  }

  /**
   * @param valueType valueType or {@code null} for none
   */
  public VoiceAttribute setValueType(java.lang.Integer valueType) {
    this.valueType = valueType;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public java.util.List<java.lang.String> getValues() {
    return values;
  }

  /**
   * @param values values or {@code null} for none
   */
  public VoiceAttribute setValues(java.util.List<java.lang.String> values) {
    this.values = values;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public java.util.List<java.lang.String> getVariationOfObjects() {
    return variationOfObjects;
  }

  /**
   * @param variationOfObjects variationOfObjects or {@code null} for none
   */
  public VoiceAttribute setVariationOfObjects(java.util.List<java.lang.String> variationOfObjects) {
    this.variationOfObjects = variationOfObjects;
    return this;
  }

  /**
   * Stores names not declared as fields too, so they round-trip in the JSON.
   */
  @Override
  public VoiceAttribute set(String fieldName, Object value) {
    return (VoiceAttribute) super.set(fieldName, value);
  }

  @Override
  public VoiceAttribute clone() {
    // GenericJson.clone copies the declared and unknown fields; the cast always holds because the
    // runtime class is VoiceAttribute.
    return (VoiceAttribute) super.clone();
  }

}
