/*
 * Describes what the player needs for one source: a title, an image, a stream url and whether it
 * is live. Sources are built either through the Lombok builder or straight from a Podcast.
 * Podcasts always give a non-live source. Equality and hashing cover all four fields, with nulls
 * handled.
 */
package com.sollevia.bouygues.btv.radio.model;

import lombok.Builder;
import lombok.Getter;

@Getter
public class RadioSourceInfo {
	private final String title;
	private final boolean isDirect;
	private final String imageUrl;
	private final String url;

	@Builder
	public RadioSourceInfo(String title, boolean isDirect, String imageUrl, String url) {
		this.title = title;
		this.isDirect = isDirect;
		this.imageUrl = imageUrl;
		this.url = url;
	}

	/**
	 * Requires a non-null podcast; uses its large logo, not smallLogo, and marks the source as not
	 * live.
	 */
	public RadioSourceInfo(Podcast podcast) {
		title = podcast.getName();
		isDirect = false;
		imageUrl = podcast.getLogo();
		url = podcast.getUrl();
	}

	public boolean canEqual(Object other) {
		return other instanceof RadioSourceInfo;
	}

	@Override
	public boolean equals(Object o) {
		if (o == this) {
			return true;
		}
		if (!(o instanceof RadioSourceInfo)) {
			return false;
		}
		RadioSourceInfo other = (RadioSourceInfo) o;
		if (!other.canEqual(this)) {
			return false;
		}
		String thisTitle = getTitle();
		String otherTitle = other.getTitle();
		// Two null titles count as equal; a null and a non-null title do not.
		if (thisTitle == null ? otherTitle != null : !thisTitle.equals(otherTitle)) {
			return false;
		}
		if (isDirect() != other.isDirect()) {
			return false;
		}
		String thisImageUrl = getImageUrl();
		String otherImageUrl = other.getImageUrl();
		if (thisImageUrl == null ? otherImageUrl != null : !thisImageUrl.equals(otherImageUrl)) {
			return false;
		}
		String thisUrl = getUrl();
		String otherUrl = other.getUrl();
		return thisUrl == null ? otherUrl == null : thisUrl.equals(otherUrl);
	}

	@Override
	public int hashCode() {
		String title = getTitle();
		// Absent strings contribute 0, and true and false add different constants. With every
		// string null and isDirect true: (0+59)*59+79 = 3560, then 3560*59 = 210040, then
		// 210040*59 = 12392360.
		int result = ((title == null ? 0 : title.hashCode()) + 59) * 59 + (isDirect() ? 79 : 97);
		String imageUrl = getImageUrl();
		result = result * 59 + (imageUrl == null ? 0 : imageUrl.hashCode());
		String url = getUrl();
		return result * 59 + (url != null ? url.hashCode() : 0);
	}
}
