// Stand-in for the FreeWheel ad SDK (tv.freewheel, not served): plain stand-in; one ad request and its ad breaks.
package tv.freewheel.ad.interfaces;

import android.app.Activity;
import android.widget.FrameLayout;
import java.util.ArrayList;
import tv.freewheel.ad.request.config.AdRequestConfiguration;

public interface IAdContext {
	Activity getActivity();

	void setActivity(Activity activity);

	IConstants getConstants();

	void registerVideoDisplayBase(FrameLayout base);

	void addEventListener(String eventType, IEventListener listener);

	void submitRequestWithConfiguration(AdRequestConfiguration configuration, double timeoutSeconds);

	ArrayList<ISlot> getSlotsByTimePositionClass(IConstants.TimePositionClass timePositionClass);

	void dispose();
}
