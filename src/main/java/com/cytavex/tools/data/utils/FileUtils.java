package com.cytavex.tools.data.utils;

import android.os.Environment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;

/**
 * This class provides methods for getting a file content.
 *
 */
public class FileUtils {
	/**
	 * return true is file fileName exist
	 */
	public static boolean exists(String fileName){
		// Returns false for a null name and when the check throws.
		boolean ret = false;
		try {
			if (fileName != null) {
				File file = new File(fileName);
				ret = file.exists();
			}
		} catch (Exception e) {
		}
		return ret;
	}

	public static boolean ensurePath(String path) {
		boolean ret = true;
		File dir = new File(path);

		// A path that is already an existing directory returns true without touching the file
		// system.
		if (!(dir.isDirectory() && dir.exists()))
			if (!dir.exists())
				ret = dir.mkdirs();
			else if (!(dir.isFile() && dir.getAbsoluteFile().getParentFile().exists()))
				ret = dir.getAbsoluteFile().getParentFile().mkdirs();
		return ret;
	}
	/**
	 * create file if necessary and write content in it, remove content if exists
	 */
	public static void saveFile(String path, byte[] bytes) throws IOException {
		FileOutputStream fos = null;
		try{
			// Parent directories are created only when the file is missing. FileOutputStream
			// truncates any existing content.
			if (!(new File(path).exists())){
				new File(path).getParentFile().mkdirs();
				new File(path).createNewFile();
			}
			fos = new FileOutputStream(path);
			fos.write(bytes);
			// The finally block closes again to cover a failed write, and a second close does no
			// harm.
			fos.close();
		}finally{
			if (fos != null){
				try{
					fos.close();
				}catch (Exception e2) {}
			}
		}
	}
	/**
	 * create file if necessary and write content in it, remove content if exists
	 * bytes content begin at offset, and end at offset + len
	 */
	public static void saveFile(String path, byte[] bytes, int offset, int len) throws IOException {
		FileOutputStream fos = null;
		try{
			// Unlike the two-argument overload, no parent directories are made, so a missing
			// parent makes createNewFile throw.
			if (!(new File(path).exists()))
				new File(path).createNewFile();

			fos = new FileOutputStream(path);
			fos.write(bytes, offset, len);
			fos.close();
		}finally{
			if (fos != null){
				try{
					fos.close();
				}catch (Exception e2) {}
			}
		}
	}
	/**
	 * create file if necessary and write content in it at the given position
	 * bytes content begin at offset, and end at offset + len
	 */
	public static void saveFile(String path, byte[] bytes, int offset, int len, long position) throws IOException {
		RandomAccessFile randomFile = null;
		try {
			// "rws" creates a missing file and writes synchronously. Bytes outside the written
			// range are kept, and seeking past the end grows the file.
			randomFile = new RandomAccessFile(path, "rws");
			randomFile.seek(position);
			randomFile.write(bytes, offset, len);
			randomFile.close();
		} finally {
			if (randomFile != null){
				try{
					randomFile.close();
				}catch (Exception e2) {}
			}
		}
	}
	
	/**
	 * Read the file "filename" return he's content
	 *
	 */
	public static byte[] getFile(String filename) throws IOException
	{
		int l;
		byte tab[] = new byte[128];
		ByteArrayOutputStream ret = new ByteArrayOutputStream();
		FileInputStream fis = null;
	        try{
		    fis = new FileInputStream(filename);
		    // Reads in 128-byte chunks.
		    while ((l = fis.read(tab, 0, tab.length)) > 0)
				ret.write(tab, 0, l);
		    return(ret.toByteArray());
		}finally{
		    if (fis != null){
				try{
				    fis.close();
				}catch (Exception e2) {
				}
		    }
			try{
				ret.close();
			}catch (Exception e){
			}
		}
	}
	/**
	 * 
	 * Convert a stream to a byte array.
	 * 
	 * @param is
	 *            The stream to convert.
	 * @return The byte array corresponding to the given stream.
	 * @throws IOException
	 *             If the given stream can't be converted.
	 */
	public static byte[] getContent(final InputStream is) throws IOException {
		ByteArrayOutputStream ret = new ByteArrayOutputStream();
		try {
			int l;
			byte tab[] = new byte[128];

			// The caller's stream is always closed, even when reading fails.
			while ((l = is.read(tab, 0, tab.length)) > 0) {
				ret.write(tab, 0, l);
			}
			return (ret.toByteArray());
		} finally {
			if (is != null) {
				try {
					is.close();
				} catch (final Exception e2) {
				}
			}
			try {
				ret.close();
			} catch (final Exception e) {
			}
		}
	}

	public static boolean createFile(String pathName)
	{
		File file = new File(pathName);
		boolean result = false;
		try
		{
			result = file.createNewFile();
		}
		catch (IOException e)
		{
			e.getMessage();
		}

		return result;
	}

    public static boolean deleteFile(String fileName)
	{
		boolean result = false;
		if (fileName != null)
		{
			File file = new File(fileName);
			result = file.delete();


			// After a successful delete, an empty file of the same name is created, synced and
			// deleted again. Only the first delete decides the result, and errors here are
			// ignored.
			if (result)
			{
				try
				{
					file.createNewFile();
					FileOutputStream fos = new FileOutputStream(file);
					fos.getFD().sync();
					fos.close();
					file.delete();

				}
				catch (IOException e)
				{
					e.getMessage();
				}
			}
		}
		return result;

	}

    public static boolean deleteDir(String dirName)
	{
		if (dirName == null)
			return false;

		File f = new File(dirName);
		boolean result = true;

		// Null, missing or non-directory paths return false.
		if (!f.exists() || !f.isDirectory())
			result = false;
		else
		{
			File[] files = f.listFiles();

			if (files != null)
			{
				for (File file : files)
				{
					// Entries that are not files are handled recursively. Deletion continues past
					// failures, and any failure makes the result false.
					if (file.isFile())
					{
						if (!file.delete())
							result = false;
					}
					else if (!deleteDir(file.getAbsolutePath()))
						result = false;
				}
			}
			if (!f.delete())
				result = false;
		}
		return result;
	}

	public static boolean isSDCardMounted()
	{
		return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
	}

	public static boolean isSDCardReadable()
	{
		return Environment.getExternalStorageDirectory().canRead();
	}


}
