/*
 * Provides a single fixed request category: id 0, named "Default", with 3 threads. Lookups by name
 * or category return that one instance for id 0 and null for any other id, while the thread count
 * is returned whatever id is passed. getCategories wraps the same instance in a new list on each
 * call.
 */
package com.cytavex.tools.requests.handlers;

import com.cytavex.tools.requests.RequestCategory;

import java.util.ArrayList;

/**
 * @brief Default implementation of RequestCategoryHandler
 * 
 */
public class DefaultRequestCategoryHandler extends RequestCategoryHandler {

    /**
     * Default number of threads
     */
    public static final int DEFAULT_THREAD_COUNT = 3;
    
    /**
     * Default category id
     */
    public static final int DEFAULT_CATEGORY_ID = 0;
    
    /**
     * Default category name
     */
    public static final String DEFAULT_CATEGORY_NAME = "Default";
    
    /**
     * Default Category
     */
    private RequestCategory defaultCategory;
    
    /**
     * Constructor.
     * Attributes initialization.
     */
    public DefaultRequestCategoryHandler() {
        super();
        // Built once per handler, so getCategoryWithId and getCategories hand out this same object
        // rather than copies.
        defaultCategory = new RequestCategory(DEFAULT_CATEGORY_ID, DEFAULT_CATEGORY_NAME, DEFAULT_THREAD_COUNT);
    }
    
    /* (non-Javadoc)
     * @see com.cytavex.tools.requests.handlers.RequestCategoryHandler#getCategoryWithId(int)
     */
    @Override
    public RequestCategory getCategoryWithId(int aCategoryId){
        // Only id 0 matches; any other id, including negative ones, yields null, so callers must
        // check the result.
        switch (aCategoryId) {
            case DEFAULT_CATEGORY_ID :
                return defaultCategory;
            default : return null;
        }
    }
    
    /* (non-Javadoc)
     * @see com.cytavex.tools.requests.handlers.RequestCategoryHandler#getNameOfCategory(int)
     */
    @Override
    public String getNameOfCategory(int aCategoryId){
        switch (aCategoryId) {
            case DEFAULT_CATEGORY_ID :
                return defaultCategory.getName();
            default : return null;
        }        
    }
    
    /* (non-Javadoc)
     * @see com.cytavex.tools.requests.handlers.RequestCategoryHandler#getNumberOfThreadsForCategory(int)
     */
    @Override
    public int getNumberOfThreadsForCategory(int aCategoryId){
        // The id is not checked: any id, known or not, gets the default category's thread count of
        // 3.
        return defaultCategory.getThreadNumber();
    }
    
    /* (non-Javadoc)
     * @see com.cytavex.tools.requests.handlers.RequestCategoryHandler#getDefaultCategoryId()
     */
    @Override
    public int getDefaultCategoryId() {
        return DEFAULT_CATEGORY_ID;
    }
    
    /* (non-Javadoc)
     * @see com.cytavex.tools.requests.handlers.RequestCategoryHandler#getCategories()
     */
    @Override
    public ArrayList<RequestCategory> getCategories(){
    	// A new list is built on each call, so a caller changing it does not affect later calls.
    	ArrayList<RequestCategory> categories = new ArrayList<RequestCategory>();
    	categories.add(defaultCategory);
    	return categories;
    }
}
