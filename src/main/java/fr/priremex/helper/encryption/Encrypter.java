package fr.priremex.helper.encryption;

import java.nio.charset.StandardCharsets;

/**
 * Helper to encrypt password
 *
 */
public class Encrypter {
    public static String encrypt(String sequence, String key) {

        if (sequence == null || key == null) {
            return null;
        }

        // ISO-8859-1 maps each byte to one char and back, so the XOR bytes decrypt exactly
        byte[] original = sequence.getBytes(StandardCharsets.ISO_8859_1);
        byte[] bKey = key.getBytes();
        int bLenght = bKey.length;
        byte[] fake = new byte[original.length];
        byte r;
        for (int i = 0, j = 0; i < original.length; i++) {
            r = (byte) (original[i] ^ bKey[j]);
            fake[i] = r;

            // the key index wraps before reaching the last key byte
            j++;
            if(j >= (bLenght-1))
                j=0;
        }

        return new String(fake, StandardCharsets.ISO_8859_1);
    }
}
