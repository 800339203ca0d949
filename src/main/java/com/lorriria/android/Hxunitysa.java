package com.lorriria.android;

/**
 * The type of GameTmActivity's unused field unityad.
 */
public class Hxunitysa {
}
