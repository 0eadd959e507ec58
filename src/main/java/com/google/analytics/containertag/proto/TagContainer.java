/*
 * Holds two optional nested messages, a ResourceSet as field 1 and a Rule as field 3, plus the
 * list s, and maps them to and from the nano protobuf wire form. Size, write, equals and hashCode
 * take config, rule and s in that order, and the reader a(a) replaces each field on every matching
 * tag. PARSER is built by passing a new TagContainerParser to c.a.
 */
package com.google.analytics.containertag.proto;

import com.google.tagmanager.protobuf.nano.CodedOutputByteBufferNano;
import com.google.tagmanager.protobuf.nano.a;
import com.google.tagmanager.protobuf.nano.b;
import com.google.tagmanager.protobuf.nano.c;
import com.google.tagmanager.protobuf.nano.e;
import com.google.tagmanager.protobuf.nano.h;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

public final class TagContainer extends b {
  public static final TagContainer[] EMPTY_ARRAY = 
      new TagContainer[0];
  public static final c<TagContainer> PARSER = c.a(new TagContainerParser());

  public ResourceSet config = null;
  public Rule rule = null;
  
  @Override
  public final int a() {
    int size = 0;
    if (config != null) {
      size += CodedOutputByteBufferNano.b(1, config); 
    }
    if (rule != null) {
      size += CodedOutputByteBufferNano.b(3, rule);
    }
    size += h.a(s);
    t = size;
    return size;
  }
  
  @Override
  public final e a(a input) {
    while (true) {
      int tag = input.a();
      // Tag 10 is (1 << 3) | 2 for config and tag 26 is (3 << 3) | 2 for rule; no field 2 is
      // declared, so tag 18 falls to the default branch and goes to h.a with s.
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
        case 10:
          config = new ResourceSet();
          input.a(config);
          break;        
        case 26:
          rule = new Rule();
          input.a(rule);
          break;
      }
    }
  }
  
  @Override
  public final void a(CodedOutputByteBufferNano output)
      throws CodedOutputByteBufferNano.OutOfSpaceException, UnsupportedEncodingException {
    if (config != null) {
      output.a(1, config);
    }
    if (rule != null) {
      output.a(3, rule);
    }
    h.a(s, output);
  }

  @Override
  public final boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof TagContainer)) {
      return false;
    }
    TagContainer other = (TagContainer) o;
    boolean equals = true;
    // Both nested messages are compared with their own equals, which for ResourceSet and Rule
    // compare every field and s in turn.
    equals = equals && (config == null ?
              other.config == null : config.equals(other.config));
    equals = equals && (rule == null ?
              other.rule == null : rule.equals(other.rule));
    equals = equals && (s == null ?
        other.s == null : s.equals(other.s));
    return equals;
  }
  
  @Override
  public final int hashCode() {
    int result = 17;
    result = 31 * result + (config == null ? 0 : config.hashCode());
    result = 31 * result + (rule == null ? 0 : rule.hashCode());
    result = 31 * result + (s == null ? 0 : s.hashCode());    
    return result;
  }
}
