package com.valvoria.nmusic.helpers;

/**
 * Objects that wish to report their success/failure asynchronous operation
 * results should implement this interface and notify their result via this
 * interface.
 * 
 */
public interface SocialLoginListener extends SocialAuthCallback {

}
