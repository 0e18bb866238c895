package fr.allano.mediacenter.wrapper.android;

import android.util.Log;

import fr.allano.mediacenter.wrapper.android.listeners.OnBrowseListener;

import java.util.ArrayList;
import java.util.Collection;

/** classe UPnPObjectList
 * 
 * methode permettant de recuperer une liste d'objets (ou de medias) contenu par un container (dossier)    
 * 
 */
public class UPnPObjectList 
{
	private static final String TAG = UPnPObjectList.class.getSimpleName();
	private static final boolean showLog = false;
	/** Listener on the result event*/
	private Collection<OnBrowseListener> OnBrowseListeners = 
		new ArrayList<OnBrowseListener>();
	
	/**
	 * Kept apart from OnBrowseListeners. fireBrowseChanged notifies only the public set, never
	 * this one.
	 */
	private Collection<OnBrowseListener> PrivateOnBrowseListeners = 
		new ArrayList<OnBrowseListener>();
	
	/** Last xml result of request Browse() */
	private String browseDidlLiteXML = "";
	/** list of ALL object */
	private ArrayList<UPnPObject> objList = new ArrayList<UPnPObject>();
	/** list of medias */
	private ArrayList<UPnPItem> mediaList = new ArrayList<UPnPItem>();
	/** list of folder */
	private ArrayList<UPnPContainer> folderList = new ArrayList<UPnPContainer>();
	
	/** Personal attributes*/
	private String folderId;
	/** Pagination in */
	private int paginationStart = -1;
	/**
	 * -1 marks the value as unset. resetPagination restores all three to it.
	 */
	private int paginationCount = -1;
	private int totalMatches = -1;
	

	/** GETTEUR et SETTEUR */


	public String getFolderId() {
		return folderId;
	}

	public void setFolderId(String folderId) {
		this.folderId = folderId;
	}

	public int getPaginationStart() {
		return paginationStart;
	}

	public void setPaginationStart(int paginationStart) {
		this.paginationStart = paginationStart;
	}

	public int getPaginationCount() {
		return paginationCount;
	}

	public void setPaginationCount(int paginationCount) {
		this.paginationCount = paginationCount;
	}
	
	public int getTotalMatches() {
		return totalMatches;
	}

	public void setTotalMatches(int totalMatches) {
		this.totalMatches = totalMatches;
	}

	
	public void resetPagination(){
		this.totalMatches = -1;
		this.paginationCount = -1;
		this.paginationStart = -1;
	}
	
	/** FIN GETTEUR ET SETTEUR */
	
	/**
	 * Add or init the listener on xml result
	 * 
	 */
	public void addOnBrowseListener(OnBrowseListener listener)
	{
		// Only the first listener is kept. Later calls are logged and ignored until
		// clearOnBrowseListener empties the list, so replacing a listener needs a clear first.
		if (OnBrowseListeners.size()==0)
		{
			OnBrowseListeners.add(listener);
		}
		else
		{
			Log.i("UPnPAndroidManager Debug", "OnBrowseListener déjà présent sur cette instance");
		}
	}

	/**
	 * Add or init the listener on xml result
	 * 
	 */
	protected void addPrivateOnBrowseListener(OnBrowseListener listener)
	{
		// The same single-listener rule applies to the private set.
		if (PrivateOnBrowseListeners.size()==0)
		{
			PrivateOnBrowseListeners.add(listener);
		}
		else
		{
			Log.i("UPnPAndroidManager Debug", "PrivateOnBrowseListeners d\u017dja pr\u017dsent sur cette instance");
		}
	}

	/**
	 * Clear the listener on  xml result
	 * 
	 */
	protected void clearPrivateOnBrowseListener()
	{
		PrivateOnBrowseListeners.clear();
	}
	
	
	/**
	 * Clear the listener on  xml result
	 * 
	 */
	public void clearOnBrowseListener()
	{
		OnBrowseListeners.clear();
	}


	/**
	 * Fill user and private object list
	 * 
	 * @param serverUuid
	 */
	public void updateBrowse(String serverUuid, String dmsNameOwner, String dmsModelNameOwner)
	{
		// Order matters here. The previous XML is saved before the native result replaces it, so
		// listeners receive both values. totalMatches is read after the fetch.
		Log.i(TAG,"UpdateBrowse.. " + this.nGetTotalMatches());
		String oldBrowseDidlLiteXML = this.browseDidlLiteXML; 
		this.browseDidlLiteXML = this.nGetXMLResultBrowseRequest();
		
		/** Get total matches */
		totalMatches = this.nGetTotalMatches();
		/** On notifie les listeners */
		this.fireBrowseChanged(oldBrowseDidlLiteXML, this.browseDidlLiteXML,
				serverUuid, dmsNameOwner, dmsModelNameOwner);
	}
	

	/**
	 * Notify UPnP Root Browse Value Changed
	 * 
	 */
	protected void fireBrowseChanged(
			String oldBrowseDidlLiteXML, 
			String newBrowseDidlLiteXML,
			String serverUuid,
			String dmsNameOwner,
			String dmsModelNameOwner)
	{
		// An empty string and the "_EMPTY_" marker are handled alike. All three lists are cleared,
		// and listeners always get "_EMPTY_", never "", as the new value. The new XML must be
		// non-null.
		if (newBrowseDidlLiteXML.length() == 0 || newBrowseDidlLiteXML.compareTo("_EMPTY_") == 0)
		{
			Log.i(TAG,"La reponse du Browse() est vide");
			this.objList.clear();
			this.mediaList.clear();
			this.folderList.clear();
			for (OnBrowseListener listener : OnBrowseListeners)
			{
				Log.i(TAG,"La liste est vide");
				listener.LastBrowseResponseChange(oldBrowseDidlLiteXML, "_EMPTY_");
			}
		}
		else
		{
			// Listeners run only after fillObjectList, so the lists are already rebuilt when they
			// are notified.
			Log.i(TAG,"ObjectList size = " + nGetObjectListSize());
			/** Remplissage de la liste  */
			this.fillObjectList(serverUuid, dmsNameOwner, dmsModelNameOwner);
			
			/** Gestion des listeners */
			for (OnBrowseListener listener : OnBrowseListeners)
			{
				Log.i(TAG,"LastBrowseResponseChange call ");
				listener.LastBrowseResponseChange(oldBrowseDidlLiteXML, newBrowseDidlLiteXML);
			}
		}
	}


	/**
	 * create object list which contain medias and folders
	 * 
	 * @param serverUuid
	 */
	protected void fillObjectList(String serverUuid, String dmsNameOwner, String dmsModelNameOwner)
	{
		/** Recuperation du nombre d'objet de la liste */
		int objListSize = nGetObjectListSize();
		/** Clear last object List */
		this.objList.clear();
		// All three lists are emptied before the refill, so nothing from a previous browse
		// survives, even when the native size is negative.
		this.mediaList.clear();
		this.folderList.clear();
		
		/** Test du resultat sur le nombre d'objet */
		if (objListSize<0){
			// A negative size leaves all lists empty. A size of zero has the same effect because
			// the loop does not run.
			Log.i(TAG,"nGetObjectListSize = 0");

		} else
		{	
			/** Ragarde chaque objet de la liste */
			for (int i = 0; i < objListSize; i++) 
			{
				/** Récuperations des informations commune aux objets et aux items */
				String objectClass = nObjectClass(i);  	    
				String objectId = nObjectId(i);      
				String parentId = nParentId(i);      
				String referenceId = nReferenceId(i); 
				String title = nTitle(i);        
				String creator = nCreator(i);       
				String date = nDate(i);          
				String iconUri = nIconUri(i);
				String didl = nDidl(i);
				
				/** Test si l'objet est conteneur(dossier) ou item */ 
				if (nIsContainer(i)!=1)
				{
					/** Récuperations des informations propre a l'item */
					UPnPMediaRessource ressourceTemp;
					/** Création de la liste de ressource presente dans l'objet */
					ArrayList<UPnPMediaRessource> ressources = new ArrayList<UPnPMediaRessource>(); 
					// The resource count is asked of the native side again on every pass.
					for (int j = 0; j < nRessourcesCount(i); j++){
						ressourceTemp = new UPnPMediaRessource(nUri(i, j), nProtocol(i, j), nContentType(i, j),
								nDuration(i, j), nSize(i, j), nBitrate(i, j), nBitsPerSample(i, j),
								nSampleFrequency(i, j), nNbAudioChannels(i, j), nResolution(i, j), nColorDepth(i, j));
						ressources.add(ressourceTemp);
					}
					
					String albumName = nAlbumName(i);     
					String artistName = nArtistName(i);    
					String albumArtUri = nAlbumArtUri(i); 
					String genre = nGenreName(i);
					
					// The item duration is the first resource's duration, or -1 when the item has
					// no resource.
					int duration = -1;
					if (ressources.size()>0)
						duration = ressources.get(0).getDuration();
					
					/** Construction de la sous classe UPnPitem */
					UPnPItem item;
					item = new UPnPItem(
								objectClass, objectId, parentId, referenceId, title, creator, date, iconUri,
								didl, false, albumName, artistName, duration, 
								albumArtUri, ressources, genre, serverUuid, dmsNameOwner, dmsModelNameOwner);

					/** ajout de l'item dans la liste */
					this.objList.add(item);
					this.mediaList.add(item);
				}
				else
				{
					/** Récuperations des informations propre au container */
					int childCount = nChildCount(i);  
		    		String albumArtUrl = nAlbumArtURL(i); 
					
		    		UPnPContainer container = 
		    				new UPnPContainer(
		    						objectClass, objectId, parentId, referenceId, title, creator, date, iconUri,
		    						didl, true, childCount, albumArtUrl, serverUuid, dmsNameOwner, dmsModelNameOwner);

		    		/** ajout du container dans la liste */
					this.objList.add(container);
					this.folderList.add(container);
				}
				/** Fin du test container / item */
			} 
			/** FIN FOR*/	
			
		} 
		/** FIN du test sur la taille */
	}
	
	
	/**
	 * get private object list
	 * 
	 */
	public ArrayList<UPnPObject> getObjList() {
		// Returns the live list. The next browse or reset clears it in place, so a caller holding
		// the reference sees that change.
		return this.objList;
	}

	/**
	 * get private media list
	 * 
	 */
	public ArrayList<UPnPItem> getMediaList() {
		return this.mediaList;
	}

	/**
	 * get private folder list
	 * 
	 */
	public ArrayList<UPnPContainer> getFolderList() {
		return this.folderList;
	}


	/**
	 * Reset the last Browse xml DIDL Result 
	 * Call this method if you want to "reset" the object down when you are in another folder
	 * 
	 */
	public void resetBrowse()
	{	
		Log.i(TAG,"resetBrowse()");
		// Clearing the cache means the next updateBrowse passes "" as the old XML. paginationStart
		// and paginationCount are not touched here; resetPagination resets them.
		this.browseDidlLiteXML = "";
		this.objList.clear();
		this.mediaList.clear();
		this.folderList.clear();
		this.totalMatches = -1;
	}

	
	/** JNI functions */
	
	/** JNI get attributes for each object */
	private native String nObjectClass(int numObject);
	private native String nObjectId(int numObject);
	private native String nParentId(int numObject);
	private native String nReferenceId(int numObject);
	private native String nTitle(int numObject);
	private native String nCreator(int numObject);
	private native String nDate(int numObject);
	private native String nIconUri(int numObject);
	private native String nDidl(int numObject);
	
	/** JNI get attributes for items */
	private native int nIsContainer(int numObject); /* Container or Item */
	private native String nAlbumName(int numObject);
	private native String nArtistName(int numObject);
	private native String nAlbumArtUri(int numObject);
	private native String nGenreName(int numObject);
	
	/** JNI get attributes for containers */
	private native int nChildCount(int numObject); 
	private native String nAlbumArtURL(int numObject); 

	/** JNI return the size of a list of object*/
	private native int nGetObjectListSize();

	/** JNI get xml result of the request Browse */
	private native String nGetXMLResultBrowseRequest();

	/** JNI return resource for each item*/
	private native int nRessourcesCount(int numObject);
			
	/**
	 * Resource accessors take an object index below nGetObjectListSize() and a resource index
	 * below nRessourcesCount for that object.
	 */
	private native String nUri(int numObject, int numRessource);
	private native String nProtocol(int numObject, int numRessource);
	private native String nContentType(int numObject, int numRessource);
	private native int nDuration(int numObject, int numRessource);
	private native int nSize(int numObject, int numRessource);
	private native int nBitrate(int numObject, int numRessource);
	/** Audio attributes */
	private native int nBitsPerSample(int numObject, int numRessource);
	private native int nSampleFrequency(int numObject, int numRessource);
	private native int nNbAudioChannels(int numObject, int numRessource);
	/** Image attributes */
	private native int nResolution(int numObject, int numRessource);
	private native int nColorDepth(int numObject, int numRessource);
	
	/** JNI get total matches variable */
	private native int nGetTotalMatches();
	
}

/** FIN du fichier */
