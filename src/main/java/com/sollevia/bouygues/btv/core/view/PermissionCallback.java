package com.sollevia.bouygues.btv.core.view;

/**
 * Told whether every permission asked for was granted.
 */
public interface PermissionCallback {

    void permissionResult(boolean granted);
}
