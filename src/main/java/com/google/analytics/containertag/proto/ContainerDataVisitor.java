/*
 * Declares an empty interface, so implementing it requires no methods.
 */
package com.google.analytics.containertag.proto;

public interface ContainerDataVisitor {
}
