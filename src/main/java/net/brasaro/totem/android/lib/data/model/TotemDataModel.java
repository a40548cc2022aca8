package net.brasaro.totem.android.lib.data.model;

import java.util.HashMap;
import java.util.Map;

/**
 * {@link TotemDataModel} simply extend a {@link HashMap} from string to a {@link Map}
 * The top level object that will contain all elements data
 * The elements data will be contained like this: key: {@link TotemElementModel#id} value: element data
 * wrapped inside a {@link Map}. The Map used (value of {@link HashMap}) structure is used because each
 * element structure is different, and we have to keep the data flexible.
 * <p>
 * Example of data structure of a text field element:
 * <pre>
 * {@code
 * {
 *      "text": "text entered by user"
 * }
 * }
 * </pre>
 */
public class TotemDataModel extends HashMap<String, Map<String, Object>> {

    /**
     * Keys are element ids. Each value is the map an element returns from getData, for example
     * {"selectedIndex": 2} for a single selector.
     */
    private static final long serialVersionUID = 8207883816933099836L;

}
