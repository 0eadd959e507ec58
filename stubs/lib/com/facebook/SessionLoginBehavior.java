// Stand-in for the Facebook SDK 3.x login behaviours.
package com.facebook;

public enum SessionLoginBehavior {
    /**
     * The SDK also has SSO_ONLY and SUPPRESS_SSO.
     */
    SSO_WITH_FALLBACK
}
