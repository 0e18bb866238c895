// Stand-in for the player SDK's CryptoManager (com.cytavex.tools.security, not in the tree): the SDK's private file
// store. The SDK encrypts it in native code, which is not here; this store keeps each file as it is, under a hex name
// in the folder given to initialize.
package com.cytavex.tools.security;

import android.content.Context;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;

public class CryptoManager {
	private static CryptoManager instance = null;
	private final File folder;

	private CryptoManager(File folder) {
		this.folder = folder;
	}

	public static synchronized void initialize(Context context, String path) {
		File folder = new File(path);
		if (!folder.isDirectory() && !folder.mkdirs()) {
			throw new IllegalStateException("cannot create " + path);
		}
		instance = new CryptoManager(folder);
	}

	public static synchronized CryptoManager getInstance() {
		return instance;
	}

	private File fileFor(String name) {
		StringBuilder hex = new StringBuilder();
		for (byte b : name.getBytes()) {
			hex.append(String.format("%02x", b));
		}
		return new File(folder, hex.toString());
	}

	public synchronized void saveFile(byte[] data, String name) {
		try (FileOutputStream out = new FileOutputStream(fileFor(name))) {
			out.write(data);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/** The stored bytes, or null; {@code secondaryKey} names the SDK's older key, which this store does not use. */
	public synchronized byte[] loadFile(String name, boolean secondaryKey) {
		File file = fileFor(name);
		try {
			return file.isFile() ? Files.readAllBytes(file.toPath()) : null;
		} catch (IOException e) {
			return null;
		}
	}

	public synchronized boolean hasEncryptedFile(String name) {
		return fileFor(name).isFile();
	}

	public synchronized void deleteEncryptedFile(String name) {
		fileFor(name).delete();
	}
}
