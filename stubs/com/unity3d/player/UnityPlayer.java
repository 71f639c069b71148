package com.unity3d.player;

/** Stand-in for the Unity player (a host program, not here): prints the message. */
public class UnityPlayer {

    /**
     * This only prints, whereas Unity calls functionName on the GameObject named className.
     */
    public static void UnitySendMessage(String className, String functionName, String message) {
        System.out.println("Unity " + className + "." + functionName + ": " + message);
    }
}
