/*
 * Fetches the list of scheduled recordings from the box web service and parses it into a
 * ScheduledProgramResult. It then fills each record's channel logo URL from the local channel
 * content provider. To do this it gathers the distinct EPG channel ids of the records, runs one
 * query with an IN clause built from that many placeholders, and copies each returned row's logo
 * onto every record on that channel. The records are updated in place, and the same result object
 * is returned.
 */
package fr.allano.wanbox.network.loader;

import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;
import android.util.Log;

import fr.priremex.exception.BytelException;
import fr.priremex.util.NetworkConnection;
import fr.allano.milka.gbdd.provider.content.RpvrChannel;
import fr.allano.wanbox.config.Config;
import fr.allano.wanbox.data.helper.WanboxController;
import fr.allano.wanbox.data.model.Record;
import fr.allano.wanbox.data.model.ScheduledProgramResult;
import fr.allano.wanbox.network.parser.ScheduledProgramFactory;
import fr.allano.wanbox.network.request.RPVRRequestBuilder;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;

import javax.xml.parsers.ParserConfigurationException;

import org.xml.sax.SAXException;

public class GetScheduledProgramWorker extends AbstractSheduleProgramWorker {

    private static final String LOG_TAG = GetScheduledProgramWorker.class.getSimpleName();

    public GetScheduledProgramWorker(final Context pContext, final String appId) {
    	super(pContext, appId);
        // Priority 2 here, while the other workers shown set 0.
        mPriority = 2;
    }

    @Override
    public String generateContentRequest() {
    	return RPVRRequestBuilder.getScheduledChannelListRequest(mCustomerInfo.mCustomerId);
    }

	@Override
	public String getBuildRequestUrl() {
		final String wsUrl = WanboxController.getWanboxUrl().concat(Config.API_BOX_GET_SCHEDULED_PROGRAM_LIST_URL);
		return wsUrl;
	}

	@Override
	public ScheduledProgramResult getResult(final NetworkConnection.NetworkConnectionResult wsResponse)
			throws ParserConfigurationException, SAXException, IOException, BytelException {
            if (Config.DEBUG_LOGS_ENABLED)
                Log.d(LOG_TAG, "GetScheduledProgramWorker | getResult ");

        // Recuperation de tous les programmes avec les logo des chaines via le providerGbdd
        final ScheduledProgramResult res = ScheduledProgramFactory.getScheduledProgram(wsResponse.mResult);
        // A null parse result is returned as is, skipping the logo lookup.
        if(res != null) {
                final ArrayList<Record> lst = res.mScheduledProgramList;
                final ArrayList<String> lstArgs = new ArrayList<String> ();

                // Construction de la liste des channel id pour injecter dans la requete IN
                String joinParams;
                // Keeps each EPG id once, in first-seen order; records on channels A, A, B give
                // the arguments [A, B].
                for (fr.allano.wanbox.data.model.Record prog : lst) {
                        if (!lstArgs.contains(prog.mChannelEPGId)) {
                                lstArgs.add(prog.mChannelEPGId);
                        }
                }

                String[] args = new String[lstArgs.size()];

                args = lstArgs.toArray(args);

                // One placeholder per distinct id, so two ids give "?, ?", matching the args array
                // passed to the query.
                joinParams = TextUtils.join(", ", Collections.nCopies(args.length, "?"));

				final Cursor c = mContext.getContentResolver().query(RpvrChannel.CONTENT_URI,
                                      RpvrChannel.CONTENT_PROJECTION,
                                      RpvrChannel.getWhereListRequestPart(joinParams),
                                      args, null);
				if (c.moveToFirst()) {
					do {
						// Columns 1 and 4 of CONTENT_PROJECTION are read as the EPG id and logo
						// URL; reordering the projection would break this mapping.
						final String epgId = c.getString(1);
						final String urlLogo = c.getString(4);
						// Every record is checked against each row, so all records on one channel
						// get the logo, and records with no matching row keep their previous
						// mChannelLogo.
						for (final fr.allano.wanbox.data.model.Record prog : lst) {
							if (prog.mChannelEPGId.equals(epgId)) {
								prog.mChannelLogo = urlLogo;
								if (Config.DEBUG_LOGS_ENABLED)
									Log.d(LOG_TAG, "put logo url: " + urlLogo+" on epgid:"+prog.mChannelEPGId);
							}
						}
					} while (c.moveToNext());
				}
				c.close();
			}

		// The returned object is the parsed one, with its records' logos set in place.
		return res;
	}
}
