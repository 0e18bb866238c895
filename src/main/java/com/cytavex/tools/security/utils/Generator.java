/*
 * Produces key material and random values. Key pairs, random secret key bytes and random hex
 * strings come from SecureRandom, while two key-byte generators hand off to private native
 * methods. A single static SecureRandom, created when the class loads, serves getRandomHexString,
 * and generateKeyPair and generateSecretKeyBytes each create their own. getHashRepresentation
 * formats any bytes as lowercase hex.
 */
package com.cytavex.tools.security.utils;

import android.content.Context;

import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.HashMap;

/**
 * Generator of key material and random values, partly through native methods.
 * 
 */
public class Generator
{
    @SuppressWarnings( "unused" )
    private native static byte[] gCSKB();

    @SuppressWarnings( "unused" )
    private native static byte[] gASKB( HashMap<String, Object> paSettingsByNameValue );

    public native static String bI( String paIn );
    
    private static SecureRandom random = null;
    
    static {
        random = new SecureRandom();
    }

    /**
     * Returns null when the algorithm name is unknown; an unsupported key size instead throws
     * InvalidParameterException, which is not caught.
     */
    public static KeyPair generateKeyPair(String psInstance, int nKeySize)
    {
        KeyPair generatedKeyPair = null;
        KeyPairGenerator keyGen = null;
        try
        {
            keyGen = KeyPairGenerator.getInstance( psInstance );
            keyGen.initialize( nKeySize, new SecureRandom() );
            generatedKeyPair = keyGen.generateKeyPair();
        }
        catch ( NoSuchAlgorithmException e )
        {
            e.getMessage();
        }
        return generatedKeyPair;
    }

    
    /**
     * The size is counted in bytes, not bits, so 16 gives 128 bits of key material.
     */
    public static byte[] generateSecretKeyBytes( int nKeySize )
    {
        byte[] aBytes = new byte[nKeySize];
        new SecureRandom().nextBytes( aBytes );
        return aBytes;
    }

    /**
     * Generate key with native method
     * @param paSettingsByNameValue 
     */
    public static byte[] generateSecondKey( Context pContext, HashMap<String, Object> paSettingsByNameValue )
    {
        return gASKB(paSettingsByNameValue);
        
    }

    public static byte[] generateFirstKey( Context pContext )
    {
        return gCSKB();
    }

    public static String getHashRepresentation( byte[] pData )
    {
        StringBuilder buffer;
        buffer = new StringBuilder();
        for ( int i = 0; i < pData.length; i++ )
        {
            int nTmp = pData[i] & 0xFF;

            if ( nTmp < 16 )
                buffer.append( "0" );
            buffer.append( Integer.toString( nTmp, 16 ) );
        }

        return buffer.toString();
    }

    /**
     * Draws numchars random bytes and keeps the first hex digit of each, so the result has exactly
     * numchars characters: 0xA7 gives "a" and 0x05 gives "5".
     */
    public static String getRandomHexString(int numchars){
        byte[] aRand = new byte[numchars];
        StringBuffer res = new StringBuffer(numchars);

        random.nextBytes(aRand);

        for(int idx = 0; idx < numchars; idx++){
            res.append(Integer.toHexString(aRand[idx] & 0xFF).substring(0 , 1));
        }

        return res.toString();
    }
}
