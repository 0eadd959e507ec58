/*
 * Round-trips nano protobuf messages. Each test builds a message graph, writes it with
 * MessageNano.toByteArray, parses it into a fresh instance with mergeFrom and compares the result.
 * The first test covers a deeply nested TagContainer, and the second shows that Container keeps
 * fields it does not know and writes them out again.
 */
package com.google.analytics.containertag.proto;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.google.analytics.a.a.a.b;
import com.google.protobuf.nano.MessageNano;

import org.junit.Test;

public class ContainerRoundTripTest {

    /**
     * Sets the same fixed values on six fields of b on every call; only text and the nested items
     * differ between calls.
     */
    private static b value(String text, b... items) {
        b value = new b();
        value.b = 2;
        value.c = text;
        value.d = items;
        value.i = 42L;
        value.m = new int[] {1, 300};
        value.n = true;
        return value;
    }

    @Test
    public void tagContainerWrittenAndParsedBackIsEqual() throws Exception {
        Parameter parameter = new Parameter();
        parameter.key = "event";
        // Nests one value inside another, so nested values are written and read as well.
        parameter.value = value("outer", value("inner"));
        Rule tag = new Rule();
        tag.name = "pageview";
        tag.parameters = new Parameter[] {parameter};
        tag.metadata = value("meta");
        RuleSet ruleSet = new RuleSet();
        ruleSet.tags = new Rule[] {tag};
        // An empty Rule next to a filled one puts a message with only default values into a
        // repeated field.
        ruleSet.macros = new Rule[] {new Rule(), tag};
        TagContainer container = new TagContainer();
        container.config = new ResourceSet();
        container.config.ruleSets = new RuleSet[] {ruleSet};
        container.config.rules = new Rule[] {tag};
        // The same tag object is used in several places. The wire format has no references, so
        // parsing yields separate objects that must each compare equal.
        container.rule = tag;

        // mergeFrom into a new instance, so every field starts at its default and only the bytes
        // decide the result.
        TagContainer parsed = MessageNano.mergeFrom(new TagContainer(), MessageNano.toByteArray(container));

        assertEquals(container, parsed);
        // Follows one deep path by content, so the nested value is confirmed in addition to
        // whole-graph equality.
        assertEquals("inner", parsed.config.ruleSets[0].tags[0].parameters[0].value.d[0].c);
    }

    @Test
    public void containerKeepsUnknownFieldsWhenWrittenBack() throws Exception {
        Container container = new Container();
        container.positives = new b[] {value("p1"), value("p2")};
        container.negatives = new b[] {value("n")};
        Parameter2 parameter = new Parameter2();
        parameter.name = "window";
        parameter.start = 5L;
        parameter.active = true;
        container.parameters = new Parameter2[] {parameter};
        byte[] known = MessageNano.toByteArray(container);
        // field 9 (varint 150) and field 10 (string "x") are not in Container
        byte[] unknown = {(byte) 0x48, (byte) 0x96, 0x01, 0x52, 0x01, 'x'};
        // The unknown bytes are placed after the known ones, so the parser meets them at the end
        // of the message.
        byte[] bytes = new byte[known.length + unknown.length];
        System.arraycopy(known, 0, bytes, 0, known.length);
        System.arraycopy(unknown, 0, bytes, known.length, unknown.length);

        Container parsed = MessageNano.mergeFrom(new Container(), bytes);

        assertEquals(2, parsed.positives.length);
        assertEquals(parameter, parsed.parameters[0]);
        // Byte-for-byte equality holds only if the parser kept the unknown bytes in order and
        // writes them after the known fields, and if encoding the known fields again gives the
        // same bytes.
        assertArrayEquals(bytes, MessageNano.toByteArray(parsed));
    }
}
