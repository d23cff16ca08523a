package com.scx.lib;

/**
 * Push SDK: registered with SDKCenter.setDefaultPushSDK, it receives the lifecycle calls.
 */
public abstract class PushSDK extends SDKBase {
}
