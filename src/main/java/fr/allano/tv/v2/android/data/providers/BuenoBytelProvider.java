/*
 * Sets the shared authority and URIs of AbstractBytelProvider when this class is first
 * initialized, then builds the URI matcher once those fields hold their values.
 */
package fr.allano.tv.v2.android.data.providers;

import android.content.ContentResolver;
import android.net.Uri;

import fr.allano.milka.gbdd.provider.AbstractBytelProvider;
import fr.allano.milka.gbdd.provider.content.AbstractBytelContent;

public class BuenoBytelProvider extends AbstractBytelProvider {

	static {
		BYTEL_AUTHORITY = "fr.allano.epg.library.tvbytelprovider";
		// Built on AbstractBytelContent's authority, not on the one assigned just above.
		INTEGRITY_CHECK_URI = Uri.parse(ContentResolver.SCHEME_CONTENT + "://" + AbstractBytelContent.AUTHORITY + "/integrityCheck");
        RAW_QUERY_URI = Uri.parse(ContentResolver.SCHEME_CONTENT + "://" + BYTEL_AUTHORITY + "/rawquery");
		setUriMatcherContent();
	}
	
}
