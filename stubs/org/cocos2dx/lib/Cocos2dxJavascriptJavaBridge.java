package org.cocos2dx.lib;

/** Stand-in for the cocos2d-x JavaScript bridge (the engine is not here): prints the script. */
public class Cocos2dxJavascriptJavaBridge {

    /**
     * Nothing is evaluated here, whereas cocos2d-x runs the script in its JS engine.
     */
    public static int evalString(String value) {
        System.out.println("JS: " + value);
        return 0;
    }
}
