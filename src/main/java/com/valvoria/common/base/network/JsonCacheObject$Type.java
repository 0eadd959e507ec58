/*
 * Names the kinds of cached entry; DATA is the only kind declared.
 */
package com.valvoria.common.base.network;

/**
 * Kind of entry held by the JSON cache.
 */
public enum JsonCacheObject$Type {
    DATA
}
