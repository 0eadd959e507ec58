/*
 * Holds three repeated message-valued fields, numbered 1, 2 and 3, and converts them to and from
 * protobuf wire bytes. Parsing appends to the arrays rather than replacing them, so a tag that
 * appears several times, or a second parse into the same object, accumulates elements. The size
 * and write methods walk each non-null array in the same field order and skip null arrays, which
 * keeps the cached size in step with the bytes written. equals compares the arrays element by
 * element with Arrays.equals and then compares s. hashCode folds in every element in array order.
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

public final class Container extends b {
  public static final Container[] EMPTY = new Container[0];
  public com.google.analytics.a.a.a.b[] positives = com.google.analytics.a.a.a.b.a;
  public com.google.analytics.a.a.a.b[] negatives = com.google.analytics.a.a.a.b.a;
  public Parameter2[] parameters = Parameter2.EMPTY;

  // Computes the serialized size and stores it in the cached size field.
  @Override
  public final int a() {
    int size = 0;
    int positivesSize = 0;
    // Null arrays add nothing. The three totals are summed in field order before the size for s is
    // added.
    if (this.positives != null) {
      for (com.google.analytics.a.a.a.b containerNode : this.positives) {
        positivesSize += CodedOutputByteBufferNano.b(1, containerNode);
      }
      size = positivesSize;
    }
    if (this.negatives != null) {
      for (com.google.analytics.a.a.a.b containerNode2 : this.negatives) {
        size += CodedOutputByteBufferNano.b(2, containerNode2);
      }
    }
    if (this.parameters != null) {
      for (Parameter2 parameter2 : this.parameters) {
        size += CodedOutputByteBufferNano.b(3, parameter2);
      }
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
        case 10:
          // Tag 10 is field 1 with length-delimited wire type (1 << 3 | 2). The returned count
          // sets how many slots are added: with 2 existing elements and a count of 3, a length-5
          // array is built, indexes 0 and 1 are copied, and indexes 2 to 4 are filled.
          int positivesCount = h.a(input, 10);
          int length = this.positives == null ? 0 : this.positives.length;
          com.google.analytics.a.a.a.b[] containerNodeArr = new com.google.analytics.a.a.a.b[(length + positivesCount)];
          if (length != 0) {
            System.arraycopy(this.positives, 0, containerNodeArr, 0, length);
          }
          this.positives = containerNodeArr;
          // Each element but the last is followed by a call to the same method that yields tags at
          // the loop head. The last element is filled after the loop, so the tag that follows it
          // is left for the outer switch.
          while (length < this.positives.length - 1) {
            this.positives[length] = new com.google.analytics.a.a.a.b();
            input.a(this.positives[length]);
            input.a();
            length++;
          }
          this.positives[length] = new com.google.analytics.a.a.a.b();
          input.a(this.positives[length]);
          break;
        case 18:
          // Tag 18 (field 2) and tag 26 (field 3) grow and fill their arrays exactly as field 1
          // does.
          int negativesCount = h.a(input, 18);
          int length2 = this.negatives == null ? 0 : this.negatives.length;
          com.google.analytics.a.a.a.b[] containerNodeArr2 = new com.google.analytics.a.a.a.b[(length2 + negativesCount)];
          if (length2 != 0) {
            System.arraycopy(this.negatives, 0, containerNodeArr2, 0, length2);
          }
          this.negatives = containerNodeArr2;
          while (length2 < this.negatives.length - 1) {
            this.negatives[length2] = new com.google.analytics.a.a.a.b();
            input.a(this.negatives[length2]);
            input.a();
            length2++;
          }
          this.negatives[length2] = new com.google.analytics.a.a.a.b();
          input.a(this.negatives[length2]);
          break;
        case 26:
          int parametersCount = h.a(input, 26);
          int length3 = this.parameters == null ? 0 : this.parameters.length;
          Parameter2[] parameter2Arr = new Parameter2[(length3 + parametersCount)];
          if (length3 != 0) {
            System.arraycopy(this.parameters, 0, parameter2Arr, 0, length3);
          }
          this.parameters = parameter2Arr;
          while (length3 < this.parameters.length - 1) {
            this.parameters[length3] = new Parameter2();
            input.a(this.parameters[length3]);
            input.a();
            length3++;
          }
          this.parameters[length3] = new Parameter2();
          input.a(this.parameters[length3]);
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
    // Every element of each array is written in turn, fields 1, 2 and 3, and then s is passed
    // along with the output. This order matches the size method.
    if (this.positives != null) {
      for (com.google.analytics.a.a.a.b containerNode : this.positives) {
        output.a(1, containerNode);
      }
    }
    if (this.negatives != null) {
      for (com.google.analytics.a.a.a.b containerNode2 : this.negatives) {
        output.a(2, containerNode2);
      }
    }
    if (this.parameters != null) {
      for (Parameter2 parameter2 : this.parameters) {
        output.a(3, parameter2);
      }
    }
    h.a(s, output);
  }

  @Override
  public final boolean equals(Object o) {
    boolean result = false;
    if (o == this) {
      return true;
    }
    if (!(o instanceof Container)) {
      return false;
    }
    Container container = (Container) o;
    if (Arrays.equals(this.positives, container.positives) && Arrays.equals(this.negatives, container.negatives) && Arrays.equals(this.parameters, container.parameters)) {
      result = s == null ? container.s == null : s.equals(container.s);
    }
    return result;
  }

  @Override
  public final int hashCode() {
    // A null positives array yields 527 (17 * 31). A non-null one starts from 17 and folds each
    // element as hash * 31 + elementHash, with null elements counting 0. An empty array therefore
    // gives 17, and one element with hash 5 gives 527 + 5 = 532.
    int hash;
    int parameterIndex = 0;
    if (this.positives == null) {
      hash = 527;
    } else {
      int positivesHash = 17;
      int positiveIndex = 0;
      while (positiveIndex < this.positives.length) {
        int next = (this.positives[positiveIndex] == null ? 0 : this.positives[positiveIndex].hashCode())
            + (positivesHash * 31);
        positiveIndex++;
        positivesHash = next;
      }
      hash = positivesHash;
    }
    int withNegatives = hash;
    // A null array multiplies the running hash by 31 once. A non-null one multiplies by 31 once
    // per element, so an empty array leaves the hash unchanged.
    if (this.negatives == null) {
      withNegatives *= 31;
    } else {
      int negativeIndex = 0;
      while (negativeIndex < this.negatives.length) {
        withNegatives = (withNegatives * 31) + (this.negatives[negativeIndex] == null ? 0 : this.negatives[negativeIndex].hashCode());
        negativeIndex++;
      }
    }
    int withParameters = withNegatives;
    if (this.parameters == null) {
      withParameters *= 31;
    } else {
      while (parameterIndex < this.parameters.length) {
        withParameters = (withParameters * 31) + (this.parameters[parameterIndex] == null ? 0 : this.parameters[parameterIndex].hashCode());
        parameterIndex++;
      }
    }
    // s is folded in last, counting 0 when it is null.
    return (withParameters * 31) + (s == null ? 0 : s.hashCode());
  }
}
