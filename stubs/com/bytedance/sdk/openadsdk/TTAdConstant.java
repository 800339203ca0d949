package com.bytedance.sdk.openadsdk;

/**
 * Stand-in for Pangle's constants: the scenes an ad is shown in.
 */
public class TTAdConstant {
    public enum RitScenes { CUSTOMIZE_SCENES }
}
