// Stand-in for the Unity engine's lifecycle callback interface, not the engine's own.
package com.unity3d.player;

public interface IUnityPlayerLifecycleEvents {
    void onUnityPlayerUnloaded();

    void onUnityPlayerQuitted();
}
