// Stand-in for the Facebook SDK 3.x Graph user.
package com.facebook.model;

import java.util.Map;

/**
 * The SDK's GraphUser extends GraphObject and has many more accessors.
 */
public interface GraphUser {
    String getId();

    String getName();

    String getBirthday();

    Map<String, Object> asMap();
}
