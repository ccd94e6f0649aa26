package de.brarevio.voicecontrols.backend.apiVoiceForm;

import com.google.api.client.googleapis.services.json.AbstractGoogleJsonClientRequest;
import com.google.api.client.http.HttpHeaders;

/**
 * ApiVoiceForm request base class.
 */
public abstract class ApiVoiceFormRequest<T> extends AbstractGoogleJsonClientRequest<T> {

  /**
   * @param client Google client
   * @param requestMethod HTTP Method
   * @param uriTemplate URI template for the path relative to the base URL
   * @param content A POJO that can be serialized into JSON or {@code null} for none
   * @param responseClass response class to parse into
   */
  public ApiVoiceFormRequest(ApiVoiceForm client, String requestMethod, String uriTemplate,
      Object content, Class<T> responseClass) {
    // Parameter fields below carry @Key, so the library sends any that are non-null as URL query
    // parameters.
    super(client, requestMethod, uriTemplate, content, responseClass);
  }

  /**
   * Explicit key name "alt" selects the response format; a non-JSON value would not parse into the
   * JSON response class.
   */
  @com.google.api.client.util.Key("alt")
  private String alt;

  public String getAlt() {
    return alt;
  }

  /**
   * Each setter returns this for chaining; null clears the parameter so it is not sent.
   */
  public ApiVoiceFormRequest<T> setAlt(String alt) {
    this.alt = alt;
    return this;
  }

  /** Selector specifying which fields to include in a partial response. */
  @com.google.api.client.util.Key
  private String fields;

  /** Selector specifying which fields to include in a partial response.
   */
  public String getFields() {
    return fields;
  }

  /** Selector specifying which fields to include in a partial response. */
  public ApiVoiceFormRequest<T> setFields(String fields) {
    this.fields = fields;
    return this;
  }

  /** API key. */
  @com.google.api.client.util.Key
  private String key;

  /** API key.
   */
  public String getKey() {
    return key;
  }

  /** API key. */
  public ApiVoiceFormRequest<T> setKey(String key) {
    this.key = key;
    return this;
  }

  /** OAuth 2.0 token for the current user. */
  @com.google.api.client.util.Key("oauth_token")
  private String oauthToken;

  /** OAuth 2.0 token for the current user.
   */
  public String getOauthToken() {
    return oauthToken;
  }

  /** OAuth 2.0 token for the current user. */
  public ApiVoiceFormRequest<T> setOauthToken(String oauthToken) {
    this.oauthToken = oauthToken;
    return this;
  }

  /** Returns response with indentations and line breaks. */
  @com.google.api.client.util.Key
  private Boolean prettyPrint;

  /** Returns response with indentations and line breaks.
   */
  public Boolean getPrettyPrint() {
    return prettyPrint;
  }

  /** Returns response with indentations and line breaks. */
  public ApiVoiceFormRequest<T> setPrettyPrint(Boolean prettyPrint) {
    this.prettyPrint = prettyPrint;
    return this;
  }

  /**
   * Available to use for quota purposes for server-side applications.
   */
  @com.google.api.client.util.Key
  private String quotaUser;

  /** Available to use for quota purposes for server-side applications.
   */
  public String getQuotaUser() {
    return quotaUser;
  }

  /**
   * Available to use for quota purposes for server-side applications.
   */
  public ApiVoiceFormRequest<T> setQuotaUser(String quotaUser) {
    this.quotaUser = quotaUser;
    return this;
  }

  /** IP address of the site where the request originates. */
  @com.google.api.client.util.Key
  private String userIp;

  /** IP address of the site where the request originates.
   */
  public String getUserIp() {
    return userIp;
  }

  /** IP address of the site where the request originates. */
  public ApiVoiceFormRequest<T> setUserIp(String userIp) {
    this.userIp = userIp;
    return this;
  }

  /**
   * The cast always holds because the constructor accepts only an ApiVoiceForm client.
   */
  @Override
  public final ApiVoiceForm getAbstractGoogleClient() {
    return (ApiVoiceForm) super.getAbstractGoogleClient();
  }

  /**
   * Return types are narrowed for chaining; the casts hold because super returns this.
   */
  @Override
  public ApiVoiceFormRequest<T> setDisableGZipContent(boolean disableGZipContent) {
    return (ApiVoiceFormRequest<T>) super.setDisableGZipContent(disableGZipContent);
  }

  @Override
  public ApiVoiceFormRequest<T> setRequestHeaders(HttpHeaders headers) {
    return (ApiVoiceFormRequest<T>) super.setRequestHeaders(headers);
  }

  @Override
  public ApiVoiceFormRequest<T> set(String parameterName, Object value) {
    // Names not declared as fields are stored as extra query parameters.
    return (ApiVoiceFormRequest<T>) super.set(parameterName, value);
  }
}
