/*
 * Wraps a nullable category id; Serializable so RadioPdsEntry can store it as one serialized
 * column.
 */
package com.sollevia.bouygues.btv.radio.model;

import java.io.Serializable;

public class RadioCategory implements Serializable {
	private Integer catId;

	public Integer getCatId() {
		return catId;
	}
}
