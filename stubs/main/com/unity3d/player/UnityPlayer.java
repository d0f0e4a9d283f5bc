package com.unity3d.player;

/**
 * Stand-in for Unity's UnityPlayer (not served): the host here is no Unity game, so
 * UnitySendMessage only prints the object, method and message it gets.
 */
public class UnityPlayer {
    public static void UnitySendMessage(String gameObject, String methodName, String message) {
        // Real Unity passes the message to the named method on that game object; this stub
        // delivers nothing.
        System.out.println("UnitySendMessage " + gameObject + " " + methodName + " " + message);
    }
}
