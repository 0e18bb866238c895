/*
 * Callbacks for changes in a media renderer's reported state. Each method receives the previous
 * value followed by the new value, so a listener can react to transitions such as playing becoming
 * not playing without keeping its own copy of the state.
 */
package fr.allano.mediacenter.wrapper.android.listeners;

public interface OnMRStateVariablesListener {
	void MuteChange(boolean _OldMute, boolean _NewMute);
	void VolumeChange(int _OldVolume, int _NewVolume);
	void CurrentUriChange(String _OldCurrentUri, String _NewCurrentUri);
	void TransportStateChange(String _OldTransportState, String _NewTransportState);
	void IsMediaFinishedChange(boolean _OldIsFinished, boolean _NewIsFinished);
	void IsPlayingChange(boolean _OldIsPlaying, boolean _NewIsPlaying);
	void MediaDurationChange(int _OldMediaDuration, int _NewMediaDuration);
	void MediaPositionChange(int _OldMediaPosition, int _NewMediaPosition);
	void TransportPlaySpeedChange(int _oldPlaySpeed, int _newPlaySpeed);
	void SeekChange(boolean _OldSeekActive, boolean _NewSeekActive);

}
