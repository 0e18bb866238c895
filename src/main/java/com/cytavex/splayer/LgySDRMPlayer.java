/*
 * Connects a native DRM-capable player library to LgyPlayer on Android. The constructor creates a
 * native player context and sends it a data path and the screen's pixel count. Native code then
 * calls the private callback methods. Each callback forwards to an optional handler set through a
 * setter, or returns a fixed default when no handler is set. License events update mLicenseMessage
 * and mLicenseEndDate and are passed on as INFO_* codes to mInfoListener. release() frees the
 * native contexts in a set order, and finalize() frees them if release() was never called.
 */
package com.cytavex.splayer;

import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;

import com.cytavex.player.HardwareCodec;
import com.cytavex.player.LgyPlayer;

import java.io.File;
import java.util.HashMap;

public class LgySDRMPlayer extends LgyPlayer {

    /**
     * Set once the second native library has been loaded by retrieveDRMContext, so that library is
     * loaded only on the first call.
     */
    private static boolean sMSDRMLoaded;
    /**
     * onPlayreadyLicenceInfo passes these codes to mInfoListener.onInfo as the "what" argument.
     */
    public static final int INFO_RETRIEVING_LICENSE_STARTED = 512;
    public static final int INFO_RETRIEVING_LICENSE_FAILED = 513;
    public static final int INFO_FOUND_VALID_LICENSE = 514;
    public static final int INFO_LICENSE_INSTALLED = 515;
    public static final int INFO_NO_VALID_LICENSE = 516;

    public static final int MODULE_PLAYREADY = 1;
    public static final int MODULE_VERIMATRIX = 2;
    public static final int MODULE_WIDEVINE = 3;

    public static final int MODULE_MARLIN = 4;

    public static final int MODULE_WIDEVINE_FROM_PLAYREADY = 769;
    private static final String TAG = "LgySDRMPlayer";
    /**
     * Native handle passed with the player context to uninitializePlayer and used when registering
     * the credentials handler; release() sets it back to 0.
     */
    protected int mSDRMContext;
    private DRMCredentialsHandler mCredentialsHandler = null;
    /**
     * Filled only by license event type 4 and cleared by types 0 and 2.
     */
    private String mLicenseMessage = null;
    /**
     * License expiry in milliseconds, built from a seconds value in license event type 2; open()
     * and event type 0 reset it to 0.
     */
    private long mLicenseEndDate = 0;
    private SPlayerModuleInitHandler mModuleHandler = null;
    private SPlayerPlayreadyHandler mPlayreadyHandler = null;
    private SPlayerVerimatrixHandler mVerimatrixHandler = null;
    /**
     * Fallback payload and URL that onPlayreadyLicenseNeeded uses when mPlayreadyHandler gives no
     * answer; both are set together with mLicenseParams.
     */
    private byte[] mCustomData = null;
    private String mCustomUrl = null;
    private HashMap<String, String> mLicenseParams = null;

    private static final String SDRM_VERSION = "2.2.9";
    private static final String SDRM_BUILD = "13af3ad";

    static {
        // Loads the player library when the class is initialised, before any native method in this
        // class can run.
        System.loadLibrary("lgysplayer");
        sMSDRMLoaded = false;
    }

    /**
     *  Constructor
     *
     * @param context Application context
     * @param working_dir Working directory
     */
    public LgySDRMPlayer(Context context, String working_dir, byte[] kpriv) {
        super(context, true);
        // Passes this so the native side can call back into the private callback methods; the
        // audio settings come from fields of the superclass.
        mPlayerContext = initializePlayer(this, context, working_dir, kpriv, mSampleRate,
                mSampleCount, mOutputLatency);

        // Any exception here is swallowed, so the constructor still finishes, but the data_path
        // and pixels_limit params may then be left unset.
        try {
            File extDir = context.getFilesDir();
            if (!extDir.exists()) {
                extDir.mkdirs();
            }
            // The trailing slash is added, so the native side receives a directory path that ends
            // in a separator.
            setParam(mPlayerContext, "data_path", extDir.getAbsolutePath()+"/");
            DisplayMetrics metrics = context.getResources().getDisplayMetrics();
            // Both factors are widened to long before multiplying, so large displays cannot
            // overflow int; for example 1080 x 1920 gives 2073600.
            long pixels = ((long)metrics.widthPixels) * ((long)metrics.heightPixels);
            setParam(mPlayerContext, "pixels_limit", String.valueOf(pixels));
        } catch (Exception e) {
        }
    }

    public void setModuleHandler(SPlayerModuleInitHandler handler) {
        this.mModuleHandler = handler;
    }

    public void setPlayreadyHandler(SPlayerPlayreadyHandler handler) {
        this.mPlayreadyHandler = handler;
    }

    public void setVerimatrixHandler(SPlayerVerimatrixHandler handler) {
        this.mVerimatrixHandler = handler;
    }

    /**
     * Creates a DRM context that belongs to no player; free it with deleteStandaloneSDRMContext.
     */
    public static int createStandaloneSDRMContext(String working_dir, byte[] kpriv, Context context) {
        return createSDRMContext(working_dir, kpriv, context);
    }

    public static void deleteStandaloneSDRMContext(int ctx) {
        // Passes 0 as the player handle, so only the standalone DRM context is freed.
        uninitializePlayer(0, ctx);
    }

    public void setCustomDRMCredentialsHandler(DRMCredentialsHandler credentialHandler) {
        // Registers the handler natively against the current mSDRMContext value, so the context
        // must exist before this is called.
        setCustomDRMCredentialsHandler(mSDRMContext, credentialHandler);
    }

    @Override
    public int open(String file_src, boolean cache) {
        // Clears the expiry of the previous content so getLicenseEndDate doesn't report it for the
        // new source.
        mLicenseEndDate = 0;
        return super.open(file_src, cache);
    }

    public static int retrieveDRMContext(int sdrm_context) {
        if (!sMSDRMLoaded) {
            System.loadLibrary("lgymsdrm");
            sMSDRMLoaded = true;
        }
        // The DRM library is loaded lazily here, before the first context is created from the
        // given handle.
        return createDRMContext(sdrm_context);
    }

    /**
     * 	Sets custom parameters for license request
     *
     *  @param data Custom parameters which may be required in server requests.
     */
    public void setCustomDataAndURLForLicenses(byte[] data, String url) {
        // Same as the three-argument form, with no extra license parameters.
        setCustomDataAndURLAndParamsForLicenses(data, url, null);
    }

    public void setCustomDataAndURLAndParamsForLicenses(byte[] data, String url, HashMap<String,String> params) {
        mCustomUrl = url;
        mCustomData = data;
        mLicenseParams = params;
    }

    @Override
    public void release() {
        removeBluetoothListener();
        if (mPlayerContext != 0) {
            // The handle is copied and the field zeroed before teardown, so a second release() or
            // a later finalize() skips the native free. After that the surface callback is
            // removed, playback stops, hardware codecs are cleared on API 16 and up, and the
            // native contexts are freed last.
            int player_ctx = mPlayerContext;
            mPlayerContext = 0;
            if (mHolder != null) {
                mHolder.removeCallback(this);
            }
            stop(player_ctx);
            if (Build.VERSION.SDK_INT >= 16)
            {
                HardwareCodec.clearCodecs();
            }
            uninitializePlayer(player_ctx, mSDRMContext);
            mSDRMContext = 0;
        }
    }

    public String getLicenseMessage() {
        return mLicenseMessage;
    }

    public long getLicenseEndDate() {
        return mLicenseEndDate;
    }

    @Override
    public void finalize() throws Throwable {
        // Frees native resources only if release() hasn't already zeroed mPlayerContext.
        if (mPlayerContext != 0) {
            uninitializePlayer(mPlayerContext, mSDRMContext);
        }
        super.finalize();
    }

    // This callback is used by JNI interface
    @SuppressWarnings("unused")
    private int initModule(int moduleId) {
        if (mModuleHandler != null) {
            // With no module handler, 1 is returned for every module id.
            return mModuleHandler.canProceedWithModule(moduleId);
        } else {
            return 1;
        }
    }

    @SuppressWarnings("unused")
    private int selectModule(int[] modules) {
        if (mModuleHandler != null) {
            // The handler chooses among the candidate module ids supplied by native code; with no
            // handler, -1 is returned.
            return mModuleHandler.getPreferedModule(modules);
        } else {
            return -1;
        }
    }

    @SuppressWarnings("unused")
    private int initModuleSession(int modId, byte[] session_id, int[] result) {
        if (mModuleHandler != null) {
            // The handler may write into session_id and result; with no handler, -1 is returned
            // and the arrays stay as they are.
            return mModuleHandler.initModule(modId, session_id, result);
        } else {
            return -1;
        }
    }

    @SuppressWarnings("unused")
    private int closeModuleSession(int modId, int session) {
        if (mModuleHandler != null) {
            // Returns -1 when no module handler is set.
            return mModuleHandler.closeModule(modId, session);
        } else {
            return -1;
        }
    }

    @SuppressWarnings("unused")
    private Object getSpecificData(int modId, int session, int type) {
        if (mModuleHandler != null) {
            // Returns null when no module handler is set.
            return mModuleHandler.getSpecificData(modId, session, type);
        } else {
            return null;
        }
    }

    @SuppressWarnings("unused")
    private boolean getVMXLogging()
    {
        // This callback and the next three return false or null when mVerimatrixHandler is absent.
        if(mVerimatrixHandler != null)
            return mVerimatrixHandler.enableVMXLogs();
        else
            return false;
    }

    @SuppressWarnings("unused")
    private long[] getVMXHandshake()
    {
        if(mVerimatrixHandler != null)
            return mVerimatrixHandler.getVMXHandshake();
        else
            return null;
    }

    @SuppressWarnings("unused")
    private long[] getVMXDeviceID(long uid)
    {
        if(mVerimatrixHandler != null)
            return mVerimatrixHandler.getDeviceIdentifier(uid);
        else
            return null;
    }

    @SuppressWarnings("unused")
    private long[] getVMXVCASSettings()
    {
        if(mVerimatrixHandler != null)
            return mVerimatrixHandler.getVCASSettings();
        else
            return null;
    }

    @SuppressWarnings("unused")
    private int onPlayreadyLicenseRequest(String challenge, String url, StringBuffer request) {
        // Returns 0 only when a handler exists and returns true; in every other case it returns 1.
        if (mPlayreadyHandler == null || !mPlayreadyHandler.onPlayreadyLicenseRequest(challenge,
                url, request)) {
            return 1;
        }
        return 0;
    }

    @SuppressWarnings("unused")
    private int onPlayreadyLicenseNeeded(String uuid, StringBuffer url, StringBuffer request) {
        // Always returns 0. When no handler is set or the handler returns false, the stored custom
        // URL and data are appended to the buffers from native code; null or empty values are
        // skipped.
        if (mPlayreadyHandler == null || !mPlayreadyHandler.onPlayreadyLicenseNeeded(uuid, url, request)) {
            if (mCustomUrl != null && mCustomUrl.length() > 0) {
                url.append(mCustomUrl);
            }
            if (mCustomData != null && mCustomData.length > 0) {
                try {
                    // Decodes the bytes with the platform default charset.
                    String datas = new String(mCustomData);
                    request.append(datas);
                } catch (Exception e) {
                }
            }
        }
        return 0;
    }


    @SuppressWarnings("unused")
    private void onPlayreadyLicenceInfo(int type, int error, String trounceInfo) {
        // Event types map as follows: 0 is started, 1 is failed, 2 is a valid license, 4 is failed
        // with a message, and 5 is installed. Other types do nothing. The outer catch keeps
        // listener exceptions from propagating back to the native caller.
        try {
            switch (type) {
                case 0:
                    mLicenseEndDate = 0;
                    mLicenseMessage = null;
                    if (mInfoListener != null) {
                        mInfoListener.onInfo(null, INFO_RETRIEVING_LICENSE_STARTED, 0);
                    }
                    break;
                case 1:
                    if (mInfoListener != null) {
                        mInfoListener.onInfo(null, INFO_RETRIEVING_LICENSE_FAILED, error);
                    }
                    break;
                case 2:
                    mLicenseMessage = null;
                    if (trounceInfo != null) {
                        try {
                            // trounceInfo holds seconds, for example "60" becomes 60000 ms. A
                            // non-numeric value prints a stack trace and leaves the earlier end
                            // date in place.
                            mLicenseEndDate = Long.valueOf(trounceInfo) * 1000;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    if (mInfoListener != null) {
                        mInfoListener.onInfo(null, INFO_FOUND_VALID_LICENSE, error);
                    }
                    break;
                case 4:
                    if (trounceInfo != null) {
                        mLicenseMessage = trounceInfo;
                    }
                    if (mInfoListener != null) {
                        mInfoListener.onInfo(null, INFO_RETRIEVING_LICENSE_FAILED, error);
                    }
                    break;
                case 5:
                    if (mInfoListener != null) {
                        mInfoListener.onInfo(null, INFO_LICENSE_INSTALLED, 0);
                    }
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static native void setPRLogsEnabled(boolean enabled);

    public static native String getSDRMVersion();

    private static native int initializePlayer(LgyPlayer splayer, Context context,
                                               String working_dir, byte[] kpriv, int sample_rate,
                                               int sample_count, int output_latency);

    /**
     * A player handle of 0 frees only the DRM context, as deleteStandaloneSDRMContext does.
     */
    private static native int uninitializePlayer(int player, int sdrm_ctx);

    private static native int createDRMContext(int sdrmcontext);

    private static native int createSDRMContext(String working_dir, byte[] kpriv, Context appContext);

    public static native void setCustomDRMCredentialsHandler(int sdrmcontext,
                                                             DRMCredentialsHandler handler);
}
