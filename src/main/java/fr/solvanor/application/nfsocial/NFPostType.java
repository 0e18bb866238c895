package fr.solvanor.application.nfsocial;

/**
 * The kind of content a post carries.
 */
public enum NFPostType {
	
	//Type of Post
	SIMPLE,
	PHOTO,
	VIDEO
}
