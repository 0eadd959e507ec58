/*
 * Declares a path table entry that returns its candidate path strings through getPaths.
 */
package com.valvoria.common.base;

/**
 * An entry of the application's path table.
 */
public interface PathEntry {
    String[] getPaths();
}
