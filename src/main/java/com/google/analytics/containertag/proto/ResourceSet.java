/*
 * Holds two repeated message fields, RuleSet entries as field 1 and Rule entries as field 2, plus
 * the list s, and maps them to and from the nano protobuf wire form. The size method a() and the
 * writer walk ruleSets, then rules, then s, so the size stored in t covers exactly what is
 * written. The reader a(a) appends to the arrays rather than replacing them, so repeated
 * occurrences of a tag accumulate.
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

public final class ResourceSet extends b {
  public static final ResourceSet[] EMPTY_ARRAY = new ResourceSet[0];

  /**
   * Both arrays start as zero-length shared constants; parsing never writes into them but builds a
   * larger array, so one instance's parse cannot alter another's.
   */
  public RuleSet[] ruleSets = RuleSet.EMPTY_ARRAY;
  public Rule[] rules = Rule.EMPTY_ARRAY;

  @Override
  public final int a() {
    int size = 0;
    if (ruleSets != null) {
      for (RuleSet element : ruleSets) {
        size += CodedOutputByteBufferNano.b(1, element);
      }
    }
    if (rules != null) {
      for (Rule element : rules) {
        size += CodedOutputByteBufferNano.b(2, element);
      }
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
        // Tag 10 is field 1 with wire type 2; h.a(input, 10) gives how many entries to add, old
        // entries are copied into a longer array and new ones parsed in place. With 2 existing
        // entries and a count of 3, newArray has length 5, the loop fills indexes 2 and 3 and
        // calls the no-argument input.a() after each, and index 4 is parsed after the loop without
        // that call, leaving it to the top of the outer loop.
        case 10:
          int arrayLength =
              h.a(input, 10);
          int i = ruleSets == null ? 0 : ruleSets.length;
          RuleSet[] newArray = new RuleSet[i + arrayLength];
          if (ruleSets != null) {
            System.arraycopy(ruleSets, 0, newArray, 0, i);
          }
          ruleSets = newArray;
          for (; i < ruleSets.length - 1; i++) {
            ruleSets[i] = new RuleSet();
            input.a(ruleSets[i]);
            input.a();
          }
          ruleSets[i] = new RuleSet();
          input.a(ruleSets[i]);
          break;
        // Tag 18 appends Rule entries to rules by the same steps, starting at the old length j.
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
      }
    }
  }

  @Override
  public final void a(CodedOutputByteBufferNano output)
      throws CodedOutputByteBufferNano.OutOfSpaceException, UnsupportedEncodingException {
    if (ruleSets != null) {
      for (RuleSet element : ruleSets) {
        output.a(1, element);
      }
    }
    if (rules != null) {
      for (Rule element : rules) {
        output.a(2, element);
      }
    }
    h.a(s, output);
  }

  @Override
  public final boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof ResourceSet)) {
      return false;
    }
    ResourceSet other = (ResourceSet) o;
    boolean equals = true;
    equals = equals && Arrays.equals(ruleSets, other.ruleSets);
    equals = equals && Arrays.equals(rules, other.rules);
    equals = equals && (s == null ? other.s == null : s.equals(other.s));
    return equals;
  }

  @Override
  public final int hashCode() {
    int result = 17;
    // A null array multiplies by 31 while an empty one leaves result unchanged, so the two hash
    // apart just as Arrays.equals treats them as unequal. A default instance stays at 17 through
    // both empty arrays, then 31 * 17 + 0 = 527 with s null.
    if (ruleSets == null) {
      result = 31 * result;
    } else {
      for (RuleSet element : ruleSets) {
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
    result = 31 * result + (s == null ? 0 : s.hashCode());
    return result;
  }
}
