// Stand-in for the tag manager's obfuscated nano wire-format helper, handing on to protobuf-javanano.
package com.google.tagmanager.protobuf.nano;

import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.ByteBuffer;
import java.util.List;

public final class h {
    public static final int[] e_2 = WireFormatNano.EMPTY_INT_ARRAY;

    /** Serialized size of the stored unknown fields. */
    public static int a(List<Object> fields) {
        int size = 0;
        if (fields != null) {
            for (Object field : fields) {
                size += ((ByteBuffer) field).capacity();
            }
        }
        return size;
    }

    /** Number of consecutive fields with this tag, the one just read included. */
    public static int a(a input, int tag) {
        try {
            return WireFormatNano.getRepeatedFieldArrayLength(input.in, tag);
        } catch (IOException ex) {
            throw new UncheckedIOException(ex);
        }
    }

    /** Keeps an unknown field (tag and value) for writing back; false at an end-group tag. */
    public static boolean a(List<Object> fields, a input, int tag) {
        try {
            int start = input.in.getPosition();
            if (!input.in.skipField(tag)) {
                return false;
            }
            byte[] value = input.in.getData(start, input.in.getPosition() - start);
            byte[] field = new byte[com.google.protobuf.nano.CodedOutputByteBufferNano.computeRawVarint32Size(tag) + value.length];
            com.google.protobuf.nano.CodedOutputByteBufferNano out = com.google.protobuf.nano.CodedOutputByteBufferNano.newInstance(field);
            out.writeRawVarint32(tag);
            out.writeRawBytes(value);
            fields.add(ByteBuffer.wrap(field));
            return true;
        } catch (IOException ex) {
            throw new UncheckedIOException(ex);
        }
    }

    public static void a(List<Object> fields, CodedOutputByteBufferNano output) throws CodedOutputByteBufferNano.OutOfSpaceException {
        if (fields != null) {
            try {
                for (Object field : fields) {
                    output.out.writeRawBytes(((ByteBuffer) field).array());
                }
            } catch (IOException ex) {
                throw new CodedOutputByteBufferNano.OutOfSpaceException(ex);
            }
        }
    }
}
