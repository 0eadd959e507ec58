// Stand-in for the tag manager's nano output buffer, handing on to protobuf-javanano's CodedOutputByteBufferNano.
package com.google.tagmanager.protobuf.nano;

import java.io.IOException;

public final class CodedOutputByteBufferNano {
    final com.google.protobuf.nano.CodedOutputByteBufferNano out;

    CodedOutputByteBufferNano(com.google.protobuf.nano.CodedOutputByteBufferNano out) {
        this.out = out;
    }

    public static int b(int field, int value) {
        return com.google.protobuf.nano.CodedOutputByteBufferNano.computeInt32Size(field, value);
    }

    public static int b(int field, long value) {
        return com.google.protobuf.nano.CodedOutputByteBufferNano.computeInt64Size(field, value);
    }

    public static int b(int field, String value) {
        return com.google.protobuf.nano.CodedOutputByteBufferNano.computeStringSize(field, value);
    }

    public static int b(int field, e value) {
        return com.google.protobuf.nano.CodedOutputByteBufferNano.computeMessageSize(field, value);
    }

    /** Size of a bool field. */
    public static int b(int field) {
        return com.google.protobuf.nano.CodedOutputByteBufferNano.computeBoolSize(field, false);
    }

    /** Size of an int32 without its tag. */
    public static int c(int value) {
        return com.google.protobuf.nano.CodedOutputByteBufferNano.computeInt32SizeNoTag(value);
    }

    public void a(int field, int value) throws OutOfSpaceException {
        try {
            out.writeInt32(field, value);
        } catch (IOException ex) {
            throw new OutOfSpaceException(ex);
        }
    }

    public void a(int field, long value) throws OutOfSpaceException {
        try {
            out.writeInt64(field, value);
        } catch (IOException ex) {
            throw new OutOfSpaceException(ex);
        }
    }

    public void a(int field, String value) throws OutOfSpaceException {
        try {
            out.writeString(field, value);
        } catch (IOException ex) {
            throw new OutOfSpaceException(ex);
        }
    }

    public void a(int field, boolean value) throws OutOfSpaceException {
        try {
            out.writeBool(field, value);
        } catch (IOException ex) {
            throw new OutOfSpaceException(ex);
        }
    }

    public void a(int field, e value) throws OutOfSpaceException {
        try {
            out.writeMessage(field, value);
        } catch (IOException ex) {
            throw new OutOfSpaceException(ex);
        }
    }

    /** Raised when the buffer is too small. */
    public static class OutOfSpaceException extends IOException {
        OutOfSpaceException(Throwable cause) {
            super(cause);
        }
    }
}
