// Stand-in for the FreeWheel ad SDK (tv.freewheel, not served): plain stand-in; an ad break.
package tv.freewheel.ad.interfaces;

public interface ISlot {
	double getTimePosition();

	IConstants.TimePositionClass getSlotTimePositionClass();

	double getTotalDuration();

	double getPlayheadTime();

	void play();

	void pause();

	void resume();
}
