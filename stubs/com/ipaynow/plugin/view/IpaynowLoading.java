package com.ipaynow.plugin.view;

/**
 * Stand-in for the ipaynow pay plugin's loading view; the game only declares a field of it.
 */
public class IpaynowLoading {
}
