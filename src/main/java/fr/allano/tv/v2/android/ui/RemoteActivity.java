/*
 * Turns a screen of remote-control buttons into order strings sent through the shared
 * ISNMPService. onCreate inflates the layout and fetches the service from BuenoApplicationManager.
 * It then looks up each button in initViews and registers this activity as their click listener in
 * initListenners. That order matters, because registration dereferences the fields the lookup
 * fills. onClick maps the clicked view's resource id to a fixed order string and hands it to
 * sendOrder, while the action-bar home item just closes the screen.
 */
package fr.allano.tv.v2.android.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;

import com.actionbarsherlock.view.MenuItem;
import com.alremex.android.xiti.XitiWrapper;

import fr.allano.tv.android.R;
import fr.allano.tv.v2.android.data.helper.BuenoApplicationManager;
import fr.allano.tv.v2.android.services.ISNMPService;

public class RemoteActivity extends AbstractBuenoActivity implements
		View.OnClickListener {

	/**
	 * Fetched once in onCreate before any listener is attached and shared by every click; onClick
	 * calls it without a null check, so a null returned by the manager would make the first press
	 * throw.
	 */
	private ISNMPService snmpService;

	/**
	 * Each field is filled by initViews and then used only by initListenners to attach this
	 * activity; each cast has to match the widget type declared in activity_remote, or
	 * findViewById's result fails with a ClassCastException.
	 */
	private ImageButton onOff;
	private Button pad1;
	private Button pad2;
	private Button pad3;
	private Button pad4;
	private Button pad5;
	private Button pad6;
	private Button pad7;
	private Button pad8;
	private Button pad9;
	private Button pad0;
	private Button padZoom;
	private Button padAv;
	private ImageButton home;
	private Button back;
	private Button exit;
	private ImageButton mute;
	private ImageButton volumeUp;
	private ImageButton volumeDown;
	private ImageButton channelUp;
	private ImageButton channelDown;
	private Button vod;
	private Button myTv;
	private Button info;
	private Button guide;
	private Button liste;
	private ImageButton navigationUp;
	private ImageButton navigationDown;
	private ImageButton navigationLeft;
	private ImageButton navigationRight;
	private ImageButton navigationOk;
	private ImageButton playPause;
	private ImageButton stop;
	private ImageButton rec;
	private ImageButton next;
	private ImageButton previous;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_remote);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		// The instance is requested with this context and its result is discarded, so it is set up
		// before the static getSnmpService call on the next line.
		BuenoApplicationManager.getInstance(this);
		snmpService = BuenoApplicationManager.getSnmpService();
		// initViews has to run before initListenners, which calls setOnClickListener on every
		// field; an id missing from the layout leaves a null field and makes that call throw.
		initViews();
		initListenners();

		// Records an action tag through XitiWrapper.tagAction with two string resources, once each
		// time the activity is created, including when a configuration change recreates it.
		XitiWrapper.tagAction(this,
				getString(R.string.Xiti_Sub_Site_Id_Actions_Accueil),
				getString(R.string.Xiti_Chapitre_GuideTV_bbox_telecommande));
	}

	/**
	 * Looks up each view by id and casts it to the widget type it has in the layout; the previous
	 * field is bound to the controlBack id, and onClick matches on that id rather than on a name
	 * derived from the field.
	 */
	private void initViews() {
		onOff = (ImageButton) findViewById(R.id.remoteOnOff);

		pad1 = (Button) findViewById(R.id.pad1);
		pad2 = (Button) findViewById(R.id.pad2);
		pad3 = (Button) findViewById(R.id.pad3);
		pad4 = (Button) findViewById(R.id.pad4);
		pad5 = (Button) findViewById(R.id.pad5);
		pad6 = (Button) findViewById(R.id.pad6);
		pad7 = (Button) findViewById(R.id.pad7);
		pad8 = (Button) findViewById(R.id.pad8);
		pad9 = (Button) findViewById(R.id.pad9);
		pad0 = (Button) findViewById(R.id.pad0);
		padZoom = (Button) findViewById(R.id.padzoom);
		padAv = (Button) findViewById(R.id.padav);
		home = (ImageButton) findViewById(R.id.home);
		back = (Button) findViewById(R.id.back);
		exit = (Button) findViewById(R.id.exit);

		mute = (ImageButton) findViewById(R.id.mute);
		volumeUp = (ImageButton) findViewById(R.id.volumeUp);
		volumeDown = (ImageButton) findViewById(R.id.volumeDown);
		channelUp = (ImageButton) findViewById(R.id.channelUp);
		channelDown = (ImageButton) findViewById(R.id.channelDown);
		vod = (Button) findViewById(R.id.vod);
		myTv = (Button) findViewById(R.id.myTv);
		info = (Button) findViewById(R.id.info);
		liste = (Button) findViewById(R.id.liste);
		guide = (Button) findViewById(R.id.guide);
		navigationUp = (ImageButton) findViewById(R.id.navigationPadUp);
		navigationDown = (ImageButton) findViewById(R.id.navigationPadDown);
		navigationLeft = (ImageButton) findViewById(R.id.navigationPadLeft);
		navigationRight = (ImageButton) findViewById(R.id.navigationPadRight);
		navigationOk = (ImageButton) findViewById(R.id.navigationPadOk);

		next = (ImageButton) findViewById(R.id.next);
		previous = (ImageButton) findViewById(R.id.controlBack);
		rec = (ImageButton) findViewById(R.id.record);
		stop = (ImageButton) findViewById(R.id.stop);
		playPause = (ImageButton) findViewById(R.id.playPause);

	}

	/**
	 * Makes this activity the single listener for each of the views found in initViews, so every
	 * press is routed through onClick; a view added to initViews but not registered here would
	 * appear but never send an order.
	 */
	private void initListenners() {
		onOff.setOnClickListener(this);
		pad1.setOnClickListener(this);
		pad2.setOnClickListener(this);
		pad3.setOnClickListener(this);
		pad4.setOnClickListener(this);
		pad5.setOnClickListener(this);
		pad6.setOnClickListener(this);
		pad7.setOnClickListener(this);
		pad8.setOnClickListener(this);
		pad9.setOnClickListener(this);
		pad0.setOnClickListener(this);
		padAv.setOnClickListener(this);
		home.setOnClickListener(this);
		back.setOnClickListener(this);
		exit.setOnClickListener(this);
		mute.setOnClickListener(this);
		volumeUp.setOnClickListener(this);
		volumeDown.setOnClickListener(this);
		channelUp.setOnClickListener(this);
		channelDown.setOnClickListener(this);
		vod.setOnClickListener(this);
		myTv.setOnClickListener(this);
		info.setOnClickListener(this);
		liste.setOnClickListener(this);
		guide.setOnClickListener(this);
		navigationUp.setOnClickListener(this);
		navigationDown.setOnClickListener(this);
		navigationLeft.setOnClickListener(this);
		navigationRight.setOnClickListener(this);
		navigationOk.setOnClickListener(this);
		padZoom.setOnClickListener(this);
		next.setOnClickListener(this);
		previous.setOnClickListener(this);
		rec.setOnClickListener(this);
		stop.setOnClickListener(this);
		playPause.setOnClickListener(this);
	}

	/**
	 * Compares the clicked view's id against each layout id in turn and sends the matching order
	 * string. For example, pad1 sends "50" and pad0 sends "59", so the digit keys use consecutive
	 * codes with 0 last. An id with no matching branch sends nothing, and each matching branch
	 * makes exactly one sendOrder call with the string passed unchanged.
	 */
	@Override
	public void onClick(View v) {
		// Resource ids are not compile-time constants here, so no switch
		int id = v.getId();
		if (id == R.id.remoteOnOff) {
			snmpService.sendOrder("0");
		} else if (id == R.id.pad1) {
			snmpService.sendOrder("50");
		} else if (id == R.id.pad2) {
			snmpService.sendOrder("51");
		} else if (id == R.id.pad3) {
			snmpService.sendOrder("52");
		} else if (id == R.id.pad4) {
			snmpService.sendOrder("53");
		} else if (id == R.id.pad5) {
			snmpService.sendOrder("54");
		} else if (id == R.id.pad6) {
			snmpService.sendOrder("55");
		} else if (id == R.id.pad7) {
			snmpService.sendOrder("56");
		} else if (id == R.id.pad8) {
			snmpService.sendOrder("57");
		} else if (id == R.id.pad9) {
			snmpService.sendOrder("58");
		} else if (id == R.id.pad0) {
			snmpService.sendOrder("59");
		} else if (id == R.id.home) {
			snmpService.sendOrder("12");
		} else if (id == R.id.back) {
			snmpService.sendOrder("13");
		} else if (id == R.id.exit) {
			snmpService.sendOrder("16");
		} else if (id == R.id.mute) {
			snmpService.sendOrder("32");
		} else if (id == R.id.volumeUp) {
			snmpService.sendOrder("27");
		} else if (id == R.id.volumeDown) {
			snmpService.sendOrder("28");
		} else if (id == R.id.channelUp) {
			snmpService.sendOrder("25");
		} else if (id == R.id.channelDown) {
			snmpService.sendOrder("26");
		} else if (id == R.id.info) {
			snmpService.sendOrder("15");
		} else if (id == R.id.liste) {
			snmpService.sendOrder("45");
		} else if (id == R.id.navigationPadUp) {
			snmpService.sendOrder("5");
		} else if (id == R.id.navigationPadDown) {
			snmpService.sendOrder("9");
		} else if (id == R.id.navigationPadLeft) {
			System.out.println("DEVBUG onClick navigationPadLeft");
			snmpService.sendOrder("6");
		} else if (id == R.id.navigationPadRight) {
			snmpService.sendOrder("8");
		} else if (id == R.id.navigationPadOk) {
			snmpService.sendOrder("7");
		} else if (id == R.id.padzoom) {
			snmpService.sendOrder("48");
		} else if (id == R.id.padav) {
			snmpService.sendOrder("44");
		} else if (id == R.id.vod) {
			snmpService.sendOrder("30");
		} else if (id == R.id.myTv) {
			snmpService.sendOrder("46");
		} else if (id == R.id.guide) {
			snmpService.sendOrder("31");
		} else if (id == R.id.next) {
			// controlBack is the id bound to the previous field, so this branch handles the
			// previous button.
			snmpService.sendOrder("19");
		} else if (id == R.id.controlBack) {
			snmpService.sendOrder("18");
		} else if (id == R.id.record) {
			snmpService.sendOrder("24");
		} else if (id == R.id.stop) {
			snmpService.sendOrder("20");
		} else if (id == R.id.playPause) {
			snmpService.sendOrder("23");
		}
	}

	/**
	 * Handles the up arrow enabled in onCreate by finishing the activity; the item is still passed
	 * to the superclass, and its result is what gets returned.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			finish();
			break;
		}
		return super.onOptionsItemSelected(item);
	}
}
