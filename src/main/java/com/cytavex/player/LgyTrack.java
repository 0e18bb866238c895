package com.cytavex.player;

import java.util.HashMap;
import java.util.Map;

/**
 * Class to hold a single track information inside media content
 * 
 */
public class LgyTrack
{

	/**
	 * Ids 0..3 map to types in declaration order.
	 */
	public enum TrackType
	{
		TYPE_VIDEO, TYPE_AUDIO, TYPE_DATA, TYPE_SUBTITLE;

		/**
		 * Any other id, including negatives, falls back to TYPE_VIDEO, so a bad id looks the same
		 * as 0.
		 */
		private static TrackType fromId(int id)
		{
			switch (id) {
				case 0:
					return TYPE_VIDEO;
				case 1:
					return TYPE_AUDIO;
				case 2:
					return TYPE_DATA;
				case 3:
					return TYPE_SUBTITLE;
				default:
					return TYPE_VIDEO;
			}
		}
	}

	private final Map<String, String>	mMetadata	= new HashMap<String, String>();
	private final TrackType				mType;
	private final int					mIndex;

	public LgyTrack(int type, int index)
	{
		mType = TrackType.fromId(type);
		mIndex = index;
	}
	/**
	 * @param type track's type
	 * @param index track's index
	 */
	public LgyTrack(TrackType type, int index)
	{
		mType = type;
		mIndex = index;
	}

	/**
	 * 
	 * @return track's type
	 */
	public TrackType getType()
	{
		return mType;
	}

	/**
	 * 
	 * @return track's index
	 */
	public int getIndex()
	{
		return mIndex;
	}

	/**
	 * An existing value for the same key is replaced.
	 */
	private void addMetadata(String key, String value)
	{
		mMetadata.put(key, value);
	}

	/**
	 * 
	 * @param key The metadata key
	 * @return The corresponding metadata, null if there is no corresponding metadata for this key
	 */
	public String getMetadata(String key)
	{
		return mMetadata.get(key);
	}

	/**
	 * 
	 * @return All metadatas from track
	 */
	public Map<String, String> getMetadatas()
	{
		// Returns the backing map itself, so changes made by callers alter this track's metadata.
		return mMetadata;
	}

	@Override
	public String toString()
	{
		StringBuilder sb = new StringBuilder();
		sb.append("Track #").append(mIndex).append(" of type ").append(mType).append("\n");
		sb.append("\tMetadata : ").append(mMetadata);
		return sb.toString();
	}
}
