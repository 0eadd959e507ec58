// Stand-in for the tag manager's obfuscated nano parser holder, keeping the parser it wraps.
package com.google.tagmanager.protobuf.nano;

public final class c<T> {
    final d<T> parser;

    private c(d<T> parser) {
        this.parser = parser;
    }

    public static <T> c<T> a(d<T> parser) {
        return new c<>(parser);
    }
}
