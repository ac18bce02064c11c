/*
 * Base for battery readers: call parse on a reply body, then getElect.
 */
package com.ut.unilink.cloudLock.protocol.data;

public abstract  class ElectBase {
    public abstract int getElect();
    public abstract void parse(byte[] data);
}
