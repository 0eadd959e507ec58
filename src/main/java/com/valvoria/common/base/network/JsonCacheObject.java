/*
 * Abstract serializable base that records which cache entry kind a subclass instance holds, fixed
 * at construction. The explicit serialVersionUID pins the serialized form's version.
 */
package com.valvoria.common.base.network;

import java.io.Serializable;

/**
 * Base of every object delivered by the catalog cache.
 */
public abstract class JsonCacheObject implements Serializable {
    private static final long serialVersionUID = 1L;

    protected final JsonCacheObject$Type cacheType;

    public JsonCacheObject(JsonCacheObject$Type type) {
        this.cacheType = type;
    }
}
