/*
 * Subclass of SearchActivity with no members of its own; it inherits all behavior unchanged.
 */
package com.sollevia.bouygues.btv.search.activity;

public class SearchActivityTablet extends SearchActivity {
}
