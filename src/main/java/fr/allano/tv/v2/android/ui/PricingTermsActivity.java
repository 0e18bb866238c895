/*
 * Shows one billing text in txt_pricing_terms, chosen by getFacturationMessage. On Wi-Fi that text
 * is the wifi_billing_message resource. Otherwise it is one of the SharePref messages, picked from
 * the getNumberXLM value, the getNumberXRDS code and bit 4 of getNumberUNL.
 */
package fr.allano.tv.v2.android.ui;

import android.os.Bundle;
import android.widget.TextView;

import com.actionbarsherlock.view.MenuItem;
import com.alremex.android.xiti.XitiWrapper;

import fr.allano.tv.android.R;
import fr.allano.tv.v2.android.data.helper.BuenoApplicationManager;
import fr.allano.tv.v2.android.data.helper.SharePref;
import fr.solvanor.nftools.NetworkUtils;

/**
 * Display pricing information to the user.
 */
public class PricingTermsActivity extends AbstractBuenoActivity {
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pricing_terms);

		getSupportActionBar().setDisplayHomeAsUpEnabled(true);

		// Xiti : Appel de la page Conditions Tarifaires
		XitiWrapper.tagPage(PricingTermsActivity.this, getString(R.string.Xiti_Sub_Site_Id_menu_info_tarifs), getString(R.string.Xiti_Facturation));
		
		//Build messages dynamically, depending on user situation
		TextView txtPricingTerms = (TextView) findViewById(R.id.txt_pricing_terms);
		
		txtPricingTerms.setText(getFacturationMessage());
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			finish();
			break;
		}
		return super.onOptionsItemSelected(item);
	}
	
	/**
	 * Build facturation message
	 */
	public String getFacturationMessage() {
		
		SharePref sharePref = BuenoApplicationManager.getInstance(this).getSharedPrefManager();
		
		String message = "";
		// Only the Wi-Fi check is made here. The stored values below are read only when it is
		// false.
		boolean bouygWifi = NetworkUtils.isConnectedWifi(this);

		if (bouygWifi) {
			message = getString(R.string.wifi_billing_message);
		} else {
			int numberUNL;
			try {
				// A value that fails to parse, null included, counts as 0, so the unlimited flag
				// is off.
				numberUNL = Integer.parseInt(sharePref.getNumberUNL());
			} catch (Exception e) {
				numberUNL = 0;
			}

			//UNL - Forfait illimité
			boolean isUnl = (numberUNL & 4) != 0;

			String numberXLM = sharePref.getNumberXLM();

			int numberXRDS;
			try {
			    // Any failure while reading the code counts as 0, which selects the PP message for
			    // prepaid and the GP branch for GP.
			    numberXRDS = sharePref.getNumberXRDS();
		    } catch (Exception e) {
				numberXRDS = 0;
			}

			// Putting the constant first handles a null XLM, which falls through to the default
			// message.
			if ("PP".equals(numberXLM)) {// Prepaid
				if (1 == numberXRDS) {// Cas et on met la méssage AVEC le forfet
										// UNL
					if (isUnl) {
						message = sharePref.getMessageFacturationGP2();
					} else {
						message = sharePref.getMessageFacturationUM1();
					}
				} else if (0 == numberXRDS) {// Cas et on met la méssage SANS le
												// forfet UNL
					message = sharePref.getMessageFacturationPP();
				} else {// Autres cas
					message = sharePref.getMessageFacturationAutres();
				}
			} else if ("GPPRO".equals(numberXLM) || "PPPRO".equals(numberXLM)) {// ProPrépayé
																				// ou
																				// forfaitPro
				message = sharePref.getMessageFacturationPro();
			} else if ("GP".equals(numberXLM) && 0 == numberXRDS) {
				if (isUnl) {
					message = sharePref.getMessageFacturationGP2();
				} else {
					message = sharePref.getMessageFacturationGP1();
				}
			} else if ("ENT".equals(numberXLM)) {
				// For ENT, only codes 10, 100 and 110 can yield the unlimited message, and every
				// other code gets the non-unlimited one.
				if (10 == numberXRDS || 100 == numberXRDS
						|| 110 == numberXRDS) {
					if (isUnl) {
						message = sharePref.getMessageFacturationEntIllimite();
					} else {
						message = sharePref.getMessageFacturationEntNonIllimite();
					}
				} else {
					message = sharePref.getMessageFacturationEntNonIllimite();
				}
			} else {
				message = sharePref.getMessageFacturationAutres();
			}

		}
		
		return message;
		
	}

}
