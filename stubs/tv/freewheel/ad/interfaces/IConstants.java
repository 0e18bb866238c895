// Stand-in for the FreeWheel ad SDK (tv.freewheel, not served): plain stand-in; the SDK's event names and value kinds.
package tv.freewheel.ad.interfaces;

public interface IConstants {
	enum TimePositionClass {
		PREROLL, MIDROLL, POSTROLL, OVERLAY, DISPLAY, PAUSE_MIDROLL
	}

	enum IdType {
		CUSTOM, FW, GROUP
	}

	enum VideoAssetDurationType {
		EXACT, VARIABLE
	}

	enum VideoAssetAutoPlayType {
		ATTENDED, UNATTENDED, CLICK_TO_PLAY, NONE
	}

	enum CapabilityStatus {
		ON, OFF, DEFAULT
	}

	String EVENT_REQUEST_COMPLETE();

	String EVENT_SLOT_STARTED();

	String EVENT_SLOT_ENDED();

	String EVENT_SLOT_PRELOADED();

	String EVENT_AD_CLICK();

	String EVENT_AD_COMPLETE();

	String EVENT_AD_IMPRESSION();

	String EVENT_RESELLER_NO_AD();

	String INFO_KEY_SUCCESS();
}
