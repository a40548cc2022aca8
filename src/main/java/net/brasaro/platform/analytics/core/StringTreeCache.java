/*
 * Memoizes string concatenations in a tree keyed by each segment, so building the same key again
 * returns the stored String instead of concatenating anew. Each get walks, and creates as needed,
 * one child node per segment. The last node on the path stores the joined string as its leaf.
 * Two-part and three-part paths end at different depths, so their leaves never overwrite each
 * other.
 */
package net.brasaro.platform.analytics.core;

import java.util.HashMap;
import java.util.Map;

public class StringTreeCache {

    /**
     * Maps a segment to the subtree for every key that continues with it. A null segment is
     * allowed as a HashMap key.
     */
    private Map<String, StringTreeCache> mChildren;
    /**
     * The concatenation of the path that leads to this node, set on first request.
     */
    private String mLeaf;

    public StringTreeCache() {
        mChildren = new HashMap<>();
    }

    public String get(String rawStr, String prefix, String postfix) {
        StringTreeCache child = getChildOfTree(rawStr, this);
        child = getChildOfTree(prefix, child);
        child = getChildOfTree(postfix, child);
        return getLeafOfTree(rawStr, prefix, postfix, child);
    }

    public String get(String prefix, String postfix) {
        StringTreeCache child = getChildOfTree(prefix, this);
        child = getChildOfTree(postfix, child);
        return getLeafOfTree(prefix, postfix, child);
    }

    private String getLeafOfTree(String rawStr, String prefix, String postfix, StringTreeCache child) {
        if (child.mLeaf == null) {
            // Concatenation renders a null segment as "null", so (null, "X", "Y") yields "nullXY".
            child.mLeaf = rawStr + prefix + postfix;
        }
        return child.mLeaf;
    }

    private String getLeafOfTree(String prefix, String postfix, StringTreeCache child) {
        if (child.mLeaf == null) {
            child.mLeaf = prefix + postfix;
        }
        return child.mLeaf;
    }

    private StringTreeCache getChildOfTree(String prefix, StringTreeCache child) {
        // A missing child is created and stored before being returned, so nodes are never removed
        // and the tree grows with every distinct path.
        if (!child.mChildren.containsKey(prefix)) {
            StringTreeCache nextChild = new StringTreeCache();
            child.mChildren.put(prefix, nextChild);
            return nextChild;
        }
        return child.mChildren.get(prefix);
    }
}
