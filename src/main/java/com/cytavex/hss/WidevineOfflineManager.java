/*
 * Keeps one offline Widevine record per PSSH in files handled by CryptoManager, named "wdv:" plus
 * the Base64 of the PSSH bytes, so the same PSSH always maps to the same file. Each record is an
 * 8-byte big-endian expiration followed by the offline data. loadPssh strips that header and drops
 * expired records, and savePssh writes the header but will not replace a record whose expiration
 * is later. Every method logs and swallows exceptions, so loadPssh then returns null.
 */
package com.cytavex.hss;

import com.cytavex.tools.security.CryptoManager;
import com.cytavex.tools.security.utils.Base64;

final class WidevineOfflineManager {

	public static byte[] loadPssh(byte[] pssh)
	{
		byte[] buffer = null;
		try {

			CryptoManager manager = CryptoManager.getInstance();

			String ps = Base64.encodeBytes(pssh);
		    ps = "wdv:" + ps;
		    
		    // load and sanitize
		    byte[] encrypted = manager.loadFile(ps, false);
		    // A record must hold more than the 8 header bytes. Anything shorter, or a missing
		    // file, leaves the result null.
		    if (encrypted != null && encrypted.length > 8)
		    {
		    	long expiration = 0;
			    // Rebuilds the big-endian long one byte at a time. For example, bytes 00 00 00 00
			    // 00 00 01 00 give 256.
			    expiration = (int) (0xff & encrypted[0]);    		    	
	    		for (int i = 1; i < 8; i++)
	    			expiration = (expiration << 8) | (int) (0xff & encrypted[i]);
	    		HSSLog.d("WidevineOfflineManager", "loadPssh: found existing keyset with expiration: " + expiration);
	    		
	    		// An expiration of zero or below never expires. A positive value expires once the
	    		// clock reaches it.
	    		if (expiration > 0 && expiration <= System.currentTimeMillis())
	    		{
	    			HSSLog.w("WidevineOfflineManager", "loadPssh: existing keyset expired, remove it");
	    			// The expired file is deleted and buffer stays null, so the caller sees no
	    			// record.
	    			removePssh(pssh);
	    		}
	    		else
	    		{
	    			buffer = new byte[encrypted.length - 8];
	    			System.arraycopy(encrypted, 8, buffer, 0, buffer.length);
	    		}

		    }

		} catch (Exception e) {

			HSSLog.w("WidevineOfflineManager", "loadPssh: an exception occurred: " + e.getMessage());
		}
		
		return buffer;
	}
	
	public static void removePssh(byte[] pssh)
	{
		try {

			CryptoManager manager = CryptoManager.getInstance();

			String ps = Base64.encodeBytes(pssh);
	    	ps = "wdv:" + ps;
	    	
			manager.deleteEncryptedFile(ps);
			
		} catch (Exception e)
		{
			HSSLog.w("WidevineOfflineManager", "removePssh: an exception occurred: " + e.getMessage());
		}
	}
	
	public static void savePssh(byte[] pssh, byte[] offlineData, long expiration)
	{
		try {
			CryptoManager manager = CryptoManager.getInstance();

			String ps = Base64.encodeBytes(pssh);
    		ps = "wdv:" + ps;
    		
    		// check first
    		byte[] existing = manager.loadFile(ps, false);
    		if (existing != null && existing.length > 8)
    		{
    			long existingExpiration = 0;
	    		existingExpiration = (int) (0xff & existing[0]);    		    	
	    		for (int i = 1; i < 8; i++)
	    			existingExpiration = (existingExpiration << 8) | (int) (0xff & existing[i]);
	    		
	    		// The comparison is strict, so an equal expiration still overwrites the stored
	    		// record.
	    		if (existingExpiration > expiration)
	    		{
	    			// do not save this one
	    			HSSLog.w("WidevineOfflineManager", "savePssh: existing key with longer duration available (" + existingExpiration + "), ignore this one: " + expiration);
	    			return;
	    		}
	    		
    		}
    		// if here, save new details

    		byte[] buffer = new byte[8 + offlineData.length];
    		// expiration as a big-endian long
    		for (int i = 0; i < 8; i++)
    			buffer[7 - i] = (byte) ((expiration >> (i * 8)) & 0xff);
    		// A null offlineData throws here and is only logged, so nothing is saved.
    		System.arraycopy(offlineData, 0, buffer, 8, offlineData.length);
    		manager.saveFile(buffer, ps);
			
    		HSSLog.d("WidevineOfflineManager", "savePSSH: done with expiration " + expiration);
    		
	    	

		} catch (Exception e) {

			HSSLog.w("WidevineOfflineManager", "savePssh: exception when trying to save pssh: " + e.getMessage());
		}

	}
	
	
}
