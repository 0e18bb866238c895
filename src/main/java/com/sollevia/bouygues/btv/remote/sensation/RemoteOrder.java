/*
 * String codes for remote-control keys, sent through SNMPServiceInterface.sendOrder and written as
 * the value of the remote OID.
 */
package com.sollevia.bouygues.btv.remote.sensation;

public interface RemoteOrder {
    /**
     * Interface fields are implicitly public, static and final; the codes are decimal strings
     * rather than ints because SNMPService wraps the order string directly in an SNMPOctetString.
     */
    static final String POWER = "0";
    static final String UP = "5";
    static final String LEFT = "6";
    static final String OK = "7";
    static final String RIGHT = "8";
    static final String DOWN = "9";
    static final String BACK = "13";
    static final String HOME = "12";
    static final String INFO = "15";
    static final String QUIT = "16";
    static final String PREVIOUS = "18";
    static final String NEXT = "19";
    static final String STOP = "20";
    static final String PLAY_PAUSE = "23";
    static final String RECORD = "24";
    static final String CHANNEL_UP = "25";
    static final String CHANNEL_DOWN = "26";
    static final String SOUND_UP = "27";
    static final String SOUND_DOWN = "28";
    static final String GUIDE = "31";
    static final String VOD = "30";
    static final String MUTE = "32";
    static final String AV = "44";
    static final String LIST = "45";
    static final String MATV = "46";
    static final String ZOOM = "48";
    /**
     * Digit codes are not contiguous from zero: 1 to 9 map to 50 to 58 and 0 comes last at 59, so
     * 50 plus the digit gives the right code for 1 to 9 but not for 0.
     */
    static final String CHANNEL_0 = "59";
    static final String CHANNEL_1 = "50";
    static final String CHANNEL_2 = "51";
    static final String CHANNEL_3 = "52";
    static final String CHANNEL_4 = "53";
    static final String CHANNEL_5 = "54";
    static final String CHANNEL_6 = "55";
    static final String CHANNEL_7 = "56";
    static final String CHANNEL_8 = "57";
    static final String CHANNEL_9 = "58";
}
