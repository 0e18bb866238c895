/*
 * Extends UPnPObject with a container's child count and album-art address, passing every other
 * constructor argument to the superclass unchanged.
 */
package fr.allano.mediacenter.wrapper.android;

public class UPnPContainer extends UPnPObject {

	// ___________________ Attributes

	private int childCount;

	private String albumArtURL;

	public UPnPContainer(String objectClass, String id, String parentId, String refId, String title, String creator, String date, String iconUri,
			String didl, boolean isContainer, int childCount, String albumArtURI,  String dmsUUID, String dmsName, String dmsModelName) {

		// isContainer is passed on as given, not forced to true.
		super(objectClass, id, parentId , refId ,title, creator, date, iconUri, didl, isContainer, dmsUUID, dmsName, dmsModelName);

		this.childCount = childCount;
		this.albumArtURL = albumArtURI;
	}

	@Override
	public String toString() {

		// Appends the container fields after the superclass text and ends with the closing marker.
		String wStr = super.toString();

		wStr += " \t[ Container ] \n";
		wStr += " \t/childCount = " + this.childCount + "\n";
		wStr += " \t/albumArtURL = " + this.albumArtURL + "\n";
		wStr += " [ END Object ] \n";

		return wStr;
	}

	public int getChildCount() {
		return childCount;
	}

	public String getAlbumArtURL() {
		return albumArtURL;
	}

}
