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


    public final static boolean doConnectToLocalHost() {
        return CONNECTTOLOCALHOST;
    }
    
    /**
     * Exactly one backend target is active: this always returns the opposite of
     * doConnectToLocalHost.
     */
    public final static boolean doConnectToAppEngine() {
        return !CONNECTTOLOCALHOST;
    }
    
    public final static boolean isBackendEnabled() {
        return ENABLEBACKEND;
    }

}
