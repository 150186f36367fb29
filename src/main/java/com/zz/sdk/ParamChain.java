/*
 * Keeps named levels of key/value pairs, each linked to its parent. Lookups by name walk up the
 * links, while values are read only from one level.
 */
package com.zz.sdk;

import java.util.HashMap;
import java.util.Map;

/**
 * A chain of named levels of values; each level knows its parent.
 */
public class ParamChain {
    private final String name;
    private final ParamChain parent;
    private final Map<String, Object> values = new HashMap<String, Object>();

    public ParamChain(String name, ParamChain parent) {
        this.name = name;
        this.parent = parent;
    }

    /**
     * @return this level or the nearest ancestor with that name, else null
     */
    public ParamChain getParent(String name) {
        // The search starts at this level itself, so a level can find itself by its own name. A
        // null name throws NullPointerException.
        for (ParamChain level = this; level != null; level = level.parent) {
            if (name.equals(level.name)) {
                return level;
            }
        }
        return null;
    }

    public void add(String key, Object value) {
        values.put(key, value);
    }

    /**
     * @return the value of this level only
     */
    public Object get(String key) {
        // Parents are not searched. To read an inherited value, first find the owning level with
        // getParent.
        return values.get(key);
    }
}
