/*
 * Unwraps the podcast list from a response nested as items, pages, page, podcast; the inner
 * classes exist only to mirror that shape.
 */
package com.sollevia.bouygues.btv.radio.model.structure;

import com.sollevia.bouygues.btv.radio.model.Podcast;

import java.util.List;

public class PodcastStructure {
	private PodcastItems items;

	/**
	 * Every level above the list must be present, or a NullPointerException follows.
	 */
	public List<Podcast> getPodcastList() {
		return items.pages.page.podcast;
	}

	@SuppressWarnings("unused")
	private class PodcastItems {
		private PodcastPages pages;

		private class PodcastPages {
			private PodcastPage page;

			private class PodcastPage {
				private List<Podcast> podcast;
			}
		}
	}
}
