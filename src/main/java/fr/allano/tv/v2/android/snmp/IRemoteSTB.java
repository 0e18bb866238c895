package fr.allano.tv.v2.android.snmp;

/**
 * The box's remote control: zaps the box to a channel number.
 */
public interface IRemoteSTB {

	/**
	 * @param channelString the channel number, sent digit by digit
	 */
	public void zapChannel(String channelString);
}
