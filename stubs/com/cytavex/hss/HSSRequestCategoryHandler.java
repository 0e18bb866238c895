// Stand-in for the player SDK's HSSRequestCategoryHandler (com.cytavex.hss, not in the tree): the SDK's request
// categories: 0 service and licence requests, 2 download transfers with HSSParams.downloadThreads threads.
package com.cytavex.hss;

import com.cytavex.tools.requests.RequestCategory;
import com.cytavex.tools.requests.handlers.DefaultRequestCategoryHandler;
import java.util.ArrayList;

/**
 * Adds download category 2 with at least one thread, even when given zero or less; every other id
 * goes to the parent handler.
 */
class HSSRequestCategoryHandler extends DefaultRequestCategoryHandler {
	private final RequestCategory downloads;

	HSSRequestCategoryHandler(int downloadThreads) {
		downloads = new RequestCategory(2, "Downloads", Math.max(1, downloadThreads));
	}

	@Override
	public RequestCategory getCategoryWithId(int categoryId) {
		return categoryId == 2 ? downloads : super.getCategoryWithId(categoryId);
	}

	@Override
	public String getNameOfCategory(int categoryId) {
		return categoryId == 2 ? downloads.getName() : super.getNameOfCategory(categoryId);
	}

	@Override
	public int getNumberOfThreadsForCategory(int categoryId) {
		return categoryId == 2 ? downloads.getThreadNumber() : super.getNumberOfThreadsForCategory(categoryId);
	}

	@Override
	public ArrayList<RequestCategory> getCategories() {
		ArrayList<RequestCategory> categories = new ArrayList<RequestCategory>(super.getCategories());
		categories.add(downloads);
		return categories;
	}
}
