package net.brasaro.experimentation.internal;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.HashMap;

import net.brasaro.experimentation.data.JekyllExperiment;
import net.brasaro.experimentation.data.JekyllRoot;

/**
 * Handles the serialization and deserialization of the experiment state
 *
 */
public class StateSerializer
{
    /**
     * Serialize the JekyllRoot that forms the experiment state
     *
     * @param root the JekyllRoot to serialize
     * @return the serialized value, or "" if root is null or serialization fails
     */
    public String serialize(JekyllRoot root)
    {
        String jsonString = "";
        try
        {
            // A null root gives "" without calling Jackson, and a new ObjectMapper is made for
            // each call.
            jsonString = root == null
                    ? ""
                    : new ObjectMapper().writerWithType(JekyllRoot.class).writeValueAsString(root);
        }
        catch (Exception e)
        {
            // do nothing, we will return ""
        }
        return jsonString;
    }

    /**
     * Deserialize the JekyllRoot that forms the experiment state
     *
     * @param serialized the serialized value
     * @return the deserialized JekyllRoot, or the default if it can't be read
     */
    public JekyllRoot deserialize(String serialized)
    {
        JekyllRoot root;
        try
        {
            // Malformed or empty input lands in the catch. A parsed root with no "experiments" map
            // is also replaced, so the result always has a non-null map.
            root = new ObjectMapper().readValue(serialized, JekyllRoot.class);
            if (root == null || root.getExperiments() == null)
            {
                root = createDefault();
            }
        }
        catch (Exception e)
        {
            // ignore this; just return the default
            root = createDefault();
        }

        return root;
    }

    /**
     * A new mutable map is made on each call, so callers may add experiments without touching any
     * other default.
     */
    public JekyllRoot createDefault()
    {
        return new JekyllRoot(new HashMap<String, JekyllExperiment>());
    }
}
