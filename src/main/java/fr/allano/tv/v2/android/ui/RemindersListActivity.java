/*
 * Lists the TV programs that have a reminder set, read once in onCreate from the EPGController.
 * Tapping a row opens the full program info screen, and a row's delete button turns that reminder
 * off and removes the row at once. The adapter reads mRemindersList directly, so removing from it
 * and calling notifyDataSetChanged is enough to update the screen. The list is not reloaded on
 * resume.
 */
package fr.allano.tv.v2.android.ui;

import android.os.Bundle;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.actionbarsherlock.view.MenuItem;
import com.alremex.android.xiti.XitiWrapper;

import fr.allano.milka.gbdd.EPGController;
import fr.allano.milka.gbdd.bouchon.TvProgram;
import fr.allano.milka.gbdd.provider.content.RpvrChannel;
import fr.allano.tv.android.R;
import fr.allano.tv.v2.android.data.helper.BuenoApplicationManager;
import fr.allano.tv.v2.android.utils.ProgramInfoFormater;
import fr.solvanor.component.VanGogh.VanGogh;

import java.util.ArrayList;

public class RemindersListActivity extends AbstractBuenoListActivity {

    private ListView mListView;
    private TextView mEmptyView;

    private EPGController mEPGController;
    private ArrayList<TvProgram> mRemindersList;

    private RemindersAdapter mRemindersAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reminders);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        mRemindersAdapter = new RemindersAdapter();
        mEPGController = BuenoApplicationManager.getInstance(this).getEPGController();
        // Read only here, so reminders changed on other screens appear only when this activity is
        // created again.
        mRemindersList = mEPGController.getAllProgramsWithNotification();

        mListView = getListView();
        mEmptyView = (TextView) findViewById(R.id.reminders_empty);

        setListAdapter(mRemindersAdapter);
        // The empty view shows whenever getCount is 0, which includes a null list from the
        // controller.
        mListView.setEmptyView(mEmptyView);

        XitiWrapper.tagPage(this, getString(R.string.Xiti_Sub_Site_Id_menu_alertes), getString(R.string.Xiti_Alertes));

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
            default:
                break;
        }

        // The superclass is still called after the home item closes the screen, so the base class
        // also sees every item.
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onListItemClick(ListView l, View v, int position, long id) {
        super.onListItemClick(l, v, position, id);

        String[] pagetagcomplements_programme = {getString(R.string.Xiti_EPG_ficheProgramme), getString(R.string.portrait)};
        XitiWrapper.tagPage(this, getString(R.string.Xiti_Sub_Site_Id_fiche_info_programme),
                TextUtils.join(getString(R.string.Xiti_separator), pagetagcomplements_programme));

        // The position is an index into mRemindersList; the program's channel key is passed
        // alongside it.
        final TvProgram tvProgram = (TvProgram) mRemindersAdapter.getItem(position);
        FullProgramInfosActivity.launchFullProgramInfosActivity(this, tvProgram, tvProgram.mChannelKey);
    }

    private class RemindersAdapter extends BaseAdapter implements View.OnClickListener {

        private LayoutInflater mInflater;
        private ProgramInfoFormater mProgramInfoFormater;

        RemindersAdapter() {
            this.mInflater = LayoutInflater.from(RemindersListActivity.this);
            this.mProgramInfoFormater = new ProgramInfoFormater(RemindersListActivity.this);
        }

        @Override
        public int getCount() {
            return null == mRemindersList ? 0 : mRemindersList.size();
        }

        @Override
        public Object getItem(int position) {
            return mRemindersList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            ViewHolder viewHolder = null;

            // New rows are inflated and their views looked up once and kept in the tag; recycled
            // rows read the holder back.
            if (null == convertView) {
                convertView = mInflater.inflate(R.layout.list_item_reminder, null);
                viewHolder = new ViewHolder();

                viewHolder.mChannelLogo = (ImageView) convertView
                        .findViewById(R.id.reminder_channel_logo);
                viewHolder.mTitle = (TextView) convertView.findViewById(R.id.reminder_title);
                viewHolder.mHours = (TextView) convertView.findViewById(R.id.reminder_hours);
                viewHolder.mDelete = (ImageButton) convertView.findViewById(R.id.reminder_delete);

                convertView.setTag(viewHolder);

            }
            else {
                viewHolder = (ViewHolder) convertView.getTag();
            }

            final TvProgram tvProgram = (TvProgram) getItem(position);
            // The channel is looked up by the program's channel key; when none is found the logo
            // is cleared so a recycled row does not show the previous logo.
            RpvrChannel currentChannel = RpvrChannel.restoreChannelWithId(RemindersListActivity.this,
                    tvProgram.mChannelKey);

            // Logo
            if (currentChannel != null) {
                VanGogh.with(RemindersListActivity.this).load(currentChannel.mLogoUrl)
                        .into(viewHolder.mChannelLogo);
            }
            else {
                viewHolder.mChannelLogo.setImageDrawable(null);
            }

            // Titre
            viewHolder.mTitle.setText(tvProgram.mTitle);

            // Horaire
            final Spanned formattedHours = mProgramInfoFormater.formatContent(
                    tvProgram.mStartTime, tvProgram.mEndTime, "");
            // The formatter gets start and end times with an empty third argument, and toString
            // drops any spans.
            viewHolder.mHours.setText(formattedHours.toString());

            // Programme effacer > Supprimer le rappel
            viewHolder.mDelete.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Turns the program's notification off through the controller, then removes
                    // the program from the in-memory list so the row disappears without a reload.
                    mEPGController.setNotificationForProgram(tvProgram, false, -1L);
                    mRemindersList.remove(tvProgram);
                    notifyDataSetChanged();
                }
            });

            return convertView;
        }

        class ViewHolder {
            ImageView mChannelLogo;
            TextView mTitle;
            TextView mHours;
            ImageButton mDelete;
        }

        /**
         * The adapter's own click handler does nothing; row taps reach onListItemClick and delete
         * taps reach the per-row listeners set in getView.
         */
        @Override
        public void onClick(View view) {
        }
    }
}
