/*
 * The single callback the game implements to receive every SDK result.
 */
package com.peltetra.framework.cmd;

/** Receives every SDK result: the command it answers, the code as text, and its info. */
public interface PlatformListener {

    void callback(String cmd, String code, String info);
}
