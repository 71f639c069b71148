package com.peltetra.framework;

/** The game's player info, handed to a user plugin. */
public class GameUserInfo {
}
