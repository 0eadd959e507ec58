/*
 * Holds three integer fields, numbered 1 to 3, and converts them to and from protobuf wire bytes.
 * The size method and the write method skip each field under the same test, when it equals its
 * initial value, so the cached size matches the bytes written. The parse method reads tags until a
 * zero tag, or until the call in its default branch returns false. A parsed kind outside 1 to 3 is
 * replaced by 1. equals and hashCode cover all three fields plus s.
 */
package com.google.analytics.containertag.proto;

import com.google.tagmanager.protobuf.nano.CodedOutputByteBufferNano;
import com.google.tagmanager.protobuf.nano.a;
import com.google.tagmanager.protobuf.nano.b;
import com.google.tagmanager.protobuf.nano.e;
import com.google.tagmanager.protobuf.nano.h;

import java.util.ArrayList;

public final class Condition extends b {
  public static final Condition[] EMPTY = new Condition[0];
  public int kind = 1;
  public int min = 0;
  public int max = 0;

  // Computes the serialized size and stores it in the cached size field.
  @Override
  public final int a() {
    int size = 0;
    if (kind != 1) {
      size = 0 + CodedOutputByteBufferNano.b(1, kind);
    }
    if (min != 0) {
      size += CodedOutputByteBufferNano.b(2, min);
    }
    if (max != 0) {
      size += CodedOutputByteBufferNano.b(3, max);
    }
    return t = size + h.a(s);
  }

  // Reads fields until the end of input or an unknown field that cannot be stored.
  @Override
  public final e a(a input) {
    while (true) {
      int tag = input.a();
      switch (tag) {
        case 0:
          return this;
        case 8:
          int value = input.c();
          // Tag 8 is field 1 with varint wire type (1 << 3 | 0). A value of 5, say, takes the
          // default branch and leaves kind at 1, the same value a new object has, so kind is then
          // omitted on write.
          switch (value) {
            case 1:
            case 2:
            case 3:
              this.kind = value;
              break;
            default:
              // Unknown kinds fall back to the default.
              this.kind = 1;
              break;
          }
          break;
        case 16:
          this.min = input.c();
          break;
        case 24:
          this.max = input.c();
          break;
        default:
          // Tags with no matching case come here; s is created on first use and handed over with
          // the input and the tag, and a false result ends parsing with the object as filled so
          // far.
          if (s == null) {
            s = new ArrayList<>();
          }
          if (!h.a(s, input, tag)) {
            return this;
          }
          break;
      }
    }
  }

  @Override
  public final void a(CodedOutputByteBufferNano output)
      throws CodedOutputByteBufferNano.OutOfSpaceException {
    // Fields are written in field order under the same tests the size method uses, so fields at
    // their initial values produce no bytes.
    if (this.kind != 1) {
      output.a(1, this.kind);
    }
    if (this.min != 0) {
      output.a(2, this.min);
    }
    if (this.max != 0) {
      output.a(3, this.max);
    }
    h.a(s, output);
  }

  @Override
  public final boolean equals(Object o) {
    boolean result = false;
    if (o == this) {
      return true;
    }
    if (!(o instanceof Condition)) {
      return false;
    }
    Condition condition = (Condition) o;
    if (this.kind == condition.kind && this.min == condition.min && this.max == condition.max) {
      result = s == null ? condition.s == null : s.equals(condition.s);
    }
    return result;
  }

  @Override
  public final int hashCode() {
    // The seed 527 is 17 * 31. For kind 2, zero min and max and a null s: 529 * 31 = 16399, then
    // 508369, then 15759439.
    return (((((((this.kind + 527) * 31) + this.min) * 31) + this.max) * 31) + (s == null ? 0 : s
        .hashCode()));
  }
}
