/*
 * Chosen from the type of the callback; LoginMessageHandler reads it to pick the login or logout
 * flow.
 */
package com.valvoria.nmusic.ui.fragments.anchor.settings.social;

public enum
SocialNetworkLoginDialog$Action
{
    LOGIN,
    LOGOUT;
}
