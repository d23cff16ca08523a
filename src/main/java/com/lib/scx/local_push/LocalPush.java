package com.lib.scx.local_push;

import com.scx.lib.PushSDK;

/**
 * The default push SDK: it takes the lifecycle calls and overrides none of them.
 */
public class LocalPush extends PushSDK {
}
