/*
 * Android activity whose behavior comes entirely from Capacitor's BridgeActivity.
 */
package com.zenlavo.app;

import com.getcapacitor.BridgeActivity;

/**
 * Empty body, so the inherited bridge setup runs unchanged.
 */
public class MainActivity extends BridgeActivity {}
