package com.uzmap.pkg.uzcore.uzmodule;

/**
 * Stand-in for the APICloud engine's description of the app, handed to each ApplicationDelegate.
 * No module reads it.
 */
public class AppInfo {
}
