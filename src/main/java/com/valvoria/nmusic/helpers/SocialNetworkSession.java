package com.valvoria.nmusic.helpers;

import android.app.Activity;
import android.content.Context;

/**
 * Base class for a social network session
 */
public abstract class SocialNetworkSession {
	
    // Current network in session
	protected final SocialHelper.Network network;
	
	/**
	 * Constructs the SocialNetworkSession
	 */
    public SocialNetworkSession(SocialHelper.Network network) {
        // Set once here; the network cannot be changed after construction.
        this.network = network;
    }
    
    /**
     * Authenticates with the social network
     * @param the activity calling the method
     * @param the context
     * @param the callback
     */
    public abstract boolean authenticate(Activity activity, Context context, SocialLoginListener loginCallback);
    
    /**
     * Checks whether the session is logged in
     * @param the context
     */
    public abstract boolean isLoggedIn(Context context);
    
    /**
     * Login purposes
     */
    public enum E_LOGIN_PURPOSE {
    	/**
    	 * Tells apart a login done for its own sake from one started in order to share.
    	 */
    	E_LOGIN_PURPOSE_LOGIN,
    	E_LOGIN_PURPOSE_SHARE
    }
}
