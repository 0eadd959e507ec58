/*
 * An empty final class with no fields, constructors or methods.
 */
package com.valvoria.nmusic;

public final class MibEnums
{
}
