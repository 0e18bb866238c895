/*
 * Wraps JCA Cipher and MessageDigest to decrypt files or byte arrays, encrypt byte arrays to
 * memory or to a file, and hash files and strings to lowercase hex, alongside static native entry
 * points. Each cipher method joins three strings into a transformation and initialises a new
 * Cipher in the needed mode, passing the parameter spec only when one is given. The decrypting
 * methods then read through a CipherInputStream in 128-byte chunks, and the encrypting methods
 * write the whole array through a CipherOutputStream. The decodeFileNative, decodeBytesNative and
 * encodeBytesToFileNative wrappers pass their arguments straight to native methods. Every method
 * is static and no state is kept between calls.
 */
package com.cytavex.tools.security.utils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.spec.AlgorithmParameterSpec;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.CipherOutputStream;
import javax.crypto.NoSuchPaddingException;

/**
 * Lots (more) of native methods here.
 *
 */
public class CUtils
{
    /**
     * Decrypts a whole file into memory and returns the plaintext, so memory use grows with the
     * file size.
     */
    public static byte[] decodeFile( String algorithm, String encoding, String padding, java.security.Key key,
            java.security.spec.AlgorithmParameterSpec aesCBCIvSpec, String psSrcFileName )
            throws NoSuchAlgorithmException, NoSuchPaddingException, InvalidKeyException, IOException,
            InvalidAlgorithmParameterException
    {
        byte[] b = null;
        CipherInputStream is = null;
        Cipher cipher;

        // The transformation is joined as algorithm/mode/padding, so "AES", "CBC" and
        // "PKCS5Padding" give "AES/CBC/PKCS5Padding"; an unknown combination throws here, before
        // any file is opened.
        cipher = Cipher.getInstance( algorithm + "/" + encoding + "/" + padding );
        // With a null spec the cipher is initialised from the key alone, which fits modes that
        // take no IV.
        if ( aesCBCIvSpec != null )
        {
            cipher.init( Cipher.DECRYPT_MODE, key, aesCBCIvSpec );
        }
        else
        {
            cipher.init( Cipher.DECRYPT_MODE, key );
        }

        ByteArrayOutputStream baos = null;
        try
        {
            is = new CipherInputStream( new FileInputStream( psSrcFileName ), cipher );

            int nChunckSize = 128;

            // On lit fichier dans struct
            baos = new ByteArrayOutputStream();
            byte[] buf = new byte[nChunckSize];
            // Reads until read returns -1; the stream handles the final cipher block and the
            // padding only at end of input, so the last plaintext bytes appear at that point.
            for ( ;; )
            {
                int nbBytes = is.read( buf, 0, nChunckSize );
                if ( nbBytes < 0 )
                {
                    break;
                }
                baos.write( buf, 0, nbBytes );
            }

            b = baos.toByteArray();
        }
        catch ( IOException e )
        {
            e.getMessage();
            // The IOException is rethrown as it is, so callers see the original failure after the
            // finally block has closed the streams.
            throw e;
        }
        finally
        {
            // Close failures are ignored so they cannot replace the result or an exception already
            // on its way out; closing the cipher stream also closes the FileInputStream beneath
            // it.
            if ( is != null )
            {
                try
                {
                    is.close();
                }
                catch ( Exception e )
                {
                }
            }
            if ( baos != null )
            {
                try
                {
                    baos.close();
                }
                catch ( Exception e )
                {
                }
            }
        }
        return b;
    }
    
    /**
     * Passes the key, IV and path unchanged to the native method and returns its array as is.
     */
    public static byte[] decodeFileNative( byte[] pucKey, byte[] pucIv, String psSrcFileName )
    {
        return nDFTB(pucKey, pucIv, psSrcFileName);        
    }
    
    public static byte[] decodeBytesNative( byte[] pucKey, byte[] pucIv, byte[] pucBuffer )
    {
        return nDB(pucKey, pucIv, pucBuffer);        
    }

    /**
     * Decrypts one file straight into another without holding the data in memory; the source is
     * opened first, so a missing source leaves the destination untouched.
     */
    @SuppressWarnings( "resource" )
    public static void decodeFileToFile( String algorithm, String encoding, String padding, java.security.Key key,
            java.security.spec.AlgorithmParameterSpec aesCBCIvSpec, String psSrcFileName, String psDestFileName )
            throws NoSuchAlgorithmException, NoSuchPaddingException, InvalidKeyException, IOException,
            InvalidAlgorithmParameterException
    {
        CipherInputStream    is      = null;
        Cipher                cipher;
        FileOutputStream    fos        = null;

        cipher = Cipher.getInstance( algorithm + "/" + encoding + "/" + padding );
        if ( aesCBCIvSpec != null )
        {
            cipher.init( Cipher.DECRYPT_MODE, key, aesCBCIvSpec );
        }
        else
        {
            cipher.init( Cipher.DECRYPT_MODE, key );
        }

        try
        {
            is = new CipherInputStream( new FileInputStream( psSrcFileName ), cipher );
            fos = new FileOutputStream(psDestFileName);
            
            int nChunckSize = 128;

            byte[] buf = new byte[nChunckSize];
            for ( ;; )
            {
                int nbBytes = is.read( buf, 0, nChunckSize );
                if ( nbBytes < 0 )
                {
                    break;
                }
                fos.write(buf, 0, nbBytes);
            }

            // Closing inside the try lets a failure on close reach the caller; the second close in
            // the finally block does nothing more, and its exceptions are swallowed.
            fos.close();
        }
        finally
        {
            if ( is != null )
            {
                try
                {
                    is.close();
                }
                catch ( Exception e )
                {
                }
            }
            if ( fos != null )
            {
                try
                {
                    fos.close();
                }
                catch ( Exception e )
                {
                }
            }            
        }
    }

    /**
     * Follows the same flow as decodeFile, but the ciphertext comes from an in-memory array
     * instead of a file.
     */
    public static byte[] decodeBytes( String algorithm, String encoding, String padding, java.security.Key key,
            java.security.spec.AlgorithmParameterSpec aesCBCIvSpec, byte[] b ) throws NoSuchAlgorithmException,
            NoSuchPaddingException, InvalidKeyException, IOException, InvalidAlgorithmParameterException
    {
        byte[] outb = null;
        CipherInputStream is = null;
        Cipher cipher;

        cipher = Cipher.getInstance( algorithm + "/" + encoding + "/" + padding );
        if ( aesCBCIvSpec != null )
        {
            cipher.init( Cipher.DECRYPT_MODE, key, aesCBCIvSpec );
        }
        else
        {
            cipher.init( Cipher.DECRYPT_MODE, key );
        }

        ByteArrayOutputStream baos = null;
        try
        {
            is = new CipherInputStream( new ByteArrayInputStream( b ), cipher );

            int nChunckSize = 128;

            // On lit fichier dans struct
            baos = new ByteArrayOutputStream();
            byte[] buf = new byte[nChunckSize];
            for ( ;; )
            {
                int nbBytes = is.read( buf, 0, nChunckSize );
                if ( nbBytes < 0 )
                {
                    break;
                }
                baos.write( buf, 0, nbBytes );
            }

            outb = baos.toByteArray();
        }
        finally
        {
            if ( is != null )
            {
                try
                {
                    is.close();
                }
                catch ( Exception e )
                {
                }
            }
            if ( baos != null )
            {
                try
                {
                    baos.close();
                }
                catch ( Exception e )
                {
                }
            }
        }
        return outb;
    }

    /**
     * Encrypt a sequence of bytes to a file with the given parameters.
     * 
     * @param algorithm
     * @param encoding
     * @param padding
     * @param key
     * @param aesCBCIvSpec
     * @param b
     * @param pszDestFilePath
     * @throws NoSuchAlgorithmException
     * @throws NoSuchPaddingException
     * @throws InvalidKeyException
     * @throws IOException
     * @throws InvalidAlgorithmParameterException
     */
    public static void encodeBytesToFile(String algorithm, String encoding, String padding, java.security.Key key,
            java.security.spec.AlgorithmParameterSpec aesCBCIvSpec, byte[] b, String pszDestFilePath)
            throws NoSuchAlgorithmException, NoSuchPaddingException, InvalidKeyException, IOException,
            InvalidAlgorithmParameterException
    {
        // In encrypt mode with a null spec, the provider may choose parameters such as a random
        // IV, and this method does not return them.
        Cipher cipher = Cipher.getInstance(algorithm + "/" + encoding + "/" + padding);
        if (aesCBCIvSpec != null)
        {
            cipher.init(Cipher.ENCRYPT_MODE, key, aesCBCIvSpec);
        }
        else
        {
            cipher.init(Cipher.ENCRYPT_MODE, key);
        }

        CipherOutputStream cipherOutStr = null;
        try
        {
            cipherOutStr = new CipherOutputStream(new FileOutputStream(pszDestFilePath), cipher);

            cipherOutStr.write(b);
            // Closing the cipher stream processes the final block and writes any padding before
            // the file is closed; without it the file would lack its last block.
            cipherOutStr.close();
        }
        finally
        {
            if (cipherOutStr != null)
            {
                try
                {
                    cipherOutStr.close();
                }
                catch (Exception e)
                {
                }
            }
        }
    }

    public static boolean encodeBytesToFileNative(byte[] pucKey, byte[] pucIv, byte[] b, String pszDestFilePath)
    {
        // Reports success only when the native call returns 0; any other code becomes false.
        return (nETF(pucKey, pucIv, b, pszDestFilePath) == 0);

    }

    public static byte[] encodeBytes( String pszAlgorithm, String pszEncoding, String pszPadding, Key pKey,
            AlgorithmParameterSpec aesCBCIvSpec, byte[] b ) throws NoSuchAlgorithmException, NoSuchPaddingException,
            InvalidKeyException, IOException, InvalidAlgorithmParameterException
    {
        byte[] outb = null;
        CipherOutputStream cipherOutStr = null;
        Cipher cipher;
        ByteArrayOutputStream baos = null;

        cipher = Cipher.getInstance( pszAlgorithm + "/" + pszEncoding + "/" + pszPadding );
        if ( aesCBCIvSpec != null )
        {
            cipher.init( Cipher.ENCRYPT_MODE, pKey, aesCBCIvSpec );
        }
        else
        {
            cipher.init( Cipher.ENCRYPT_MODE, pKey );
        }

        try
        {
            // The buffer starts at the input length and grows when the padded ciphertext is
            // longer; a null array fails here with NullPointerException.
            baos = new ByteArrayOutputStream( b.length );

            cipherOutStr = new CipherOutputStream( baos, cipher );

            cipherOutStr.write( b );
            // The close must come before toByteArray because it flushes the final block: 20 bytes
            // under AES/CBC/PKCS5Padding become 32, and without the close only the first 16 would
            // be returned.
            cipherOutStr.close();

            outb = baos.toByteArray();
        }
        finally
        {
            if ( baos != null )
            {
                try
                {
                    baos.close();
                }
                catch ( Exception e )
                {
                }
            }
            if ( cipherOutStr != null )
            {
                try
                {
                    cipherOutStr.close();
                }
                catch ( Exception e )
                {
                }
            }
        }

        return outb;
    }

    /**
     * Computes the digest of a file with the given algorithm.
     * 
     * @return the digest as a lowercase hex string, or <code>null</code> on failure
     */
    public static String hashFile( String filepath, String encoding )
    {
        String sMD5 = null;
        // Reading in 128000-byte chunks keeps memory use fixed while the digest is updated step by
        // step over a file of any size.
        int nChunckSize = 128000;

        byte[] buf = new byte[nChunckSize];

        FileInputStream fis = null;
        try
        {
            fis = new FileInputStream( filepath );
            // The encoding argument is a digest algorithm name such as "MD5" or "SHA-256"; an
            // unknown name is caught below, and the method then returns null.
            MessageDigest md = MessageDigest.getInstance( encoding );
            md.reset();

            for ( ;; )
            {
                int nbBytes = fis.read( buf );
                if ( nbBytes < 0 )
                {
                    break;
                }
                md.update( buf, 0, nbBytes );
            }

            // on Calcul
            byte[] md5sum = md.digest();
            StringBuilder buffer = new StringBuilder();
            for ( int i = 0; i < md5sum.length; i++ )
            {
                // Masking with 0xFF turns the signed byte into 0..255 before hex conversion, and
                // values below 16 get a leading zero so that each byte gives two characters: -1
                // becomes "ff" and 10 becomes "0a".
                int nTmp = md5sum[i] & 0xFF;
                if ( nTmp < 16 )
                    buffer.append( "0" );
                buffer.append( Integer.toString( nTmp, 16 ) );
            }
            sMD5 = buffer.toString();
        }
        catch ( FileNotFoundException e )
        {
            e.getMessage();
        }
        catch ( IOException e )
        {
            e.getMessage();
        }
        catch ( NoSuchAlgorithmException e )
        {
            e.getMessage();
        }
        finally
        {
            if ( fis != null )
            {
                try
                {
                    fis.close();
                }
                catch ( Exception e )
                {
                }
            }
        }

        return sMD5;
    }
    
    public static native int prepareMd5(String filepath, String encoding);

    public static native boolean updateMd5(int fd);
    
    public static native boolean suspendMd5(int fd, String filepath);
    
    public static native String finishMd5(int nProgress);

    public static native String nMS(String psSrcText);

    public static native byte[] nMSRaw(byte[] pucSrcBytes);

    public static native int nDTF(byte[] pucKey, byte[] pucIv, String pszSrcFilePath, String pszDestFilePath);

    public static native byte[] nDB(byte[] paKey, byte[] paIv, byte[] paBufferToDecode);
    
    public static native byte[] nDBCTR(byte[] paKey, byte[] paIv, byte[] paBufferToDecode);

    public static native byte[] nDFTB(byte[] paKey, byte[] paIv, String pszSrcFilePath);

    public static native byte[] nEB(byte[] paKey, byte[] paIv, byte[] paBufferToEncode);

    public static native int nETF(byte[] paKey, byte[] paIv, byte[] paBufferToEncode, String psDestFilePath);

    public static native void deleteMd5( String pszHexSiganture, String pszDelimiter );

    public static native boolean nCR();

    public static native int gPH();

    public static native long getAvailable( String src );
    
    /**
     * The UTF-8 bytes are digested with SHA-1 into 20 bytes, so the result is 40 hex characters,
     * or null when the input is null.
     */
    public static String sha1Hash( String toHash )
    {
        return hash( toHash, "UTF-8", "SHA-1" );
    }

    public static byte[] sha1HashRaw( String toHash )
    {
        byte[] hash = null;
        MessageDigest sha1;
        try
        {
            sha1 = MessageDigest.getInstance( "SHA-1" );
            sha1.reset();
            // getBytes without a charset uses the platform default, so non-ASCII input can hash
            // differently from sha1Hash; a null string throws NullPointerException, which is not
            // caught.
            hash = sha1.digest( toHash.getBytes() );
        }
        catch ( NoSuchAlgorithmException e )
        {
            e.getMessage();
        }
        return hash;
    }

    /**
     * encodage names the charset and encoding names the digest algorithm; any exception, including
     * an unsupported charset or algorithm, is swallowed and null is returned.
     */
    public static String hash( String toHash, String encodage, String encoding )
    {
        String hash = null;
        if ( toHash != null )
        {
            try
            {
                byte[] toHashByte = toHash.getBytes( encodage );
                MessageDigest sha1;
                sha1 = MessageDigest.getInstance( encoding );
                sha1.reset();
                byte[] sha1hash = sha1.digest( toHashByte );
                hash = bytesToHex( sha1hash );
            }
            catch ( Exception e )
            {
                e.getMessage();
            }
        }
        return hash;
    }

    /**
     * Any exception from the digest lookup or the hashing is swallowed, and the method then
     * returns null.
     */
    public static String hash( byte[] toHashByte, String encoding )
    {
        String hash = null;
        try
        {
            MessageDigest sha1;
            sha1 = MessageDigest.getInstance( encoding );
            sha1.reset();
            byte[] sha1hash = sha1.digest( toHashByte );
            hash = bytesToHex( sha1hash );
        }
        catch ( Exception e )
        {
            e.getMessage();
        }
        return hash;
    }

    /**
     * Uses the same hex formatting as hashFile, so the output is twice as long as the input and an
     * empty array gives an empty string.
     */
    private static String bytesToHex( byte[] b )
    {
        StringBuilder buffer = new StringBuilder();
        for ( int i = 0; i < b.length; i++ )
        {
            int nTmp = b[i] & 0xFF;
            if ( nTmp < 16 )
                buffer.append( "0" );
            buffer.append( Integer.toString( nTmp, 16 ) );
        }
        return buffer.toString();
    }
}
