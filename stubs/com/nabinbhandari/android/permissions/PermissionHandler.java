/*
 * Stand-in for the permission-check library's PermissionHandler (the library is not served):
 * written from the app's calls, only what they use.
 */
package com.nabinbhandari.android.permissions;

/**
 * Told by Permissions.check once the permission is held.
 */
public abstract class PermissionHandler {
    public abstract void onGranted( );
}
