/*
 * Holds a string, three longs and a boolean, numbered 1 to 5, and converts them to and from
 * protobuf wire bytes. Each field is written and counted in the size only when it differs from its
 * initial value, and both methods apply the same tests in the same order. Parsing overwrites a
 * field each time its tag appears. equals and hashCode cover all five fields plus s.
 */
package com.google.analytics.containertag.proto;

import com.google.tagmanager.protobuf.nano.CodedOutputByteBufferNano;
import com.google.tagmanager.protobuf.nano.a;
import com.google.tagmanager.protobuf.nano.b;
import com.google.tagmanager.protobuf.nano.e;
import com.google.tagmanager.protobuf.nano.h;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

public final class Parameter2 extends b {
  public static final Parameter2[] EMPTY = new Parameter2[0];
  public String name = "";
  public long start = 0;
  /**
   * The initial value 2147483647 is the largest int, stored in a long. A parsed message keeps it
   * when field 3 is absent, and it is also the value that the write and size methods skip.
   */
  public long end = 2147483647;
  public boolean active = false;
  public long offset = 0;

  // Computes the serialized size and stores it in the cached size field.
  @Override
  public final int a() {
    int size = 0;
    if (!this.name.equals("")) {
      size = 0 + CodedOutputByteBufferNano.b(1, this.name);
    }
    if (this.start != 0) {
      size += CodedOutputByteBufferNano.b(2, this.start);
    }
    if (this.end != 2147483647) {
      size += CodedOutputByteBufferNano.b(3, this.end);
    }
    if (this.active) {
      size += CodedOutputByteBufferNano.b(4);
    }
    if (this.offset != 0) {
      size += CodedOutputByteBufferNano.b(5, this.offset);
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
        // Tag 10 is field 1, length-delimited (1 << 3 | 2). The long and boolean fields use the
        // varint tags 16, 24, 32 and 40.
        case 10:
          this.name = input.e();
          break;
        case 16:
          this.start = input.b();
          break;
        case 24:
          this.end = input.b();
          break;
        case 32:
          this.active = input.d();
          break;
        case 40:
          this.offset = input.b();
          break;
        default:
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
      throws CodedOutputByteBufferNano.OutOfSpaceException, UnsupportedEncodingException {
    if (!this.name.equals("")) {
      output.a(1, this.name);
    }
    if (this.start != 0) {
      output.a(2, this.start);
    }
    if (this.end != 2147483647) {
      output.a(3, this.end);
    }
    if (this.active) {
      output.a(4, this.active);
    }
    if (this.offset != 0) {
      output.a(5, this.offset);
    }
    h.a(s, output);
  }

  @Override
  public final boolean equals(Object o) {
    boolean result = false;
    if (o == this) {
      return true;
    }
    if (!(o instanceof Parameter2)) {
      return false;
    }
    Parameter2 parameter2 = (Parameter2) o;
    if (this.name == null ? parameter2.name == null : this.name.equals(parameter2.name)) {
      if (this.start == parameter2.start && this.end == parameter2.end && this.active == parameter2.active && this.offset == parameter2.offset) {
        result = s == null ? parameter2.s == null : s.equals(parameter2.s);
      }
    }
    return result;
  }

  @Override
  public final int hashCode() {
    // Each long is folded to an int as its low 32 bits XOR its high 32 bits. The initial end value
    // 2147483647 has a zero high half, so it contributes itself. A boolean counts 1 for true and 2
    // for false.
    return (((((((((((this.name == null ? 0 : this.name.hashCode()) + 527) * 31) + ((int) (this.start ^ (this.start >>> 32)))) * 31) + ((int) (this.end ^ (this.end >>> 32)))) * 31) + (this.active ? 1 : 2)) * 31) + ((int) (this.offset
        ^ (this.offset >>> 32)))) * 31) + (s == null ? 0 : s.hashCode());
  }
}
