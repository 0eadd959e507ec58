/*
 * Holds six repeated Rule arrays as fields 1 to 6 and an optional nested message as field 7, plus
 * the list s, and maps them to and from the nano protobuf wire form. The size method a(), the
 * writer, equals and hashCode all walk tags, rules, macros, predicates, bindings, fallbacks, extra
 * and s in that one order, so the size stored in t matches the bytes written. The reader a(a)
 * appends to whichever array a tag names, replaces extra on tag 58 and gives any other tag to h.a.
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

/**
 * Six repeated Rule fields, numbered 1 to 6, plus an optional com.google.analytics.a.a.a.b as field 7.
 */
public final class RuleSet extends b {
  public static final RuleSet[] EMPTY_ARRAY = 
  new RuleSet[0];

  /**
   * Every array starts as the shared zero-length Rule.EMPTY_ARRAY; each array case of the reader
   * allocates a new array before storing entries, so no instance writes into that constant.
   */
  public Rule[] tags = Rule.EMPTY_ARRAY;
  public Rule[] rules = Rule.EMPTY_ARRAY;
  public Rule[] macros = Rule.EMPTY_ARRAY;
  public Rule[] predicates = Rule.EMPTY_ARRAY;
  public Rule[] bindings = Rule.EMPTY_ARRAY;
  public Rule[] fallbacks = Rule.EMPTY_ARRAY;
  /**
   * Stays null until a tag 58 arrives; a null extra is left out of size, output, equals and
   * hashCode.
   */
  public com.google.analytics.a.a.a.b extra = null;
  
  @Override
  public final int a() {
    // Each element of each array adds its own encoded size under that array's field number, so
    // three entries in tags add three separate sizes for field 1.
    int size = 0;
    if (tags != null) {
      for (Rule element : tags) {
        size += CodedOutputByteBufferNano.b(1, element);
      }
    }
    if (rules != null) {
      for (Rule element : rules) {
        size += CodedOutputByteBufferNano.b(2, element);
      }
    }
    if (macros != null) {
      for (Rule element : macros) {
        size += CodedOutputByteBufferNano.b(3, element);
      }
    }
    if (predicates != null) {
      for (Rule element : predicates) {
        size += CodedOutputByteBufferNano.b(4, element);
      }
    }
    if (bindings != null) {
      for (Rule element : bindings) {
        size += CodedOutputByteBufferNano.b(5, element);
      }
    }
    if (fallbacks != null) {
      for (Rule element : fallbacks) {
        size += CodedOutputByteBufferNano.b(6, element);
      }
    }
    if (extra != null) {
      size += CodedOutputByteBufferNano.b(7, extra);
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
        // Tags not matched below go to h.a along with s, which is created on first need; a false
        // return ends parsing with the object as filled so far.
        default:
          if (s == null) {
            s = new ArrayList<>();
          }
          if (!h.a(s, input, tag)) {
            return this;
          }
          break;
        // Tag 10 is field 1 with wire type 2, (1 << 3) | 2; h.a(input, 10) gives how many entries
        // to append. With 1 existing entry and a count of 2, the new array has length 3, the loop
        // parses index 1 and then makes the dropped no-argument input.a() call, and index 2 is
        // parsed after the loop without it, leaving that call to the top of the outer loop.
        case 10:
          int arrayLength =
              h.a(input, 10);
          int i = tags == null ? 0 : tags.length;
          Rule[] newArray = new Rule[i + arrayLength];
          if (tags != null) {
            System.arraycopy(tags, 0, newArray, 0, i);
          }
          tags = newArray;
          for (; i < tags.length - 1; i++) {
            tags[i] = new Rule();
            input.a(tags[i]);
            input.a();
          }
          tags[i] = new Rule();
          input.a(tags[i]);
          break;
        // Tag 18, field 2, appends to rules with the same copy-and-parse steps, starting at the
        // old length j.
        case 18:
          int arrayLength2 =
          h.a(input, 18);
          int j = rules == null ? 0 : rules.length;
          Rule[] newArray2 = new Rule[j + arrayLength2];
          if (rules != null) {
            System.arraycopy(rules, 0, newArray2, 0, j);
          }
          rules = newArray2;
          for (; j < rules.length - 1; j++) {
            rules[j] = new Rule();
            input.a(rules[j]);
            input.a();
          }
          rules[j] = new Rule();
          input.a(rules[j]);
          break;          
        // Tag 26 is field 3, (3 << 3) | 2, and appends to macros.
        case 26:
          int arrayLength3 =
              h.a(input, 26);
          int k = macros == null ? 0 : macros.length;
          Rule[] newArray3 = new Rule[k + arrayLength3];
          if (macros != null) {
            System.arraycopy(macros, 0, newArray3, 0, k);
          }
          macros = newArray3;
          for (; k < macros.length - 1; k++) {
            macros[k] = new Rule();
            input.a(macros[k]);
            input.a();
          }
          macros[k] = new Rule();
          input.a(macros[k]);
          break;
        // Tag 34, (4 << 3) | 2, appends to predicates.
        case 34:
          int arrayLength4 =
              h.a(input, 34);
          int l = predicates == null ? 0 : predicates.length;
          Rule[] newArray4 = new Rule[l + arrayLength4];
          if (predicates != null) {
            System.arraycopy(predicates, 0, newArray4, 0, l);
          }
          predicates = newArray4;
          for (; l < predicates.length - 1; l++) {
            predicates[l] = new Rule();
            input.a(predicates[l]);
            input.a();
          }
          predicates[l] = new Rule();
          input.a(predicates[l]);
          break;
        // Tag 42, (5 << 3) | 2, appends to bindings.
        case 42:
          int arrayLength5 =
              h.a(input, 42);
          int m = bindings == null ? 0 : bindings.length;
          Rule[] newArray5 = new Rule[m + arrayLength5];
          if (bindings != null) {
            System.arraycopy(bindings, 0, newArray5, 0, m);
          }
          bindings = newArray5;
          for (; m < bindings.length - 1; m++) {
            bindings[m] = new Rule();
            input.a(bindings[m]);
            input.a();
          }
          bindings[m] = new Rule();
          input.a(bindings[m]);
          break;
        // Tag 50, (6 << 3) | 2, appends to fallbacks.
        case 50:
          int arrayLength6 =
              h.a(input, 50);
          int n = fallbacks == null ? 0 : fallbacks.length;
          Rule[] newArray6 = new Rule[n + arrayLength6];
          if (fallbacks != null) {
            System.arraycopy(fallbacks, 0, newArray6, 0, n);
          }
          fallbacks = newArray6;
          for (; n < fallbacks.length - 1; n++) {
            fallbacks[n] = new Rule();
            input.a(fallbacks[n]);
            input.a();
          }
          fallbacks[n] = new Rule();
          input.a(fallbacks[n]);
          break;          
        // Tag 58 is field 7, (7 << 3) | 2; unlike the arrays it is not appended to, so only the
        // last occurrence's message is kept.
        case 58:
          extra = new com.google.analytics.a.a.a.b();
          input.a(extra);
          break; 
      }
    }
  }
  
  @Override
  public final void a(CodedOutputByteBufferNano output)
      throws CodedOutputByteBufferNano.OutOfSpaceException, UnsupportedEncodingException {
    // Fields are written in ascending number, 1 to 7, then s, under the same null checks as a(),
    // so the written length agrees with t.
    if (tags != null) {
      for (Rule element : tags) {
        output.a(1, element);
      }
    }
    if (rules != null) {
      for (Rule element : rules) {
        output.a(2, element);
      }
    }
    if (macros != null) {
      for (Rule element : macros) {
        output.a(3, element);
      }
    }
    if (predicates != null) {
      for (Rule element : predicates) {
        output.a(4, element);
      }
    }
    if (bindings != null) {
      for (Rule element : bindings) {
        output.a(5, element);
      }
    }
    if (fallbacks != null) {
      for (Rule element : fallbacks) {
        output.a(6, element);
      }
    }
    if (extra != null) {
      output.a(7, extra);
    }
    h.a(s, output);
  }

  @Override
  public final boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof RuleSet)) {
      return false;
    }
    RuleSet other = (RuleSet) o;
    boolean equals = true;
    // Arrays.equals compares element by element, so arrays of equal Rules in the same order match,
    // while a null array does not equal an empty one.
    equals = equals && Arrays.equals(tags, other.tags);
    equals = equals && Arrays.equals(rules, other.rules);
    equals = equals && Arrays.equals(macros, other.macros);
    equals = equals && Arrays.equals(predicates, other.predicates);
    equals = equals && Arrays.equals(bindings, other.bindings);
    equals = equals && Arrays.equals(fallbacks, other.fallbacks);
    equals = equals && (extra == null ? other.extra == null : extra.equals(other.extra));
    equals = equals && (s == null ? other.s == null : s.equals(other.s));
    return equals;
  }
  
  @Override
  public final int hashCode() {
    int result = 17;
    // Each array folds its elements into result one at a time, so order within an array changes
    // the hash; a null array contributes a bare multiply by 31 while an empty one leaves result
    // unchanged. A default instance stays at 17 through all six empty arrays, then 31 * 17 = 527
    // for the null extra and 31 * 527 = 16337 with s null.
    if (tags == null) {
      result = 31 * result;
    } else {
      for (Rule element : tags) {
        result = 31 * result + (element == null ? 0 : element.hashCode());
      }
    }
    if (rules == null) {
      result = 31 * result;
    } else {
      for (Rule element : rules) {
        result = 31 * result + (element == null ? 0 : element.hashCode());
      }
    }
    if (macros == null) {
      result = 31 * result;
    } else {
      for (Rule element : macros) {
        result = 31 * result + (element == null ? 0 : element.hashCode());
      }
    }
    if (predicates == null) {
      result = 31 * result;
    } else {
      for (Rule element : predicates) {
        result = 31 * result + (element == null ? 0 : element.hashCode());
      }
    }
    if (bindings == null) {
      result = 31 * result;
    } else {
      for (Rule element : bindings) {
        result = 31 * result + (element == null ? 0 : element.hashCode());
      }
    }
    if (fallbacks == null) {
      result = 31 * result;
    } else {
      for (Rule element : fallbacks) {
        result = 31 * result + (element == null ? 0 : element.hashCode());
      }
    }
    result = 31 * result + (extra == null ? 0 : extra.hashCode());
    result = 31 * result + (s == null ? 0 : s.hashCode());    
    return result;
  }
}
