/*
 * Holds one constant debug switch, parsed from a string literal.
 */
package com.ut.unilink;

public final class DebugFlags {

    public static final boolean debugEnabled = Boolean.parseBoolean("true");
}
