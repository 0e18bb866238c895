/*
 * Unwraps the podcast group list from a response nested as items, pages, page, podcastGroup. The
 * private inner classes only mirror that nesting so the deserializer can fill it.
 */
package com.sollevia.bouygues.btv.radio.model.structure;

import com.sollevia.bouygues.btv.radio.model.PodcastGroup;

import java.util.List;

public class PodcastGroupStructure {
	private PodcastItems items;

	/**
	 * Throws NullPointerException if items, pages or page is absent; it returns null if only the
	 * list is missing.
	 */
	public List<PodcastGroup> getPodcastGroupList() {
		return items.pages.page.podcastGroup;
	}

	@SuppressWarnings("unused")
	private class PodcastItems {
		private PodcastPages pages;

		private class PodcastPages {
			private PodcastPage page;

			private class PodcastPage {
				private List<PodcastGroup> podcastGroup;
			}
		}
	}
}
