// Stand-in for the player SDK's request category contract (com.cytavex.tools, not in the tree);
// DefaultRequestCategoryHandler in the tree implements it.
package com.cytavex.tools.requests.handlers;

import com.cytavex.tools.requests.RequestCategory;
import java.util.ArrayList;

public abstract class RequestCategoryHandler {
	public abstract RequestCategory getCategoryWithId(int categoryId);

	public abstract String getNameOfCategory(int categoryId);

	public abstract int getNumberOfThreadsForCategory(int categoryId);

	public abstract int getDefaultCategoryId();

	public abstract ArrayList<RequestCategory> getCategories();
}
