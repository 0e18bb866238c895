// Stand-in for the support library's android.support.v8.renderscript.Type: wraps the platform's
// android.renderscript.Type.
package android.support.v8.renderscript;

public class Type {

    final android.renderscript.Type platform;

    Type(android.renderscript.Type platform) {
        this.platform = platform;
    }
}
