/*
 * Lets an activity request runtime permissions with a callback. requestPermissions drops
 * permissions already granted, stores the callback under a random request code and asks the
 * system. onRequestPermissionsResult then looks that code up and reports whether every requested
 * permission was granted. The callbacks map is the state shared between the two calls.
 */
package com.sollevia.bouygues.btv.core.activity;

import android.content.pm.PackageManager;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;

import com.sollevia.bouygues.btv.core.log.Logger;
import com.sollevia.bouygues.btv.core.view.BasePresenterView;
import com.sollevia.bouygues.btv.core.view.PermissionCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public abstract class BasePermissionRequestingActivity extends AppCompatActivity implements BasePresenterView {

    /**
     * nextInt excludes this bound, so request codes range from 0 to 254.
     */
    public static final int MAX_REQUEST_CODE = 255;

    private Map<Integer, PermissionCallback> callbacks = new HashMap<>();
    private final Random random = new Random();

    @Override
    public void requestPermissions(PermissionCallback permissionCallback, String... permission) {
        // Picked before knowing whether a request is needed; it is the key the result handler uses
        // to find the callback again.
        int requestCode = random.nextInt(MAX_REQUEST_CODE);
        // With no permissions passed nothing happens, and the callback is never invoked.
        if (permission.length > 0) {
            List<String> permissionToRequest = new ArrayList<>();
            for (String aPermission : permission) {
                if (ContextCompat.checkSelfPermission(this, aPermission) != PackageManager.PERMISSION_GRANTED) {
                    permissionToRequest.add(aPermission);
                }
            }
            if (!permissionToRequest.isEmpty()) {
                callbacks.put(requestCode, permissionCallback);
                ActivityCompat.requestPermissions(this, permissionToRequest.toArray(new String[]{}), requestCode);
            } else {
                // All listed permissions are already granted, so the callback gets true at once,
                // with no system dialog.
                permissionCallback.permissionResult(true);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // The callback runs before the superclass handler; tryCallback logs any exception the
        // callback throws, so the superclass call still happens.
        tryCallback(requestCode, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    private void tryCallback(int requestCode, @NonNull int[] grantResults) {
        try {
            PermissionCallback callback = callbacks.get(requestCode);
            if (callback != null) {
                callback.permissionResult(areAllPermissionGranted(grantResults));
            }
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    /**
     * An empty grantResults array yields true, since no entry is a denial.
     */
    private boolean areAllPermissionGranted(@NonNull int[] grantResults) {
        for (int grantResult : grantResults) {
            if (grantResult != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }
}
