/*
 * Shows radio stations as a grid of logos that can be narrowed by keyword, theme or favorites, and
 * marked or unmarked as favorites by long press. Once the activity exists, the radio EPG
 * controller is initialised once and then asked for radios. The result fills the inner adapter,
 * builds a filter manager over the full list, and enables pull-from-start so the filter view
 * inside the pull header can be revealed. Filter callbacks swap the adapter's list for lists from
 * the filter manager, while mRadiosList keeps the full list so hiding, resuming or resetting can
 * bring it back. The empty view's text is changed to match whichever case leaves the grid empty.
 */
package fr.allano.tv.v2.android.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.alremex.android.xiti.XitiWrapper;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import eu.inmite.android.lib.dialogs.ISimpleDialogListener;
import eu.inmite.android.lib.dialogs.SimpleDialogFragmentBuilder;

import fr.allano.player.Config;
import fr.allano.radioepg.RadioEpg;
import fr.allano.radioepg.db.objects.Radio;
import fr.allano.radioepg.listener.AddFavoriteListener;
import fr.allano.radioepg.listener.GetRadiosListener;
import fr.allano.radioepg.listener.InitListener;
import fr.allano.radioepg.listener.RemoveFavoriteListener;
import fr.allano.tv.android.R;
import fr.allano.tv.v2.android.data.helper.BuenoApplicationManager;
import fr.allano.tv.v2.android.data.helper.RadioFilterManager;
import fr.allano.tv.v2.android.ui.widget.AbsFilterView;
import fr.allano.tv.v2.android.ui.widget.PullToRefreshGridView;
import fr.allano.tv.v2.android.ui.widget.RadioFilterView;
import fr.solvanor.component.VanGogh.VanGogh;
import fr.solvanor.nftools.NetworkUtils;

import java.util.ArrayList;

public class RadioMosaicFragment extends AbstractBuenoFragment implements AdapterView.OnItemClickListener,  AdapterView.OnItemLongClickListener, AbsFilterView.OnFilterListener, AbsListView.OnScrollListener, View.OnTouchListener, PullToRefreshBase.OnRefreshListener, ISimpleDialogListener {

	/**
	 * Le tag utilisé durant les logs
	 */
	private static final String LOG_TAG = RadioMosaicFragment.class.getSimpleName();


	private GridView mGridView;

	private TextView mEmptyTextView;
	
	private RadioArrayAdapter mRadioAdapter;

	private RadioEpg mRadioEPG;

	private RadioFilterView mRadioFilterView;

	private BuenoApplicationManager mAppManager;

	// Liste complète des radios, nécessaire pour réinitialiser le filtre
	private ArrayList<Radio> mRadiosList;

	private PullToRefreshGridView mPullToRefreshGridView;

	/**
	 * Last scroll state reported by the grid; onScroll reads it so the header closes only during a
	 * finger-driven scroll.
	 */
	private int mScrollState = AbsListView.OnScrollListener.SCROLL_STATE_IDLE;

	/**
	 * Static, so it is shared by every instance; it is reloaded from resources each time
	 * onCreateView runs.
	 */
	private static int mGridNumColumns;

	private RadioFilterManager mFilterManager;

	/**
	 * Last keyword typed in the filter view. Theme and favorites filters combine with it, and it
	 * is null after a cancelled search.
	 */
	private String mKeywordsSearch;

	/**
	 * Logo base URL received when the EPG init succeeds; it stays empty until then and can be read
	 * from other classes.
	 */
	public static String sBaseUrl = "";

	/*
	 * Indique que la radio EPG est initialisée
	 */
	private boolean isRadioInitialized = false;

	/**
	 * Set from outside through setFilterResetable and set back to false by resetFilter, so each
	 * request causes at most one reset.
	 */
	private boolean isFilterResetable = false;

	@Override
	public View onCreateView(LayoutInflater pInflater, ViewGroup pContainer, Bundle savedInstanceState) {
		// The filter view is inflated on its own and added inside the pull-to-refresh header
		// frame, so it appears only when the grid is pulled down.
		View v = pInflater.inflate(R.layout.fragment_mosaic_radio, null);
		mRadioFilterView = (RadioFilterView) pInflater.inflate(R.layout.view_radio_filter, null);
		mRadioFilterView.setOnFilterListener(this);
		mEmptyTextView	= (TextView) v.findViewById(R.id.radio_guide_empty_view);
		mEmptyTextView.setText(getString(R.string.list_loading));
		mPullToRefreshGridView	= (PullToRefreshGridView) v.findViewById(R.id.radio_grid_view);
		mGridView				= mPullToRefreshGridView.getRefreshableView();
		FrameLayout pullableView	= (FrameLayout) mPullToRefreshGridView.findViewById(R.id.fl_inner);
		pullableView.addView(mRadioFilterView);
		mPullToRefreshGridView.setOnRefreshListener(this);
		mPullToRefreshGridView.setOnTouchListener(this);
		mPullToRefreshGridView.setEmptyView(mEmptyTextView);
		mPullToRefreshGridView.setScrollingWhileRefreshingEnabled(true);
		mPullToRefreshGridView.setFilterTouchEvents(false);
		mPullToRefreshGridView.setPullToRefreshOverScrollEnabled(false);
		mPullToRefreshGridView.setOnScrollListener(this);
		// Pulling stays disabled until radios are loaded; getRadios switches it to
		// PULL_FROM_START.
		mPullToRefreshGridView.setMode(PullToRefreshBase.Mode.DISABLED);
		mGridNumColumns = getResources().getInteger(R.integer.mosaic_columns_number);
		mGridView.setNumColumns(mGridNumColumns);
		mGridView.setOnItemClickListener(this);
		mGridView.setOnItemLongClickListener(this);

		return v;
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);

		// The search field is cleared only when a reset was requested, but the adapter is restored
		// to the full list on every hide once radios are loaded.
		if(hidden && this.isFilterResetable) {
			this.resetFilter();
		}
		if (hidden && mRadioAdapter != null) {
			mRadioAdapter.setRadiosList(mRadiosList);
			mRadioAdapter.notifyDataSetChanged();
		}
	}
	
	@Override
	public void onResume() {
		super.onResume();

		if(this.isFilterResetable) {
			this.resetFilter();
		}
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// The controller must be set here before initRadioEpg, which calls into it.
		mAppManager = BuenoApplicationManager.getInstance(getActivity());
		mRadioEPG	= mAppManager.getRadioEpgController();

		// Initialisation de la radio EPG
		initRadioEpg();
		
		XitiWrapper.tagAction(getActivity(), getString(R.string.Xiti_Sub_Site_Id_Actions_Accueil), getString(R.string.Xiti_Chapitre_Radio));
	}

	/**
	 * Réinitialise les filtres de recherche
	 */
	private void resetFilter() {
		// Both views exist only after onCreateView and a successful getRadios; before that, only
		// the flag is cleared.
		if(mRadioFilterView != null && mRadioAdapter != null) {
			mRadioFilterView.clearSearchChannelField();
			mRadioAdapter.setRadiosList(mRadiosList);
			mRadioAdapter.notifyDataSetChanged();
		}

		this.isFilterResetable = false;
	}

	/**
	 * Lancement de la récupération des radios une fois que la classe Radio EPG est initialisée
	 */
	private void initRadioEpg() {
		// Init runs once per fragment instance; later calls go straight to getRadios.
		if(!isRadioInitialized) {
			mRadioEPG.init(new InitListener() {

				@Override
				public void onInitDone(String pBaseUrlLogo) {
					// The base URL is stored before the radios are requested, so it is set by the
					// time logos are loaded.
					sBaseUrl = pBaseUrlLogo;
					isRadioInitialized = true;

					getRadios();
				}

				@Override
				public void onError(int pErrorCode, String pMsg) {
					// An init error replaces the loading text, as a getRadios error does.
					mEmptyTextView.setText(getString(R.string.list_loading_error));
				}
			});
		} else {
			getRadios();
		}
	}

	/**
	 * Récupération des radios
	 */
	private void getRadios() {

		// Each success builds a new filter manager and a new adapter. mRadiosList and the adapter
		// then point to the same list object, which onItemLongClick depends on.
		mRadioEPG.getRadios(0, new GetRadiosListener() {

			@Override
			public void onRadiosRetrieved(ArrayList<Radio> pRadios) {
				mFilterManager = new RadioFilterManager(pRadios);
				mRadioAdapter	= new RadioArrayAdapter(getActivity());
				mRadiosList		= pRadios;
				mRadioAdapter.setRadiosList(pRadios);
				mGridView.setAdapter(mRadioAdapter);
				mGridView.setSelection(0);
				// Récupération des catégories de radio : on peut désormais faire une recherche via le filtre
				
				mRadioFilterView.getCategories();
				// Only now can the header be pulled to reach the filter view, since filtering
				// needs the filter manager built above.
				mPullToRefreshGridView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
			}

			@Override
			public void onError(int pErrorCode, String pMsg) {
				if (Config.DEBUG_LOGS_ENABLED)
					Log.d(LOG_TAG, pMsg);
				// No adapter is set on failure, so the empty view stays visible with this error
				// text.
				mEmptyTextView.setText(getString(R.string.list_loading_error));
			}
		});
	}

	@Override
	public void onFilterSearch(String pValue) {

		// The text is set first, so an empty search result reads as "no result" rather than
		// "loading".
		mEmptyTextView.setText(getString(R.string.result_no_result));
		// Searches typed before the radios load are ignored, and the keyword is not kept.
		if(mRadioAdapter != null) {
			mKeywordsSearch = pValue;
			ArrayList<Radio> radios = mFilterManager.filterByKeywords(pValue);
			mRadioAdapter.setRadiosList(radios);
		}
	}

	@Override
	public void onFilterSearchComplete() {
		// Closes the pulled header that holds the filter view and hides the keyboard once the
		// search is submitted.
		mPullToRefreshGridView.onRefreshComplete();
		hideKeyboard();
	}

	@Override
	public void onFilterSearchCancel() {
		// Forgetting the keyword makes later theme and favorites filters apply without it.
		mKeywordsSearch = null;
	}

	@Override
	public void onFilterThemeSelected(int pId) {

		mPullToRefreshGridView.onRefreshComplete();
		hideKeyboard();

		if(mFilterManager != null) {
			// The theme filter also applies the last keyword, so both conditions narrow the grid
			// at once.
			ArrayList<Radio> radios = mFilterManager.filterByThemeAndKeyWords(pId, mKeywordsSearch);
			mRadioAdapter.setRadiosList(radios);
		}
	}

	@Override
	public void onFilterThemeUnselected() {
		mPullToRefreshGridView.onRefreshComplete();
		hideKeyboard();
		// The filter type goes back to NO_FILTER and only the keyword is applied again.
		mFilterManager.setFilterType(RadioFilterManager.FilterType.NO_FILTER);
		mEmptyTextView.setText(getString(R.string.result_no_result));
		if(mFilterManager != null) {
			ArrayList<Radio> radios = mFilterManager.filterByKeywords(mKeywordsSearch);
			mRadioAdapter.setRadiosList(radios);
		}
	}

	@Override
	public void onFilterFavorites() {
		mPullToRefreshGridView.onRefreshComplete();
		hideKeyboard();
		if(mFilterManager != null) {
			ArrayList<Radio> radios = mFilterManager.filterByFavoritesAndKeyWords(mKeywordsSearch);
			// The empty text is set before the list, so an empty favorites result reads as having
			// no favourites.
			mEmptyTextView.setText(getString(R.string.radios_no_favourite));
			mRadioAdapter.setRadiosList(radios);
		}
	}

	@Override
	public void onFilterFavoritesLongClick() {
	}

	@Override
	public void onRefresh(PullToRefreshBase refreshView) {
	}

	@Override
	public void onScrollStateChanged(AbsListView absListView, int scrollState) {
		mScrollState = scrollState;
	}

	@Override
	public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// A finger drag on the list while the header is open closes it; flings and idle states
		// leave it open.
		if (mPullToRefreshGridView.isRefreshing() && mScrollState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL) {
			mPullToRefreshGridView.onRefreshComplete();
		}
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		final float y = event.getY();
		// A touch below the filter view's bottom edge closes the header. Returning false lets the
		// grid still receive the event.
		if (mPullToRefreshGridView.isRefreshing() && y>= mRadioFilterView.getBottom()) {
			mPullToRefreshGridView.onRefreshComplete();
		}
		return false;
	}

	/**
	 * Masque le clavier
	 */
	public void hideKeyboard() {
		InputMethodManager imm 
		= (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
		// The search field's window token is used so the keyboard opened for it is the one hidden.
		imm.hideSoftInputFromWindow(mRadioFilterView.getSearchChannel().getWindowToken(), 0);
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
		Radio item	= (Radio) mRadioAdapter.getItem(position);
		boolean isFavorite = item.isFavorite();
		// The flag flips locally before the request, and both listeners are empty, so the grid
		// shows the new state at once.
		item.setIsFavorite(!isFavorite);
		if (!isFavorite) {
			mRadioEPG.addFavoriteRadio(0, (int) item.getId(), new AddFavoriteListener() {

				@Override
				public void onFavoriteAdded() {
				}

				@Override
				public void onError(int pErrorCode, String pErrorMsg) {
				}
			});
		} else {
			mRadioEPG.removeFavoriteRadio(0, (int) item.getId(), new RemoveFavoriteListener() {

				@Override
				public void onFavoriteRemoved() {
				}

				@Override
				public void onError(int pErrorCode, String pErrorMsg) {
				}
			});
		}
		// In the favorites view, a radio that was a favorite leaves the shown list at once.
		// Example: three favorites shown, long press at position 1 leaves two, and removing the
		// last one shows the no-favourite text.
		RadioFilterManager.FilterType currentFilter = mFilterManager.getFilterType();
		if (currentFilter == RadioFilterManager.FilterType.FAVORITES) {
			// The identity check keeps the removal off the full list when the adapter is showing
			// mRadiosList itself.
			if (isFavorite && mRadioAdapter.getRadiosList() != mRadiosList)
				mRadioAdapter.getRadiosList().remove(position);
			if (mRadioAdapter.getRadiosList().size() == 0) {
				mEmptyTextView.setText(getString(R.string.radios_no_favourite));
			}
		}
		mRadioAdapter.notifyDataSetChanged();
		// Returning true consumes the long press, so no item click follows it.
		return true;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Without a connection, a dialog shows the message stored in shared preferences.
		// setTargetFragment routes its buttons back to this fragment's ISimpleDialogListener
		// methods.
		if(NetworkUtils.isConnected(getActivity())) {
			Radio radio	= (Radio) mRadioAdapter.getItem(position);
			Intent intent = RadioActivity.getIntent(getActivity(), (int) radio.getId());
			startActivity(intent);
		} else {
			// Configuration de la boîte de dialogue d'information
			SimpleDialogFragmentBuilder builder = new SimpleDialogFragmentBuilder(getActivity());
			builder.setMessage(BuenoApplicationManager.getInstance(getActivity()).getSharedPrefManager().getMessageCouvGSM())
			.setPositiveButtonText(R.string.btn_param)
			.setNegativeButtonText(R.string.alert_dialog_button_ok)
			.setCancelable(false)
			.setTargetFragment(this)
			.buildAndShow();
		}
	}

	/**
	 * Adapter des radios du mode mosaique
	 *
	 */
	public class RadioArrayAdapter extends BaseAdapter {

		private LayoutInflater mInflater;

		/**
		 * It may be a filtered list or the fragment's full list object itself.
		 */
		private ArrayList<Radio> mRadiosList;

		public RadioArrayAdapter (Context context) {

			mInflater	= LayoutInflater.from(context);
		}

		public void setRadiosList(ArrayList<Radio> pRadiosList) {
			mRadiosList = pRadiosList;
			// The adapter notifies itself here, so callers that notify again trigger a second
			// refresh.
			notifyDataSetChanged();
		}

		public ArrayList<Radio> getRadiosList() {
			return mRadiosList;
		}

		@Override
		public int getCount() {
			// Before any list is set, the grid shows zero items.
			return mRadiosList == null ? 0 : mRadiosList.size();
		}

		@Override
		public Object getItem(int pPosition) {
			return mRadiosList.get(pPosition);
		}

		@Override
		public long getItemId(int pPosition) {
			// The position stands in as the id; it is not the radio's id.
			return pPosition;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			MosaicViewHolder holder;
			// Inflated cells keep their holder in the tag, so recycled views skip the findViewById
			// lookups.
			if (convertView == null) {
				convertView		= mInflater.inflate(R.layout.grid_item_mosaic, parent, false);
				holder			= new MosaicViewHolder();
				holder.mLogo	= (ImageView) convertView.findViewById(R.id.mosaic_channel_logo);
				holder.mImgFavorites 	= (ImageView) convertView.findViewById(R.id.mosaic_channel_favorite);
				convertView.setTag(holder);
			} else {
				holder = (MosaicViewHolder) convertView.getTag();
			}

			Radio channel	= (Radio) getItem(position);
			// The logo is loaded with a transparent placeholder, so a recycled cell shows nothing
			// until the new logo arrives.
			VanGogh.with(getActivity()).load(channel.getLogo())
			.placeholder(android.R.color.transparent).into(holder.mLogo);
			if (channel.isFavorite()) {
				holder.mImgFavorites.setVisibility(View.VISIBLE);
			} else {
				// INVISIBLE keeps the star's space in the layout, so cells keep the same size
				// whether or not a radio is a favorite.
				holder.mImgFavorites.setVisibility(View.INVISIBLE);
			}

			return convertView;
		}

		private class MosaicViewHolder {
			ImageView mLogo;
			ImageView mImgFavorites;
		}
	}

	@Override
	public void onPositiveButtonClicked(int requestCode) {
		// The positive button, "settings", opens the system Wi-Fi settings from the offline
		// dialog.
		startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
	}

	@Override
	public void onNegativeButtonClicked(int requestCode) {
		// Nothing to do just allow the dialog to close.
	}

	/*
	 * Permet de définir si le filtre de recherche peut être réinitialisé ou pas
	 */
	public void setFilterResetable(boolean pIsFilterResetable) {
		// A true value makes the next onResume, or the next hide, clear the search field and show
		// the full list.
		this.isFilterResetable = pIsFilterResetable;
	}
}
