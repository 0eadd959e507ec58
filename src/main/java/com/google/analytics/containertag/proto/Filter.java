/*
 * Holds five scalar fields, numbered 1, 2, 3, 4 and 6: a repeated int list, two ints and two
 * booleans. It converts them to and from protobuf wire bytes. Field 2, weight, is always written
 * and always counted in the size, while the booleans and limit are skipped at their initial
 * values. Each id is written as its own field-3 entry. Parsing appends ids to the existing array.
 * equals and hashCode use every field plus s.
 */
package com.google.analytics.containertag.proto;

import com.google.tagmanager.protobuf.nano.CodedOutputByteBufferNano;
import com.google.tagmanager.protobuf.nano.a;
import com.google.tagmanager.protobuf.nano.b;
import com.google.tagmanager.protobuf.nano.e;
import com.google.tagmanager.protobuf.nano.h;

import java.util.ArrayList;
import java.util.Arrays;

public final class Filter extends b {
  public static final Filter[] EMPTY = new Filter[0];
  public int[] ids = h.e_2;
  public int weight = 0;
  public int limit = 0;
  public boolean negated = false;
  public boolean enabled = false;

  // Computes the serialized size and stores it in the cached size field.
  @Override
  public final int a() {
    int size;
    int enabledSize = 0;
    int negatedSize = 0;
    if (this.enabled) {
      enabledSize = 0 + CodedOutputByteBufferNano.b(1);
    }
    // weight is counted unconditionally because the write method emits field 2 even when it is
    // zero.
    int baseSize = enabledSize + CodedOutputByteBufferNano.b(2, this.weight);
    if (this.ids != null && this.ids.length > 0) {
      int idsSize = 0;
      for (int id : this.ids) {
        idsSize += CodedOutputByteBufferNano.c(id);
      }
      // Each id adds what c returns for it plus one byte for its tag, because 24 is below 128 and
      // fits in one varint byte. Three ids therefore give idsSize + 3.
      size = ((idsSize * 1) + baseSize) + (this.ids.length * 1);
    } else {
      size = baseSize;
    }
    if (this.limit != 0) {
      size += CodedOutputByteBufferNano.b(4, this.limit);
    }
    if (this.negated) {
      negatedSize = CodedOutputByteBufferNano.b(6);
    }
    return t = size + negatedSize + h.a(s);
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
          this.enabled = input.d();
          break;
        case 16:
          this.weight = input.c();
          break;
        case 24:
          // Tag 24 is field 3, varint (3 << 3 | 0). The array grows by the returned count and the
          // existing ids are copied first. The final id is read after the loop, so the next tag is
          // left for the outer switch.
          int count = h.a(input, 24);
          int length = this.ids.length;
          int[] newIds = new int[(length + count)];
          if (length != 0) {
            System.arraycopy(this.ids, 0, newIds, 0, length);
          }
          this.ids = newIds;
          while (length < this.ids.length - 1) {
            this.ids[length] = input.c();
            input.a();
            length++;
          }
          this.ids[length] = input.c();
          break;
        case 32:
          this.limit = input.c();
          break;
        // Tag 48 is field 6 (6 << 3 | 0). No case exists for field 5, so tag 40 falls to the
        // default branch.
        case 48:
          this.negated = input.d();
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
    if (this.enabled) {
      output.a(1, this.enabled);
    }
    output.a(2, this.weight);
    if (this.ids != null) {
      for (int id : this.ids) {
        output.a(3, id);
      }
    }
    if (this.limit != 0) {
      output.a(4, this.limit);
    }
    if (this.negated) {
      output.a(6, this.negated);
    }
    h.a(s, output);
  }

  @Override
  public final boolean equals(Object o) {
    boolean result = false;
    if (o == this) {
      return true;
    }
    if (!(o instanceof Filter)) {
      return false;
    }
    Filter filter = (Filter) o;
    if (Arrays.equals(this.ids, filter.ids) && this.weight == filter.weight && this.limit == filter.limit && this.negated == filter.negated && this.enabled == filter.enabled) {
      result = s == null ? filter.s == null : s.equals(filter.s);
    }
    return result;
  }

  @Override
  public final int hashCode() {
    int idsHash;
    int enabledHash = 1;
    int unknownHash = 0;
    if (this.ids == null) {
      // A null ids array gives 527. A non-null one starts at 17 and folds in each id, so ids {1,
      // 2} give (17 * 31 + 1) * 31 + 2 = 16370.
      idsHash = 527;
    } else {
      int hash = 17;
      int index = 0;
      while (index < this.ids.length) {
        hash = (hash * 31) + this.ids[index];
        index++;
      }
      idsHash = hash;
    }
    // Booleans hash as 1 for true and 2 for false. Fields are folded in the order ids, weight,
    // limit, negated, enabled, which is not the order of their field numbers.
    int partial = ((((((idsHash * 31) + this.weight) * 31) + this.limit) * 31) + (this.negated ? 1 : 2)) * 31;
    if (!this.enabled) {
      enabledHash = 2;
    }
    int withEnabled = (partial + enabledHash) * 31;
    if (s != null) {
      unknownHash = s.hashCode();
    }
    return withEnabled + unknownHash;
  }
}
