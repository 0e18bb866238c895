/*
 * Holds the metadata shared by a browsed container or item, together with the uuid, name and model
 * name of the server that returned it. Every field except path is set once by the constructor and
 * has no setter. equals and hashCode both depend only on objectId and parentId, so two objects
 * with the same pair are equal even when their titles or classes differ. toString builds a
 * multi-line dump that UPnPItem extends by appending its own fields.
 */
package fr.allano.mediacenter.wrapper.android;

/** classe UPnPObject
 * 
 * permet d'enregistrer les informations d'un objet, ce dernier pouvant etre un container ou un item 
 * 
 */
public class UPnPObject 
{

	private String objectClass;
	private String objectId;
	private String parentId;
	private String referenceId;
	private String title;
	private String creator;
	private String date;
	private String iconUri;
	private String uuidOwner;
	private String dmsNameOwner;
	private String dmsModelNameOwner;
	private String didl;
	private boolean isContainer;
	/** Personal attributes*/
	private String path;

		

	/**
	 * Constructeur de l'objet
	 * @param objectClass
	 * @param objectId
	 * @param parentId
	 * @param referenceId
	 * @param title
	 * @param creator
	 * @param date
	 * @param iconUri
	 * @param didl
	 * @param isContainer
	 * @param uuidServer
	 * @param dmsNameOwner
	 * @param dmsModelNameOwner
	 */
	public UPnPObject(String objectClass,
			String objectId,
			String parentId,
			String referenceId,
			String title,
			String creator,
			String date,
			String iconUri,
			String didl,
			boolean isContainer, 
			String uuidServer,
			String dmsNameOwner,
			String dmsModelNameOwner)
	{
		this.objectClass = objectClass;
		this.objectId = objectId;
		this.parentId = parentId;
		this.referenceId = referenceId;
		this.title = title;
		this.creator = creator;
		this.date = date;
		this.iconUri = iconUri;
		this.didl = didl;
		this.isContainer = isContainer;
		// The constructor parameter uuidServer is stored under the name uuidOwner and read back
		// with getUuidOwner.
		this.uuidOwner = uuidServer;
		this.dmsNameOwner = dmsNameOwner;
		this.dmsModelNameOwner = dmsModelNameOwner;
	}

	/**
	 *  Redefinition de la fonction equals
	 *  
	 */
	@Override
	public boolean equals(Object obj) 
	{
		 // instanceof is false for null, so equals(null) returns false instead of throwing. A
		 // UPnPItem and another UPnPObject subclass with the same ids also pass this test and
		 // compare equal.
		 if(obj instanceof UPnPObject) 
		 {
		   if (obj == this)
		    return true;
		   
		   UPnPObject upnpObj = (UPnPObject)obj;
		   // The argument's ids must be non-null, because equals is called on them.
		   return (upnpObj.getObjectId().equals(getObjectId()) && 
				   upnpObj.getParentId().equals(getParentId()));
		 }
		 else 
		 {
		      return false;
		 }
	}
	
	/**
	 *  Redefinition de la fonction hashCode
	 *  
	 */
	@Override
	public int hashCode() 
	{
		// Concatenation keeps equal objects on equal hashes. Different pairs can still collide:
		// parent "1" with id "23" and parent "12" with id "3" both hash the string "123", yet
		// equals tells them apart. A null id is concatenated as the text null and does not throw.
		return (getParentId() + getObjectId()).hashCode();
	}
	
	
	/** Getter et Setter*/
	public String getObjectClass() {
		return objectClass;
	}

	public String getObjectId() {
		return objectId;
	}

	public String getParentId() {
		return parentId;
	}

	public String getReferenceId() {
		return referenceId;
	}

	public String getTitle() {
		return title;
	}

	public String getCreator() {
		return creator;
	}

	public String getDate() {
		return date;
	}

	public String getIconUri() {
		return iconUri;
	}

	public String getDidl() {
		return didl;
	}

	public boolean isContainer() {
		return isContainer;
	}
	
	public String getUuidOwner() {
		return uuidOwner;
	}
	
	@Override
	public String toString() {
		// Ends without a closing marker, because UPnPItem appends its fields and then its own end
		// line.
		String str  = " [ Object ] \n";
		str += " \t/objectClass = " + this.objectClass + "\n";
		str += " \t/objectId = " + this.objectId + "\n";
		str += " \t/parentId = " + this.parentId + "\n";
		str += " \t/referenceId = " + this.referenceId + "\n";
		str += " \t/title = " + this.title + "\n";
		str += " \t/creator = " + this.creator + "\n";
		str += " \t/date = " + this.date + "\n";
		str += " \t/iconUri = " + this.iconUri +  "\n";
		str += "     /serverOwner = " + this.uuidOwner +  "\n";
		str += "     /serverNameOwner = " + this.dmsNameOwner +  "\n";
		str += "     /dmsModelNameOwner = " + this.dmsModelNameOwner +  "\n";
		str += " \t/didl = " + this.didl + "\n";
		return str;
	} 

	/**
	 * path is the only field that can change after construction, and neither equals, hashCode nor
	 * toString uses it.
	 */
	public void setPath(String path) {
		this.path = path;
	}

	public String getPath() {
		return path;
	}
	
	public String getDmsNameOwner() {
		return dmsNameOwner;
	}
	
	public String getDmsModelNameOwner() {
		return dmsModelNameOwner;
	}
	
	/** FIN getter setter */
	
}
