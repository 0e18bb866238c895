// Stand-in for ActionBarSherlock 4.4's Watson (served in its AAR, but compiled against support-v4 r18:
// it reads FragmentActivity.mFragments, which support-v4 28 no longer has). Same role: hands the
// Sherlock options-menu callbacks to the activity, then to each added fragment that shows a menu.
// build/android.sh leaves the AAR's copy out of the class path.
package android.support.v4.app;

import android.view.View;
import android.view.Window;

import com.actionbarsherlock.ActionBarSherlock;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.actionbarsherlock.view.MenuItem;

import java.util.ArrayList;
import java.util.List;

public abstract class Watson extends FragmentActivity implements ActionBarSherlock.OnCreatePanelMenuListener,
        ActionBarSherlock.OnPreparePanelListener, ActionBarSherlock.OnMenuItemSelectedListener {

    public interface OnCreateOptionsMenuListener {
        void onCreateOptionsMenu(Menu menu, MenuInflater inflater);
    }

    public interface OnPrepareOptionsMenuListener {
        void onPrepareOptionsMenu(Menu menu);
    }

    public interface OnOptionsItemSelectedListener {
        boolean onOptionsItemSelected(MenuItem item);
    }

    private List<Fragment> mCreatedMenus;

    /** The added fragments that show an options menu. */
    private List<Fragment> menuFragments() {
        List<Fragment> fragments = new ArrayList<Fragment>();
        for (Fragment f : getSupportFragmentManager().getFragments()) {
            if (f != null && !f.isHidden() && f.hasOptionsMenu() && f.isMenuVisible()) {
                fragments.add(f);
            }
        }
        return fragments;
    }

    @Override
    public boolean onCreatePanelMenu(int featureId, Menu menu) {
        if (featureId != Window.FEATURE_OPTIONS_PANEL) {
            return false;
        }
        boolean show = onCreateOptionsMenu(menu);
        MenuInflater inflater = getSupportMenuInflater();
        List<Fragment> created = new ArrayList<Fragment>();
        for (Fragment f : menuFragments()) {
            if (f instanceof OnCreateOptionsMenuListener) {
                show = true;
                ((OnCreateOptionsMenuListener) f).onCreateOptionsMenu(menu, inflater);
                created.add(f);
            }
        }
        if (mCreatedMenus != null) {
            for (Fragment f : mCreatedMenus) {
                if (!created.contains(f)) {
                    f.onDestroyOptionsMenu();
                }
            }
        }
        mCreatedMenus = created;
        return show;
    }

    @Override
    public boolean onPreparePanel(int featureId, View view, Menu menu) {
        if (featureId != Window.FEATURE_OPTIONS_PANEL) {
            return false;
        }
        boolean show = onPrepareOptionsMenu(menu);
        for (Fragment f : menuFragments()) {
            if (f instanceof OnPrepareOptionsMenuListener) {
                show = true;
                ((OnPrepareOptionsMenuListener) f).onPrepareOptionsMenu(menu);
            }
        }
        return show && menu.hasVisibleItems();
    }

    @Override
    public boolean onMenuItemSelected(int featureId, MenuItem item) {
        if (featureId != Window.FEATURE_OPTIONS_PANEL) {
            return false;
        }
        if (onOptionsItemSelected(item)) {
            return true;
        }
        for (Fragment f : menuFragments()) {
            if (f instanceof OnOptionsItemSelectedListener && ((OnOptionsItemSelectedListener) f).onOptionsItemSelected(item)) {
                return true;
            }
        }
        return false;
    }

    public abstract boolean onCreateOptionsMenu(Menu menu);

    public abstract boolean onPrepareOptionsMenu(Menu menu);

    public abstract boolean onOptionsItemSelected(MenuItem item);

    public abstract MenuInflater getSupportMenuInflater();
}
