/*
 * Wraps the native nanocdn-rr library, which is loaded once when the class is initialized. Start
 * needs setContext to have been called first. It creates a private nanoCDN directory and passes
 * its path to the native side, then finds the first interface that is up, supports multicast and
 * is not virtual, and passes a machine id built from its hardware address. Last, it starts the
 * native library with the given options. Java-side failures return 1; otherwise Start returns the
 * native status unchanged.
 */
package tv.zenmetor;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;

public class NanoCdnRrLib {
    static String logTag = "NanoCdnRrLib";

    static{
        System.loadLibrary("nanocdn-rr");
    }

    /**
     * Static, so a context set through any instance is seen by every instance.
     */
    static Context appContext=null;

    public void setContext(Context appContext2){
       appContext = appContext2;
    }

    public int Start(String options){

        if (appContext == null){
            Log.e(logTag, "Call Start() but Context is not set");
            return 1 ;//KO
        }
        // getDir creates the directory if it is missing.
        File lp = appContext.getDir("nanoCDN", Context.MODE_PRIVATE);
        if (lp.exists()==false){
            Log.e(logTag, "getDir() return a not existing directory <"+lp.getPath()+">");
            return 1 ;//KO
        }
        String wd = lp.getPath();
        int res = NanoCdnRrLib.this.setWorkingDirectory(wd);

        if (res!=0){
            Log.e(logTag,"Call jni to set Working Directory fail ");
            return 1 ;//KO
        }

        try {
            String ifce = "";
            Enumeration<NetworkInterface> iflist = NetworkInterface.getNetworkInterfaces();
            // Stops at the first matching interface; if none matches, startLib still runs without
            // a machine id having been set.
            while(iflist.hasMoreElements() && ifce=="") {
                NetworkInterface ni = iflist.nextElement();
                if (ni.isUp() && ni.supportsMulticast() && !ni.isVirtual()) {
                    ifce = ni.getDisplayName();
                    Log.i(logTag,"NanoCdnRr: "+"getMulticastNetworkInterface found if: "+ifce);

                    // Unique id built from the last four bytes of the hardware address
                    byte[] mac = ni.getHardwareAddress();
                    if (mac != null) {
                        // Masking with 0xFF turns signed bytes into 0..255; bytes 0A 0B 0C 0D give
                        // 0x0A0B0C0D, which is 168496141.
                        long uid = mac[2] & 0xFF;
                        uid = uid * 256 + (mac[3] & 0xFF);
                        uid = uid * 256 + (mac[4] & 0xFF);
                        uid = uid * 256 + (mac[5] & 0xFF);
                        res = NanoCdnRrLib.this.setMachineUniqueId(uid);
                    }
                }
            }
        } catch (SocketException e) {
            String errorMessage = e.getMessage();
            Log.e(logTag,"NanoCdnRr: "+"getMulticastNetworkInterface exception: " + errorMessage);
            return 1 ;//KO
        }
        res = NanoCdnRrLib.this.startLib(options);
        return res;
    }

    public int Stop(){
        return NanoCdnRrLib.this.stopLib();
    }

    public native String getVersion();
    private native int startLib(String options);
    private native int stopLib();
    private native int setMachineUniqueId(long uid);
    public native int setLogLevel(int level);
    private native int setWorkingDirectory(String wd);
}
