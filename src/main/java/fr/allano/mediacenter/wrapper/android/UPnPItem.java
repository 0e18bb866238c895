package fr.allano.mediacenter.wrapper.android;

import java.util.ArrayList;

/** classe UPnPItem
 * 
 * permet d'enregistrer les informations d'un item, inclue la liste des ressources de cet item  
 * 
 */
public class UPnPItem extends UPnPObject
{	
	/** Object attributes */
	private String albumArtUri;
	private String albumName;
	private String artistName;
	private String genreName;
	private int duration;

	
	/** Object list of its resources */	 
	private ArrayList<UPnPMediaRessource> ressources;

	
	/**
	 * Constructeur de l'objet
	 * 
	 * 	@param objectClass
	 *  @param objectId
	 *  @param parentId
	 *  @param referenceId
	 *  @param title
	 *  @param creator
	 *  @param date
	 *  @param iconUri
	 *  @param didl
	 *  @param isContainer
	 *  @param albumName
	 * 	@param artistName
	 * 	@param duration
	 *  @param albumArtUri
	 *  @param ressources
	 *  @param genreName  
	 */
	public UPnPItem(
			String objectClass,
			String objectId,
			String parentId,
			String referenceId,
			String title,
			String creator,
			String date,
			String iconUri,
			String didl,
			boolean isContainer,
			String albumName,
			String artistName,
			int duration,
			String albumArtUri,
			ArrayList<UPnPMediaRessource> ressources,
			String genreName,
			String uuid,
			String dmsNameOwner,
			String dmsModelNameOwner) 
	{
		// The base class stores the fields shared with containers and supplies equals and
		// hashCode. Two items with the same object and parent ids are therefore equal whatever
		// their resources or album data.
		super(objectClass, objectId, parentId, referenceId, title, creator, date, iconUri,
				didl, isContainer, uuid, dmsNameOwner, dmsModelNameOwner);
		this.albumName = albumName;
		this.artistName = artistName;
		this.duration = duration;
		this.albumArtUri = albumArtUri;
		// The list is stored by reference, not copied, so later changes made by the caller show
		// through getRessources.
		this.ressources = ressources;
		this.genreName = genreName;
	}

	/**
	 * Redefinition de la fonction toString pour afficher correctement l'objet
	 * @return String
	 */
	@Override
	public String toString() 
	{
		String str  = super.toString();
		
		str += " \t[ Item ] \n";
		str += " \t/albumName = " + this.albumName + "\n";
		str += " \t/artistName = " + this.artistName + "\n";
		str += " \t/duration = " + this.duration + "\n";
		str += " \t/albumArtUri = " + this.albumArtUri + "\n";
		str += "     /genre = " + this.genreName + "\n";
		 
		// Writes one block per resource, numbered from 0 in list order. An item with no resources
		// prints none.
		for (int i = 0; i < this.ressources.size(); i++)
		{
			str += " \t\t[ Ressource : +" + i +" ] \n";
			str += " \t\t/uri = " + this.ressources.get(i).getUri() + "\n";
			str += " \t\t/duration = " + this.ressources.get(i).getDuration() + "\n";
			str += " \t\t/protocol = " + this.ressources.get(i).getProtocol() + "\n";
			str += " \t\t/content type = " + this.ressources.get(i).getContentType() + "\n";
			str += " \t\t/size = " + this.ressources.get(i).getSize() + "\n";
		}
			str += " [ END Object ] \n";
		
		return str;
	}
	
	/** Getters */
	public String getAlbumName() {
		return albumName;
	}

	public String getArtistName() {
		return artistName;
	}

	public int getDuration() {
		return duration;
	}

	public String getAlbumArtUri() {
		return albumArtUri;
	}

	public String getGenreName() {
		return genreName;
	}	
	
	/**
	 * Returns the stored list itself, so changes made through it alter this item.
	 */
	public ArrayList<UPnPMediaRessource> getRessources() {
		return ressources;
	}
	/** FIN getters */

}
