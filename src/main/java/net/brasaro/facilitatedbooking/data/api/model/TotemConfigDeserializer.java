/*
 * Jackson deserializer that turns any JSON value into a String. JSON null gives null, a JSON
 * string gives its text, and every other value gives its compact JSON text, including numbers and
 * booleans.
 */
package net.brasaro.facilitatedbooking.data.api.model;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;
import com.fasterxml.jackson.databind.JsonNode;

import java.io.IOException;

/**
 * Keeps a Totem config from a response as its JSON text instead of mapping it: the whole value
 * (an object) is read and returned as a compact JSON string, which the Totem library parses later
 * and which the models write back unchanged with {@code @JsonRawValue}. A config that arrives
 * already as a JSON string is returned as that string.
 */
public class TotemConfigDeserializer extends JsonDeserializer<String> {

    @Override
    public String deserialize(JsonParser parser, DeserializationContext context) throws IOException {
        // Reading the whole value as a tree consumes the entire subtree, which leaves the parser
        // just after this property as Jackson expects.
        JsonNode node = context.readValue(parser, JsonNode.class);
        // node == null covers the reader returning nothing, and isNull() covers an explicit JSON
        // null.
        if (node == null || node.isNull()) {
            return null;
        }
        if (node.isTextual()) {
            return node.textValue();
        }
        // An object such as { "a" : 1 } comes back as the compact text {"a":1}.
        return node.toString();
    }
}
