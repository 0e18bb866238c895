/*
 * Lists remote-control key codes as String constants; declaring them in an interface makes each
 * one implicitly public static final, and the interface has no methods.
 */
package fr.allano.tv.v2.android.data.model;

public interface RemoteOrder {

    String POWER = "0";

    String UP = "5";
    String LEFT = "6";
    String RIGHT = "8";
    String DOWN = "9";

    String OK = "7";

    String PREVIOUS = "18";

    String INFO = "15";

    String MATV = "46";

    String AV = "44";

    String BACK = "13";

    String GUIDE = "31";

    String CHANNEL_UP = "25";

    String CHANNEL_DOWN = "26";

    String SOUND_UP = "27";

    String SOUND_DOWN = "28";

    /**
     * Digits 1 to 9 map to 49 plus the digit, so CHANNEL_3 is "52", while CHANNEL_0 comes after 9
     * as "59".
     */
    String CHANNEL_1 = "50";
    String CHANNEL_2 = "51";
    String CHANNEL_3 = "52";
    String CHANNEL_4 = "53";
    String CHANNEL_5 = "54";
    String CHANNEL_6 = "55";
    String CHANNEL_7 = "56";
    String CHANNEL_8 = "57";
    String CHANNEL_9 = "58";
    String CHANNEL_0 = "59";

    String LIST = "45";

    String PLAY_PAUSE = "23";

    String ZOOM = "48";

    String MUTE = "32";

    String HOME = "12";

    /**
     * ACCUEIL is the only code here that is a word rather than a number.
     */
    String ACCUEIL = "WELCOME";

    String VOD = "30";

    String QUIT = "16";

    String NEXT = "19";

    String RECORD = "24";

    String STOP = "20";

    String REWIND = "18";
}
