/*
 * Wraps an Android MediaCodec decoder for H.264 video, either avcC length-prefixed or Annex B, and
 * for AAC audio, either raw or ADTS: it feeds packets in and hands decoded output buffers back to
 * the caller. The constructor builds a MediaFormat from the stream parameters and init data. It
 * then either adopts a codec that an earlier close() left in a static per-MIME pool for the same
 * Surface, or scans MediaCodecList for a decoder and creates one. Each decodeFrame call queues one
 * packet through enqueueInputBuffer and drains at most one output through dequeueBuffer into the
 * mOutputs queue. It then copies the oldest queued output into the caller's array, and the caller
 * must later give that buffer index to releaseBuffer. Static flags, set once by loadSpecifics,
 * change SPS rewriting, input sizing, adaptive reuse and locking per device, while flush,
 * recreateCodec and close reset the shared state or hand it over.
 */
package com.cytavex.player;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.media.MediaCrypto;
import android.media.MediaFormat;
import android.os.Build;
import android.util.Log;
import android.view.Surface;

import com.googlecode.mp4parser.h264.read.CAVLCReader;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.security.InvalidParameterException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

/**
 * No instance method is synchronized, and enqueueInputBuffer keeps its per-packet work in instance
 * scratch fields, so calls on one instance must not overlap. Only the static pool maps are
 * guarded, by sCodecsLock. configure, start and secure queueing can be serialized across all
 * instances through mSecureLock.
 */
@SuppressLint("NewApi")
@TargetApi(19)
public class HardwareCodec {
    private static final String TAG = "HardwareCodec";

    /**
     * Result codes of decodeFrame. 0 means the packet was consumed. -103 asks the caller to send
     * the same packet again: no input buffer was free, a config buffer went first, or the codec is
     * being drained or recreated. -104 reports a dropped packet or an exception. decodeFrame also
     * returns a literal -105 for a MediaCodec.CryptoException.
     */
    private static final int DECODE_RET_OK = 0;
    private static final int DECODE_RET_WRONG_BUFFER = -103;
    private static final int DECODE_RET_ERROR = -104;

    /**
     * mFormat is built once in the constructor and reused, with keys added, by every createCodec
     * call and by the ADTS reconfiguration.
     */
    private MediaCodec mCodec = null;
    private MediaFormat mFormat = null;
    /**
     * Stays null until the codec reports an output format. close pools a started video codec only
     * once this is non-null.
     */
    private MediaFormat mOutputFormat = null;

    private int mSampleRate = 48000;
    private int mChannels = 2;
    private int mCodecTag = 0;
    private String mType = null;

    /**
     * Set whenever a MediaCrypto exists. It lets both codec searches accept non-adaptive decoders
     * and sends input through queueSecureInputBuffer when a CryptoInfo is supplied.
     */
    private boolean mEncrypted = false;
    /**
     * Byte width of each NAL size prefix in avcC packets: the low two bits of avcC byte 4, plus
     * one. Widths 4 and 2 have direct reads, and any other width is assembled big-endian byte by
     * byte.
     */
    private int mNalUnitLengthSize = 4;

    /**
     * Set once an end-of-stream input buffer has been queued, so end of stream is signalled once
     * per codec.
     */
    private boolean mEndOfStreamSignaled = false;
    /**
     * Set when an output buffer carries the end-of-stream flag. The next enqueueInputBuffer then
     * flushes the codec instead of queueing. flush clears both flags.
     */
    private boolean mEndOfStreamReceived = false;

    public static final String MIME_TYPE_H264 = "video/avc";
    public static final String MIME_TYPE_AAC = "audio/mp4a-latm";

    /**
     * Buffer arrays of the pre-21 API, indexed by the codec's buffer index. They are fetched again
     * after each start and on INFO_OUTPUT_BUFFERS_CHANGED.
     */
    private ByteBuffer[] mInputBuffers = null;
    private ByteBuffer[] mOutputBuffers = null;

    /**
     * Set by loadSpecifics. It makes the Annex B path scan every packet for an SPS, and both paths
     * rewrite any SPS whose profile_idc is below 100 to 100.
     */
    private static boolean mForceHighProfile = false;

    /**
     * SPS and PPS from avcC init data, each stored as the 4-byte start code 00 00 00 01 followed
     * by the NAL. Only the last of each listed in the avcC is kept. They become csd-0/csd-1 and
     * are injected in-band again whenever mSentPPS is false.
     */
    private ByteBuffer mSPS = null;
    private ByteBuffer mPPS = null;

    /**
     * Last SPS parsed and edited from an Annex B packet. Being a field, a value from an earlier
     * packet stays until it is replaced.
     */
    private SPS new_sps;
    private ByteBuffer mInitData = null;

    /**
     * True once the codec has parameter sets, given through csd buffers, an injected config buffer
     * or an in-band SPS. flush and recreateCodec clear it so that SPS/PPS are supplied again.
     */
    private boolean mSentPPS = false;

    /**
     * Subtracted from every input timestamp and added back to every output one, with -1 meaning
     * unset. avcC streams take the dts of their first IDR slice, and Annex B and audio packets set
     * it to 0 on every packet. A pooled codec brings back its previous value.
     */
    private long mDtsOffset = -1;

    /**
     * Non-empty input buffers queued minus output buffers dequeued. decodeFrame uses it to decide
     * whether to wait for output, to end the end-of-stream drain, and to spot an audio codec that
     * accepts input but never outputs.
     */
    private int mEnqueued = 0;

    private String mCodecName = null;

    private static boolean mWhitelisted = false;
    private static boolean mForceNonAdaptive = false;
    private boolean mCodecStarted = false;
    /**
     * Static, yet rewritten by every constructor, so the most recent construction decides for all
     * later codec searches whether non-adaptive decoders are accepted.
     */
    private static boolean mUseNonAdaptive = false;
    private static boolean mNoMaxResolution = true;
    private static boolean mSetMaxInputSize = false;
    private int mMaxInputSize = -1;
    private boolean mIsVideo = false;
    private boolean mGotOneFrame = false;
    private boolean mStarted = false;
    private boolean mIsAvc = false;
    private boolean mIsADTS = false;
    private static boolean mSendSPSPPSSeparately = false;
    private static boolean mRemoveNalTypeNine = false;
    private static boolean mAlwaysUseSecure = false;
    private Surface mSurface = null;

    private int mWidth;
    private int mHeight;

    private long mLastPts = -1;

    private long mLastDts = 0;

    /**
     * One-element out-parameter: enqueueInputBuffer sets it to 1 when the packet was dropped, and
     * decodeFrame zeroes it before each packet and turns a set flag into -104.
     */
    private int[] mDrop = new int[1];

    private MediaCrypto mCrypto = null;

    /**
     * True when the MediaCrypto says this MIME type needs a secure decoder. The searches then
     * require FEATURE_SecurePlayback, or the pre-21 search appends .secure to the chosen name.
     */
    private boolean mRequireSecure = false;

    private boolean mGotPic = false;

    /**
     * Codec output indexes handed to the caller and not yet given back through releaseBuffer. The
     * map is pooled with the codec so a reusing instance still knows about them, and flush
     * releases them all.
     */
    private HashMap<Integer, Boolean> mOutputed = new HashMap<Integer, Boolean>();

    private HashMap<Long, Long> mDtsToPts = new HashMap<Long, Long>();

    /**
     * Set only when dequeueOutputBuffer returns INFO_OUTPUT_BUFFERS_CHANGED. Once it is set, the
     * audio stall check in decodeFrame no longer recreates the codec.
     */
    private boolean mOutputFormatChanged = false;

    // max resolution supported by the codec
    private int mMaxWidth = 0;
    private int mMaxHeight = 0;
    /**
     * Largest decodable frame size from maxH264DecodableFrameSize. It is used as the max input
     * size only on the pre-21 path.
     */
    private int mMaxFrameSize = 0;

    private static boolean mRetryCreate = false;

    /**
     * Wall-clock time of the last output. The initial Long.MAX_VALUE makes now minus it negative,
     * so decodeFrame treats output as still pending until a first buffer arrives.
     */
    private long mLastOutput = Long.MAX_VALUE;

    private int mNumRefFrames = 100;
    /**
     * False in this class. When true, SPS and PPS NALs met before the first IDR are skipped
     * instead of copied, and the clear-byte counts of the CryptoInfo are shortened to match.
     */
    private boolean mIgnoreSPSInStream = false;

    /**
     * Per-MIME pool of a codec kept by close, together with its dts offset, in-flight count, last
     * dts and handed-out indexes. The constructor takes entries out, and a surface change or
     * clearCodecs empties it. All access is under sCodecsLock.
     */
    private static HashMap<String, MediaCodec> sMediaCodecPerType = new HashMap<String, MediaCodec>();
    private static HashMap<String, Long> sDtsOffsetPerType = new HashMap<String, Long>();
    private static HashMap<String, Long> sLastDtsPerType = new HashMap<String, Long>();
    private static HashMap<String, Integer> sEnqueuedPerType = new HashMap<String, Integer>();
    private static HashMap<String, HashMap<Integer, Boolean>> sOuputsPerType = new HashMap<String, HashMap<Integer, Boolean>>();
    /**
     * Surface the pooled codecs were configured with. It is held weakly and compared by identity,
     * so only the very same Surface object allows reuse.
     */
    private static WeakReference<Surface> sCurrentSurface = null;

    /**
     * Below API 21 the codec is driven through getInputBuffers/getOutputBuffers arrays instead of
     * per-index getters.
     */
    private static boolean sOldAPI = (Build.VERSION.SDK_INT < 21);

    /**
     * Largest reordering depth seen, in frames. It only grows; see the worked example where it is
     * computed.
     */
    private int mCacheSize = 1;

    /**
     * FIFO of decoded outputs waiting for the caller, each a 10-slot array whose layout is set in
     * dequeueBuffer.
     */
    private List<Object[]> mOutputs = new ArrayList<Object[]>();

    public boolean forceHardwareIfPossible = false;

    private boolean mHasNal6 = false;

    private boolean mAdaptive = false;

    private static boolean sRenderTime = (Build.VERSION.SDK_INT >= 21);

    private static boolean useMaxWidth = false;
    private static boolean use_old_codecs = false;
    private static ArrayList<String> mBlacklisted = new ArrayList<String>();

    /**
     * Set when a pooled video codec cannot switch streams adaptively. decodeFrame then drains it,
     * signals end of stream, and recreates it before taking new packets.
     */
    private boolean mRecreateCodec = false;

    /**
     * Parallel per-subsample counts of clear and encrypted bytes, rebuilt for each packet and
     * copied into the CryptoInfo just before secure queueing.
     */
    private ArrayList<Integer> encrypted = new ArrayList<Integer>();
    private ArrayList<Integer> clear = new ArrayList<Integer>();
    /**
     * Peek buffer holding up to 16 bytes of a NAL or 9 bytes of an ADTS header for CAVLCReader.
     * Bytes beyond the copied length are left over from earlier peeks.
     */
    private byte[] tmp = new byte[16];
    private CAVLCReader reader = null;
    private boolean remove_previous_nal = false;

    private MediaCodecInfo.CodecCapabilities mCapabilities;

    private static boolean mForceCodecRecreation = false;
    private static int mLimitRefFrameBuffering = 0;

    /**
     * Scratch state of enqueueInputBuffer, reset at the start of each call. Keeping it in fields
     * means one instance cannot enqueue from two threads at once.
     */
    private int position;
    private int freeSpace;
    private ByteBuffer buffer;
    private int inputFlags;
    private int nalIndex;
    private byte[] nalSizeBytes;
    private boolean dropped;
    private int nalType;
    private int sps_start;
    private int sps_end;
    private int slice_type;
    private int num_subsamples;
    private int clearRound;
    private int nalSize;
    private int bufIndex;
    private int cacheCandidate;

    /**
     * Crop rectangle from the output format. A non-zero right or bottom crop gives the reported
     * width or height as crop plus one.
     */
    private int mCropLeft = 0;
    private int mCropRight = 0;
    private int mCropTop = 0;
    private int mCropBottom = 0;


    /**
     * Set when the build's product string matches a fixed name. It forces secure queueing under
     * mSecureLock.
     */
    private static boolean mIsBTV = false;
    /**
     * True by default from API 26. Configure, start and queueSecureInputBuffer then run under the
     * static mSecureLock, which serializes those calls across every instance.
     */
    private static boolean mSynchronizeForSecureQueueBuffer = (Build.VERSION.SDK_INT >= 26);
    /**
     * Guards the static pool maps and sCurrentSurface in the constructor, clearCodecs and close.
     */
    private static Object sCodecsLock = new Object();

    // creation time of the codecs
    private static long sAudioCreated = 0;
    private static long sVideoCreated = 0;
    private static Object mSecureLock = new Object();

    static {
        // Runs once at class load: a product-name match enables locked secure queueing, and
        // loadSpecifics then reads the installed decoders to set the remaining static flags before
        // any instance exists.
        if (Build.PRODUCT != null && Build.PRODUCT.contains("Bouygtel")) {
            mIsBTV = true;
        }
        // device specific workarounds
        loadSpecifics();
    }

    /**
     * Builds the input format, opens a MediaCrypto when both a DRM UUID and a session id are
     * given, and then adopts a pooled codec or creates a new one. It throws when no suitable
     * decoder is found or when configure or start fails. width, height and initData are used for
     * H.264, and sample_rate, channels, codecTag and initData for AAC.
     */
    public HardwareCodec(String type, Surface surface,
                  UUID drmUUID, byte[] drmSessionId,
                  int width, int height,
                  int sample_rate, int channels,
                  int codecTag,
                  ByteBuffer initData, boolean forceHardware) throws Exception {
        mType = type;
        mFormat = new MediaFormat();
        mSurface = surface;
        // mUseNonAdaptive is static, so this assignment also changes codec selection for other
        // instances.
        mUseNonAdaptive = forceHardware || forceHardwareIfPossible;
        mSampleRate = sample_rate;
        mChannels = channels;
        mCodecTag = codecTag;
        if (drmUUID != null) {
            if (drmSessionId != null) {
                mCrypto = new MediaCrypto(drmUUID, drmSessionId);
                // Evaluated per MIME type; a true result steers both codec searches toward secure
                // decoders.
                mRequireSecure = mCrypto.requiresSecureDecoderComponent(mType);
            }
        }
        // Runs before the pool lookup because it sets mIsVideo and mIsAvc, which the adaptive
        // check and the codec search read.
        prepareMediaFormat(type, width, height, sample_rate, channels, codecTag, initData);

        Long dtsOffset;
        Integer enqueued;
        MediaCodec codec;
        Long lastDts;
        HashMap<Integer, Boolean> outputs;
        synchronized (sCodecsLock) {
        // Pooled codecs may only be reused on the surface they were configured with. A different
        // surface, including null for an audio decoder, releases every pooled codec and drops its
        // saved state.
        if (sCurrentSurface != null && sCurrentSurface.get() != null) {
            if (sCurrentSurface.get() != surface) {
                for (MediaCodec pooled : sMediaCodecPerType.values()) {
                    try {
                        pooled.release();
                    } catch (Exception e) {
                    }
                }
                sMediaCodecPerType.clear();
                sDtsOffsetPerType.clear();
                sEnqueuedPerType.clear();
                sOuputsPerType.clear();
                sLastDtsPerType.clear();
                sCurrentSurface = null;
            }
        } else {
            // With no live remembered surface (none stored, or the weak reference cleared) the
            // pool is emptied too, so reuse needs a previous close() of a video decoder on this
            // same Surface.
            for (MediaCodec pooled : sMediaCodecPerType.values()) {
                try {
                    pooled.release();
                } catch (Exception e) {
                }
            }
            sMediaCodecPerType.clear();
            sDtsOffsetPerType.clear();
            sEnqueuedPerType.clear();
            sOuputsPerType.clear();
            sLastDtsPerType.clear();
            sCurrentSurface = null;
        }

        // Set before the codec search, which accepts non-adaptive decoders when the stream is
        // encrypted.
        if (mCrypto != null) {
            mEncrypted = true;
        }
        // Entries are removed rather than read, so no other instance can adopt the same codec.
        // They go back into the pool only through close.
        dtsOffset = sDtsOffsetPerType.remove(type);
        enqueued = sEnqueuedPerType.remove(type);
        codec = sMediaCodecPerType.remove(type);
        lastDts = sLastDtsPerType.remove(type);
        outputs = sOuputsPerType.remove(type);
        if (outputs != null) {
            mOutputed = outputs;
        }
        }


        // Reuse counts as adaptive when the whitelist flag is set, or when the pooled codec
        // reports FEATURE_AdaptivePlayback and non-adaptive mode is not forced. Any exception from
        // the capability query leaves it false.
        boolean adaptive = false;
        try {
            if (Build.VERSION.SDK_INT >= 19 && !mForceCodecRecreation) {
                if (mWhitelisted
                        || (codec != null && codec.getCodecInfo() != null
                        && codec.getCodecInfo().getCapabilitiesForType(mType).isFeatureSupported(MediaCodecInfo.CodecCapabilities.FEATURE_AdaptivePlayback)
                        && !mForceNonAdaptive)) {
                    adaptive = true;
                }
            }
        } catch (Exception e) {

        }

        if (codec != null) {
            try {
                // The pooled codec is already started, so createCodec is skipped. Its saved dts
                // offset, last dts and in-flight count carry on, and mSentPPS is reset so the new
                // stream's parameter sets go in-band.
                mCodec = codec;
                mCodecStarted = true;
                mSentPPS = false;
                if (dtsOffset != null) {
                    mDtsOffset = dtsOffset;
                }
                if (lastDts != null) {
                    mLastDts = lastDts;
                }
                if (enqueued != null) {
                    mEnqueued = enqueued;
                }
                if (sOldAPI) {
                    mInputBuffers = codec.getInputBuffers();
                    mOutputBuffers = codec.getOutputBuffers();
                }
            } catch (Exception e) {
                Log.e(TAG, "exception when trying to reuse codec: " + e.getMessage());
                e.printStackTrace();
            } finally {
                // Releases the pooled codec if it did not end up in mCodec.
                if (mCodec == null) {
                    codec.release();
                }
            }
        }

        // A non-adaptive pooled video codec cannot take the new stream. End of stream is queued on
        // it now, and decodeFrame drains its remaining output before recreateCodec replaces it.
        if (mIsVideo && !adaptive && mCodec != null) {
            Log.e(TAG, "Codec does not support adaptive playback, release and create a new one");
            mRecreateCodec = true;
            mSentPPS = true;
            try {
                if (enqueueInputBuffer(null, null, 0, 0, 0, MediaCodec.BUFFER_FLAG_END_OF_STREAM, 0, mDrop)) {
                    mEndOfStreamSignaled = true;
                }
            } catch (MediaCodec.CryptoException e) {
            } catch (Exception e) {
            }
        }

        // Reached when there was no pooled codec. In the recreation case mCodec stays set and the
        // new codec comes later from decodeFrame.
        if (mCodec == null) {
            createCodec();
        }

        // Audio creation time is recorded here and reset to 0 in close.
        if (!mIsVideo) {
            sAudioCreated = System.currentTimeMillis();
        }
    }

    /**
     * Fills mFormat with MIME, size and audio keys, then parses init data into csd buffers. Parse
     * errors are logged and leave the format without csd, so decoding then depends on in-band
     * parameter sets or ADTS headers. MIME types other than H.264 and AAC get only the MIME key.
     */
    private void prepareMediaFormat(String type, int width, int height, int sample_rate, int channels, int codecTag, ByteBuffer initData) {
        mFormat.setString(MediaFormat.KEY_MIME, type);

        if (MIME_TYPE_H264.equalsIgnoreCase(type)) {
            mIsVideo = true;
            // A non-positive size, or the useMaxWidth flag, configures 1920x1088 instead.
            // mWidth/mHeight still keep the caller's values, including 0.
            if (width > 0 && !useMaxWidth) {
                mFormat.setInteger(MediaFormat.KEY_WIDTH, width);
            } else {
                // initialize with Max 1080p
                mFormat.setInteger(MediaFormat.KEY_WIDTH, 1920);
            }
            if (height > 0 && !useMaxWidth) {
                mFormat.setInteger(MediaFormat.KEY_HEIGHT, height);
            } else {
                // initialize with Max 1080p
                mFormat.setInteger(MediaFormat.KEY_HEIGHT, 1088);
            }


            mWidth = width;
            mHeight = height;

            // Without init data no csd is set, and parameter sets must arrive in-band.
            if (initData != null) {
                try {
                    extractH264Info(mFormat, initData);
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.e(TAG, "error extracting H264 info!");
                }
            }
        } else if (MIME_TYPE_AAC.equalsIgnoreCase(type)) {
            // KEY_IS_ADTS starts at 0; extractAACInfo switches it to 1 for tags it treats as ADTS.
            mFormat.setInteger(MediaFormat.KEY_SAMPLE_RATE, sample_rate);
            mFormat.setInteger(MediaFormat.KEY_CHANNEL_COUNT, channels);
            mFormat.setInteger(MediaFormat.KEY_IS_ADTS, 0);
            try {
                extractAACInfo(mFormat, codecTag, initData);
            } catch (Exception e) {
                e.printStackTrace();
                Log.e(TAG, "error extracting AAC info!");
            }
        }
    }

    /**
     * Scans every installed codec once. For each H.264 decoder whose upper-cased name contains one
     * of several fixed prefixes, it sets workaround flags: forcing high profile, turning off the
     * max-input-size key, limiting reference buffering to 2, forcing non-adaptive use, serializing
     * secure calls, or whitelisting adaptive reuse with 1920x1088 format sizes. Each match writes
     * only its own flags, so several matching decoders add up and the last write wins. An
     * exception from the codec list ends the scan with the flags set so far.
     */
    private static void loadSpecifics() {
        try {
            for (int i = 0; i < MediaCodecList.getCodecCount(); i++) {
                MediaCodecInfo codecInfo = MediaCodecList.getCodecInfoAt(i);
                String[] types = codecInfo.getSupportedTypes();
                for (int j = 0; j < types.length; j++) {
                    // Supported types are lower-cased before comparing with video/avc.
                    if (types[j].toLowerCase().equals(HardwareCodec.MIME_TYPE_H264)) {
                        if (codecInfo.getName().toUpperCase().contains("OMX.MARVEL")) {
                            mRemoveNalTypeNine = true;
                            mForceHighProfile = true;
                            if ("TVBox".equals(Build.MODEL)) {
                                mSetMaxInputSize = false;
                                mNoMaxResolution = true;
                                mSynchronizeForSecureQueueBuffer = true;
                            }
                        } else if (codecInfo.getName().toUpperCase().contains("OMX.SPRD")) {
                            mRemoveNalTypeNine = true;
                            mSetMaxInputSize = false;
                            mLimitRefFrameBuffering = 2;
                        } else if (codecInfo.getName().toUpperCase().contains("OMX.VPU")) {
                            mForceNonAdaptive = true;
                        } else if (codecInfo.getName().toUpperCase().contains("OMX.MTK")) {
                            mRemoveNalTypeNine = true;
                            mSetMaxInputSize = false;
                        } else if (codecInfo.getName().toUpperCase().contains("OMX.QCOM")) {
                            // no specific settings
                        } else if (codecInfo.getName().toUpperCase().contains("OMX.INTEL")) {
                            mForceNonAdaptive = true;
                            mSynchronizeForSecureQueueBuffer = true;
                            mSendSPSPPSSeparately = true;
                        } else if (codecInfo.getName().toUpperCase().contains("OMX.AMLOGIC")) {
                            mWhitelisted = true;
                            useMaxWidth = true;
                        } else if (codecInfo.getName().toUpperCase().contains("OMX.EXYNOS")) {
                            mSetMaxInputSize = false;
                            mSynchronizeForSecureQueueBuffer = true;
                        } else if (codecInfo.getName().toUpperCase().contains("OMX.RK")) {
                            mForceNonAdaptive = true;
                            mSetMaxInputSize = false;
                            mNoMaxResolution = true;
                            mAlwaysUseSecure = false;
                            mRetryCreate = true;
                        }
                    }
                }
            }
        } catch (Exception e) {

        }

        // Device-model and manufacturer checks run after the scan, so their values override what
        // the scan set.
        if ("ONE E1003".equals(Build.MODEL)) {
            mSetMaxInputSize = false;
            mForceNonAdaptive = true;
        }

        if (Build.MANUFACTURER.equalsIgnoreCase("SONY")) {
            mSynchronizeForSecureQueueBuffer = true;
        }
    }

    /**
     * Codec search for APIs before 21, also used as a fallback after 21. For video it takes the
     * first non-blacklisted decoder that is adaptive, or any decoder once non-adaptive use is
     * allowed by whitelist, encryption or forced hardware. For audio it takes the first decoder
     * not on a fixed exclusion list. As a side effect it fills mCapabilities, mAdaptive and
     * mMaxFrameSize from the decoders it inspects. It returns null when nothing matches.
     */
    private String findCodecNameV16(boolean secure) {
        String codecName = null;
        boolean secureSupported = false;
        codecLoop:
        for (int i = 0; i < MediaCodecList.getCodecCount(); i++) {
            MediaCodecInfo codecInfo = MediaCodecList.getCodecInfoAt(i);
            String[] types = codecInfo.getSupportedTypes();
            // Encoders are never chosen, and blacklisted names are skipped before their types are
            // looked at.
            if (!codecInfo.isEncoder()) {
                if (mBlacklisted.contains(codecInfo.getName())) {
                    continue;
                }
                for (int j = 0; j < types.length; j++) {
                    if (types[j].equals(mType)) {
                        if (mIsVideo) {
                            try {
                                if (mBlacklisted.contains(codecInfo.getName())) {
                                    continue;
                                }
                                // Capabilities are recorded even for a decoder that is then
                                // rejected, so these fields describe the last decoder inspected.
                                mCapabilities = codecInfo.getCapabilitiesForType(mType);
                                if (Build.VERSION.SDK_INT >= 19 && mCapabilities != null) {
                                    mAdaptive = mCapabilities.isFeatureSupported(MediaCodecInfo.CodecCapabilities.FEATURE_AdaptivePlayback) && !mForceNonAdaptive;
                                }
                                try {
                                    // A failure here only leaves mMaxFrameSize and secureSupported
                                    // unchanged; the decoder can still be chosen.
                                    mMaxFrameSize = maxH264DecodableFrameSize(mCapabilities);
                                    if (Build.VERSION.SDK_INT >= 21) {
                                        secureSupported = codecInfo.getCapabilitiesForType(mType).isFeatureSupported(MediaCodecInfo.CodecCapabilities.FEATURE_SecurePlayback);
                                    }
                                } catch (Exception e) {
                                }
                                // This continue moves to the decoder's next supported type and
                                // from there to the next decoder, so a non-adaptive decoder is
                                // passed over unless one of the flags allows it.
                                if (!mAdaptive && !mWhitelisted && !mEncrypted && !mUseNonAdaptive) {
                                    continue;
                                }
                                codecName = codecInfo.getName();
                                break codecLoop;
                            } catch (Exception e) {
                                e.printStackTrace();
                                // When capabilities cannot be read, the decoder is still taken if
                                // non-adaptive use is allowed; otherwise the search moves on.
                                if (mWhitelisted || mEncrypted || mUseNonAdaptive) {
                                    codecName = codecInfo.getName();
                                    break codecLoop;
                                } else {
                                    continue;
                                }
                            }
                        } else {
                            if (!codecInfo.isEncoder()) {
                                String name = codecInfo.getName();
                                // The first name is excluded only below API 21, and the four names
                                // after it are always excluded.
                                if (Build.VERSION.SDK_INT < 21 && "CIPAACDecoder".equals(name)) {
                                    continue;
                                }
                                if ("CIPMP3Decoder".equals(name)
                                        || "CIPVorbisDecoder".equals(name)
                                        || "AACDecoder".equals(name)
                                        || "MP3Decoder".equals(name)) {
                                    continue;
                                }
                                try {
                                    codecName = codecInfo.getName();
                                    break codecLoop;
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    codecName = codecInfo.getName();
                                    break codecLoop;
                                }
                            }
                        }
                    }
                }
            }
        }
        // When a secure decoder is needed, by DRM or by the always-secure flag, and the chosen one
        // did not report FEATURE_SecurePlayback, the name with .secure appended is returned.
        if (codecName != null && !secureSupported && (mRequireSecure || mAlwaysUseSecure)) {
            codecName += ".secure";
        }

        return codecName;
    }

    /**
     * Codec search for API 21 and later. It returns the first acceptable video decoder directly;
     * for audio it keeps scanning but keeps the first acceptable name. It also fills
     * mCapabilities, mAdaptive, mMaxWidth and mMaxHeight as it goes, and returns null when nothing
     * is acceptable.
     */
    private String findCodecNameV21(boolean secure) {
        String codecName = null;

        // ALL_CODECS is listed only for secure requests, since REGULAR_CODECS may leave out
        // decoders that are only fit for special uses such as secure playback.
        MediaCodecList list = new MediaCodecList(secure ? MediaCodecList.ALL_CODECS : MediaCodecList.REGULAR_CODECS);
        MediaCodecInfo[] codecInfos = list.getCodecInfos();
        for (int i = 0; i < codecInfos.length; i++) {
            MediaCodecInfo codecInfo = codecInfos[i % codecInfos.length];
            String[] types = codecInfo.getSupportedTypes();
            if (!codecInfo.isEncoder()) {
                for (int j = 0; j < types.length; j++) {
                    if (types[j].equals(mType)) {
                        if (mIsVideo) {
                            try {
                                if (mBlacklisted.contains(codecInfo.getName())) {
                                    continue;
                                }
                                mCapabilities = codecInfo.getCapabilitiesForType(mType);
                                mAdaptive = mCapabilities.isFeatureSupported(MediaCodecInfo.CodecCapabilities.FEATURE_AdaptivePlayback) && !mForceNonAdaptive;
                                boolean secureSupported = mCapabilities.isFeatureSupported(MediaCodecInfo.CodecCapabilities.FEATURE_SecurePlayback);
                                // Width is capped at 1920 and the height is the largest supported
                                // at that width. For example, a decoder reporting up to 4096 wide
                                // is recorded as 1920 wide with whatever height it allows at 1920.
                                mMaxWidth = mCapabilities.getVideoCapabilities().getSupportedWidths().getUpper();
                                if (mMaxWidth > 1920) {
                                    mMaxWidth = 1920;
                                }
                                mMaxHeight = mCapabilities.getVideoCapabilities().getSupportedHeightsFor(mMaxWidth).getUpper();

                                // Same admission rule as the pre-21 search, but the always-secure
                                // flag also admits a non-adaptive decoder.
                                if (!(mAdaptive || mWhitelisted || (mEncrypted || mUseNonAdaptive || mAlwaysUseSecure))) {
                                    continue;
                                }

                                // Unless secure decoding is always forced, the first admitted
                                // decoder wins when the request is not secure, or when it is
                                // secure but the crypto does not require a secure component.
                                // Otherwise only a decoder reporting FEATURE_SecurePlayback is
                                // returned.
                                if (!mAlwaysUseSecure) {
                                    if (!secure) {
                                        return codecInfo.getName();
                                    } else if (!mRequireSecure) {
                                        return codecInfo.getName();
                                    }
                                }
                                if (!secureSupported) {
                                    continue;
                                } else {
                                    return codecInfo.getName();
                                }
                            } catch (Exception e) {
                                // A decoder whose capabilities throw is remembered as a fallback
                                // when non-adaptive use is allowed, but the scan continues and a
                                // later regular match returns first.
                                e.printStackTrace();
                                if (mWhitelisted || mEncrypted || mUseNonAdaptive) {
                                    codecName = codecInfo.getName();
                                }
                                continue;
                            }
                        } else {
                            if (!codecInfo.isEncoder()) {
                                String name = codecInfo.getName();
                                if (Build.VERSION.SDK_INT < 21 && "CIPAACDecoder".equals(name)) {
                                    continue;
                                }
                                if ("CIPMP3Decoder".equals(name)
                                        || "CIPVorbisDecoder".equals(name)
                                        || "AACDecoder".equals(name)
                                        || "MP3Decoder".equals(name)) {
                                    continue;
                                }
                                // An empty branch: a blacklisted audio decoder is simply not
                                // recorded.
                                if (mBlacklisted.contains(codecInfo.getName())) {
                                    // skip blacklisted codec
                                } else {
                                    try {
                                        mCapabilities = codecInfo.getCapabilitiesForType(mType);
                                        mCapabilities.isFeatureSupported(MediaCodecInfo.CodecCapabilities.FEATURE_SecurePlayback);
                                        // Only the first acceptable audio decoder is kept, and
                                        // later ones do not replace it.
                                        if (codecName == null) {
                                            codecName = codecInfo.getName();
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        if (codecName == null) {
                                            codecName = codecInfo.getName();
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        return codecName;
    }

    /**
     * From API 21 the list-based search runs first. The pre-21 search is tried as a fallback only
     * when encryption or always-secure is in effect and nothing was found. The secure argument is
     * true only for encrypted video.
     */
    private String findCodecName() {
        String codecName = null;

        if (Build.VERSION.SDK_INT >= 21) {
            codecName = findCodecNameV21(mEncrypted && mIsVideo);
            if ((mAlwaysUseSecure || mEncrypted) && codecName == null) {
                codecName = findCodecNameV16(mEncrypted && mIsVideo);
            }
        } else {
            codecName = findCodecNameV16(mEncrypted && mIsVideo);
        }

        return codecName;
    }

    /**
     * Returns a quarter of the largest frame size among the decoder's advertised H.264 levels. For
     * example, a decoder whose highest level is AVCLevel31 gives 3600*16*16 = 921600, and 921600 /
     * 4 = 230400. Unknown levels map to -1 and never win over the starting 0.
     */
    public static int maxH264DecodableFrameSize(MediaCodecInfo.CodecCapabilities caps) {
        int result = 0;

        for (int i = 0; i < caps.profileLevels.length; i++) {
            int maxPixels = avcLevelToMaxFrameSize(caps.profileLevels[i].level);

            result = Math.max(maxPixels / 4, result);
        }

        return result;
    }

    /**
     * Each known level maps to a fixed count multiplied by 16*16. AVCLevel4 and AVCLevel41 share
     * 8192*256 = 2097152, and any level not listed returns -1.
     */
    private static int avcLevelToMaxFrameSize(int level) {
        switch (level) {
            case MediaCodecInfo.CodecProfileLevel.AVCLevel1:
                return 99 * 16 * 16;
            case MediaCodecInfo.CodecProfileLevel.AVCLevel1b:
                return 99 * 16 * 16;
            case MediaCodecInfo.CodecProfileLevel.AVCLevel12:
                return 396 * 16 * 16;
            case MediaCodecInfo.CodecProfileLevel.AVCLevel13:
                return 396 * 16 * 16;
            case MediaCodecInfo.CodecProfileLevel.AVCLevel2:
                return 396 * 16 * 16;
            case MediaCodecInfo.CodecProfileLevel.AVCLevel21:
                return 792 * 16 * 16;
            case MediaCodecInfo.CodecProfileLevel.AVCLevel22:
                return 1620 * 16 * 16;
            case MediaCodecInfo.CodecProfileLevel.AVCLevel3:
                return 1620 * 16 * 16;
            case MediaCodecInfo.CodecProfileLevel.AVCLevel31:
                return 3600 * 16 * 16;
            case MediaCodecInfo.CodecProfileLevel.AVCLevel32:
                return 5120 * 16 * 16;
            case MediaCodecInfo.CodecProfileLevel.AVCLevel4:
                return 8192 * 16 * 16;
            case MediaCodecInfo.CodecProfileLevel.AVCLevel41:
                return 8192 * 16 * 16;
            case MediaCodecInfo.CodecProfileLevel.AVCLevel42:
                return 8704 * 16 * 16;
            case MediaCodecInfo.CodecProfileLevel.AVCLevel5:
                return 22080 * 16 * 16;
            case MediaCodecInfo.CodecProfileLevel.AVCLevel51:
                return 36864 * 16 * 16;
            default:
                return -1;
        }
    }


    /**
     * Creates the named decoder, sizes the format's input and resolution keys for the API level
     * and adaptive mode, configures it with the surface and crypto, and starts it. It throws when
     * no decoder name is found, and on configure failure it releases the codec first. The
     * in-flight count and the handed-out map start empty for the new codec.
     */
    private void createCodec() throws Exception {
        String codecName = findCodecName();
        if (codecName == null) {
            Log.e(TAG, "cannot use hardware codecs for type: " + mType);
            throw new Exception("hardware codec unavailable for type: " + mType);
        }
        mCodecName = codecName;

        if (codecName != null) {
            mCodec = MediaCodec.createByCodecName(codecName);
        }
        mEnqueued = 0;
        mOutputed = new HashMap<Integer, Boolean>();

        // Max resolution keys are set only for adaptive or whitelisted video with mNoMaxResolution
        // off. They take the larger of the decoder maximum (1920x1088 when unknown) and the stream
        // size.
        if (mIsVideo && (mAdaptive || mWhitelisted) && Build.VERSION.SDK_INT > 18 && !mNoMaxResolution) {
            int width = Math.max(mMaxWidth == 0 ? 1920 : mMaxWidth, mWidth);
            int height = Math.max(mMaxHeight == 0 ? 1088 : mMaxHeight, mHeight);
            mFormat.setInteger(MediaFormat.KEY_MAX_WIDTH, width);
            mFormat.setInteger(MediaFormat.KEY_MAX_HEIGHT, height);
        }

        // From API 21, adaptive decoders with max input size enabled get min(w*h*3/4, 2 MiB). For
        // 1920x1088 that is 1566720, below the 2097152 cap.
        if (Build.VERSION.SDK_INT >= 21) {
            int width = mMaxWidth != 0 ? mMaxWidth : 1920;
            int height = mMaxHeight != 0 ? mMaxHeight : 1088;
            if (mSetMaxInputSize && mAdaptive) {
                mFormat.setInteger(MediaFormat.KEY_MAX_INPUT_SIZE, Math.min(width * height * 3 / 4, 2048 * 1024));
            } else if (mAdaptive && mIsVideo) {
                // Adaptive video without the max-input-size flag is configured at the decoder's
                // maximum size. Those values stay 0 when the pre-21 search chose the decoder.
                mFormat.setInteger(MediaFormat.KEY_WIDTH, mMaxWidth);
                mFormat.setInteger(MediaFormat.KEY_HEIGHT, mMaxHeight);
            } else {
                // A max input size of 0 is written when neither adaptive branch applies.
                mFormat.setInteger(MediaFormat.KEY_MAX_INPUT_SIZE, 0);
            }
        } else {
            if (mSetMaxInputSize && mAdaptive) {
                // Before API 21 the fallback 1566720 equals 1920*1088*3/4, the same figure the
                // newer branch derives from its defaults.
                mFormat.setInteger(MediaFormat.KEY_MAX_INPUT_SIZE, mMaxFrameSize != 0 ? mMaxFrameSize : 1566720);
            } else {
                mFormat.setInteger(MediaFormat.KEY_MAX_INPUT_SIZE, 0);
            }
        }

        // When serialization is on, configure runs under the static secure lock so it cannot
        // overlap another instance's configure, start or secure queueing.
        if (mSynchronizeForSecureQueueBuffer) {
            synchronized (mSecureLock) {
                try {
                    // The surface is passed only for video and only while it is valid; otherwise
                    // the codec decodes to buffers.
                    mCodec.configure(mFormat, mSurface != null && mIsVideo && mSurface != null && mSurface.isValid() ? mSurface : null, mCrypto, 0);
                } catch (Exception e) {
                    mCodec.release();
                    e.printStackTrace();
                    throw new Exception("could not configure codec " + e.getMessage());
                }
            }
        } else {
            try {
                mCodec.configure(mFormat, mSurface != null && mIsVideo && mSurface != null && mSurface.isValid() ? mSurface : null, mCrypto, 0);
            } catch (Exception e) {
                mCodec.release();
                e.printStackTrace();
                throw new Exception("could not configure codec " + e.getMessage());
            }
        }

        // Scale-to-fit applies only when a surface was supplied.
        if (mIsVideo && mSurface != null) {
            mCodec.setVideoScalingMode(MediaCodec.VIDEO_SCALING_MODE_SCALE_TO_FIT);
        }

        // mCodecStarted is false for every freshly created codec, so start runs here. The pre-21
        // buffer arrays must be fetched after start.
        if (!mCodecStarted) {
            try {
                if (mSynchronizeForSecureQueueBuffer) {
                    synchronized (mSecureLock) {
                        mCodec.start();
                    }
                } else {
                    mCodec.start();
                }
                mCodecStarted = true;
                if (sOldAPI) {
                    mInputBuffers = mCodec.getInputBuffers();
                    mOutputBuffers = mCodec.getOutputBuffers();
                }
            } catch (Exception e) {
                Log.e(TAG, "could not start codec " + mType + ": " + e.getMessage());
                throw new Exception("could not start codec " + e.getMessage());
            }
        }
    }

    /**
     * Flushes and releases every pooled codec and forgets the remembered surface, so the next
     * constructor always creates a fresh decoder. The per-type last-dts map is not cleared, but it
     * is only read together with a pooled codec.
     */
    public static void clearCodecs() {
        synchronized (sCodecsLock) {
            try {
                for (MediaCodec codec : sMediaCodecPerType.values()) {
                    try {
                        codec.flush();
                    } catch (Exception e) {
                    }
                    try {
                        codec.release();
                    } catch (Exception e) {
                    }
                }
                sMediaCodecPerType.clear();
                sDtsOffsetPerType.clear();
                sEnqueuedPerType.clear();
                sOuputsPerType.clear();
                sCurrentSurface = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Sets csd-0 for AAC. Valid init data is used as is; otherwise a two-byte AudioSpecificConfig
     * (four bytes for HE-AAC) is built from the configured sample rate and channel count, and
     * certain codec tags switch the format to ADTS input. It throws InvalidParameterException for
     * 7 or more than 8 channels.
     */
    private void extractAACInfo(MediaFormat format, int codecTag, ByteBuffer initData) {
        int object_type     = 0;
        // Init data is used directly only if its first five bits, the AudioSpecificConfig object
        // type, are non-zero. For example, a first byte of 0x12 gives 0x12 >> 3 = 2.
        if (initData != null && initData.capacity() > 0 && ((initData.get(0) >> 3) & 0x1f) != 0) {
            try {
                String txt = "";
                for (int i = 0; i < initData.capacity(); i++) {
                    txt += Integer.toHexString(initData.get()) + " ";
                }
                // The loop above advances the buffer with relative get() calls. clear() puts the
                // position back to 0 and the limit to capacity so the codec reads csd-0 from its
                // first byte.
                initData.clear();
            } catch (Exception e) {
                Log.e(TAG, "error printing AAC init data info: " + e.getMessage());
                e.printStackTrace();
            }
            format.setByteBuffer("csd-0", initData);
        } else {
            // initData not provided
            // try to manage ourselves
            if ((codecTag == 0x0f) || (codecTag == 0) || (codecTag == 0x64617061)) {
                // we have an ADTS stream, and initData is wrong
                mIsADTS = true;
                // For one of three codec tag values the packets are taken as ADTS, and
                // enqueueInputBuffer later rebuilds the config from the first ADTS header.
                format.setInteger(MediaFormat.KEY_IS_ADTS, 1);
            }
            // Object type 2 is the default, and one specific codec tag switches it to 5 (HE-AAC).
            object_type = 2;
            int sample_rate = mSampleRate;
            int channels = mChannels;
            if (codecTag == 0x48434141) {
                // AAC-HE
                object_type = 5;
            }
            int sample_glob_idx = 4;
            // Standard AAC sampling-frequency index; rates not listed fall back to index 4. For
            // example, 8000 Hz is written as if it were 44100.
            switch (sample_rate) {
                case 16000: {
                    sample_glob_idx = 8;
                    break;
                }
                case 22050: {
                    sample_glob_idx = 7;
                    break;
                }
                case 24000: {
                    sample_glob_idx = 6;
                    break;
                }
                case 32000: {
                    sample_glob_idx = 5;
                    break;
                }
                case 44100: {
                    sample_glob_idx = 4;
                    break;
                }
                case 48000: {
                    sample_glob_idx = 3;
                    break;
                }
                case 64000: {
                    sample_glob_idx = 2;
                    break;
                }
                case 88200: {
                    sample_glob_idx = 1;
                    break;
                }
                case 96000: {
                    sample_glob_idx = 0;
                    break;
                }
                default: {
                    sample_glob_idx = 4;
                }
            }

            // 8 channels map to configuration 7, 7 channels and more than 8 throw, and values up
            // to 6 pass through unchanged.
            int chan_config = 0;
            if (channels == 8) {
                chan_config = 7;
            } else if (channels == 7) {
                throw new InvalidParameterException("Do not support that many channels");
            } else if (channels <= 8) {
                chan_config = channels;
            } else {
                throw new InvalidParameterException("Do not support that many channels");
            }

            ByteArrayOutputStream baos = new ByteArrayOutputStream(2);

            // First byte: object type in the top five bits, then the top three bits of the
            // frequency index. For type 2 at 48000 (index 3): (2 << 3) | (3 >> 1) = 0x11.
            baos.write((((object_type & 0x1f) << 3) | ((sample_glob_idx >> 1) & 7)) & 0xFF); //profile & sample_freq_idx
            if (object_type == 5) {
                // HE-AAC
                int ext_sample_glob_idx = 7;
                // HE-AAC signals the doubled output rate. For example, 24000 Hz becomes 48000,
                // extension index 3, while 22050 doubled keeps the initial 7 and unlisted doubled
                // rates get 4.
                switch (sample_rate * 2) {
                    case 16000: {
                        ext_sample_glob_idx = 8;
                        break;
                    }
                    case 22050: {
                        break;
                    }
                    case 24000: {
                        ext_sample_glob_idx = 6;
                        break;
                    }
                    case 32000: {
                        ext_sample_glob_idx = 5;
                        break;
                    }
                    case 48000: {
                        ext_sample_glob_idx = 3;
                        break;
                    }
                    case 64000: {
                        ext_sample_glob_idx = 2;
                        break;
                    }
                    case 88200: {
                        ext_sample_glob_idx = 1;
                        break;
                    }
                    case 96000: {
                        ext_sample_glob_idx = 0;
                        break;
                    }
                    default: {
                        ext_sample_glob_idx = 4;
                    }
                }

                // HE-AAC layout traced for 24000 Hz stereo (index 6, extension 3): bytes 0x2B, (2
                // << 3) | 1 | 0 = 0x11, (1 << 7) | 8 = 0x88, then 0x00.
                baos.write(((chan_config & 0xf) << 3 | ((ext_sample_glob_idx >> 1) & 7) | ((sample_glob_idx & 1) << 7)) & 0xFF);
                baos.write((((ext_sample_glob_idx & 1) << 7) | (1 << 3)) & 0xFF);
                baos.write(0);
            } else {
                // Second byte: low bit of the frequency index in bit 7 and the channel
                // configuration in bits 3 to 6. For 48000 stereo: (1 << 7) | (2 << 3) = 0x90, so
                // csd-0 is 0x11 0x90.
                baos.write(((chan_config & 0xf) << 3 | ((sample_glob_idx & 1) << 7)) & 0xFF); //chan_config & remaining freq bits
            }
            byte[] buffer = baos.toByteArray();
            format.setByteBuffer("csd-0", ByteBuffer.wrap(buffer));
        }

    }

    /**
     * Parses avcC init data into start-code-prefixed SPS/PPS for csd-0/csd-1 and marks the stream
     * as length-prefixed. Data whose first byte is not 1 is ignored, leaving the stream treated as
     * Annex B. Truncated data throws InvalidParameterException after earlier fields, such as
     * mIsAvc and the prefix width, have already been set.
     */
    private void extractH264Info(MediaFormat format, ByteBuffer initData) {
        // An avcC record starts with configuration version 1 and needs at least the 6 header bytes
        // plus one length byte.
        if (initData.get(0) == 0x01) {
            if (initData.capacity() < 7)
                throw new InvalidParameterException("Extradata too small");

            // this is avcC, parse it
            mIsAvc = true;

            // Example: byte 4 = 0xFF gives (0xFF & 3) + 1 = 4-byte NAL length prefixes.
            mNalUnitLengthSize = (initData.get(4) & 0x03) + 1;
            // The SPS count is the low five bits; for example, 0xE1 gives 1. Parsing continues at
            // offset 6.
            int count = initData.get(5) & 0x1f;
            initData.position(6);

            // i will only keep one sps buffer
            for (int idx = 0; idx != count; ++idx) {
                if (initData.remaining() < 2)
                    throw new InvalidParameterException("Extradata too small");
                // Each SPS is a big-endian 16-bit length followed by that many bytes. A length
                // beyond the remaining data throws.
                int sps_length = initData.getShort() & 0xFFFF;
                if (sps_length > initData.remaining())
                    throw new InvalidParameterException("Extradata too small");
                // Four extra bytes hold the start code. The NAL is copied into the backing array
                // after it, so the buffer position stays at 4.
                ByteBuffer sps_buffer = ByteBuffer.allocateDirect(4 + sps_length);
                sps_buffer.order(ByteOrder.BIG_ENDIAN);
                sps_buffer.putInt(0x00000001);
                initData.get(sps_buffer.array(), sps_buffer.arrayOffset() + 4, sps_length);
                mSPS = sps_buffer;
                // The SPS is re-encoded only when a high-profile or reference-buffering workaround
                // is active. Any failure keeps the original bytes.
                if (mForceHighProfile || mLimitRefFrameBuffering > 0) {
                    try {
                        SPS sps = new SPS();
                        sps.load(sps_buffer.array(), sps_buffer.arrayOffset() + 4, sps_length);
                        Log.e(TAG, "SPS num_ref_frame: " + sps.num_ref_frames);
                        // profile_idc below 100 is raised to 100. If VUI bitstream restriction is
                        // present, max_dec_frame_buffering and num_reorder_frames are raised to at
                        // least num_ref_frames; for example, 4 reference frames with buffering 2
                        // become buffering 4.
                        if (sps.profile_idc < 100 && mForceHighProfile) {
                            sps.profile_idc = 100;
                        }
                        mNumRefFrames = sps.num_ref_frames;
                        if (sps.vuiParams != null && sps.vuiParams.bitstreamRestriction != null) {
                            if (sps.vuiParams.bitstreamRestriction.max_dec_frame_buffering < sps.num_ref_frames) {
                                sps.vuiParams.bitstreamRestriction.max_dec_frame_buffering = sps.num_ref_frames;
                            }
                            if (sps.vuiParams.bitstreamRestriction.num_reorder_frames < sps.num_ref_frames) {
                                sps.vuiParams.bitstreamRestriction.num_reorder_frames = sps.num_ref_frames;
                            }
                        }

                        // A null result from write() keeps the unmodified SPS.
                        byte[] new_sps = sps.write();
                        if (new_sps != null) {
                            ByteBuffer sps2 = ByteBuffer.allocateDirect(4 + new_sps.length);
                            sps2.order(ByteOrder.BIG_ENDIAN);
                            sps2.putInt(0x00000001);
                            sps2.put(new_sps);
                            mSPS = sps2;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            // The PPS count is a full byte read as a signed value, so a byte above 0x7F gives a
            // negative count and no PPS is taken.
            if (initData.remaining() < 1)
                throw new InvalidParameterException("Extradata too small");
            count = initData.get();
            // i will only keep one pps buffer
            for (int idx = 0; idx < count; ++idx) {
                if (initData.remaining() < 2)
                    throw new InvalidParameterException("Extradata too small");
                int pps_length = initData.getShort() & 0xFFFF;
                if (pps_length > initData.remaining())
                    throw new InvalidParameterException("Extradata too small");
                ByteBuffer pps_buffer = ByteBuffer.allocateDirect(4 + pps_length);
                pps_buffer.order(ByteOrder.BIG_ENDIAN);
                pps_buffer.putInt(0x00000001);
                initData.get(pps_buffer.array(), pps_buffer.arrayOffset() + 4, pps_length);
                mPPS = pps_buffer;
            }

            // clear() moves both positions back to 0 so the whole buffer, start code included, is
            // read as csd. This happens only when both exist.
            if (mSPS != null && mPPS != null) {
                mSPS.clear();
                mPPS.clear();
            }


            if (mSPS != null) {
                format.setByteBuffer("csd-0", mSPS);
            }
            if (mPPS != null) {
                format.setByteBuffer("csd-1", mPPS);
            }
            // The codec receives the parameter sets through csd at configure time, so no in-band
            // injection is needed until a flush or recreation clears this flag.
            mSentPPS = true;
        }
    }


    /**
     * Copies one packet into a codec input buffer. Returns true when the packet was consumed:
     * queued, queued empty, sent as EOS, or discarded because the codec could not start. Returns
     * false when no input buffer was free, the codec was recreated or flushed after end of stream,
     * or a config-only buffer was queued, and the caller then resubmits the packet. A null source
     * queues EOS.
     */
    private boolean enqueueInputBuffer(ByteBuffer source, MediaCodec.CryptoInfo mediaInfo, long dts, long pts, long duration, int packetFlags, int side_data_size, int[] drop) throws Exception {
        // Every scratch field is reset here because the same fields served the previous packet.
        buffer = null;
        dropped = false;
        // A packet flag of exactly 1 marks a key frame, and any other value queues the buffer
        // without the sync flag.
        inputFlags = (packetFlags == 1 ? MediaCodec.BUFFER_FLAG_SYNC_FRAME : 0);
        num_subsamples = 0;
        position = 0;

        encrypted.clear();
        clear.clear();

        // The codec is started lazily here after the ADTS reconfiguration, which leaves it
        // unstarted. If start fails, the packet is reported as consumed so the caller does not
        // resend it forever.
        if (!mCodecStarted) {
            try {
                mCodec.start();
                mCodecStarted = true;
                if (sOldAPI) {
                    mInputBuffers = mCodec.getInputBuffers();
                    mOutputBuffers = mCodec.getOutputBuffers();
                }
            } catch (Exception e) {
                Log.e(TAG, "could not start codec !!, dumping packet");
                return true;
            }
        }
        bufIndex = -1;
        try {
            // Timeout 0 polls without blocking. A negative index falls through to return false,
            // and the caller retries the same packet.
            bufIndex = mCodec.dequeueInputBuffer(0);
        } catch (IllegalStateException e) {
            Log.e(TAG, "Illegal state Exception when calling dequeue buffer (" + mType + "): " + e.getMessage());
            // An IllegalStateException here means the codec is unusable. It is rebuilt and false
            // returned so the same packet goes to the new codec.
            if (recreateCodec() == 0) {
                Log.e(TAG, "recreated codec: " + mType);
            } else {
                Log.e(TAG, "recreated codec failed: " + mType);
            }
            return false;
        }

        if (bufIndex >= 0) {
            // Array buffers keep their previous position and limit, so they are cleared by hand.
            // On newer APIs the buffer comes from getInputBuffer.
            buffer = (sOldAPI ? mInputBuffers[bufIndex] : mCodec.getInputBuffer(bufIndex));
            if (sOldAPI) {
                buffer.clear();
            }
            if (source == null) {
                // A null source queues an empty end-of-stream buffer with timestamp 0.
                mCodec.queueInputBuffer(bufIndex, 0, 0, 0, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
                return true;
            }

            // After end of stream has reached the output side, the codec must be flushed before it
            // decodes again. The flush also takes back the input buffer just dequeued, so the
            // packet is retried.
            if (mEndOfStreamReceived) {
                mEndOfStreamReceived = false;
                mCodec.flush();
                return false;
            }

            if (mIsAvc) {
                // Before the first avcC frame after a start, flush or recreation, SPS and PPS go
                // alone in one CODEC_CONFIG buffer with timestamp 0. Returning false makes the
                // caller send the same packet again as the next buffer.
                if (!mSentPPS && mSPS != null) {
                    // for avcc, place SPS/PPS first
                    mSPS.clear();
                    mPPS.clear();
                    position = buffer.position();
                    buffer.put(mSPS);
                    num_subsamples++;
                    clear.add(buffer.position() - position);
                    encrypted.add(0);
                    position = buffer.position();
                    buffer.put(mPPS);
                    clear.add(buffer.position() - position);
                    encrypted.add(0);
                    num_subsamples++;
                    position = buffer.position();
                    inputFlags |= MediaCodec.BUFFER_FLAG_CODEC_CONFIG;
                    int size = buffer.position();
                    buffer.position(0);
                    buffer.mark();
                    buffer.limit(size);
                    inputFlags |= MediaCodec.BUFFER_FLAG_CODEC_CONFIG;
                    mCodec.queueInputBuffer(bufIndex, 0, size, 0, MediaCodec.BUFFER_FLAG_CODEC_CONFIG);
                    mSentPPS = true;
                    // Before API 21, one output dequeue with a 1000 µs timeout follows the config
                    // buffer.
                    if (sOldAPI) {
                        dequeueBuffer(1000);
                    }
                    return false;
                }

                // clearRound indexes the CryptoInfo subsample whose clear and encrypted counts are
                // being consumed while NALs are copied.
                clearRound = 0;
                while (source.remaining() > 0 && !dropped) {
                    nalSize = 0;
                    // A trailing fragment shorter than a length prefix is left uncopied.
                    if (source.remaining() < mNalUnitLengthSize) {
                        break;
                    }
                    if (mNalUnitLengthSize == 4) {
                        nalSize = source.getInt();
                    } else if (mNalUnitLengthSize == 2) {
                        nalSize = source.getShort() & 0xFFFF;
                    } else {
                        // For widths other than 4 and 2 the prefix is summed big-endian; a 3-byte
                        // prefix 00 01 2C gives (1 << 8) + 0x2C = 300.
                        if (nalSizeBytes == null) {
                            nalSizeBytes = new byte[mNalUnitLengthSize];
                        }
                        source.get(nalSizeBytes);
                        for (nalIndex = 0; nalIndex < mNalUnitLengthSize; nalIndex++) {
                            nalSize += (nalSizeBytes[nalIndex] & 0xFF) << ((mNalUnitLengthSize - nalIndex - 1) * 8);
                        }
                    }

                    // A 4-byte prefix with the top bit set reads as negative. Either that or a
                    // size past the end of the packet stops copying, and the NALs already copied
                    // are still queued.
                    if (nalSize < 0 || nalSize > source.remaining()) {
                        break;
                    }

                    // Until the first IDR slice, each NAL is peeked through mark/reset so its type
                    // can be checked without consuming it. After mStarted is set, NALs are copied
                    // without inspection.
                    if (!mStarted) {
                        try {
                            source.mark();
                            source.get(tmp, 0, Math.min(nalSize, 16));

                            reader = new CAVLCReader(new ByteArrayInputStream(tmp));
                            // The NAL type is the low five bits of the header byte; for example,
                            // 0x65 gives 5 (IDR), 0x67 gives 7 (SPS) and 0x68 gives 8 (PPS).
                            nalType = reader.readByte() & 0x1F;
                            if (nalType == 0x01) {
                                // slice
                                reader.readUE("first_mb_in_slice");
                                slice_type = reader.readUE("slice_type");
                            } else if (nalType == 0x05) {
                                // If parameter sets are still missing at the first IDR, SPS and
                                // PPS are written in front of it in the same input buffer, which
                                // is flagged as both sync frame and codec config.
                                if (!mSentPPS && mSPS != null) {
                                    mSPS.clear();
                                    mPPS.clear();
                                    position = buffer.position();
                                    buffer.put(mSPS);
                                    num_subsamples++;
                                    clear.add(position);
                                    encrypted.add(0);
                                    position = buffer.position();
                                    buffer.put(mPPS);
                                    clear.add(buffer.position() - position);
                                    encrypted.add(0);
                                    position = buffer.position();
                                    num_subsamples++;

                                    inputFlags |= MediaCodec.BUFFER_FLAG_SYNC_FRAME | MediaCodec.BUFFER_FLAG_CODEC_CONFIG;
                                    mSentPPS = true;
                                }

                                // The first IDR's dts becomes the time base. For example, dts
                                // 5000000 and pts 5080000 queue as 80000, and dequeueBuffer adds
                                // the 5000000 back.
                                if (mDtsOffset == -1) {
                                    mDtsOffset = dts;
                                }
                                mStarted = true;
                            } else if (nalType == 0x06) {
                                // SEI: nothing to do
                            } else if (nalType == 0x07) {
                                // An in-band SPS before any parameter sets were sent flags this
                                // whole buffer as CODEC_CONFIG and counts the sets as delivered.
                                if (!mSentPPS && !mIgnoreSPSInStream) {
                                    inputFlags |= MediaCodec.BUFFER_FLAG_CODEC_CONFIG;
                                    mSentPPS = true;
                                } else {
                                    if (mIgnoreSPSInStream) {
                                        // skip this SPS
                                        source.reset();
                                        // The skipped NAL is passed over and the mark moved after
                                        // it, so the finally block's reset() lands past it instead
                                        // of rewinding into it.
                                        source.position(source.position() + nalSize);
                                        source.mark();
                                        if (mediaInfo != null && mediaInfo.numSubSamples > 0) {
                                            // Skipped bytes are taken out of the current clear
                                            // run. Example: a 20-byte SPS with a 4-byte prefix
                                            // removes 24 bytes, so a clear run of 30 becomes 6,
                                            // while a run of 24 or less moves on to the next
                                            // subsample.
                                            if (mediaInfo.numBytesOfClearData[clearRound] <= (nalSize + mNalUnitLengthSize)) {
                                                clearRound++;
                                                continue;
                                            } else {
                                                mediaInfo.numBytesOfClearData[clearRound] -= (nalSize + mNalUnitLengthSize);
                                                continue;
                                            }
                                        }
                                        continue;
                                    }
                                }
                            } else if (nalType == 0x08) {
                                if (mIgnoreSPSInStream) {
                                    // skip this PPS
                                    source.reset();
                                    source.position(source.position() + nalSize);
                                    source.mark();

                                    if (mediaInfo != null && mediaInfo.numSubSamples > 0) {
                                        if (mediaInfo.numBytesOfClearData[clearRound] <= (nalSize + mNalUnitLengthSize)) {
                                            clearRound++;
                                        } else {
                                            mediaInfo.numBytesOfClearData[clearRound] -= (nalSize + mNalUnitLengthSize);
                                        }
                                    }
                                    continue;
                                }
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        } finally {
                            // Rewinds to the mark set at the NAL payload start, or past a skipped
                            // NAL, so the copy below starts at the right byte.
                            source.reset();
                        }
                    }

                    // replace the NAL length by a start code
                    if (buffer.capacity() - buffer.position() >= 4) {
                        // The length prefix is replaced by a 4-byte start code. With a 2-byte
                        // prefix, 2+N source bytes become 4+N bytes in the input buffer.
                        buffer.put((byte) 0x00).put((byte) 0x00).put((byte) 0x00).put((byte) 0x01);
                        // A NAL ending past the source capacity is not copied; the packet is
                        // marked dropped and the loop ends.
                        if (source.position() + nalSize > source.capacity()) {
                            Log.e(TAG, "error of input size for this packet");
                            dropped = true;
                            source.limit(source.position());
                        } else {
                            try {
                                // When the NAL does not fit in the space left, none of it is
                                // copied and the packet is marked dropped. The start code already
                                // written stays in the buffer, which is then queued empty.
                                freeSpace = buffer.capacity() - buffer.position();
                                if (nalSize > freeSpace) {
                                    Log.e(TAG, "error when copying to buffer, avail is " + freeSpace + " but need " + nalSize);
                                    nalSize = freeSpace;
                                    dropped = true;
                                    source.limit(source.position());
                                } else {
                                    source.limit(source.position() + nalSize);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                Log.e(TAG, "error setting limit on input, position is " + source.position() + ", size to add is " + nalSize + " and capacity is " + source.capacity());
                            }
                        }
                    } else {
                        Log.e(TAG, "error when copying to buffer, need 4 bytes for NALU delimiter");
                        dropped = true;
                        source.limit(source.position());
                    }
                    // Copies from the current position up to the limit just set, so exactly one
                    // NAL payload is transferred.
                    buffer.put(source);
                    num_subsamples++;

                    if (mediaInfo != null) {
                        // The start code is longer than the prefix it replaces by 4 minus the
                        // prefix width, so the clear run grows by that much: +2 for 2-byte
                        // prefixes, +0 for 4-byte ones.
                        mediaInfo.numBytesOfClearData[clearRound] += 4 - mNalUnitLengthSize;
                        // A NAL whose 4+N bytes fit inside the remaining clear run becomes its own
                        // all-clear subsample. Otherwise the rest of the clear run and that
                        // subsample's encrypted bytes are emitted together. Example: run 100, NAL
                        // 40 gives subsample (44, 0) with 56 left; a following 500-byte NAL gives
                        // (56, encrypted[0]).
                        if (nalSize + 4 < mediaInfo.numBytesOfClearData[clearRound]) {
                            clear.add(nalSize + 4);
                            encrypted.add(0);
                            mediaInfo.numBytesOfClearData[clearRound] -= (nalSize + 4);
                        } else {
                            clear.add(mediaInfo.numBytesOfClearData[clearRound]);
                            encrypted.add(mediaInfo.numBytesOfEncryptedData[clearRound]);
                            clearRound++;
                        }
                    }
                    // Restores the full limit so the next length prefix can be read.
                    source.limit(source.capacity());

                }
            } else {
                // The SPS span stays -1 unless the Annex B scan finds a complete SPS.
                sps_start = -1;
                sps_end = -1;
                if (!mIsVideo) {
                    if (mIsADTS) {
                        // An ADTS packet is handled whole; up to 9 header bytes are peeked.
                        nalSize = source.remaining();
                        source.mark();
                        try {
                            source.get(tmp, 0, Math.min(nalSize, 9));
                            reader = new CAVLCReader(new ByteArrayInputStream(tmp));
                            // ADTS sync word
                            if (reader.readByte() != 255) {
                                // A packet not starting with 0xFF is discarded by queueing an
                                // empty buffer and reporting it consumed.
                                Log.e(TAG, "wrong ADTS frame!");
                                mCodec.queueInputBuffer(bufIndex, 0, 0, dropped ? pts - mDtsOffset : 0, 0);
                                return true;
                            }
                            int header = reader.readByte();
                            // The second byte must carry the remaining sync bits (top nibble 15)
                            // and a zero layer field (bits 1 to 2).
                            if (header >> 4 != 15 || (header & 6) != 0) {
                                Log.e(TAG, "wrong ADTS frame!");
                                mCodec.queueInputBuffer(bufIndex, 0, 0, dropped ? pts - mDtsOffset : 0, 0);
                                return true;
                            }
                            if (!mStarted) {
                                // build the codec config from the first ADTS header
                                int profileByte = reader.readByte();
                                // Traced example: profile byte 0x50 gives (0x50 >> 6) + 1 = object
                                // type 2 and (0x50 >> 2) & 0xF = 4, that is 44100 Hz. With a next
                                // byte of 0x80, the channels are 0 | (0x80 >> 6) = 2.
                                int objectType = (profileByte >> 6) + 1;
                                int freqIndex = profileByte >> 2 & 0xf;
                                int sampleRate = 44100;
                                int channels = (profileByte & 1) << 2 | reader.readByte() >> 6;
                                switch (freqIndex) {
                                    case 0:
                                        sampleRate = 96000;
                                        break;
                                    case 1:
                                        sampleRate = 88200;
                                        break;
                                    case 2:
                                        sampleRate = 64000;
                                        break;
                                    case 3:
                                        sampleRate = 48000;
                                        break;
                                    case 4:
                                        sampleRate = 44100;
                                        break;
                                    case 5:
                                        sampleRate = 32000;
                                        break;
                                    case 6:
                                        sampleRate = 24000;
                                        break;
                                    case 7:
                                        sampleRate = 22050;
                                        break;
                                    case 8:
                                        sampleRate = 16000;
                                        break;
                                    case 9:
                                        sampleRate = 12000;
                                        break;
                                    default:
                                        break;
                                }
                                ByteArrayOutputStream baos = new ByteArrayOutputStream(2);
                                // The rebuilt AudioSpecificConfig for the example above is (2 <<
                                // 3) | (4 >> 1) = 0x12, then (0 << 7) | (2 << 3) = 0x10.
                                baos.write((objectType & 0x1f) << 3 | freqIndex >> 1 & 7);
                                if (objectType == 5) {
                                    // For HE-AAC the extension index is three below the core one.
                                    // For example, index 6 (24000) gives 3, which is 48000 in the
                                    // table above.
                                    int extFreqIndex = freqIndex - 3;
                                    baos.write((freqIndex & 1) << 7 | (channels & 0xf) << 3 | extFreqIndex >> 1 & 7);
                                    baos.write((extFreqIndex & 1) << 7 | 8);
                                    baos.write(0);
                                } else {
                                    baos.write((freqIndex & 1) << 7 | (channels & 0xf) << 3);
                                }
                                byte[] conf = baos.toByteArray();
                                mFormat.setByteBuffer("csd-0", ByteBuffer.wrap(conf));
                                mFormat.setInteger(MediaFormat.KEY_SAMPLE_RATE, sampleRate);
                                mFormat.setInteger(MediaFormat.KEY_CHANNEL_COUNT, channels);
                                // The codec must be rebuilt to accept the new csd-0: recreated by
                                // name before API 21, reset after. The input buffer dequeued above
                                // belongs to the old configuration and is never queued.
                                if (sOldAPI) {
                                    String codecName = mCodecName;
                                    mCodec.release();
                                    try {
                                        if (codecName != null) {
                                            mCodec = MediaCodec.createByCodecName(codecName);
                                        } else {
                                            mCodec = MediaCodec.createDecoderByType(mType);
                                        }
                                    } catch (Exception e) {
                                        Log.e(TAG, "error re-creating audio codec");
                                        return false;
                                    }
                                } else {
                                    mCodec.reset();
                                }
                                // Configured without a surface, since this branch is audio.
                                // mCodecStarted false makes the next call start it, and returning
                                // false makes the caller resend this packet.
                                mCodec.configure(mFormat, null, mCrypto, 0);
                                mCodecStarted = false;
                                mOutputFormat = null;
                                mStarted = true;
                                return false;
                            }
                            source.reset();
                            source.reset();
                        } catch (Exception e) {
                            source.reset();
                        }
                    }
                } else {
                    // Annex B stream: locate the SPS
                    source.order(ByteOrder.BIG_ENDIAN);
                    // The mark is the copy start for the Annex B path; the scan below may move it
                    // forward.
                    source.mark();
                    // The SPS scan runs only while forced high profile is on or parameter sets
                    // have not been seen. Otherwise the packet is copied unchanged.
                    if (mForceHighProfile || !mSentPPS) {
                        remove_previous_nal = false;
                        while (source.remaining() > 0) {
                            // A match needs three zero bytes. Any further bytes up to the next
                            // 0x01 are skipped, so 00 00 00 00 01 also matches. A packet ending
                            // before the 0x01 ends the scan.
                            if (source.get() == 0 && source.remaining() > 0 && source.get() == 0
                                    && source.remaining() > 0 && source.get() == 0) {
                                while (source.remaining() > 0 && source.get() != 1) {
                                }
                                if (source.remaining() == 0) {
                                    break;
                                }
                                // The NAL type is read from the header byte that follows the start
                                // code.
                                int type = source.get() & 0x1f;
                                // The mark moves back five bytes, over 00 00 00 01 and the header
                                // byte, to this NAL's start code. reset() below then starts the
                                // copy here, so NALs ahead of the first SPS are left out; with no
                                // SPS, the copy starts at the last NAL's start code.
                                if (remove_previous_nal) {
                                    int current = source.position();
                                    source.position(current - 5);
                                    source.mark();
                                    source.position(current);
                                    remove_previous_nal = false;
                                }
                                if (type == 7) {
                                    // sps_start points at the SPS header byte, so the start code
                                    // before it is copied as part of the prefix.
                                    sps_start = source.position() - 1;
                                    continue;
                                }
                                if (!mSentPPS && sps_start < 0) {
                                    remove_previous_nal = true;
                                }
                                if (sps_start >= 0) {
                                    // The SPS ends at the next start code. Example: SPS header at
                                    // offset 4 and the next 00 00 00 01 at 30 to 33, so after
                                    // reading the header at 34 the position is 35 and sps_end is
                                    // 30. An SPS that ends the packet leaves sps_end at -1 and is
                                    // not rewritten.
                                    sps_end = source.position() - 5;
                                    break;
                                }
                            }
                        }
                    }
                    // The limit is restored and the position goes back to the mark, the place the
                    // copy starts from.
                    source.limit(source.capacity());
                    source.reset();
                    // Rewriting runs only with a workaround flag active and a complete SPS found.
                    // The parsed bytes begin at the header byte, and any parse failure leaves the
                    // packet unchanged.
                    if ((mForceHighProfile || mLimitRefFrameBuffering > 0) && sps_end > 0) {
                        try {
                            new_sps = new SPS();
                            byte[] sps_data = new byte[sps_end - sps_start];
                            source.position(sps_start);
                            source.get(sps_data);
                            source.reset();
                            new_sps.load(sps_data, 0, sps_data.length);
                            if (new_sps.profile_idc < 100) {
                                new_sps.profile_idc = 100;
                            }
                            if (new_sps.vuiParams != null) {
                                // Video signal, colour description and chroma location info are
                                // dropped from the VUI on every rewrite.
                                new_sps.vuiParams.video_signal_type_present_flag = false;
                                new_sps.vuiParams.colour_description_present_flag = false;
                                new_sps.vuiParams.chroma_loc_info_present_flag = false;
                                if (new_sps.vuiParams.bitstreamRestriction != null) {
                                    if (new_sps.vuiParams.bitstreamRestriction.max_dec_frame_buffering < new_sps.num_ref_frames) {
                                        new_sps.vuiParams.bitstreamRestriction.max_dec_frame_buffering = new_sps.num_ref_frames;
                                    }
                                    // A reference-buffering limit overrides the raised values. For
                                    // example, num_ref_frames 4 with limit 2 first raises
                                    // max_dec_frame_buffering to 4, then sets it and
                                    // num_reorder_frames to 2.
                                    if (mLimitRefFrameBuffering > 0) {
                                        new_sps.vuiParams.bitstreamRestriction.max_dec_frame_buffering = mLimitRefFrameBuffering;
                                    }
                                    if (new_sps.vuiParams.bitstreamRestriction.num_reorder_frames < new_sps.num_ref_frames) {
                                        new_sps.vuiParams.bitstreamRestriction.num_reorder_frames = new_sps.num_ref_frames;
                                    }
                                    if (mLimitRefFrameBuffering > 0) {
                                        new_sps.vuiParams.bitstreamRestriction.num_reorder_frames = mLimitRefFrameBuffering;
                                    }
                                }
                            }
                        } catch (Exception e) {
                            new_sps = null;
                        }
                    }
                }

                // Annex B and audio timestamps pass through unchanged because the offset is 0.
                mDtsOffset = 0;
                if (!mStarted) {
                    mStarted = true;
                }

                // The rewritten SPS is spliced in: bytes before the SPS header, the re-encoded
                // SPS, then everything from the next start code on.
                if (sps_end > 0 && new_sps != null) {
                    source.limit(sps_start);
                    buffer.put(source);
                    buffer.put(new_sps.write());
                    source.limit(source.capacity());
                    source.position(sps_end);
                    buffer.put(source);
                } else {
                    buffer.put(source);
                }
            }

            // avcC packets before the first IDR, and dropped packets, land in the else branch and
            // are queued empty, so decoding starts at a key frame.
            if (mStarted && !dropped) {
                if (!mSentPPS) {
                    mSentPPS = true;
                }

                if (pts > dts && duration > 0) {
                    // Estimates reordering depth from how far pts leads dts. Example: pts - dts =
                    // 80000 and duration 40000 give 1 + 2 = 3 frames.
                    cacheCandidate = 1 + (int) ((pts - dts) / duration);
                    if (cacheCandidate > mCacheSize) {
                        mCacheSize = cacheCandidate;
                    }
                }

                try {
                    if (mEncrypted && mediaInfo != null) {
                        // Without per-NAL accounting, as in Annex B and audio, the packet becomes
                        // one subsample with 0 clear bytes and the packet length as encrypted
                        // bytes.
                        if (num_subsamples == 0) {
                            num_subsamples = 1;

                            clear.add(0);
                            encrypted.add(source.position());
                        }
                        if (mediaInfo != null) {
                            // The caller's CryptoInfo arrays are replaced with the per-NAL
                            // subsamples built during copying, so the object no longer holds the
                            // layout it came with.
                            mediaInfo.numSubSamples = clear.size();
                            mediaInfo.numBytesOfClearData = new int[clear.size()];
                            for (nalIndex = 0; nalIndex < clear.size(); nalIndex++) {
                                mediaInfo.numBytesOfClearData[nalIndex] = clear.get(nalIndex);
                            }
                            mediaInfo.numBytesOfEncryptedData = new int[clear.size()];
                            for (nalIndex = 0; nalIndex < clear.size(); nalIndex++) {
                                mediaInfo.numBytesOfEncryptedData[nalIndex] = encrypted.get(nalIndex);
                            }
                        }
                        // Under the product or device flag, secure queueing is serialized across
                        // instances by the static lock.
                        if (mIsBTV || mSynchronizeForSecureQueueBuffer) {
                            synchronized (mSecureLock) {
                                try {
                                    mCodec.queueSecureInputBuffer(bufIndex, 0, mediaInfo, pts - mDtsOffset, inputFlags);
                                } catch (Exception e) {
                                    throw e;
                                }
                            }
                        } else {
                            try {
                                mCodec.queueSecureInputBuffer(bufIndex, 0, mediaInfo, pts - mDtsOffset, inputFlags);
                            } catch (Exception e) {
                                throw e;
                            }
                        }
                    } else {
                        // Data was written from position 0, so the position is the byte count to
                        // queue.
                        mCodec.queueInputBuffer(bufIndex, 0, buffer.position(), pts - mDtsOffset, inputFlags);
                    }
                    // Empty buffers produce no output, so only non-empty ones count as in flight.
                    if (buffer.position() > 0) {
                        mEnqueued++;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.e(TAG, "could not enqueue buffer (" + mType + "): " + e.getMessage());
                    // On failure the dequeued index is still handed back as an empty buffer so the
                    // codec does not run out of input slots.
                    try {
                        mCodec.queueInputBuffer(bufIndex, 0, 0, pts - mDtsOffset, 0);
                    } catch (Exception e1) {

                    }

                    // Crypto errors are rethrown so decodeFrame can return -105. Other failures
                    // return false and the packet is resent.
                    if (e instanceof MediaCodec.CryptoException) {
                        throw e;
                    }
                    return false;
                }

            } else {
                try {
                    // Dropped packets keep their timestamp and pre-start packets get 0; either way
                    // the index goes back to the codec empty.
                    mCodec.queueInputBuffer(bufIndex, 0, 0, dropped ? pts - mDtsOffset : 0, 0);
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.e(TAG, "Exception when queuing empty buffer");
                }
                if (dropped) {
                    drop[0] = 1;
                }
            }

            return true;
        }

        // No free input buffer: the caller resubmits later.
        return false;
    }

    /**
     * timeout is in microseconds, as passed to dequeueOutputBuffer. Format and buffer-change
     * notices loop again. A real output buffer, or any other negative status such as
     * INFO_TRY_AGAIN_LATER, ends the call. Nothing happens before the codec is started.
     */
    private void dequeueBuffer(int timeout) {
        // dequeue at most one output buffer, handling format and buffer changes
        int status = -1;
        MediaCodec.BufferInfo bufferInfo = new MediaCodec.BufferInfo();
        boolean finished = false;
        if (mCodecStarted) {
            while (!finished) {
                try {
                    status = mCodec.dequeueOutputBuffer(bufferInfo, timeout);
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                    Log.e(TAG, "Illegal state exception when calling dequeue output (will restart codec=" + mType + "/" + mCodecName + "), enqueued=" + mEnqueued);
                    // An unusable codec is rebuilt at once, and any output it still held is lost.
                    recreateCodec();
                    return;
                }
                // Crop keys are read whenever present; missing keys keep the previous values.
                if (status == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                    mOutputFormat = mCodec.getOutputFormat();
                    if (mOutputFormat.containsKey(MediaFormat.KEY_CROP_LEFT)) {
                        mCropLeft = mOutputFormat.getInteger(MediaFormat.KEY_CROP_LEFT);
                    }
                    if (mOutputFormat.containsKey(MediaFormat.KEY_CROP_TOP)) {
                        mCropTop = mOutputFormat.getInteger(MediaFormat.KEY_CROP_TOP);
                    }
                    if (mOutputFormat.containsKey(MediaFormat.KEY_CROP_RIGHT)) {
                        mCropRight = mOutputFormat.getInteger(MediaFormat.KEY_CROP_RIGHT);
                    }
                    if (mOutputFormat.containsKey(MediaFormat.KEY_CROP_BOTTOM)) {
                        mCropBottom = mOutputFormat.getInteger(MediaFormat.KEY_CROP_BOTTOM);
                    }
                } else if (status == MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED) {
                    // Before API 21 the old output arrays no longer apply, so queued outputs that
                    // point into them are dropped and the arrays refetched.
                    mOutputFormatChanged = true;
                    if (sOldAPI) {
                        if (mOutputs.size() > 0) {
                            mOutputs.clear();
                        }
                        mOutputBuffers = mCodec.getOutputBuffers();
                    }
                } else {
                    if (status >= 0) {
                        if (sOldAPI) {
                            if (mOutputBuffers == null) {
                                mOutputBuffers = mCodec.getOutputBuffers();
                            }
                        }
                        mGotOneFrame = true;
                        // Some decoders deliver a buffer before announcing the format, so the
                        // format is fetched lazily here.
                        if (mOutputFormat == null) {
                            try {
                                mOutputFormat = mCodec.getOutputFormat();
                                if (mOutputFormat.containsKey(MediaFormat.KEY_CROP_LEFT)) {
                                    mCropLeft = mOutputFormat.getInteger(MediaFormat.KEY_CROP_LEFT);
                                }
                                if (mOutputFormat.containsKey(MediaFormat.KEY_CROP_TOP)) {
                                    mCropTop = mOutputFormat.getInteger(MediaFormat.KEY_CROP_TOP);
                                }
                                if (mOutputFormat.containsKey(MediaFormat.KEY_CROP_RIGHT)) {
                                    mCropRight = mOutputFormat.getInteger(MediaFormat.KEY_CROP_RIGHT);
                                }
                                if (mOutputFormat.containsKey(MediaFormat.KEY_CROP_BOTTOM)) {
                                    mCropBottom = mOutputFormat.getInteger(MediaFormat.KEY_CROP_BOTTOM);
                                }
                            } catch (Exception e) {
                                Log.e(TAG, "could not get output format for type " + mType);
                                // Without a format the buffer is released unrendered, counted as
                                // done, and the call ends without queueing output.
                                mEnqueued--;
                                mLastOutput = System.currentTimeMillis();
                                mCodec.releaseOutputBuffer(status, false);
                                break;
                            }
                        }
                        // Recorded so the next enqueueInputBuffer flushes the codec before new
                        // input.
                        if ((bufferInfo.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) == MediaCodec.BUFFER_FLAG_END_OF_STREAM) {
                            Log.e(TAG, "end of stream received");
                            mEndOfStreamReceived = true;
                        }
                        ByteBuffer buffer = (sOldAPI ? mOutputBuffers[status] : mCodec.getOutputBuffer(status));
                        // The time base is added back. Example: 5000000 offset and
                        // presentationTimeUs 80000 report 5080000; with the offset still -1, the
                        // raw value is used.
                        Long presentationTimeUs = bufferInfo.presentationTimeUs + (mDtsOffset == -1 ? 0 : mDtsOffset);

                        if (presentationTimeUs != null) {
                            mLastPts = presentationTimeUs;
                            mGotPic = true;
                        }

                        // Output slots: 0 buffer, 1 offset, 2 size, 3 pts, 4 flags, 5 width, 6
                        // height, 7 this instance, 8 codec buffer index, 9 output format.
                        Object[] output = new Object[10];
                        output[0] = buffer;
                        output[1] = bufferInfo.offset;
                        output[2] = bufferInfo.size;
                        output[3] = presentationTimeUs;
                        output[4] = bufferInfo.flags;
                        // Video size comes from the crop when it is set. For example, crop right
                        // 1919 and crop bottom 1079 report 1920x1080; audio gets null in both
                        // slots.
                        output[5] = mIsVideo ? (mCropRight != 0 ? (mCropRight + 1) : mOutputFormat.getInteger(MediaFormat.KEY_WIDTH)) : null;
                        output[6] = mIsVideo ? (mCropBottom != 0 ? (mCropBottom + 1) : mOutputFormat.getInteger(MediaFormat.KEY_HEIGHT)) : null;
                        output[7] = this;
                        output[8] = status;
                        output[9] = mOutputFormat;
                        mOutputs.add(output);
                        finished = true;
                        // Each queued output counts one buffer out of flight.
                        mEnqueued--;
                        mLastOutput = System.currentTimeMillis();
                    } else {
                        finished = true;
                    }
                }
            }
        }
    }

    /**
     * Flushes, stops and releases the current codec, ignoring each failure, then resets stream
     * state and calls createCodec. It returns 0 on success and -1 when creation fails, in which
     * case mCodec stays null.
     */
    private int recreateCodec() {
        try {
            flush();
        } catch (Exception e) {
            Log.e(TAG, "recreate: flush failed");
        }
        try {
            mCodec.stop();
        } catch (Exception e) {
            Log.e(TAG, "recreate: could not stop codec");
        }
        try {
            mCodec.release();
        } catch (Exception e) {
            Log.e(TAG, "recreate: could not release codec");
        }
        // Clearing these makes the new codec wait for an IDR-driven time base again and receive
        // parameter sets in-band.
        mOutputed.clear();
        mCodec = null;
        mCodecStarted = false;
        mDtsOffset = -1;
        mLastPts = -1;
        mSentPPS = false;
        mGotOneFrame = false;

        try {
            createCodec();
            return 0;
        } catch (Exception e) {
            Log.e(TAG, "could not recreate codec");
            e.printStackTrace();
            return -1;
        }
    }

    /**
     * Feeds one packet (or, with a null source, end of stream) and returns a code from the
     * constants above. The output array, with at least 10 slots, receives the oldest decoded frame
     * if any. The caller must resend the same packet on -103 and must return every delivered index
     * through releaseBuffer.
     */
    public int decodeFrame(ByteBuffer source, MediaCodec.CryptoInfo mediaInfo, final long dts, final long pts, long duration, int packetFlags, int side_data_size, Object[] output) {
        int status;
        if (source != null) {
            // clear() sets position 0 and limit to capacity, so the packet is taken to be the
            // buffer's whole capacity and each resend starts from its first byte.
            source.clear();

            // true while the codec is still delivering output
            boolean outputPending = (!mEndOfStreamReceived || mOutputed.size() > 0) && System.currentTimeMillis() - mLastOutput < 200;
            // While recreation is pending, output is drained first. duration is passed as the
            // dequeue timeout in microseconds.
            if (mRecreateCodec && outputPending && !mEndOfStreamReceived) {
                dequeueBuffer((int) duration);
            }

            // End of stream is queued once on the codec being retired, and a failure is retried on
            // the next call.
            if (mRecreateCodec && !mEndOfStreamSignaled) {
                try {
                    if (enqueueInputBuffer(null, null, 0, 0, 0, MediaCodec.BUFFER_FLAG_END_OF_STREAM, 0, mDrop)) {
                        mEndOfStreamSignaled = true;
                    }
                } catch (MediaCodec.CryptoException e) {
                } catch (Exception e) {
                }
            }

            // Frames drained from the retiring codec are handed out one per call, and -103 keeps
            // the caller resending its packet.
            if (mRecreateCodec && mOutputs.size() > 0) {
                Object[] data = mOutputs.remove(0);
                for (int i = 0; i < data.length; i++) {
                    output[i] = data[i];
                }
                mOutputed.put((Integer) data[8], true);
                mLastOutput = System.currentTimeMillis();
                return DECODE_RET_WRONG_BUFFER;
            } else if (mRecreateCodec && outputPending) {
                try {
                    Thread.sleep(5);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                return DECODE_RET_WRONG_BUFFER;
            } else if (mRecreateCodec) {
                mRecreateCodec = false;
                recreateCodec();
                return DECODE_RET_WRONG_BUFFER;
            }

            // A backward dts is only logged; the packet is still queued.
            if (mLastDts > 0 && dts < mLastDts) {
                Log.e(TAG, "discarding frame, dts " + dts + " < " + mLastDts);
            }

            mDrop[0] = 0;

            try {
                // A packet not taken with nothing in flight causes a 5 ms sleep and a resend. With
                // frames in flight, video drains one output first.
                if (!enqueueInputBuffer(source, mediaInfo, dts, pts, duration, packetFlags, 0, mDrop)) {
                    if (mEnqueued <= 0) {
                        try {
                            Thread.sleep(5);
                        } catch (Exception e) {

                        }
                        return DECODE_RET_WRONG_BUFFER;
                    }
                    status = DECODE_RET_WRONG_BUFFER;
                } else {
                    status = DECODE_RET_OK;
                }
            } catch (MediaCodec.CryptoException e) {
                Log.e(TAG, "CryptoException: " + e.getMessage());
                // Literal -105 reports a MediaCodec.CryptoException to the caller.
                return -105;
            } catch (Exception e) {
                Log.e(TAG, "exception in enqueueInputBuffer: should not happend, please check, type " + mType);
                e.printStackTrace();
                return DECODE_RET_ERROR;
            }

            // Audio is drained right after each accepted packet. More than 3 packets in flight,
            // with no buffer-change notice, counts as a stalled codec: it is recreated and -103
            // returned even though this packet was queued, so the caller sends it to the new
            // codec.
            if (status == DECODE_RET_OK && !mIsVideo) {
                // audio, try to decode one here
                dequeueBuffer((int) duration * 2);
                if (!mOutputFormatChanged && mEnqueued > 3) {
                    // could not decode input, recreate codec
                    recreateCodec();
                    return DECODE_RET_WRONG_BUFFER;
                }
            } else if (mIsVideo && status == DECODE_RET_WRONG_BUFFER) {
                dequeueBuffer((int) duration * 2);
            }

            // Updated for each packet, including ones the caller will resend.
            mLastDts = dts;
        } else {
            // End-of-stream path: signal it once. A failure returns -103 so the caller tries
            // again.
            if (!mEndOfStreamSignaled) {
                try {
                    if (enqueueInputBuffer(source, mediaInfo, dts, pts, duration, packetFlags, 0, mDrop)) {
                        mEndOfStreamSignaled = true;
                    }
                } catch (MediaCodec.CryptoException e) {
                    return -105;
                } catch (Exception e) {
                    return DECODE_RET_WRONG_BUFFER;
                }
            }
            // Drains for at most 100 attempts of 1000 µs each, stopping as soon as one output is
            // queued or nothing is in flight.
            int tries = 0;
            // ...wait for all output to be out
            while (mOutputs.size() == 0 && mEnqueued > 0 && tries < 100) {
                tries++;
                dequeueBuffer(1000);
            }
            status = DECODE_RET_OK;
        }

        // A dropped packet was consumed but is reported as -104.
        if (status == DECODE_RET_OK && mDrop[0] > 0) {
            status = DECODE_RET_ERROR;
        }

        // return first output, if some exists
        if (mOutputs.size() > 0) {
            // Delivered indexes stay in mOutputed until releaseBuffer, so flush can release any
            // the caller still holds.
            Object[] data = mOutputs.remove(0);
            for (int i = 0; i < data.length; i++) {
                output[i] = data[i];
            }
            mOutputed.put((Integer) data[8], true);
        }
        return status;
    }

    /**
     * Returns a delivered output buffer to the codec, rendering it to the surface when render is
     * true. It also forgets the index and wakes any thread waiting on this instance's monitor.
     */
    public void releaseBuffer(final int index, boolean render, long timestamp) {
        try {
            if (mCodec != null) {
                mCodec.releaseOutputBuffer(index, render);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (mOutputed != null) {
                mOutputed.remove(index);
            }
        } catch (Exception e) {
        }

        try {
            // notify requires holding this instance's monitor, hence the synchronized block.
            synchronized (this) {
                this.notify();
            }
        } catch (Exception e) {
        }
    }

    /**
     * Does nothing before the codec has started. It resets per-stream state, releases every buffer
     * held by the caller or still queued, and then flushes the codec. Afterward avcC input waits
     * for a new IDR, parameter sets are resent and the time base is taken again.
     */
    public void flush() {
        if (!mCodecStarted) {
            return;
        }
        try {
            mEndOfStreamSignaled = false;
            mEndOfStreamReceived = false;

            mStarted = false;
            mLastDts = 0;

            mMaxInputSize = -1;

            mEnqueued = 0;

            mDtsOffset = -1;
            mLastPts = -1;

            mSentPPS = false;

            // The keys are copied because releaseBuffer removes entries from mOutputed while they
            // are iterated.
            ArrayList<Integer> keys = new ArrayList<Integer>(mOutputed.keySet());
            for (Integer idx : keys) {
                try {
                    releaseBuffer(idx, false, 0);
                } catch (Exception e) {
                }
            }

            // Outputs decoded but never delivered are released unrendered.
            while (mOutputs.size() > 0) {
                Object[] data = mOutputs.remove(0);
                if (data[8] != null) {
                    try {
                        releaseBuffer((Integer)data[8], false, 0);
                    } catch (Exception e) {
                    }
                }
            }
            mOutputed.clear();
            mOutputs.clear();
            // The codec is flushed last, after all held output buffers have gone back.
            mCodec.flush();
        } catch (Exception e) {
            Log.e(TAG, "exception when flushing codec " + mType);
            e.printStackTrace();
        }
    }

    /**
     * Audio codecs, and video codecs that never started or never reported an output format, are
     * released. A started video codec with a known format is kept in the static pool with its
     * state for the next instance on the same surface. Any previous pooled codec of the same MIME
     * type is released, so the pool holds at most one per type.
     */
    @TargetApi(19)
    public void close() {
        synchronized (sCodecsLock) {
            try {
                if (!mIsVideo) {
                    sAudioCreated = 0;
                }
                // Any exception while deciding or releasing ends in a second release attempt,
                // leaving mCodec null and nothing pooled.
                boolean release = false;
                try {
                    if (mIsVideo) {
                        if (mCodecStarted) {
                            if (mOutputFormat == null) {
                                release = true;
                            }
                        } else {
                            release = true;
                        }
                    } else {
                        release = true;
                    }

                    if (release) {
                        mCodec.release();
                        mCodec = null;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.e(TAG, "stopping codec because of exception for capabilities for type " + mType);
                    mCodec.release();
                    mCodec = null;
                }

                // The old entry for this MIME type is removed and its codec released before the
                // new one is stored.
                MediaCodec codec = sMediaCodecPerType.remove(mType);
                sDtsOffsetPerType.remove(mType);
                sEnqueuedPerType.remove(mType);
                sOuputsPerType.remove(mType);
                sLastDtsPerType.remove(mType);
                if (codec != null) {
                    codec.release();
                }
                // The saved offset, in-flight count, last dts and handed-out indexes travel with
                // the codec so an adopting instance continues the same timeline.
                if (mCodec != null) {
                    // keep the codec for reuse
                    sMediaCodecPerType.put(mType, mCodec);
                    sDtsOffsetPerType.put(mType, mDtsOffset);
                    sEnqueuedPerType.put(mType, mEnqueued);
                    sLastDtsPerType.put(mType, mLastDts);
                    sOuputsPerType.put(mType, mOutputed);
                }
                // Only a non-null surface is remembered, so closing an audio decoder leaves the
                // remembered video surface unchanged.
                if (mSurface != null) {
                    sCurrentSurface = new WeakReference<Surface>(mSurface);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Declared native; their implementation must come from a native library loaded before they are
     * called.
     */
    private static native void lock_mutex();

    private static native void unlock_mutex();
}
