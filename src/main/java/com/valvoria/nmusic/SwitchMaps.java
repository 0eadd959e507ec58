/*
 * A package-private final class that declares no fields, methods or constructors.
 */
package com.valvoria.nmusic;

final class SwitchMaps {

}
