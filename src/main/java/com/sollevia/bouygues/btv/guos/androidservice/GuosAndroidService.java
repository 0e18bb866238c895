/*
 * Runs as a started service that places a draggable, resizable player container over other apps.
 * It stops itself when a screen on or off broadcast finds the device locked. onCreate injects
 * dependencies, adds the overlay window only if the alert-window permission is granted, hands the
 * container to the instance manager and registers the screen receiver. onDestroy removes the
 * receiver and the window. Binding is not supported.
 */
package com.sollevia.bouygues.btv.guos.androidservice;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.WindowManager;
import android.view.WindowManager.LayoutParams;

import com.sollevia.bouygues.btv.BouyguesApplication;
import com.sollevia.bouygues.btv.core.log.Logger;
import com.sollevia.bouygues.btv.guos.service.AlertWindowPermissionManager;
import com.sollevia.bouygues.btv.guos.service.PlayerWidgetInstanceManager;
import com.sollevia.bouygues.btv.guos.widget.DraggableResizableGuosContainer;
import com.sollevia.bouygues.btv.player.widget.PlayerSizeService;
import com.sollevia.bouygues.btv.utils.DeviceLockUtil;

import javax.inject.Inject;

public class GuosAndroidService extends Service {

    public static final int INIT_SIZE = 500;
    @Inject
    DeviceLockUtil deviceLockUtil;
    @Inject
    PlayerSizeService playerSizeService;
    @Inject
    PlayerWidgetInstanceManager playerWidgetInstanceManager;
    @Inject
    AlertWindowPermissionManager alertWindowPermissionManager;
    private DraggableResizableGuosContainer rootView;
    private BroadcastReceiver screenOnOffReceiver;

    @Override
    public void onCreate() {
        super.onCreate();
        injectDependencies();
        createOverlay();
        registerOverlay();
        registerBroadcastReceiver();
        Logger.error("Created");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_STICKY asks the system to recreate the service after it is killed; the intent is
        // not read.
        return START_STICKY;
    }

    private void registerOverlay() {
        // Runs after createOverlay, so the manager receives the window's container, or null if
        // permission was not granted.
        playerWidgetInstanceManager.registerGuosOutsideAppContainer(rootView);
    }

    private void createOverlay() {
        // Without the permission no window is added and rootView stays null, which onDestroy
        // checks for.
        if (alertWindowPermissionManager.isAlertWindowPermissionGranted()) {
            rootView = new DraggableResizableGuosContainer(this);
            int width = playerSizeService.getDefaultMinGuosOutsideWidth();

            LayoutParams params;
            // Before Android O the system alert type is used; from O on, apps must use
            // TYPE_APPLICATION_OVERLAY for such windows.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                // Height is 9/16 of the width, a 16:9 box; for example, a 500 px width gives (int)
                // 281.25 = 281. NOT_FOCUSABLE leaves key input with the app underneath, and
                // NOT_TOUCH_MODAL passes touches outside the window through.
                params = new LayoutParams(
                        width,
                        (int) (width * 0.5625f),
                        LayoutParams.TYPE_SYSTEM_ALERT,
                        LayoutParams.FLAG_LAYOUT_IN_SCREEN
                                | LayoutParams.FLAG_LAYOUT_NO_LIMITS
                                | LayoutParams.FLAG_NOT_FOCUSABLE
                                | LayoutParams.FLAG_NOT_TOUCH_MODAL,
                        PixelFormat.TRANSLUCENT);
            } else {
                params = new LayoutParams(
                        width,
                        (int) (width * 0.5625f),
                        LayoutParams.TYPE_APPLICATION_OVERLAY,
                        LayoutParams.FLAG_LAYOUT_IN_SCREEN
                                | LayoutParams.FLAG_LAYOUT_NO_LIMITS
                                | LayoutParams.FLAG_NOT_FOCUSABLE
                                | LayoutParams.FLAG_NOT_TOUCH_MODAL,
                        PixelFormat.TRANSLUCENT);
            }

            // Top-left gravity makes the window's x and y offsets count from the screen's top-left
            // corner.
            params.gravity = Gravity.LEFT | Gravity.TOP;
            WindowManager wm = (WindowManager) getSystemService(WINDOW_SERVICE);
            wm.addView(rootView, params);
        }
    }


    private void injectDependencies() {
        BouyguesApplication.getApp(this).getApplicationComponent().inject(this);
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means bindService clients get no interface, so the service only runs when
        // started.
        return null;
    }

    private void registerBroadcastReceiver() {

        IntentFilter theFilter = new IntentFilter();
        theFilter.addAction(Intent.ACTION_SCREEN_ON);
        theFilter.addAction(Intent.ACTION_SCREEN_OFF);

        // Screen on and off broadcasts are delivered only to receivers registered at runtime, so
        // this one is created here.
        screenOnOffReceiver = new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {

                // Exceptions are logged and not thrown out of onReceive.
                try {
                    handleDeviceLockAction();

                } catch (Exception e) {
                    Logger.error(e);
                }
            }
        };

        // Registered on the application context, and onDestroy unregisters it from the same
        // context.
        getApplicationContext().registerReceiver(screenOnOffReceiver, theFilter);
    }

    private void handleDeviceLockAction() {
        if (deviceLockUtil.isDeviceLocked()) {
            // stopSelf leads to onDestroy, which removes the overlay window.
            stopSelf();
        }
    }

    @Override
    public void onDestroy() {

        // Both cleanups share one try block, so if unregistering throws, the window removal is
        // skipped; in either case super.onDestroy still runs.
        try {
            if (screenOnOffReceiver != null) {
                getApplicationContext().unregisterReceiver(screenOnOffReceiver);
            }
            if (rootView != null) {
                WindowManager wm = (WindowManager) getSystemService(WINDOW_SERVICE);
                wm.removeView(rootView);
            }

        } catch (Exception e) {
            Logger.error(e);
        }
        super.onDestroy();
    }
}
