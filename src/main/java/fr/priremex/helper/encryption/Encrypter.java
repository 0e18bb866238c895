package fr.priremex.helper.encryption;

/**
 * Helper to encrypt password
 *
 */
public class Encrypter {
    public static String encrypt(String sequence, String key) {

        if (sequence == null || key == null) {
            return null;
        }

        byte[] original = sequence.getBytes();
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

        return new String(fake);
    }
}
