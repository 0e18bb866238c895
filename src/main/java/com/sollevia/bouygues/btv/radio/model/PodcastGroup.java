package com.sollevia.bouygues.btv.radio.model;

import java.io.Serializable;

import lombok.Getter;

/**
 * A radio's podcast programme; its podcasts are loaded by its id.
 */
@Getter
public class PodcastGroup implements Serializable {
	private int id;
	private String name;
	private String desc;
	private String logo;
	private String smallLogo;
}
