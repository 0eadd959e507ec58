/*
 * Empty interface with no members, so implementing it adds no methods.
 */
package com.google.analytics.a.a.a;

public interface a {
}
