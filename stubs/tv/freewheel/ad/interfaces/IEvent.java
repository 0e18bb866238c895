// Stand-in for the FreeWheel ad SDK (tv.freewheel, not served): plain stand-in; an ad event: its type and data.
package tv.freewheel.ad.interfaces;

import java.util.HashMap;

public interface IEvent {
	String getType();

	HashMap<String, Object> getData();
}
