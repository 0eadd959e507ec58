// Stand-in for the tag manager's obfuscated nano message base; the wire format is protobuf-javanano's MessageNano.
package com.google.tagmanager.protobuf.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.MessageNano;

import java.io.IOException;
import java.io.UncheckedIOException;

public abstract class e extends MessageNano {
    /** Computes the serialized size. */
    public abstract int a();

    /** Merges fields read from the input. */
    public abstract e a(a input);

    public abstract void a(CodedOutputByteBufferNano output) throws IOException;

    @Override
    protected final int computeSerializedSize() {
        return a();
    }

    @Override
    public final MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
        try {
            return a(new a(input));
        } catch (UncheckedIOException ex) {
            throw ex.getCause();
        }
    }

    @Override
    public final void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output) throws IOException {
        a(new CodedOutputByteBufferNano(output));
    }
}
