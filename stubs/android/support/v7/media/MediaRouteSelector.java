// Stand-in for the support library's media router (com.android.support:mediarouter-v7, not served): the categories
// of routes that a caller wants.
package android.support.v7.media;

import java.util.ArrayList;
import java.util.List;

public final class MediaRouteSelector {
	public static final MediaRouteSelector EMPTY = new MediaRouteSelector(new ArrayList<String>());

	private final List<String> controlCategories;

	private MediaRouteSelector(List<String> controlCategories) {
		this.controlCategories = controlCategories;
	}

	public List<String> getControlCategories() {
		return controlCategories;
	}

	public boolean isEmpty() {
		return controlCategories.isEmpty();
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof MediaRouteSelector && controlCategories.equals(((MediaRouteSelector) o).controlCategories);
	}

	@Override
	public int hashCode() {
		return controlCategories.hashCode();
	}

	public static final class Builder {
		private final List<String> categories = new ArrayList<String>();

		/**
		 * Accepts a null category, which the support library rejects with an
		 * IllegalArgumentException.
		 */
		public Builder addControlCategory(String category) {
			if (!categories.contains(category)) {
				categories.add(category);
			}
			return this;
		}

		public MediaRouteSelector build() {
			return new MediaRouteSelector(new ArrayList<String>(categories));
		}
	}
}
