/*
 * Holds a string key and an optional nested value, plus the list s, and maps them to and from the
 * nano protobuf wire form. The size method a() and the writer check and visit key, value and s in
 * the same order, so the size stored in t matches what gets written. The reader a(a) fills key and
 * value by tag and hands any other tag to h.a.
 */
package com.google.analytics.containertag.proto;

import com.google.tagmanager.protobuf.nano.CodedOutputByteBufferNano;
import com.google.tagmanager.protobuf.nano.a;
import com.google.tagmanager.protobuf.nano.b;
import com.google.tagmanager.protobuf.nano.e;
import com.google.tagmanager.protobuf.nano.h;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

/**
 * The key is field 1 and the value, a com.google.analytics.a.a.a.b, is field 2.
 */
public final class Parameter extends b {
  public static final Parameter[] EMPTY_ARRAY = 
      new Parameter[0];

  public String key = "";
  public com.google.analytics.a.a.a.b value = null;
  
  @Override
  public final int a() {
    int size = 0;
    if (!key.equals("")) {
      size += CodedOutputByteBufferNano.b(1, key);
    }
    if (value != null) {
      size += CodedOutputByteBufferNano.b(2, value);
    }
    size += h.a(s);
    t = size;
    return size;
  }
  
  @Override
  public final e a(a input) {
    while (true) {
      int tag = input.a();
      // 10 is (1 << 3) | 2, field 1 with wire type 2, for key, and 18 is (2 << 3) | 2 for value; a
      // tag of 0 returns at once, and a second tag 10 overwrites the earlier key.
      switch (tag) {
        case 0:
          return this;
        default:
          // s is created on first need; a false result from h.a ends parsing with the fields read
          // so far.
          if (s == null) {
            s = new ArrayList<>();
          }
          if (!h.a(s, input, tag)) {
            return this;
          }
          break;
        case 10:
          key = input.e();
          break;
        case 18:
          // Each tag 18 replaces value with a new com.google.analytics.a.a.a.b.
          value = new com.google.analytics.a.a.a.b();
          input.a(value);
          break;
      }
    }
  }
  
  @Override
  public final void a(CodedOutputByteBufferNano output)
      throws CodedOutputByteBufferNano.OutOfSpaceException, UnsupportedEncodingException {
    if (!key.equals("")) {
      output.a(1, key);
    }
    if (value != null) {
      output.a(2, value);
    }
    h.a(s, output);
  }

  @Override
  public final boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof Parameter)) {
      return false;
    }
    Parameter other = (Parameter) o;
    boolean equals = true;
    // Null-safe comparisons let a null key or value match another null; hashCode below folds the
    // same three fields, so equal objects hash alike.
    equals = equals && (key == null ? other.key == null : key.equals(other.key));
    equals =  equals && (value == null ? other.value == null : value.equals(other.value));
    equals = equals && (s == null ? other.s == null : s.equals(other.s));
    return equals;
  }
  
  @Override
  public final int hashCode() {
    int result = 17;
    result = 31 * result + (key == null ? 0 : key.hashCode());
    result = 31 * result + (value == null ? 0 : value.hashCode());
    result = 31 * result + (s == null ? 0 : s.hashCode());    
    return result;
  }
}
