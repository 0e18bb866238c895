/*
 * Holds one podcast item as read from a response. The getters only return fields, so every value
 * comes from deserialization; the only custom mapping is the JSON key "description", which fills
 * fullDescription, while desc keeps the key of its own name. RadioSourceInfo turns a podcast into
 * a playable source from its name, logo and url.
 */
package com.sollevia.bouygues.btv.radio.model;

import com.google.gson.annotations.SerializedName;

public class Podcast {
	private int id;
	private String name;
	private String desc;
	private String date;

	/**
	 * Maps the JSON "description" key onto this field, so it never collides with the shorter desc
	 * field.
	 */
	@SerializedName("description")
	private String fullDescription;
	private String logo;
	private String smallLogo;
	private String preview;
	private String smallPreview;
	private String url;
	private int streamRateKbs;

	public int getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getDesc() {
		return desc;
	}

	public String getDate() {
		return date;
	}

	public String getFullDescription() {
		return fullDescription;
	}

	public String getLogo() {
		return logo;
	}

	public String getSmallLogo() {
		return smallLogo;
	}

	public String getPreview() {
		return preview;
	}

	public String getSmallPreview() {
		return smallPreview;
	}

	public String getUrl() {
		return url;
	}

	public int getStreamRateKbs() {
		return streamRateKbs;
	}
}
