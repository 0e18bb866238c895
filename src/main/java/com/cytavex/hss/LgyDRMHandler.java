/*
 * Wraps a native DRM library for license handling on this device. ensureAgentReady loads the
 * native libraries, creates a standalone SDRM context whose store lives in files/drm, and turns
 * its DRM context into an MSDrmWrapper; if that fails, it wipes the store and the stored
 * credentials and tries once more. createChallenge and installLicense run ensureAgentReady
 * themselves, then open the pssh header, work on it and close it; getRights expects the wrapper to
 * exist already. Registered as the context's credentials handler, the instance serves the native
 * side's requests to read and write certificate files (through CryptoManager or app assets) and to
 * read the HSS clock. The public operations lock on the single instance.
 */
package com.cytavex.hss;

import android.content.Context;
import android.content.res.AssetManager;

import com.cytavex.drm.Constraints;
import com.cytavex.drm.MSDrmWrapper;
import com.cytavex.hss.exceptions.DeviceIdUnavailableException;
import com.cytavex.splayer.DRMCredentialsHandler;
import com.cytavex.splayer.LgySDRMPlayer;
import com.cytavex.tools.data.utils.FileUtils;
import com.cytavex.tools.security.CryptoManager;
import com.cytavex.tools.security.utils.CUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;

class LgyDRMHandler extends DrmHandler implements DRMCredentialsHandler
{
	/**
	 * Single instance created by init; getInstance returns null before that.
	 */
	private static LgyDRMHandler instance = null;

	private Context context = null;
	private String cachedValue = null;
	/**
	 * 0 means no SDRM context exists; ensureAgentReady resets it to 0 whenever it ends without a
	 * wrapper, so a nonzero value means drmWrapper is set.
	 */
	private int sdrmContextId = 0;
	MSDrmWrapper drmWrapper = null;
	
	private LgyDRMHandler (Context context)
	{
		this.context = context;
		System.loadLibrary("lgyhss");
	}
	
	private native int jni_get_lib_callback();

	/**
	 * Only the first call builds the handler (loading lgyhss) and creates the drm directory;
	 * errors while creating the directory are ignored.
	 */
	public static void init (Context context)
	{
		if (instance == null)
		{
			instance = new LgyDRMHandler (context);
			
			try
			{
				File f = new File(context.getFilesDir().toString() + "/drm");
				f.mkdirs();
			}
			catch (Exception e)
			{
			}		
		}
	}
	
	public static LgyDRMHandler getInstance ()
	{
		return instance;
	}

	public final boolean ensureAgentReady ()
	{
		synchronized (this)
		{
			HSSLog.d("LgyDRMHandler ", "ensureAgentReady start for handler " + this);
			// A context that exists already is reused, so repeated calls do not load the libraries
			// or create a context again.
			if (sdrmContextId != 0)
			{
				HSSLog.d("LgyDRMHandler ", "ensure agent ready : already loaded");
				return true;
			}
			else if (HSSAgent.getInstance() != null && HSSAgent.getInstance().isPlayreadyAllowed() &&
					// test if PlayReady .so is present
					new File(context.getApplicationInfo().nativeLibraryDir + "/liblgymsdrm.so").exists())
			{
				HSSLog.d("LgyDRMHandler ", "ensure agent ready : will prepare splayer context");
				try
				{
					File f = new File(context.getFilesDir().toString() + "/drm");
					f.mkdirs();
					
					// The native libraries are loaded before any LgySDRMPlayer call is made.
					System.loadLibrary("openssl");
					System.loadLibrary("avutil");
					System.loadLibrary("avcodec");
					System.loadLibrary("avformat");
					System.loadLibrary("swscale");
					System.loadLibrary("swresample");
					System.loadLibrary("avfilter");
					System.loadLibrary("avdevice");
					System.loadLibrary("lgysplayer");
					LgySDRMPlayer.setPRLogsEnabled(HSSAgent.licenseChecked);
					// The device id is hashed to a raw 20-byte SHA-1 digest before use; if the id
					// is unavailable, setup stops and returns false without creating a context.
					byte[] devID = CUtils.sha1HashRaw(HSSAuthentManager.getInstance().getDeviceId());
					HSSLog.d("LgyDRMHandler ", "Calling createStandaloneSDRMContext, deviceID length " + devID.length);
					sdrmContextId = LgySDRMPlayer.createStandaloneSDRMContext(context.getFilesDir().toString() + "/drm", devID, context);
				}
				catch (DeviceIdUnavailableException e)
				{
					e.printStackTrace();
					return false;
				}
				if (sdrmContextId != 0)
				{
	                // Registering this handler before the DRM context is retrieved lets the native
	                // layer reach saveData, getData and getTime.
	                LgySDRMPlayer.setCustomDRMCredentialsHandler(sdrmContextId, this);
	                
	                int dcontextId = LgySDRMPlayer.retrieveDRMContext (sdrmContextId);
					// The SDRM context exists but yields no DRM context. It is released, the store
					// file is deleted and drmWrapper stays null, so this call returns false and the
					// next one starts over.
					if (dcontextId != 0)
					{
						drmWrapper = new MSDrmWrapper (dcontextId);
					}
					else
					{
						LgySDRMPlayer.deleteStandaloneSDRMContext(sdrmContextId);
						sdrmContextId = 0;
						try
						{
							File f = new File(context.getFilesDir().toString() + "/drm");
							f.mkdirs();
							FileUtils.deleteFile(context.getFilesDir().toString() + "/drm/sdrm.dat");
						}
						catch (Exception e)
						{
							HSSLog.e("LgyDRMHandler ", "could not create SDRM context, try to delete store");
						}
					}
				}
				else
				{
					// The first attempt failed, so the SDRM store and the stored devcert.dat and
					// priv.dat are deleted, giving the retry fresh state to build.
					HSSLog.e("LgyDRMHandler ", "could not create SDRM context, try to delete store and retry"); 
					try
					{
						FileUtils.deleteFile(context.getFilesDir().toString() + "/drm/sdrm.dat");
						CryptoManager.getInstance().deleteEncryptedFile("devcert.dat");
						CryptoManager.getInstance().deleteEncryptedFile("priv.dat");
						
						File f = new File(context.getFilesDir().toString() + "/drm");
						f.mkdirs();
						sdrmContextId = LgySDRMPlayer.createStandaloneSDRMContext(context.getFilesDir().toString() + "/drm", 
									CUtils.sha1HashRaw(HSSAuthentManager.getInstance().getDeviceId()), context);
					}
					catch (DeviceIdUnavailableException e)
					{
						e.printStackTrace();
						return false;
					}

					// Second and last attempt in this call; on failure sdrmContextId stays 0, so
					// the next call repeats the whole setup.
					if (sdrmContextId != 0)
					{
		                LgySDRMPlayer.setCustomDRMCredentialsHandler(sdrmContextId, this);
		                
		                int dcontextId = LgySDRMPlayer.retrieveDRMContext (sdrmContextId);
						if (dcontextId != 0)
						{
							drmWrapper = new MSDrmWrapper (dcontextId);
						}
						else
						{
							LgySDRMPlayer.deleteStandaloneSDRMContext(sdrmContextId);
							sdrmContextId = 0;
						}
					}
					else
					{
						HSSLog.e("LgyDRMHandler ", "oups, we really corrupted, aren't we ?");
					}
				}
				HSSLog.d("LgyDRMHandler ", "ensureAgentReady end for handler " + this + ", success = " + (drmWrapper != null));
				// Success is judged by the wrapper alone, because every failed path leaves
				// drmWrapper null.
				return drmWrapper != null;
			}
			else
			{
				HSSLog.d("LgyDRMHandler ", "ensure agent ready : Playready not supported");
				return false;
			}
		}
	}
	
	/**
	 * Create a challenge with the system and a given pssh data
	 * @param psshBoxData
	 * @return
	 */
	public final String createChallenge (byte[] psshBoxData, byte[] customData, StringBuffer outCallbackId)
	{
		String ret = null;
		synchronized (this)
		{
			// Its result is not checked; a failed setup shows up as a null drmWrapper, and the
			// method then returns null.
			ensureAgentReady();

			if (drmWrapper != null)
			{
                int ret2 = drmWrapper.open(psshBoxData);
				if (ret2 != 0)
				{
					HSSLog.w("LgyDRMHandler ", "open header failed: " + ret2);
				}
				else
				{
					// An empty custom-data array is passed on as null.
					if (customData != null && customData.length == 0) {
						HSSLog.w("LgyDRMHandler ", "fixing bug with empty custom data");
						customData = null;
					}
					
					StringBuffer responseBuf = new StringBuffer();
					StringBuffer cookies = new StringBuffer(); // ignored param
					// The wrapper fills responseBuf with the challenge and outCallbackId with the
					// caller's id; the cookies it returns are dropped. Any nonzero status makes
					// the method return null.
					ret2 = drmWrapper.generateChallenge(customData, responseBuf, outCallbackId, cookies);
					drmWrapper.close();
					if (ret2 != 0)
					{
						HSSLog.w("LgyDRMHandler ", "generate challenge failed: " + ret2);
					}
					else
					{
						ret = responseBuf.toString();
					}
				}
			}
			return ret;
		}
	}

	/**
	 * Returns 7 when no wrapper could be set up, 14 when the pssh header does not open, and
	 * otherwise the wrapper's installLicense status; the key id the wrapper writes is dropped.
	 */
	public final int installLicense (byte[] challengeResponse, byte[] psshBoxData)
	{
		synchronized (this)
		{
			ensureAgentReady();
			
			if (drmWrapper == null)
			{
				return 7;
			}
			
            int ret2 = drmWrapper.open(psshBoxData);
			if (ret2 != 0)
			{
				HSSLog.w("LgyDRMHandler ", "installDrmDataIntResult: open header failed: " + ret2);
				ret2 = 14;
			}
			else
			{
				StringBuffer kidBuff = new StringBuffer();
				ret2 = drmWrapper.installLicense(challengeResponse, kidBuff);
				drmWrapper.close();
			}
			
			return ret2;
		}
	}

	/**
	 * Gets the rights object
	 * @return
	 */
	public final synchronized HSSDownloadRights getRights (byte[] psshBoxData)
	{
        // Does not call ensureAgentReady, so drmWrapper must already exist; the rights check runs
        // even if open failed, and close runs only when open succeeded.
        int ret2 = drmWrapper.open(psshBoxData);
		boolean opened = (ret2 == 0);
		Constraints cons = new Constraints();
		ret2 = drmWrapper.checkRights(cons);
		HSSDownloadRights rights = null;
		if (ret2 == 0)
			rights = new HSSDownloadRights(cons.getCount(), cons.getStart(), cons.getEnd(),
				drmWrapper.getKID(), cons.isChangeAfterFirstPlay());
		if (opened)
			drmWrapper.close();
		return rights;
	}

	//
	// callbacks for SDRM library: get / write priv/zgpriv/devcert
	//
	
	@Override
	public void saveData(String filename, byte[] data) {
		// Called by the native layer: the data is stored encrypted through CryptoManager under the
		// same file name.
		HSSLog.d("LgyDRMHandler ", "saving certs though HSS : " + filename);
		CryptoManager.getInstance().saveFile(data, filename);
	}

	@Override
	public byte[] getData(String filename) {
		HSSLog.d("LgyDRMHandler ", "getting certs though HSS : " + filename);
		byte[] data = null;
		// Without local certificates, the file is read from encrypted storage; for the four
		// certificate names a miss is retried under the .encr name, and any other name is simply
		// read again.
		if (! HSSAgent.localCertificates()) {
			data = CryptoManager.getInstance().loadFile(filename, false);
			if (data == null) {
				HSSLog.d("LgyDRMHandler ", "trying with encr extension");
				// try to read the same files with the .encr extension
				if (filename.equals("bgroupcert.dat"))
					filename = filename.replace(".dat", ".encr");
				else if (filename.equals("devcerttemplate.dat"))
					filename = filename.replace(".dat", ".encr");
				else if (filename.equals("priv.dat"))
					filename = filename.replace(".dat", ".encr");
				else if (filename.equals("zgpriv.dat"))
					filename = filename.replace(".dat", ".encr");
				data = CryptoManager.getInstance().loadFile(filename, false);
			}
		} else {
			// With local certificates, the four certificate names are read from the app assets;
			// other names are read from encrypted storage only if such a file exists, and null is
			// returned otherwise.
			boolean mightBeInAssets = false;
			if (filename.equals("bgroupcert.dat"))
				mightBeInAssets = true;
			else if (filename.equals("devcerttemplate.dat"))
				mightBeInAssets = true;
			else if (filename.equals("priv.dat"))
				mightBeInAssets = true;
			else if (filename.equals("zgpriv.dat"))
				mightBeInAssets = true;
				
			if (!mightBeInAssets && CryptoManager.getInstance().hasEncryptedFile(filename)) {
				HSSLog.d("LgyDRMHandler ", "getting certs (from storage) though HSS : " + filename);
				// first try to load the file with the flag off, then with it on
				data = CryptoManager.getInstance().loadFile(filename, false);
				if (data == null)
					data = CryptoManager.getInstance().loadFile(filename, true);
			} else if (mightBeInAssets) {
				HSSLog.d("LgyDRMHandler ", "getting certs (from assets) though HSS : " + filename);
				data = loadAsset(filename);
			}
		}
		return data;
	}

	/**
	 * Copies the asset in 64-byte chunks; it returns null on any IOException, and the stream is
	 * closed in every case.
	 */
	private byte[] loadAsset(String filename)
	{
		AssetManager am = context.getAssets();
		byte[] retdata = null;
		byte[] buffer = new byte[64];
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		InputStream is = null;
		try
		{
			is = am.open(filename);
			int nbytes = 0;
			while ((nbytes = is.read(buffer, 0, buffer.length)) > 0)
			{
				baos.write(buffer, 0, nbytes);
			}
			retdata = baos.toByteArray();
		}
		catch (IOException e)
		{
			
		}
		finally
		{
			if (is != null)
			{
				try
				{
					is.close();
				}
				catch (IOException e)
				{
				}
			}
		}
		return retdata;
	}

	@Override
	public long getTime() {
		// The native layer reads time from the HSS clock rather than the device clock.
		return HSSClockManager.getInstance().getCurrentTime();
	}
	
}
