// Stand-in for the tag manager's obfuscated nano input reader, handing on to protobuf-javanano.
package com.google.tagmanager.protobuf.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;

import java.io.IOException;
import java.io.UncheckedIOException;

public final class a {
    final CodedInputByteBufferNano in;

    a(CodedInputByteBufferNano in) {
        this.in = in;
    }

    /** Reads a tag, 0 at the end. */
    public int a() {
        // Read errors come out unchecked as UncheckedIOException, where the library's reader
        // declares and throws IOException.
        try {
            return in.readTag();
        } catch (IOException ex) {
            throw new UncheckedIOException(ex);
        }
    }

    public long b() {
        try {
            return in.readInt64();
        } catch (IOException ex) {
            throw new UncheckedIOException(ex);
        }
    }

    public int c() {
        try {
            return in.readInt32();
        } catch (IOException ex) {
            throw new UncheckedIOException(ex);
        }
    }

    public boolean d() {
        try {
            return in.readBool();
        } catch (IOException ex) {
            throw new UncheckedIOException(ex);
        }
    }

    public String e() {
        try {
            return in.readString();
        } catch (IOException ex) {
            throw new UncheckedIOException(ex);
        }
    }

    /** Reads a length-delimited message into msg. */
    public void a(e msg) {
        try {
            in.readMessage(msg);
        } catch (IOException ex) {
            throw new UncheckedIOException(ex);
        }
    }
}
