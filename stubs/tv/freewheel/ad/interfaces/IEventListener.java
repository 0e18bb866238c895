// Stand-in for the FreeWheel ad SDK (tv.freewheel, not served): plain stand-in; an ad event callback.
package tv.freewheel.ad.interfaces;

public interface IEventListener {
	void run(IEvent event);
}
