// Stand-in for the audience-measurement SDK's EstatAudienceTagger (fr.evdevio.mesure.library.android, not in the
// tree): the tagger of a page audience; nothing in the app calls a member of it.
package fr.evdevio.mesure.library.android;

public interface EstatAudienceTagger {
	String getLibelle();
}
