package fr.allano.tv.v2.android.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import fr.allano.milka.gbdd.EPGController;
import fr.allano.milka.gbdd.bouchon.TvChannel;
import fr.allano.tv.android.R;
import fr.allano.tv.v2.android.data.helper.BuenoApplicationManager;
import fr.solvanor.component.VanGogh.VanGogh;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.TimeZone;

/**The widget displayed at the head of the TV guide.
 * <ul>
 * <li> Main tab bar: in progress, tonight, today, tomorrow and more days.</li>
 * <li> Tonight days spinner and tonight part tab bar.</li>
 * <li> Tab bar of the five days after tomorrow.</li>
 * <li> Horizontal list of the channels.</li>
 * </ul>
 */
public class TvGuideHeaderView extends LinearLayout {
	
	/**
	 * Button for day offset i (2 to 6 from the current day) is at index i - 2.
	 */
	private static final int[] MORE_DAYS_IDS = {
		R.id.tv_guide_tab_more_days_first,
		R.id.tv_guide_tab_more_days_second,
		R.id.tv_guide_tab_more_days_third,
		R.id.tv_guide_tab_more_days_fourth,
		R.id.tv_guide_tab_more_days_fifth
	};
	
	private Mode mCurrentMode = Mode.IN_PROGRESS;
	
	private MainTabBarListener mMainTabBarListener;
	private TonightDaysSpinnerListener mTonightDaysSpinnerListener;
	private TonightPartTabBarListener mTonightPartTabBarListener;
	private MoreDaysTabBarListener mMoreDaysTabBarListener;
	/**
	 * Static so the static ChannelAdapter can call it. It is shared by every header instance, and
	 * the last one registered receives all channel selections.
	 */
	private static TvChannelClickListener mTvChannelClickListener;
	
	/**
	 * Static fields below are shared across instances, so the last constructed header or list
	 * overwrites them.
	 */
	private Context mContext;
	private RadioGroup mMainTabBar;
	private LinearLayout mTonightTabBar;
	private Spinner mTonightDaysSpinner;
	private RadioGroup mTonightPartTabBar;
	
	private RadioGroup mMoreDaysTabBar;

	private TwoWayView mChannelListView;
	private ChannelAdapter mChannelListAdapter;
	private TonightDaysAdapter mTonightDaysAdapter;
	
	private Calendar mDay;
	private long mCurrentDay;
	private static String[] mTonightDays;
	private static TvChannel mChannelSelected;
	private EPGController mEPGController;
	
	public TvGuideHeaderView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// In the layout editor no controller or calendar is created, and onFinishInflate skips all
		// wiring.
		if(!isInEditMode()) {
			mContext = context;
			mEPGController = BuenoApplicationManager.getInstance(context).getEPGController();
			mDay = new GregorianCalendar();
			// Day arithmetic on mDay follows the Paris time zone.
			mDay.setTimeZone(TimeZone.getTimeZone("Europe/Paris"));
		}
	}
	
	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		if(!isInEditMode()) {
			mMainTabBar = (RadioGroup) findViewById(R.id.tv_guide_header_main_tabbar);
			mTonightTabBar = (LinearLayout) findViewById(R.id.tv_guide_header_tonight);
			mTonightDaysSpinner = (Spinner) findViewById(R.id.tv_guide_header_tonight_days_spinner);
			mTonightPartTabBar = (RadioGroup) findViewById(R.id.tv_guide_header_tonight_part_tabbar);
			mMoreDaysTabBar = (RadioGroup) findViewById(R.id.tv_guide_header_more_days_tabbar);
			mMainTabBar.setOnCheckedChangeListener(onMainTabBarCheckedChanged);
			mTonightPartTabBar.setOnCheckedChangeListener(onTonightPartTabBarCheckedChanged);
			mMoreDaysTabBar.setOnCheckedChangeListener(onMoreDaysTabBarCheckedChanged);
			mChannelListView = (TwoWayView) findViewById(R.id.tv_guide_header_channel_list);
			mChannelListAdapter = new ChannelAdapter(mContext);
			mTonightDaysAdapter = new TonightDaysAdapter(mContext);
			mChannelListView.setSelectionInCenter(true);
			mChannelListView.setAdapter(mChannelListAdapter);	
			mChannelListView.setOrientation(TwoWayView.Orientation.HORIZONTAL);
		    mChannelListView.setOnItemClickListener(onTvChannelClickListener);	    
			mTonightDaysSpinner.setAdapter(mTonightDaysAdapter);
			mTonightDaysSpinner.setOnItemSelectedListener(onTonightDaysSpinnerCheckedChanged);
			// At inflate time mCurrentDay is still 0, so unless the controller returns 0 this
			// counts as a day change and checks the in-progress tab.
			initRegardingCurrentTime();			
		}
	}
	
	/**Initialize the current date and the day labels of the view.
	 * <ul>
	 * <li> If the current day has changed, the in progress tab is checked.</li>
	 * </ul>
	 * 
	 * @return true if the date has been modified
	 * @see EPGController#getCurrentDateZeroHour()
	 */
	public boolean initRegardingCurrentTime() {
		boolean changeDay = false;
		long day = mEPGController.getCurrentDateZeroHour();	
		// A change is detected only against the previous call's value, so calling this again on
		// the same day returns false and keeps the checked tab.
		if(day != mCurrentDay) {
			changeDay = true;
		} 
		mCurrentDay = day;
		
		mDay.setTimeInMillis(mCurrentDay);
		
		//TonightDay
		initializeTonightDaysViewDates();
		initializeMoreDaysViewDates();
		
		if (changeDay) {
			// Checking a different tab runs onMainTabBarCheckedChanged, which updates the mode and
			// notifies mMainTabBarListener.
			mMainTabBar.check(R.id.tv_guide_tab_in_progress);
		}
		
		return changeDay;
	}

	private void initializeTonightDaysViewDates() {
		StringBuffer buffer = new StringBuffer();	
		mTonightDays = new String[5];
		// Offsets 2 to 6 fill the five slots that follow "tonight" and "tomorrow" in the spinner.
		// If mDay is a Monday, the labels run from "Mercredi" to "Dimanche".
		for (int i = 2; i < 7; i++) {
			Calendar today = (Calendar) mDay.clone();
			today.add(Calendar.DATE, i);
			SimpleDateFormat formatter = new SimpleDateFormat("EEEE",Locale.FRANCE);
			buffer.append(formatter.format(today.getTime()));
			// French weekday names are lowercase, so only the first letter is uppercased, e.g.
			// "mercredi" becomes "Mercredi".
			buffer.replace(0, 1, buffer.substring(0, 1).toUpperCase());
			mTonightDays[i - 2] = buffer.toString();
			buffer.setLength(0);
		}
		// The spinner rereads mTonightDays only after this notification.
		mTonightDaysAdapter.notifyDataSetChanged();
	}

	private void initializeMoreDaysViewDates() {
		StringBuffer buffer = new StringBuffer();
		for (int i = 2; i < 7; i++) {
			Calendar today = (Calendar) mDay.clone();
			today.add(Calendar.DATE, i);
			SimpleDateFormat formatter = new SimpleDateFormat("EEE dd/MM",Locale.FRANCE);
			buffer.append(formatter.format(today.getTime()));
			buffer.replace(0, 1, buffer.substring(0, 1).toUpperCase());
			// The abbreviated French weekday carries a dot, which is removed: "mer. 12/06" becomes
			// "Mer 12/06".
			String date = buffer.toString().replace(".", "");
			// The layout must contain all five MORE_DAYS_IDS buttons.
			RadioButton radioButton = (RadioButton) findViewById(MORE_DAYS_IDS[i-2]);
			radioButton.setText(date);
			buffer.setLength(0);
		}
	}

	/**Return the mode of the headerView. @see {@link #mCurrentMode}
	 * 
	 * @return mode of the headerView
	 */
	public Mode getMode() {
		return mCurrentMode;
	}
	
	/**The headerView displays the corresponding mode.
	 * 
	 * @param mode 
	 * @see #setInProgressMode()
	 * @see #setTonightMode()
	 * @see #setTodayMode()
	 * @see #setTomorrowMode()
	 * @see #setMoreDaysMode()
	 */ 
	public void setMode(Mode mode) {
		switch(mode) {
		case IN_PROGRESS:
			setInProgressMode();
			break;
		case TONIGHT:
			setTonightMode();
			break;
		case TODAY:
			setTodayMode();
			break;
		case TOMORROW:
			setTomorrowMode();
			break;
		case MORE_DAYS:
			setMoreDaysMode();
			break;
		}
	}
	
	/**Return the channels adapter displayed in the head of the TV guide
	 * @return channelListAdapter the adapter channelListAdapter
	 * @see ChannelAdapter
	 */
	public ChannelAdapter getChannelListAdapter() {
		return mChannelListAdapter;
	}
	
	/** Display changes LiveMode */
	public void setInProgressMode() {
		// Each mode method sets all three sections, so the result never depends on the previous
		// mode.
		mCurrentMode = Mode.IN_PROGRESS;
		mTonightTabBar.setVisibility(GONE);
		mMoreDaysTabBar.setVisibility(GONE);
		mChannelListView.setVisibility(GONE);
	}
	
	/**Display changes TonightMode*/
	public void setTonightMode() {
		mCurrentMode = Mode.TONIGHT;
		mTonightTabBar.setVisibility(VISIBLE);
		mMoreDaysTabBar.setVisibility(GONE);
		mChannelListView.setVisibility(GONE);
	}
	
	/**Display changes TodayMode*/
	public void setTodayMode() {
		mCurrentMode = Mode.TODAY;
		mTonightTabBar.setVisibility(GONE);
		mMoreDaysTabBar.setVisibility(GONE);
		mChannelListView.setVisibility(VISIBLE);
	}
	
	/**Display changes TomorrowMode*/
	public void setTomorrowMode() {
		mCurrentMode = Mode.TOMORROW;
		mTonightTabBar.setVisibility(GONE);
		mMoreDaysTabBar.setVisibility(GONE);
		mChannelListView.setVisibility(VISIBLE);
	}
	
	/**Display changes MoreDayMode*/
	public void setMoreDaysMode() {
		mCurrentMode = Mode.MORE_DAYS;
		mTonightTabBar.setVisibility(GONE);
		mMoreDaysTabBar.setVisibility(VISIBLE);
		mChannelListView.setVisibility(VISIBLE);
	}
	
	/**Register an callback to be invoked when the an item of the head is selected.
	 * @param l The callback that will run
	 */
	public void setMainTabBarListener(MainTabBarListener l) {
		mMainTabBarListener = l;
	}
	
	/**Register an callback to be invoked when the an item of the head is selected.
	 * @param l The callback that will run
	 */
	public void setTonightDaysTabBarListener(TonightDaysSpinnerListener l) {
		mTonightDaysSpinnerListener = l;
	}
	
	/**Register an callback to be invoked when the an item of the head is selected.
	 * @param l The callback that will run
	 */
	public void setTonightPartTabBarListener(TonightPartTabBarListener l) {
		mTonightPartTabBarListener = l;
	}
	
	/**Register an callback to be invoked when the an item of the head is selected.
	 * @param l The callback that will run
	 */
	public void setMoreDaysTabBarListener(MoreDaysTabBarListener l) {
		mMoreDaysTabBarListener = l;
	}
	
	/**Register an callback to be invoked when a channel is selected.
	 * @param l The callback that will run
	 */
	public void setTvChannelClickListener(TvChannelClickListener l) {
		mTvChannelClickListener = l;
	}
	
	RadioGroup.OnCheckedChangeListener onMainTabBarCheckedChanged = new RadioGroup.OnCheckedChangeListener() {
		
		@Override
		public void onCheckedChanged(RadioGroup group, int checkedId) {
			switch(checkedId) {
			
			case R.id.tv_guide_tab_in_progress:
				setInProgressMode();
				break;
			case R.id.tv_guide_tab_tonigh:
				setTonightMode();
				break;
			case R.id.tv_guide_tab_today:
				setTodayMode();
				break;
			case R.id.tv_guide_tab_tomorrow:
				setTomorrowMode();
				break;
			// Opening "more days" also reports offset 2, the first of those days, before
			// mMainTabBarListener is called.
			case R.id.tv_guide_tab_more_days:
				setMoreDaysMode();
				if(mMoreDaysTabBarListener != null) {
					mMoreDaysTabBarListener.onMoreDaysTabBarSelected(2);
				}
				break;
			}
			// Called for any checked id. An id not matched above reports the unchanged
			// mCurrentMode.
			if(mMainTabBarListener != null) {
				mMainTabBarListener.onMainTabBarSelected(TvGuideHeaderView.this, mCurrentMode, checkedId);
			}
		}
	};
	
	AdapterView.OnItemSelectedListener onTonightDaysSpinnerCheckedChanged = new AdapterView.OnItemSelectedListener() { 

		@Override
		public void onItemSelected(AdapterView<?> parent, View view, int index, long id) {
			if(mTonightDaysSpinnerListener != null) {
				mTonightDaysSpinnerListener.onTonightDaysSpinnerSelected(index);
			}
		}

		@Override
		public void onNothingSelected(AdapterView<?> parent) {
		}
	};
	
	RadioGroup.OnCheckedChangeListener onTonightPartTabBarCheckedChanged = new RadioGroup.OnCheckedChangeListener() {
		
		@Override
		public void onCheckedChanged(RadioGroup group, int checkedId) {
			switch(checkedId) {
			
			// Every checked id, including -1 when the group is cleared, is forwarded unchanged.
			default:
				if(mTonightPartTabBarListener != null) {
					mTonightPartTabBarListener.onTonightPartTabBarSelected(checkedId);
				}
			}
		}
	};
	
	RadioGroup.OnCheckedChangeListener onMoreDaysTabBarCheckedChanged = new RadioGroup.OnCheckedChangeListener() {
		
		@Override
		public void onCheckedChanged(RadioGroup group, int checkedId) {
			// Maps the checked button back to its day offset, 2 to 6. An id not in MORE_DAYS_IDS,
			// such as -1 when cleared, falls back to 2.
			int index = 2;
			for(int i = 2; i < 7; i++) {
				if(MORE_DAYS_IDS[i-2] == checkedId)
					index = i;
			}
			
			if(mMoreDaysTabBarListener != null) {
				mMoreDaysTabBarListener.onMoreDaysTabBarSelected(index);
			}
		}
	};
	
	AdapterView.OnItemClickListener onTvChannelClickListener = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
	    	// Notifies the channel listener and redraws the backgrounds, then centres the tapped
	    	// channel.
	    	mChannelListAdapter.setSelectedItemIndex(position);
	    	mChannelListView.setSelection(position);
	    	
		}
	};
	
	/**The display modes of the headerView.
	 */
	public static enum Mode {
		IN_PROGRESS, //en cours
		TONIGHT, //Cette nuit
		TODAY, // aujourd'hui
		TOMORROW, // Demain
		MORE_DAYS //Plus
	};
	
	/**
	 * 
	 * Callback invoked when a tab of the main tab bar is checked.
	 *
	 */
	public interface MainTabBarListener {
		/**The callback invoked when an item of the head is selected.
		 * 
		 * @param headerView selected
		 * @param mode header selected
		 * @param tabId, ie the item selected in the header
		 */
		void onMainTabBarSelected(TvGuideHeaderView headerView, Mode mode, int tabId);
	}
	
	/**
	 * 
	 * Callback invoked when a day of the tonight spinner is selected.
	 *
	 */
	public interface TonightDaysSpinnerListener {
		/**The callback invoked when an item of the spinner is selected.
		 * 
		 * @param day, ie the item selected in the spinner (0 for tonight, 1 for tomorrow, then the following days)
		 */
		void onTonightDaysSpinnerSelected(int day);
	}
	
	/**
	 * 
	 * Callback invoked when a part of the night is selected.
	 *
	 */
	public interface TonightPartTabBarListener {
		/**The callback invoked when an item of the night is selected.
		 * 
		 * @param checkedId, ie the item selected in nuit
		 */
		void onTonightPartTabBarSelected(int checkedId);
	}
	
	/**
	 * 
	 * Callback invoked when one of the following days is selected.
	 *
	 */
	public interface MoreDaysTabBarListener {
		/**The callback invoked when an item of the following days is selected.
		 * @param index, ie the item selected
		 */
		void onMoreDaysTabBarSelected(int index);
	}
	
	public interface TvChannelClickListener {
		/**The callback invoked when a channel is selected.
		 * @param tvChannel the selected channel
		 */
		void onChannelSelected(TvChannel tvChannel);
	}
	
	/**
	 * Adapter displaying lists the TV channels displayed in the head of the TV guide.
	 */
	public static class ChannelAdapter extends BaseAdapter {
		private Context mContext;
		private ArrayList<TvChannel> mChannelList;
		private LayoutInflater mInflater;
		/**
		 * Starts at 0, so the first row shows as selected before any click.
		 */
		private int mSelectedItemIndex = 0;
		
		public ChannelAdapter(Context context) {
			this.mContext = context;
			mInflater = LayoutInflater.from(context);
		}
		
		/**Return ArrayList of the channel list.
		 * 
		 * @return the channel list
		 */
		public ArrayList<TvChannel> getChannelList() {
			return mChannelList;
		}
		
		/**Set the ArrayList of the channel list and select its first channel
		 * 
		 * @param channelList
		 */
		public void setChannelList(ArrayList<TvChannel> channelList) {
			this.mChannelList = channelList;
			// A null or empty list leaves mSelectedItemIndex and mChannelSelected as they were,
			// and shows no rows.
			if(channelList != null && channelList.size() > 0) {
				mChannelSelected = channelList.get(0);
				// Notifies the channel listener with the first channel of the new list.
				setSelectedItemIndex(0);		
			}
	
			notifyDataSetChanged();
		}
		
		/**Set the position of the selected channel to the adapter
		 * 
		 * @param position
		 */
		public void setSelectedItemIndex(int position) {
			mSelectedItemIndex = position;
			// The position must lie within the current list.
			mChannelSelected = (TvChannel)getItem(mSelectedItemIndex);
			if(mTvChannelClickListener != null) {
				mTvChannelClickListener.onChannelSelected(mChannelSelected);
			}
			notifyDataSetChanged();
		}

		@Override
		public int getCount() {
			// A null list counts as empty.
			return mChannelList == null ? 0 : mChannelList.size();
		}

		@Override
		public Object getItem(int position) {
			return mChannelList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// This holder is replaced by the tagged one when convertView is reused.
			ViewHolder viewHolder = new ViewHolder();
			if (convertView == null) {
				convertView = mInflater.inflate(R.layout.list_item_tv_channel_header, null);
				viewHolder.mTvChannelLogo = (ImageView) convertView.findViewById(R.id.img_icone_tv_channel);
				viewHolder.mBackgroundView = convertView.findViewById(R.id.backgroundView);
				
				convertView.setTag(viewHolder);
				
			} else {
				viewHolder = (ViewHolder) convertView.getTag();
			}
			
			// The selected background is set on every bind, so recycled rows never keep a stale
			// highlight.
			if (position == mSelectedItemIndex) {
				viewHolder.mBackgroundView.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.list_item_tv_channel_header_selected));
			} else {
				viewHolder.mBackgroundView.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.list_item_tv_channel_header_unselected));
			}
			
			TvChannel tvChannel = (TvChannel)getItem(position);
			VanGogh.with(mContext).load(tvChannel.mLogoUrl).placeholder(R.drawable.loading).into(viewHolder.mTvChannelLogo);
			
			return convertView;
		}
		
		class ViewHolder {
			ImageView mTvChannelLogo;
			View mBackgroundView;
		}
	}

	/**
	 * Adapter of the tonight days spinner: tonight, tomorrow, then the following days.
	 */
	private static class TonightDaysAdapter extends BaseAdapter implements SpinnerAdapter {
		private Context mContext;
		private LayoutInflater mInflater;
		
		public TonightDaysAdapter(Context context) {
			mContext = context;
			mInflater = LayoutInflater.from(context);
		}
		
		
		@Override
		public int getCount() {
			// Two fixed entries, tonight and tomorrow, then the five labels from mTonightDays.
			return mTonightDays == null ? 2 : mTonightDays.length + 2;
		}

		@Override
		public Object getItem(int position) {
			// Position p is day offset p: 0 is tonight, 1 is tomorrow, and 2 to 6 read
			// mTonightDays[p - 2].
			return position == 0 ? mContext.getString(R.string.tv_guide_tab_days_tonigh) : position == 1 ? mContext.getString(R.string.tv_guide_tab_days_tomorrow)
					: mTonightDays[position - 2];
		}

		@Override
		public long getItemId(int pos) {
			// Every item has id 0, so the id passed to onItemSelected carries no meaning. Use the
			// index.
			return 0;
		}
		
		public View getView(int position, View convertView, ViewGroup parent) {
			String date = (String) getItem(position);
			// A new view is inflated on every call, and convertView is not reused.
			TextView textView = (TextView) mInflater.inflate(R.layout.list_item_tonight_days_selected, null);
			textView.setText(date);
			return textView;
		}
		
		@Override
		public View getDropDownView(int position, View convertView, ViewGroup parent) {
			String date = (String) getItem(position);
	        TextView textView = (TextView) mInflater.inflate(R.layout.list_item_tonight_days, null);
	        textView.setText(date);
			return textView;
	    }
	}
	
}
