/*
 * Holds the attributes of one media resource and only hands them back through getters, since no
 * setter exists. The full constructor copies each argument into its field as given, while the
 * no-argument constructor fills every string with an empty string and every number with zero. In
 * UPnPObjectList, fillObjectList builds one of these per resource index of an item, reading each
 * value from a native getter.
 */
package fr.allano.mediacenter.wrapper.android;

/** classe UPnPMediaRessource
 * 
 * permet d'enregistrer les informations d'une ressource
 * 
 */
public class UPnPMediaRessource 
{
	private String uri;
	private String protocol;
	private String contentType;
	/**
	 * fillObjectList copies the first resource's duration into the owning UPnPItem, and uses -1
	 * when the item has no resource.
	 */
	private int duration;
	private int size;
	private int bitrate;
	private int bitsPerSample;
	private int sampleFrequency;
	private int nbAudioChannels;
	private int resolution;
	private int colorDepth;

	/**
	 * Constructeur de l'objet
	 * 
	 * 	@param uri
	 *  @param protocol
	 *  @param contentType
	 *  @param duration
	 *  @param size
	 *  @param bitrate
	 *  @param bitsPerSample
	 * 	@param sampleFrequency
	 * 	@param nbAudioChannels
	 *  @param resolution
	 *  @param colorDepth  
	 */
	public UPnPMediaRessource(			
			String uri,
			String protocol,
			String contentType,
			int duration,
			int size,
			int bitrate,
			int bitsPerSample,
			int sampleFrequency,
			int nbAudioChannels,
			int resolution,
			int colorDepth) 
	{
		// Nothing is checked here, so a null string or a negative number is stored and later
		// returned unchanged.
		this.uri = uri;
		this.protocol = protocol;
		this.contentType = contentType;
		this.duration = duration;
		this.size = size;
		this.bitrate = bitrate;
		this.bitsPerSample = bitsPerSample;
		this.sampleFrequency = sampleFrequency;
		this.nbAudioChannels = nbAudioChannels;
		this.resolution = resolution;
		this.colorDepth = colorDepth;
	}

	/**
	 * Constructeur de l'objet
	 */
	public UPnPMediaRessource()
	{
		// The getters of an object built this way never return null for uri, protocol or
		// contentType.
		this.uri  = "";
		this.protocol = "";
		this.contentType = "";
		this.duration = 0;
		this.size = 0;
		this.bitrate = 0;
		this.bitsPerSample = 0;
		this.sampleFrequency = 0; 
		this.nbAudioChannels = 0;
		this.resolution = 0;
		this.colorDepth = 0;
	}

	/** Getters */
	
	public String getUri() {
		return uri;
	}

	public String getProtocol() {
		return protocol;
	}

	public String getContentType() {
		return contentType;
	}

	public int getDuration() {
		return duration;
	}

	public int getSize() {
		return size;
	}

	public int getBitrate() {
		return bitrate;
	}

	public int getBitsPerSample() {
		return bitsPerSample;
	}

	public int getSampleFrequency() {
		return sampleFrequency;
	}

	public int getNbAudioChannels() {
		return nbAudioChannels;
	}

	public int getResolution() {
		return resolution;
	}

	public int getColorDepth() {
		return colorDepth;
	}
	
	/** FIN getters */

}
