/*
 * Forwards a method name and a string or int payload to the Unity object "Controller", logging
 * each call through DebugLog first.
 */
package com.dorvebex;

import com.unity3d.player.UnityPlayer;

public class UnityMessenger {

    public static void sendIntMessage(String methodName, int msgContent) {
        DebugLog.log("Controller" + "   " + methodName + "   " + msgContent);
        // The int goes out as its decimal text, because UnitySendMessage passes only strings.
        UnityPlayer.UnitySendMessage("Controller", methodName, msgContent + "");
    }

    public static void sendMessage(String methodName, String msgContent) {
        DebugLog.log("Controller" + "   " + methodName + "   " + msgContent);
        UnityPlayer.UnitySendMessage("Controller", methodName, msgContent);
    }
}
