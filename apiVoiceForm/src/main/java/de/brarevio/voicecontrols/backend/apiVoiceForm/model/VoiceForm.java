package de.brarevio.voicecontrols.backend.apiVoiceForm.model;

/**
 * Model definition for VoiceForm.
 *
 * <p> This is the Java data model class that specifies how to parse/serialize into the JSON that is
 * transmitted over HTTP when working with the apiVoiceForm.
 * </p>
 */
@SuppressWarnings("javadoc")
public final class VoiceForm extends com.google.api.client.json.GenericJson {

  /**
   * The value may be {@code null}.
   */
  @com.google.api.client.util.Key
  private java.util.List<java.lang.String> actions;

  /**
   * The value may be {@code null}.
   */
  @com.google.api.client.util.Key
  private java.util.List<VoiceAttribute> attributes;

  /**
   * The value may be {@code null}.
   */
  @com.google.api.client.util.Key
  private java.util.List<java.lang.String> attributesFromStringArray;

  /**
   * The value may be {@code null}.
   */
  @com.google.api.client.util.Key
  private java.lang.Integer backgroundImageResource;

  /**
   * The value may be {@code null}.
   */
  @com.google.api.client.util.Key
  private java.util.List<java.lang.String> commandActions;

  /**
   * The value may be {@code null}.
   */
  @com.google.api.client.util.Key
  private java.util.List<java.lang.String> commandObjects;

  /**
   * The value may be {@code null}.
   */
  @com.google.api.client.util.Key
  private VoiceAttribute contextAttribute;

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
  private java.lang.Integer iconResource;

  /**
   * The value may be {@code null}.
   */
  @com.google.api.client.util.Key
  private java.lang.String input;

  /**
   * The value may be {@code null}.
   */
  @com.google.api.client.util.Key
  private java.lang.String label;

  /**
   * The value may be {@code null}.
   */
  @com.google.api.client.util.Key
  private java.util.List<java.lang.String> units;

  static {
    // keeps VoiceAttribute referenced as the element type of the attributes list
    com.google.api.client.util.Data.nullOf(de.brarevio.voicecontrols.backend.apiVoiceForm.model.VoiceAttribute.class);
  }

  /**
   * @return value or {@code null} for none
   */
  public java.util.List<java.lang.String> getActions() {
    // Getters hand back the stored list itself, so changing it changes this form.
    return actions;
  }

  /**
   * @param actions actions or {@code null} for none
   */
  public VoiceForm setActions(java.util.List<java.lang.String> actions) {
    this.actions = actions;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public java.util.List<VoiceAttribute> getAttributes() {
    // Elements parse into VoiceAttribute because of the declared generic type and the static
    // reference above.
    return attributes;
  }

  /**
   * @param attributes attributes or {@code null} for none
   */
  public VoiceForm setAttributes(java.util.List<VoiceAttribute> attributes) {
    // Setters keep the given reference as is; null leaves the key out of the JSON.
    this.attributes = attributes;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public java.util.List<java.lang.String> getAttributesFromStringArray() {
    return attributesFromStringArray;
  }

  /**
   * @param attributesFromStringArray attributesFromStringArray or {@code null} for none
   */
  public VoiceForm setAttributesFromStringArray(java.util.List<java.lang.String> attributesFromStringArray) {
    // Held apart from attributes; this class keeps the two lists independent.
    this.attributesFromStringArray = attributesFromStringArray;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public java.lang.Integer getBackgroundImageResource() {
    return backgroundImageResource;
  }

  /**
   * @param backgroundImageResource backgroundImageResource or {@code null} for none
   */
  public VoiceForm setBackgroundImageResource(java.lang.Integer backgroundImageResource) {
    this.backgroundImageResource = backgroundImageResource;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public java.util.List<java.lang.String> getCommandActions() {
    return commandActions;
  }

  /**
   * @param commandActions commandActions or {@code null} for none
   */
  public VoiceForm setCommandActions(java.util.List<java.lang.String> commandActions) {
    this.commandActions = commandActions;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public java.util.List<java.lang.String> getCommandObjects() {
    return commandObjects;
  }

  /**
   * @param commandObjects commandObjects or {@code null} for none
   */
  public VoiceForm setCommandObjects(java.util.List<java.lang.String> commandObjects) {
    this.commandObjects = commandObjects;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public VoiceAttribute getContextAttribute() {
    // A single nested object; its fields serialize under this key as a JSON object.
    return contextAttribute;
  }

  /**
   * @param contextAttribute contextAttribute or {@code null} for none
   */
  public VoiceForm setContextAttribute(VoiceAttribute contextAttribute) {
    this.contextAttribute = contextAttribute;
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
  public VoiceForm setEnquiry(java.lang.String enquiry) {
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
  public VoiceForm setEnquiryAction(java.lang.String enquiryAction) {
    this.enquiryAction = enquiryAction;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public java.lang.Integer getEnquiryActionIconResource() {
    // The integer fields below are sent as given; this class gives them no fixed meaning.
    return enquiryActionIconResource;
  }

  /**
   * @param enquiryActionIconResource enquiryActionIconResource or {@code null} for none
   */
  public VoiceForm setEnquiryActionIconResource(java.lang.Integer enquiryActionIconResource) {
    this.enquiryActionIconResource = enquiryActionIconResource;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public java.lang.Integer getIconResource() {
    return iconResource;
  }

  /**
   * @param iconResource iconResource or {@code null} for none
   */
  public VoiceForm setIconResource(java.lang.Integer iconResource) {
    this.iconResource = iconResource;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public java.lang.String getInput() {
    return input;
  }

  /**
   * @param input input or {@code null} for none
   */
  public VoiceForm setInput(java.lang.String input) {
    this.input = input;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public java.lang.String getLabel() {
    return label;
  }

  /**
   * @param label label or {@code null} for none
   */
  public VoiceForm setLabel(java.lang.String label) {
    this.label = label;
    return this;
  }

  /**
   * @return value or {@code null} for none
   */
  public java.util.List<java.lang.String> getUnits() {
    return units;
  }

  /**
   * @param units units or {@code null} for none
   */
  public VoiceForm setUnits(java.util.List<java.lang.String> units) {
    this.units = units;
    return this;
  }

  /**
   * Unknown field names are kept and sent as extra JSON keys.
   */
  @Override
  public VoiceForm set(String fieldName, Object value) {
    return (VoiceForm) super.set(fieldName, value);
  }

  @Override
  public VoiceForm clone() {
    // GenericJson.clone copies the fields; nested VoiceAttribute objects are copied as the
    // library's clone does, not by this class.
    return (VoiceForm) super.clone();
  }

}
