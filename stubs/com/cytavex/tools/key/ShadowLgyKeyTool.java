// Robolectric shadow for the player SDK's key tool (native library "lgykeytool", not here).
// Its static initializer only loads that library, and it catches Exception, not the UnsatisfiedLinkError a
// missing library raises: the shadow skips it. The natives keep Robolectric's default answers (handle 0,
// key type 0 = master), so no key is ever installed: installFromStream returns false, as with a key of
// the wrong type.
package com.cytavex.tools.key;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(LgyKeyTool.class)
public class ShadowLgyKeyTool {
	@Implementation
	protected static void __staticInitializer__() {
	}
}
