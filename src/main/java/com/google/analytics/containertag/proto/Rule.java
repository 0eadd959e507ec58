/*
 * Holds a repeated Parameter field (1), an optional nested metadata message (2) and a name string
 * (3), plus the list s, and maps them to and from the nano protobuf wire form. Size, write, equals
 * and hashCode all take the fields in the order parameters, metadata, name, s. The reader a(a)
 * appends parameters across tags, while metadata and name are replaced by their last occurrence.
 */
package com.google.analytics.containertag.proto;

import com.google.tagmanager.protobuf.nano.CodedOutputByteBufferNano;
import com.google.tagmanager.protobuf.nano.a;
import com.google.tagmanager.protobuf.nano.b;
import com.google.tagmanager.protobuf.nano.e;
import com.google.tagmanager.protobuf.nano.h;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Arrays;

public final class Rule extends b {
  public static final Rule[] EMPTY_ARRAY = 
      new Rule[0];

  /**
   * Starts as the shared zero-length Parameter.EMPTY_ARRAY; parsing replaces it with a new array
   * rather than writing into it.
   */
  public Parameter[] parameters = Parameter.EMPTY_ARRAY;
  public com.google.analytics.a.a.a.b metadata = null;
  public String name = "";
  
  @Override
  public final int a() {
    int size = 0;
    if (parameters != null) {
      for (Parameter element : parameters) {
        size += CodedOutputByteBufferNano.b(1, element);
      }
    }
    if (metadata != null) {
      size += CodedOutputByteBufferNano.b(2, metadata);
    }
    // A name equal to the default "" adds nothing, matching the check in the writer, so an unset
    // name and an empty one encode alike.
    if (!name.equals("")) {
      size += CodedOutputByteBufferNano.b(3, name);
    }
    size += h.a(s);
    t = size;
    return size;
  }
  
  @Override
  public final e a(a input) {
    while (true) {
      int tag = input.a();
      switch (tag) {
        case 0:
          return this;
        default:
          if (s == null) {
            s = new ArrayList<>();
          }
          if (!h.a(s, input, tag)) {
            return this;
          }
          break;
        // Tag 10 (field 1, wire type 2) grows parameters by the count from h.a(input, 10), copying
        // old entries first, and parses each new Parameter in place; every new entry but the last
        // is followed by a no-argument input.a() whose result is dropped.
        case 10:
          int arrayLength =
              h.a(input, 10);
          int i = parameters == null ? 0 : parameters.length;
          Parameter[] newArray = new Parameter[i + arrayLength];
          if (parameters != null) {
            System.arraycopy(parameters, 0, newArray, 0, i);
          }
          parameters = newArray;
          for (; i < parameters.length - 1; i++) {
            parameters[i] = new Parameter();
            input.a(parameters[i]);
            input.a();
          }
          parameters[i] = new Parameter();
          input.a(parameters[i]);
          break;
        // Tag 18 is field 2 and tag 26 is field 3; each occurrence overwrites the earlier value.
        case 18:
          metadata = new com.google.analytics.a.a.a.b();
          input.a(metadata);
          break;
        case 26:
          name = input.e();
          break;
      }
    }
  }
  
  @Override
  public final void a(CodedOutputByteBufferNano output)
      throws CodedOutputByteBufferNano.OutOfSpaceException, UnsupportedEncodingException {
    if (parameters != null) {
      for (Parameter element : parameters) {
        output.a(1, element);
      }
    }
    if (metadata != null) {
      output.a(2, metadata);
    }
    if (!name.equals("")) {
      output.a(3, name);
    }
    h.a(s, output);
  }

  @Override
  public final boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof Rule)) {
      return false;
    }
    Rule other = (Rule) o;
    boolean equals = true;
    equals = equals && Arrays.equals(parameters, other.parameters);
    equals = equals && (metadata == null ? other.metadata == null : metadata.equals(other.metadata));
    equals = equals && (name == null ? other.name == null : name.equals(other.name));
    equals = equals && (s == null ? other.s == null : s.equals(other.s));
    return equals;
  }
  
  @Override
  public final int hashCode() {
    int result = 17;
    if (parameters == null) {
      result = 31 * result;
    } else {
      for (Parameter element : parameters) {
        result = 31 * result + (element == null ? 0 : element.hashCode());
      }
    }
    result = 31 * result + (metadata == null ? 0 : metadata.hashCode());
    result = 31 * result + (name == null ? 0 : name.hashCode());
    result = 31 * result + (s == null ? 0 : s.hashCode());    
    return result;
  }
}
