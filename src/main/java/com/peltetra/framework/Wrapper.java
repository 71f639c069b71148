/*
 * A static store of the developer info table. The setter replaces the whole table, and the getter
 * returns that same table rather than a copy.
 */
package com.peltetra.framework;

import java.util.Hashtable;

/** Holds the developer info (app key, secret, private key) that plugins init their SDK with. */
public class Wrapper {
    private static Hashtable<String, String> sDeveloperInfo = new Hashtable<>();

    public static Hashtable<String, String> getDeveloperInfo() {
        return sDeveloperInfo;
    }

    public static void setDeveloperInfo(Hashtable<String, String> developerInfo) {
        sDeveloperInfo = developerInfo;
    }
}
