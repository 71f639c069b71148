package org.cocos2dx.lib;

/** Stand-in for the cocos2d-x Lua bridge (the engine is not here): prints the call. */
public class Cocos2dxLuaJavaBridge {

    /**
     * No Lua function is called here, whereas cocos2d-x invokes the handler with this id.
     */
    public static int callLuaFunctionWithString(int luaFunctionId, String value) {
        System.out.println("Lua " + luaFunctionId + ": " + value);
        return 0;
    }
}
