// Stand-in for the FreeWheel ad SDK (tv.freewheel, not served): plain stand-in; the SDK's entry point.
package tv.freewheel.ad.interfaces;

public interface IAdManager {
	void setNetwork(int networkId);

	IAdContext newContext();
}
