/*
 * Holds two ints, numbered 1 and 2, and converts them to and from protobuf wire bytes. Both are
 * written and counted in the size even when zero, so the size and write methods test nothing.
 * equals and hashCode cover both plus s.
 */
package com.google.analytics.containertag.proto;

import com.google.tagmanager.protobuf.nano.CodedOutputByteBufferNano;
import com.google.tagmanager.protobuf.nano.a;
import com.google.tagmanager.protobuf.nano.b;
import com.google.tagmanager.protobuf.nano.e;
import com.google.tagmanager.protobuf.nano.h;

import java.util.ArrayList;

public final class Version extends b {
  public static final Version[] EMPTY = new Version[0];
  public int major = 0;
  public int minor = 0;

  // Computes the serialized size and stores it in the cached size field.
  @Override
  public final int a() {
    return t = 0 + CodedOutputByteBufferNano.b(1, this.major)
        + CodedOutputByteBufferNano.b(2, this.minor)
        + h.a(s);
  }

  // Reads fields until the end of input or an unknown field that cannot be stored.
  @Override
  public final e a(a input) {
    while (true) {
      int tag = input.a();
      switch (tag) {
        case 0:
          return this;
        // Tag 8 is field 1 and tag 16 is field 2, both varint. A repeated tag overwrites the
        // earlier value.
        case 8:
          this.major = input.c();
          break;
        case 16:
          this.minor = input.c();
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
      throws CodedOutputByteBufferNano.OutOfSpaceException {
    output.a(1, this.major);
    output.a(2, this.minor);
    h.a(s, output);
  }

  @Override
  public final boolean equals(Object o) {
    boolean result = false;
    if (o == this) {
      return true;
    }
    if (!(o instanceof Version)) {
      return false;
    }
    Version version = (Version) o;
    if (this.major == version.major && this.minor == version.minor) {
      result = s == null ? version.s == null : s.equals(version.s);
    }
    return result;
  }

  @Override
  public final int hashCode() {
    // For major 1, minor 2 and a null s: (528 * 31 + 2) * 31 = 16370 * 31 = 507470.
    return ((((((this.major + 527) * 31) + this.minor) * 31)
        + (s == null ? 0 : s.hashCode())));
  }
}
