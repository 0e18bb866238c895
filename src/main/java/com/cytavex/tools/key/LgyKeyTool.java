/*
 * Reads a key blob from a stream and passes it to the native "lgykeytool" library through an
 * integer handle. When the key reports TYPE_APPLICATION, it adds the device model, switches the
 * key to TYPE_DEVICE and saves it as lgyproduct.key in the app's files directory.
 * isLicenseInstalled only checks that this file exists. A handle made by load_key is released by
 * destroy_key in finally whenever it is nonzero.
 */
package com.cytavex.tools.key;

import android.content.Context;
import android.os.Build;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;

public class LgyKeyTool {

	public static final int TYPE_MASTER = 0;
	public static final int TYPE_APPLICATION = 0x01;
	public static final int TYPE_DEVICE = 0x02;
	
	static {
		try {
			// Loads the library behind every native method below, once, when the class
			// initialises.
			System.loadLibrary("lgykeytool");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static boolean installFromStream(Context ctx, InputStream is) {
		boolean ret = false;
		int pkey_hdl = 0;
		int bread = 0;

		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		byte[] rbuf = new byte[128];

		try {
			// Reads in 128-byte chunks until read returns -1 at end of stream, or 0.
			while ((bread = is.read(rbuf)) > 0) {
				bos.write(rbuf, 0, bread);
			}
			byte[] licData = bos.toByteArray();
			pkey_hdl = load_key(licData);
			// A master (0) or device (2) key is only logged, so the method returns false and
			// writes no file.
			if (get_type(pkey_hdl) == TYPE_APPLICATION) {
				String model = Build.MODEL;
				add_string(pkey_hdl, "model", model);
				change_type(pkey_hdl, TYPE_DEVICE);
				ret = save(pkey_hdl, ctx.getFilesDir().getAbsolutePath() + File.separator + "lgyproduct.key");
			} else {
				Log.e("LgyKeyTool", "key is not of application type");
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// A handle of 0 means nothing was loaded, so there is nothing to destroy.
			if (pkey_hdl != 0)
				destroy_key(pkey_hdl);
		}
		return ret;
	}

	public static boolean isLicenseInstalled(Context ctx) {
		boolean ret = false;
		try {
			File f = new File(ctx.getFilesDir().getAbsolutePath() + File.separator + "lgyproduct.key");
			ret = f.exists();
		} catch (Exception e) {

		}
		return ret;
	}

	private static native void add_string(int key, String key_name, String value);

	private static native int load_key(byte[] buffer);

	private static native int get_type(int key);

	private static native void change_type(int key, int type);

	private static native void destroy_key(int key);

	private static native boolean save(int key, String output_path);

	private static native String get_string(int key, String key_name);
}
