/*
 * Holds one message of a nano protobuf schema. The message has an int limited to 1..9, four
 * strings, a long, two booleans, a repeated int and four repeated lists of nested messages of this
 * same type. a() totals the encoded size, a(input) reads tagged fields, and a(output) writes
 * fields 1 to 13 in order. Strings that are empty, a zero long and false booleans are left out of
 * sizing and writing, but field 1 is always written. equals and hashCode cover every field plus
 * the unknown-field list s that parsing fills.
 */
package com.google.analytics.a.a.a;

import com.google.tagmanager.protobuf.nano.CodedOutputByteBufferNano;
import com.google.tagmanager.protobuf.nano.CodedOutputByteBufferNano.OutOfSpaceException;
import com.google.tagmanager.protobuf.nano.e;
import com.google.tagmanager.protobuf.nano.h;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Arrays;

public final class b extends com.google.tagmanager.protobuf.nano.b {

    /**
     * Shared zero-length array that every repeated message field starts from, so those fields
     * begin non-null and empty.
     */
    public static final b[] a = new b[0];

    /**
     * Field 1, counted and written on every call, even at its default 1.
     */
    public int b = 1;
    public String c = "";
    public b[] d = com.google.analytics.a.a.a.b.a;
    public b[] e = com.google.analytics.a.a.a.b.a;
    public b[] f = com.google.analytics.a.a.a.b.a;
    public String g = "";
    public String h_2 = "";
    public long i = 0L;
    public boolean j = false;
    public b[] k = com.google.analytics.a.a.a.b.a;
    public String l = "";
    /**
     * Field 10, written as one varint per element; parsing reads m.length with no null check, so m
     * must stay non-null there.
     */
    public int[] m = h.e_2;
    public boolean n = false;

    @Override
    public final int a() {
        int size = 0;
        size += CodedOutputByteBufferNano.b(1, b);
        // Strings are tested by calling equals on them, so c, g, h_2 and l must be non-null when
        // sizing or writing; empty ones add nothing.
        if (!c.equals("")) {
            size += CodedOutputByteBufferNano.b(2, c);
        }
        // Each element of a repeated message field is counted on its own with the same field
        // number, matching the one write per element in a(output).
        if (this.d != null) {
            for (b element : this.d) {
                size += CodedOutputByteBufferNano.b(3, element);
            }
        }
        if (this.e != null) {
            for (b element : this.e) {
                size += CodedOutputByteBufferNano.b(4, element);
            }
        }
        if (this.f != null) {
            for (b element : this.f) {
                size += CodedOutputByteBufferNano.b(5, element);
            }
        }
        if (!g.equals("")) {
            size += CodedOutputByteBufferNano.b(6, g);
        }
        if (!h_2.equals("")) {
            size += CodedOutputByteBufferNano.b(7, h_2);
        }
        if (this.i != 0L) {
            size += CodedOutputByteBufferNano.b(8, this.i);
        }
        // Counted only when true; a missing field 9 parses back to the default false.
        if (this.n) {
            size += CodedOutputByteBufferNano.b(9);
        }
        if ((this.m != null) && (this.m.length > 0)) {
            int dataSize = 0;
            for (final int element : this.m) {
                dataSize += CodedOutputByteBufferNano.c(element);
            }
            size += dataSize;
            // Adds one tag byte per element: field 10 with the varint wire type gives tag 80,
            // below 128, so it fits in one varint byte. Example: three elements add 3 on top of
            // their data size.
            size += this.m.length * 1;
        }
        if (this.k != null) {
            for (final b element : this.k) {
                size += CodedOutputByteBufferNano.b(11, element);
            }
        }
        if (this.j) {
            size += CodedOutputByteBufferNano.b(12);
        }
        if (!l.equals("")) {
            size += CodedOutputByteBufferNano.b(13, l);
        }
        // Adds the figure computed from the unknown fields in s, then keeps the total in t as well
        // as returning it.
        this.t = size += h.a(s);
        return size;
    }

    @Override
    public final e a(com.google.tagmanager.protobuf.nano.a input) {
        // Tags are field number times 8 plus wire type, e.g. 26 = 3 * 8 + 2 for field 3
        // length-delimited; tag 0 returns this at once.
        while (true) {
            final int tag = input.a();
            switch (tag) {
                case 0:
                    return this;
                case 8: {
                    final int value = input.c();
                    switch (value) {
                        case 1:
                        case 2:
                        case 3:
                        case 4:
                        case 5:
                        case 6:
                        case 7:
                        case 8:
                        case 9: {
                            this.b = value;
                            continue;
                        }
                        // Any value outside 1..9, e.g. 12, is not kept and field 1 falls back to
                        // 1.
                        default: {
                            this.b = 1;
                            continue;
                        }
                    }
                }
                case 18: {
                    this.c = input.e();
                    continue;
                }
                case 26: {
                    // The h.a result sets how much the array grows; existing elements are copied
                    // to the front and new ones appended. Example: with 2 elements held and a
                    // result of 3, the array grows to 5. The loop fills slots 2 and 3, each
                    // followed by input.a(), and slot 4 is filled after the loop without that
                    // extra call.
                    final int fieldArrayLength = h.a(input, 26);
                    int dataSourceLength = d == null ? 0 : d.length;
                    final b[] dataSource = new b[fieldArrayLength + dataSourceLength];
                    if (d != null) {
                        System.arraycopy(d, 0, dataSource, 0, dataSourceLength);
                    }
                    d = dataSource;
                    while (dataSourceLength < d.length - 1) {
                        d[dataSourceLength] = new b();
                        input.a(d[dataSourceLength]);
                        input.a();
                        ++dataSourceLength;
                    }
                    d[dataSourceLength] = new b();
                    input.a(d[dataSourceLength]);
                    continue;
                }
                // Fields 4, 5 and 11 (tags 34, 42 and 90) follow the same append pattern as field
                // 3.
                case 34: {
                    final int fieldArrayLength = h.a(input, 34);
                    int dataSourceLength = e == null ? 0 : e.length;
                    final b[] dataSource = new b[fieldArrayLength + dataSourceLength];
                    if (e != null) {
                        System.arraycopy(e, 0, dataSource, 0, dataSourceLength);
                    }
                    e = dataSource;
                    while (dataSourceLength < e.length - 1) {
                        e[dataSourceLength] = new b();
                        input.a(e[dataSourceLength]);
                        input.a();
                        ++dataSourceLength;
                    }
                    e[dataSourceLength] = new b();
                    input.a(e[dataSourceLength]);
                    continue;
                }
                case 42: {
                    final int fieldArrayLength = h.a(input, 42);
                    int dataSourceLength = f == null ? 0 : f.length;
                    final b[] dataSource = new b[fieldArrayLength + dataSourceLength];
                    if (f != null) {
                        System.arraycopy(f, 0, dataSource, 0, dataSourceLength);
                    }
                    f = dataSource;
                    while (dataSourceLength < f.length - 1) {
                        f[dataSourceLength] = new b();
                        input.a(f[dataSourceLength]);
                        input.a();
                        ++dataSourceLength;
                    }
                    f[dataSourceLength] = new b();
                    input.a(f[dataSourceLength]);
                    continue;
                }
                case 50: {
                    this.g = input.e();
                    continue;
                }
                case 58: {
                    this.h_2 = input.e();
                    continue;
                }
                case 64: {
                    this.i = input.b();
                    continue;
                }
                case 72: {
                    n = input.d();
                    continue;
                }
                case 80: {
                    // Same append pattern for plain ints, each read with input.c() as in field 1,
                    // but m is used without a null check.
                    final int fieldArrayLength = h.a(input, 80);
                    int index = m.length;
                    final int[] dataSource = new int[index + fieldArrayLength];
                    System.arraycopy(m, 0, dataSource, 0, index);
                    m = dataSource;
                    while (true) {
                        if (index < m.length - 1) {
                            m[index] = input.c();
                            input.a();
                            ++index;
                        } else {
                            m[index] = input.c();
                            break;
                        }
                    }
                    continue;
                }
                case 90: {
                    final int fieldArrayLength = h.a(input, 90);
                    int index = k == null ? 0 : k.length;
                    final b[] dataSource = new b[index + fieldArrayLength];
                    if (k != null) {
                        System.arraycopy(k, 0, dataSource, 0, index);
                    }
                    k = dataSource;
                    while (index < k.length - 1) {
                        k[index] = new b();
                        input.a(k[index]);
                        input.a();
                        ++index;
                    }
                    k[index] = new b();
                    input.a(k[index]);
                    continue;
                }
                case 96: {
                    j = input.d();
                    continue;
                }
                case 106: {
                    l = input.e();
                    continue;
                }
                // Any other tag goes to h.a together with s, which is created here on first use; a
                // false result ends parsing and returns the message as read so far.
                default: {
                    if (s == null) {
                        s = new ArrayList<>();
                    }
                    if (!h.a(s, input, tag)) {
                        return this;
                    }
                    continue;
                }
            }
        }
    }

    @Override
    public final void a(CodedOutputByteBufferNano output) throws OutOfSpaceException, UnsupportedEncodingException {
        output.a(1, b);
        if (!c.equals("")) {
            output.a(2, c);
        }
        if (this.d != null) {
            for (final b element : this.d) {
                output.a(3, element);
            }
        }
        if (this.e != null) {
            for (final b element : this.e) {
                output.a(4, element);
            }
        }
        if (this.f != null) {
            for (final b element : this.f) {
                output.a(5, element);
            }
        }
        if (!g.equals("")) {
            output.a(6, g);
        }
        if (!h_2.equals("")) {
            output.a(7, h_2);
        }
        if (this.i != 0L) {
            output.a(8, this.i);
        }
        // Booleans are written only when true, matching what a() counted.
        if (n) {
            output.a(9, n);
        }
        if ((this.m != null) && (this.m.length > 0)) {
            for (final int element : this.m) {
                // One tagged value per element rather than one packed block, matching the one-byte
                // tag per element counted in a() and the tag 80 handled in parsing.
                output.a(10, element);
            }
        }
        if (this.k != null) {
            for (final b element : this.k) {
                output.a(11, element);
            }
        }
        if (j) {
            output.a(12, j);
        }
        if (!l.equals("")) {
            output.a(13, l);
        }
        // The unknown fields gathered during parsing go out last, after field 13.
        h.a(s, output);
    }

    @Override
    public final boolean equals(final Object other) {
        // The same reference is equal at once; otherwise each field is compared, arrays element by
        // element through Arrays.equals, so a null array and an empty one are unequal.
        if (other != this) {
            if (!(other instanceof b)) {
                return false;
            }
            final b comparable = (b) other;
            if (b != comparable.b) {
                return false;
            }
            if (c == null ? comparable.c != null : !c.equals(comparable.c)) {
                return false;
            }
            if (!Arrays.equals(d, comparable.d)) {
                return false;
            }
            if (!Arrays.equals(e, comparable.e)) {
                return false;
            }
            if (!Arrays.equals(f, comparable.f)) {
                return false;
            }
            if (g == null ? comparable.g != null : !g.equals(comparable.g)) {
                return false;
            }
            if (h_2 == null ? comparable.h_2 != null : !h_2.equals(comparable.h_2)) {
                return false;
            }
            if (this.i != comparable.i) {
                return false;
            }
            if (j != comparable.j) {
                return false;
            }
            if (!Arrays.equals(k, comparable.k)) {
                return false;
            }
            if (l == null ? comparable.l != null : !l.equals(comparable.l)) {
                return false;
            }
            if (!Arrays.equals(m, comparable.m)) {
                return false;
            }
            if (n != comparable.n) {
                return false;
            }
            // The unknown fields count as well, so two messages that differ only in retained
            // unknown data are unequal.
            if (s == null ? comparable.s != null : !s.equals(comparable.s)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Starts from 527 (17 * 31) and folds each field in with the factor 31. Example with b = 1
        // and an empty c: 31 * 528 + 0 = 16368.
        int result = 31 * (527 + b) + (c == null ? 0 : c.hashCode());
        // A null array only multiplies by 31, while an empty array adds nothing, so null and empty
        // hash differently, in step with equals.
        if (d == null) {
            result *= 31;
        } else {
            for (int index = 0; index < d.length; ++index) {
                result = 31 * result + (d[index] == null ? 0 : d[index].hashCode());
            }
        }
        if (e == null) {
            result *= 31;
        } else {
            for (int index = 0; index < e.length; ++index) {
                result = 31 * result + (e[index] == null ? 0 : e[index].hashCode());
            }
        }
        if (f == null) {
            result *= 31;
        } else {
            for (int index = 0; index < f.length; ++index) {
                result = 31 * result + (f[index] == null ? 0 : f[index].hashCode());
            }
        }
        result = 31 * result + (g == null ? 0 : g.hashCode());
        result = 31 * result + (h_2 == null ? 0 : h_2.hashCode());
        // Folds the high 32 bits of the long into the low bits before the int cast.
        result = 31 * result + (int) (this.i ^ this.i >>> 32);
        // Booleans contribute 1 for true and 2 for false.
        result = 31 * result + (j ? 1 : 2);
        if (k == null) {
            result *= 31;
        } else {
            for (int index = 0; index < k.length; ++index) {
                result = 31 * result + (k[index] == null ? 0 : k[index].hashCode());
            }
        }
        result = 31 * result + (l == null ? 0 : l.hashCode());
        if (m == null) {
            result *= 31;
        } else {
            for (int index = 0; index < m.length; ++index) {
                result = 31 * result + m[index];
            }
        }
        // Folds in n and then the unknown-field list s, the last field equals compares.
        result = 31 * (31 * result + (n ? 1 : 2)) + (s == null ? 0 : s.hashCode());
        return result;
    }

}
