/*
 * A public final class that declares no fields, methods or constructors.
 */
package com.valvoria.nmusic;

public final class UnusedStub {
}
