// Stand-in for the audience-measurement SDK's audience tagger (fr.evdevio.mesure.library.android.core.tagger, not in
// the tree): plain stand-in that keeps its label and name.
package fr.evdevio.mesure.library.android.core.tagger;

import fr.evdevio.mesure.library.android.EstatAudienceTagger;

public class AudienceTaggerImpl implements EstatAudienceTagger {
	private final String libelle;
	private final String name;

	public AudienceTaggerImpl(String libelle, String name) {
		this.libelle = libelle;
		this.name = name;
	}

	@Override
	public String getLibelle() {
		return libelle;
	}
}
