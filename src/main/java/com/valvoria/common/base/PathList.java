/*
 * Implements a path table entry over a fixed array set at construction. getPaths returns that same
 * array reference each time.
 */
package com.valvoria.common.base;

/**
 * A path table entry holding a fixed list of candidate paths.
 */
public class PathList implements PathEntry {
    private final String[] paths;

    public PathList(String[] paths) {
        this.paths = paths;
    }

    @Override
    public String[] getPaths() {
        return paths;
    }
}
