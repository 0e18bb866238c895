/*
 * Holds a request category: its id, its display name, the thread count given at construction (1
 * with the two-argument constructor), and a comparator that stays null because nothing here
 * assigns it.
 */
package com.cytavex.tools.requests;

import java.util.Comparator;

public class RequestCategory {
	
	private int categoryId = -1;
	private String name = "";
	private int threadCount = 1;
	private Comparator<Request> comparator = null;

	public RequestCategory(int id, String name, int maxnbthreads) {
		categoryId = id;
		this.name = name;
		threadCount = maxnbthreads;
	}

	public RequestCategory(int id, String name) {
		this(id, name, 1);
	}
	
	public String getName() {
		return name;
	}
	
	public int getThreadNumber() {
		return threadCount;
	}
	
	public int getId() {
		return categoryId;
	}
	
	public Comparator<Request> getComparator() {
		return comparator;
	}
}
