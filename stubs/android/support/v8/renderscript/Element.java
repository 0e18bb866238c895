// Stand-in for the support library's android.support.v8.renderscript.Element: wraps the
// platform's android.renderscript.Element.
package android.support.v8.renderscript;

public class Element {

    final android.renderscript.Element platform;

    private Element(android.renderscript.Element platform) {
        this.platform = platform;
    }

    public static Element U8_4(RenderScript renderScript) {
        return new Element(android.renderscript.Element.U8_4(renderScript.platform));
    }
}
