/*
 * A mutable holder for two untyped values; the no-argument constructor leaves both null.
 */
package com.garnorio.m25258.nav;

public class ObjectPair {
    public Object first;
    public Object second;

    public ObjectPair() {

    }

    public ObjectPair(Object first, Object second) {
        this.first = first;
        this.second = second;
    }
}
