package de.brarevio.voicecontrols;

/**
 *
 * Configuration class, used to toggle some basic settings that influence the 
 * general behaviour of the framework
 * 
 */
public class Configuration {

    private static final boolean CONNECTTOLOCALHOST=false;
    private static final boolean ENABLEBACKEND=true;
    private static final String LOCALHOSTROOTURL="http://10.0.2.2:8080/_ah/api/";

    /**
     * System property that holds the local backend's root URL. Setting it also switches the
     * service to the local backend.
     */
    public static final String PROPERTY_LOCALHOSTROOTURL="de.brarevio.voicecontrols.localHostRootUrl";

    public final static boolean doConnectToLocalHost() {
        return CONNECTTOLOCALHOST || System.getProperty(PROPERTY_LOCALHOSTROOTURL) != null;
    }

    public final static String getLocalHostRootUrl() {
        return System.getProperty(PROPERTY_LOCALHOSTROOTURL, LOCALHOSTROOTURL);
    }
    
    /**
     * Exactly one backend target is active: this always returns the opposite of
     * doConnectToLocalHost.
     */
    public final static boolean doConnectToAppEngine() {
        return !doConnectToLocalHost();
    }
    
    public final static boolean isBackendEnabled() {
        return ENABLEBACKEND;
    }

}
