/*
 * Receives the final outcome of one share attempt for one network.
 */
package com.valvoria.common.services.social;

import com.valvoria.nmusic.helpers.SocialHelper;

public interface SocialShareListener {
    void onShareComplete(SocialHelper.Network network, boolean success);
}
