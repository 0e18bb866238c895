package com.sollevia.bouygues.btv.radio.model;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;

/**
 * A radio category of the filter screen; stations carry its id in their categories.
 */
@Getter
@NoArgsConstructor
@AllArgsConstructor
public class RadioFilterCategory implements Serializable {
	private Integer id;
	private String name;
}
