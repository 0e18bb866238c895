/*
 * Shows the box's scheduled recordings in a list, where the user can open one for editing, add a
 * new one from the action bar, or delete one after confirming. onCreate wires the list, adapter
 * and empty view, and onResume clears the rows and asks WanboxController for the recordings each
 * time the screen comes back. The adapter reads mRecordsList directly, so that field is the state
 * shared by the fetch callbacks, the delete callback and the row views. A delete runs from a row's
 * delete button to displayConfirmPopupToDeleteProgram, which stores the record in
 * mRecordToBeDeleted and shows a dialog with REQUEST_DELETE_RECORD. Confirming calls
 * onPositiveButtonClicked, which sends deleteRecordProgram, and its success callback removes that
 * stored record from the list.
 */
package fr.allano.tv.v2.android.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.alremex.android.xiti.XitiWrapper;

import eu.inmite.android.lib.dialogs.ISimpleDialogListener;
import eu.inmite.android.lib.dialogs.SimpleDialogFragmentBuilder;

import fr.allano.milka.gbdd.provider.content.RpvrChannel;
import fr.allano.tv.android.R;
import fr.allano.tv.v2.android.data.helper.BuenoApplicationManager;
import fr.allano.tv.v2.android.utils.ProgramInfoFormater;
import fr.allano.wanbox.data.helper.WanboxController;
import fr.allano.wanbox.data.model.Record;
import fr.allano.wanbox.data.model.ScheduledProgramResult;
import fr.allano.wanbox.interfaces.DeleteRecordProgramListener;
import fr.allano.wanbox.interfaces.GetScheduledProgramsListener;
import fr.solvanor.component.VanGogh.VanGogh;

import java.util.ArrayList;

public class RecordsListActivity extends AbstractBuenoFragmentActivity implements ISimpleDialogListener,
        AdapterView.OnItemClickListener {

    private static final String LOG_TAG = RecordsListActivity.class.getSimpleName();

    /**
     * Request code given to the confirmation dialog; onPositiveButtonClicked acts only when it
     * receives this value.
     */
    private static final int REQUEST_DELETE_RECORD = 1;

    /**
     * Holds this activity itself, set in onCreate, so the anonymous listeners and the adapter can
     * use it as their Context.
     */
    private SherlockFragmentActivity mActivity;
    private TextView mEmptyTextView;
    private ListView mListView;
    /**
     * A ProgressBar, not a dialog: shown when a delete request is sent and hidden again in both
     * delete callbacks.
     */
    private ProgressBar mWaitDeleteResultProgressDialog;

    private RecordsAdapter mRecordsAdapter;
    /**
     * Null until the first successful fetch and set back to null on a fetch error; the adapter
     * then reports 0 rows and the add menu item is not shown.
     */
    private ArrayList<Record> mRecordsList;
    /**
     * Contient le Record que l'on est en train de supprimer.
     */
    private Record mRecordToBeDeleted = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_recordslist);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        mActivity = this;

        // Both complements use the same string, so the joined page tag is that string twice with
        // the separator between the two copies.
        String[] pagetagcomplements = {
                getString(R.string.Xiti_Programmations),
                getString(R.string.Xiti_Programmations)
        };

        XitiWrapper.tagPage(getApplicationContext(), getString(R.string.Xiti_Sub_Site_Id_my_records),
                TextUtils.join(getString(R.string.Xiti_separator), pagetagcomplements));
        XitiWrapper.tagAction(this, getString(R.string.Xiti_Sub_Site_Id_Actions_Accueil), getString(R.string.Xiti_Chapitre_GuideTV_bbox_mes_enregistrements));

        mListView = (ListView) findViewById(R.id.listView);
        mWaitDeleteResultProgressDialog = (ProgressBar) findViewById(R.id.progressBar);
        mEmptyTextView = (TextView) findViewById(R.id.tv_guide_empty_view);
        // The empty view shows the loading text until a fetch callback replaces it with either the
        // empty-list or the error message.
        mEmptyTextView.setText(getString(R.string.list_loading));
        mListView.setEmptyView(mEmptyTextView);
        mRecordsAdapter = new RecordsAdapter();
        mListView.setAdapter(mRecordsAdapter);
        mListView.setOnItemClickListener(this);
        mListView.setBackgroundResource(R.drawable.background_blue_gradient);
        // A cache colour hint of 0 (transparent) keeps the gradient background visible while the
        // list scrolls.
        mListView.setCacheColorHint(0);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The list is null on the first resume; on later resumes the old rows are cleared and the
        // loading text restored before the new fetch answers.
        if (mRecordsList != null) {
            mEmptyTextView.setText(getString(R.string.list_loading));
            mRecordsList.clear();
            mRecordsAdapter.notifyDataSetChanged();
        }

        final BuenoApplicationManager applicationManager = BuenoApplicationManager.getInstance(mActivity);
        WanboxController wanboxController = WanboxController.getInstance(
                mActivity,
                applicationManager.getSharedPrefManager().getSharedPreferences()
                , BuenoApplicationManager.getInstance(mActivity).getAuthenticationManagerForBytelService());
        // The request is asynchronous; the listener below updates the view and the menu once the
        // controller answers.
        wanboxController.getRecordPrograms(new GetScheduledProgramsListener() {
            @Override
            public void onProgramsReceived(ScheduledProgramResult result) {
                mEmptyTextView.setText(getString(R.string.record_list_empty));
                // On a null result the list keeps its previous value, which is null on the first
                // load or the list just cleared in onResume, so the empty text shows.
                if (mRecordsAdapter != null && result != null) {
                    // The adapter now reads the result's own list object; later removals by the
                    // delete callback change that same list.
                    mRecordsList = result.mScheduledProgramList;
                    mRecordsAdapter.notifyDataSetChanged();
                }

                // Rebuilds the menu so onCreateOptionsMenu can add the add item now that
                // mRecordsList may be non-null.
                invalidateOptionsMenu();

                String[] authent_success = {getString(R.string.Xiti_Ecran_Authent),
                        getString(R.string.Xiti_Success)};
                XitiWrapper.tagPage(mActivity, getString(R.string.Xiti_Sub_Site_Id_authent_page_success),
                        TextUtils.join(getString(R.string.Xiti_separator), authent_success));

            }

            @Override
            public void onProgramReceivedError(int errorCode, String message,
                                               ScheduledProgramResult result) {
                Log.e(LOG_TAG, "onProgramReceivedError: " + errorCode + "/" + message);
                // The empty view takes the message RecordProgramActivity derives from the error
                // code.
                mEmptyTextView.setText(RecordProgramActivity.getErrorMessage(mActivity, errorCode, null));
                // Setting the list to null both empties the adapter and, after
                // invalidateOptionsMenu, hides the add item.
                mRecordsList = null;
                invalidateOptionsMenu();

                String[] authent_success = {getString(R.string.Xiti_Ecran_Authent),
                        getString(R.string.Xiti_Echec)};
                XitiWrapper.tagPage(mActivity, getString(R.string.Xiti_Sub_Site_Id_authent_page_error),
                        TextUtils.join(getString(R.string.Xiti_separator), authent_success));

            }

        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent returnIntent) {
        super.onActivityResult(requestCode, resultCode, returnIntent);
        // Any result other than RESULT_OK, including a cancel, closes this screen too.
        if (resultCode != Activity.RESULT_OK) {
            // En cas d'erreur, on retourne à la page précédente
            finish();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The add item is offered only after a fetch has succeeded.
        if (null != mRecordsList) {
            menu.add(getString(R.string.activity_record_add))
                    .setIcon(R.drawable.ic_action_add)
                    .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = true;

        // The add item is created without an id, so it is recognised by its title text.
        String menuName = item.getTitle().toString();

        // The home item is the up arrow enabled in onCreate.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        else if (menuName.equals(getString(R.string.activity_record_add))) {
            // Lancer une nouvelle programmation
            Intent intent = new Intent(this, RecordProgramActivity.class);
            startActivity(intent);
        }
        else {
            // Returning false leaves items not handled here to other handlers.
            result = false;
        }

        return result;
    }

    private void displayConfirmPopupToDeleteProgram(Record programToDelete) {
        String[] tagsPopupconfirmationSuppression = {getString(R.string.Xiti_Onglet_Programmation),
                getString(R.string.Xiti_Popup_Confirmation_Suppression)};
        XitiWrapper.tagPage(mActivity, getString(R.string.Xiti_Sub_Site_Id_popup_confirm_delete), TextUtils.join(getString(R.string.Xiti_separator), tagsPopupconfirmationSuppression));

        // The dialog carries only the request code, so the positive-button handler reads the
        // record from this field.
        mRecordToBeDeleted = programToDelete;
        new SimpleDialogFragmentBuilder(mActivity)
                .setTitle(R.string.alert_dialog_delete_title)
                .setMessage(
                        getString(R.string.alert_dialog_delete_scheduled_program,
                                programToDelete.mProgramTitle))
                .setPositiveButtonText(android.R.string.ok)
                .setNegativeButtonText(android.R.string.cancel).setCancelable(true)
                .setRequestCode(REQUEST_DELETE_RECORD).buildAndShow();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Row positions are indexes into mRecordsList (getItemId returns the position); the tapped
        // record is handed to the edit screen.
        RecordProgramActivity.launchRecordProgramWithContent(this, mRecordsList.get(position));
    }

    @Override
    public void onPositiveButtonClicked(int requestCode) {
        if (REQUEST_DELETE_RECORD == requestCode) {
            // Delete record
            mWaitDeleteResultProgressDialog.setVisibility(View.VISIBLE);
            final BuenoApplicationManager applicationManager = BuenoApplicationManager.getInstance(mActivity);
            WanboxController.getInstance(
                    mActivity,
                    applicationManager.getSharedPrefManager().getSharedPreferences()
                    , applicationManager.getAuthenticationManagerForBytelService()).deleteRecordProgram(
                    new Record[] {mRecordToBeDeleted},
                    new DeleteRecordProgramListener() {
                        @Override
                        public void onProgramsDeleted(ScheduledProgramResult result) {

                            // ArrayList.remove(Object) drops the first element equal to the stored
                            // record, then the adapter refreshes and the field is cleared.
                            mRecordsList.remove(mRecordToBeDeleted);
                            mRecordsAdapter.notifyDataSetChanged();
                            mRecordToBeDeleted = null;

                            mWaitDeleteResultProgressDialog.setVisibility(View.GONE);

                            new SimpleDialogFragmentBuilder(mActivity)
                                    .setTitle(R.string.alert_dialog_delete_title)
                                    .setMessage(R.string.wanbox_success_delete)
                                    .setPositiveButtonText(android.R.string.ok)
                                    .setCancelable(true).buildAndShow();
                        }

                        @Override
                        public void onProgramsDeletedError(int errorCode, String message,
                                ScheduledProgramResult result) {

                            // On failure the record stays both in the list and in
                            // mRecordToBeDeleted; only the progress bar is hidden and an error
                            // dialog shown.
                            mWaitDeleteResultProgressDialog.setVisibility(View.GONE);

                            new SimpleDialogFragmentBuilder(mActivity)
                                    .setTitle(R.string.alert_dialog_delete_title)
                                    .setMessage(R.string.wanbox_error_delete)
                                    .setPositiveButtonText(android.R.string.ok)
                                    .setCancelable(true).buildAndShow();

                        }
                    });

        }
    }

    /**
     * Cancelling sends no request; the next confirmation overwrites mRecordToBeDeleted.
     */
    @Override
    public void onNegativeButtonClicked(int requestCode) {

    }

    /**
     * Adapter over the outer activity's mRecordsList field rather than a copy, so reassigning the
     * field changes what it shows.
     */
    private class RecordsAdapter extends BaseAdapter {

        private static final String EMPTY_STRING = "";
        private LayoutInflater mInflater;
        private final ProgramInfoFormater mProgramInfoFormater;

        public RecordsAdapter() {
            mInflater = LayoutInflater.from(mActivity);
            mProgramInfoFormater = new ProgramInfoFormater(mActivity);
        }

        @Override
        public int getCount() {
            // A null list counts as zero rows, which lets the ListView show its empty view.
            return null == mRecordsList ? 0 : mRecordsList.size();
        }

        @Override
        public Object getItem(int position) {
            return mRecordsList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;

            // New rows are inflated and their views looked up once, then the holder is stored as
            // the tag; recycled rows reuse that holder.
            if (null == convertView) {
                convertView = mInflater.inflate(R.layout.list_item_record, null);

                holder = new ViewHolder();
                holder.mChannelLogo = (ImageView) convertView.findViewById(R.id.record_channel_logo);
                holder.mTitle = (TextView) convertView.findViewById(R.id.record_title);
                holder.mHours = (TextView) convertView.findViewById(R.id.record_hours);
                holder.mDelete = (ImageButton) convertView.findViewById(R.id.record_delete);
                convertView.setTag(holder);
            }
            else {
                holder = (ViewHolder) convertView.getTag();
            }

            final Record record = (Record) getItem(position);

            // Logo
            RpvrChannel currentChannel = RpvrChannel.restoreChannelWithEpgId(mActivity, record.mChannelEPGId);
            // The channel is found by the record's EPG id; when none is found the logo is cleared
            // so a recycled row does not keep the previous row's logo.
            if (currentChannel != null) {
                VanGogh.with(mActivity).load(currentChannel.mLogoUrl).into(holder.mChannelLogo);
            }
            else {
                holder.mChannelLogo.setImageDrawable(null);
            }

            // Titre
            holder.mTitle.setText(record.mProgramTitle);

            // Horaire
            final Spanned formattedHours = mProgramInfoFormater.formatContent(record.getBeginRecord(), record
                    .getEndRecord(), EMPTY_STRING);
            // The formatter gets begin and end times with an empty third argument, and toString
            // drops any spans from its result.
            holder.mHours.setText(formattedHours.toString());

            // The listener is set again on every bind so that a recycled row's button acts on the
            // record now shown, captured as final.
            holder.mDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String[] Action_prog_effacer =
                    {
                            getString(R.string.Xiti_Chapitre_Programmation),
                            getString(R.string.Xiti_Libelle_Programmation_manuelle_supprimer)
                    };

                    XitiWrapper.tagAction(mActivity, getString(R.string.Xiti_Sub_Site_Id_Actions_Programmation_manuelle), TextUtils.join(
                            getString(R.string.Xiti_separator), Action_prog_effacer));
                    // Nothing is deleted here; the record only goes to the confirmation dialog.
                    displayConfirmPopupToDeleteProgram(record);
                }
            });

            return convertView;
        }
    }

    /**
     * Holds a row's views; stored as the row's tag by getView.
     */
    class ViewHolder {
        ImageView mChannelLogo;
        TextView mTitle;
        TextView mHours;
        ImageButton mDelete;
    }
}
