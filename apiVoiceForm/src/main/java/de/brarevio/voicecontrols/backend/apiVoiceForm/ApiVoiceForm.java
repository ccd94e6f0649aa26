package de.brarevio.voicecontrols.backend.apiVoiceForm;

import com.google.api.client.googleapis.GoogleUtils;
import com.google.api.client.googleapis.services.AbstractGoogleClientRequest;
import com.google.api.client.googleapis.services.GoogleClientRequestInitializer;
import com.google.api.client.googleapis.services.json.AbstractGoogleJsonClient;
import com.google.api.client.http.HttpRequestInitializer;
import com.google.api.client.http.HttpTransport;
import com.google.api.client.json.JsonFactory;
import com.google.api.client.util.Preconditions;

import java.io.IOException;

/**
 * Service definition for ApiVoiceForm (v1).
 *
 * <p>
 * This service uses {@link ApiVoiceFormRequestInitializer} to initialize global parameters via its {@link Builder}.
 * </p>
 */
public class ApiVoiceForm extends AbstractGoogleJsonClient {

  static {
    // Runs once when the class loads, before any client can be built, so a google-api-client older
    // than 1.15 (or any 2.x) fails fast with IllegalStateException instead of at request time.
    Preconditions.checkState(
        GoogleUtils.MAJOR_VERSION == 1 && GoogleUtils.MINOR_VERSION >= 15,
        "You are currently running with version %s of google-api-client. " +
        "You need at least version 1.15 of google-api-client to run version " +
        "1.19.1 of the apiVoiceForm library.", GoogleUtils.VERSION);
  }

  /**
   * The default encoded root URL of the service.
   */
  public static final String DEFAULT_ROOT_URL = "https://api-host.example/_ah/api/";

  /**
   * The default encoded service path of the service.
   */
  public static final String DEFAULT_SERVICE_PATH = "apiVoiceForm/v1/analyzeVoiceForm/";

  /**
   * The default encoded base URL of the service.
   */
  public static final String DEFAULT_BASE_URL = DEFAULT_ROOT_URL + DEFAULT_SERVICE_PATH;

  /**
   * Constructor.
   *
   * <p>
   * Use {@link Builder} if you need to specify any of the optional parameters.
   * </p>
   *
   * @param transport HTTP transport
   * @param jsonFactory JSON factory
   * @param httpRequestInitializer HTTP request initializer or {@code null} for none
   */
  public ApiVoiceForm(HttpTransport transport, JsonFactory jsonFactory,
      HttpRequestInitializer httpRequestInitializer) {
    // Delegates to the Builder so both construction paths end in the same Builder-based
    // constructor, with the default root URL and service path.
    this(new Builder(transport, jsonFactory, httpRequestInitializer));
  }

  /**
   * @param builder builder
   */
  ApiVoiceForm(Builder builder) {
    // Package-private so clients are built only through this class's own constructor or
    // Builder.build().
    super(builder);
  }

  /**
   * Kept as an override hook; any per-request setup added here must stay after the super call so
   * the client request initializer has already run.
   */
  @Override
  protected void initialize(AbstractGoogleClientRequest<?> httpClientRequest) throws IOException {
    // Applies the GoogleClientRequestInitializer set on the Builder, if any, to the request.
    super.initialize(httpClientRequest);
  }

  /**
   * Create a request for the method "analyzeVoiceForm".
   *
   * This request holds the parameters needed by the apiVoiceForm server.  After setting any optional
   * parameters, call the {@link AnalyzeVoiceForm#execute()} method to invoke the remote operation.
   *
   * @param strApplicationId
   * @param content the {@link de.brarevio.voicecontrols.backend.apiVoiceForm.model.VoiceFormBean}
   * @return the request
   */
  public AnalyzeVoiceForm analyzeVoiceForm(java.lang.String strApplicationId, de.brarevio.voicecontrols.backend.apiVoiceForm.model.VoiceFormBean content) throws java.io.IOException {
    // The request is created first and initialized before it is returned, so global parameters
    // such as a key are in place before the caller adds its own.
    AnalyzeVoiceForm result = new AnalyzeVoiceForm(strApplicationId, content);
    initialize(result);
    return result;
  }

  /**
   * Request for the method "analyzeVoiceForm".
   */
  public class AnalyzeVoiceForm extends ApiVoiceFormRequest<de.brarevio.voicecontrols.backend.apiVoiceForm.model.VoiceFormResultBean> {

    /**
     * Expanded from the strApplicationId field at send time and resolved against DEFAULT_BASE_URL,
     * e.g. id "a1" gives ".../apiVoiceForm/v1/analyzeVoiceForm/a1".
     */
    private static final String REST_PATH = "{strApplicationId}";

    /**
     * Create a request for the method "analyzeVoiceForm".
     *
     * @param strApplicationId
     * @param content the {@link de.brarevio.voicecontrols.backend.apiVoiceForm.model.VoiceFormBean}
     */
    protected AnalyzeVoiceForm(java.lang.String strApplicationId, de.brarevio.voicecontrols.backend.apiVoiceForm.model.VoiceFormBean content) {
      // The content bean becomes the POST body as JSON; the response is parsed into
      // VoiceFormResultBean.
      super(ApiVoiceForm.this, "POST", REST_PATH, content, de.brarevio.voicecontrols.backend.apiVoiceForm.model.VoiceFormResultBean.class);
      // Fails here with NullPointerException on a null id, because the path template cannot be
      // expanded without it.
      this.strApplicationId = com.google.api.client.util.Preconditions.checkNotNull(strApplicationId, "Required parameter strApplicationId must be specified.");
    }

    /**
     * The overrides below only narrow the return type so setter calls can be chained on
     * AnalyzeVoiceForm.
     */
    @Override
    public AnalyzeVoiceForm setAlt(java.lang.String alt) {
      return (AnalyzeVoiceForm) super.setAlt(alt);
    }

    @Override
    public AnalyzeVoiceForm setFields(java.lang.String fields) {
      return (AnalyzeVoiceForm) super.setFields(fields);
    }

    @Override
    public AnalyzeVoiceForm setKey(java.lang.String key) {
      return (AnalyzeVoiceForm) super.setKey(key);
    }

    @Override
    public AnalyzeVoiceForm setOauthToken(java.lang.String oauthToken) {
      return (AnalyzeVoiceForm) super.setOauthToken(oauthToken);
    }

    @Override
    public AnalyzeVoiceForm setPrettyPrint(java.lang.Boolean prettyPrint) {
      return (AnalyzeVoiceForm) super.setPrettyPrint(prettyPrint);
    }

    @Override
    public AnalyzeVoiceForm setQuotaUser(java.lang.String quotaUser) {
      return (AnalyzeVoiceForm) super.setQuotaUser(quotaUser);
    }

    @Override
    public AnalyzeVoiceForm setUserIp(java.lang.String userIp) {
      return (AnalyzeVoiceForm) super.setUserIp(userIp);
    }

    /**
     * Fills the {strApplicationId} path segment; setting it null later bypasses the constructor
     * check.
     */
    @com.google.api.client.util.Key
    private java.lang.String strApplicationId;

    public java.lang.String getStrApplicationId() {
      return strApplicationId;
    }

    public AnalyzeVoiceForm setStrApplicationId(java.lang.String strApplicationId) {
      this.strApplicationId = strApplicationId;
      return this;
    }

    /**
     * Optional; has no path placeholder, so when set it is sent as a query parameter.
     */
    @com.google.api.client.util.Key
    private java.lang.String strAccountId;

    public java.lang.String getStrAccountId() {
      return strAccountId;
    }

    public AnalyzeVoiceForm setStrAccountId(java.lang.String strAccountId) {
      this.strAccountId = strAccountId;
      return this;
    }

    /**
     * Stores unknown parameter names too, which are then sent with the request.
     */
    @Override
    public AnalyzeVoiceForm set(String parameterName, Object value) {
      return (AnalyzeVoiceForm) super.set(parameterName, value);
    }
  }

  /**
   * Builder for {@link ApiVoiceForm}.
   */
  public static final class Builder extends com.google.api.client.googleapis.services.json.AbstractGoogleJsonClient.Builder {

    /**
     * Returns an instance of a new builder.
     *
     * @param transport HTTP transport
     * @param jsonFactory JSON factory
     * @param httpRequestInitializer HTTP request initializer or {@code null} for none
     */
    public Builder(HttpTransport transport, JsonFactory jsonFactory,
        HttpRequestInitializer httpRequestInitializer) {
      // The final false turns off the library's batch-path support for this client.
      super(
          transport,
          jsonFactory,
          DEFAULT_ROOT_URL,
          DEFAULT_SERVICE_PATH,
          httpRequestInitializer,
          false);
    }

    /** Builds a new instance of {@link ApiVoiceForm}. */
    @Override
    public ApiVoiceForm build() {
      // Each call yields a new client sharing this builder's settings at that moment.
      return new ApiVoiceForm(this);
    }

    /**
     * Overrides only narrow the return type for chaining; the URL and check settings take effect
     * only in clients built afterwards.
     */
    @Override
    public Builder setRootUrl(String rootUrl) {
      return (Builder) super.setRootUrl(rootUrl);
    }

    @Override
    public Builder setServicePath(String servicePath) {
      return (Builder) super.setServicePath(servicePath);
    }

    @Override
    public Builder setHttpRequestInitializer(HttpRequestInitializer httpRequestInitializer) {
      return (Builder) super.setHttpRequestInitializer(httpRequestInitializer);
    }

    @Override
    public Builder setApplicationName(String applicationName) {
      return (Builder) super.setApplicationName(applicationName);
    }

    @Override
    public Builder setSuppressPatternChecks(boolean suppressPatternChecks) {
      return (Builder) super.setSuppressPatternChecks(suppressPatternChecks);
    }

    @Override
    public Builder setSuppressRequiredParameterChecks(boolean suppressRequiredParameterChecks) {
      return (Builder) super.setSuppressRequiredParameterChecks(suppressRequiredParameterChecks);
    }

    @Override
    public Builder setSuppressAllChecks(boolean suppressAllChecks) {
      return (Builder) super.setSuppressAllChecks(suppressAllChecks);
    }

    /**
     * Set the {@link ApiVoiceFormRequestInitializer}.
     */
    public Builder setApiVoiceFormRequestInitializer(
        ApiVoiceFormRequestInitializer apivoiceformRequestInitializer) {
      // Routes the typed initializer to the same slot as setGoogleClientRequestInitializer, so
      // whichever is called last wins.
      return (Builder) super.setGoogleClientRequestInitializer(apivoiceformRequestInitializer);
    }

    @Override
    public Builder setGoogleClientRequestInitializer(
        GoogleClientRequestInitializer googleClientRequestInitializer) {
      return (Builder) super.setGoogleClientRequestInitializer(googleClientRequestInitializer);
    }
  }
}
