/*
 * Base activity that uses two static flags, shared by every NFActivity subclass, to tell when the
 * app as a whole goes to background or comes back, and reports each switch to the manager the
 * subclass supplies. The lifecycle callbacks drive this: onResume marks an activity visible and
 * may send the foreground notice, onPause clears visibility, and onStop sends the background
 * notice only if no other activity became visible in between. While resumed, the activity is also
 * registered as observer of each entry in mLstObservables, so its update() is only called between
 * onResume and onPause.
 */
package fr.solvanor.template.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import fr.solvanor.template.manager.NFApplicationManager;

import java.util.ArrayList;
import java.util.Observable;
import java.util.Observer;

/**
 * Activity de base qui permet d'ajouter automatiquement la classe en tant que observeur de l'ensemble des observables contenus dans mLstObservables<br>
 * Permet d'exécuter getApplicationManager().onBackground(getApplicationContext()); lorsque l'application passe en arrière plan<br>
 *<br>
 */
public abstract class NFActivity extends Activity implements Observer {


    //---------------------------------------------------------------------------------
    private static boolean mActivityIsVisible = false;
    /**
     * Set true in onCreate without telling the manager, so a newly created activity's first resume
     * sends no onForeground; only a resume that follows a background notice does.
     */
    private static boolean mApplicationIsInForeground = false;
    /**
     * Subclasses must fill this list before onResume; an entry added after it is only registered
     * at the next resume, and removal on pause simply skips observables this activity was never
     * added to.
     */
    protected ArrayList<Observable> mLstObservables = new ArrayList<Observable>();

    //---------------------------------------------------------------------------------
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mApplicationIsInForeground = true;
    }
    //---------------------------------------------------------------------------------
    @Override
    protected void onStart() {
        super.onStart();
    }
    //---------------------------------------------------------------------------------
    @Override
    protected void onResume() {
        super.onResume();
        activityResumed();
        addObservers();
    }
    //---------------------------------------------------------------------------------
    @Override
    protected void onPause() {
        super.onPause();
        activityPaused();
        removeObservers();
    }
    //---------------------------------------------------------------------------------
    @Override
    protected void onStop() {
        super.onStop();
        // Example: when this activity opens another, this onPause clears the flag, the new
        // activity's onResume sets it again, and this onStop then sees it set and sends nothing;
        // after Home, no resume follows, so onStop sends onBackground.
        activityStopped();
    }
    //---------------------------------------------------------------------------------
    protected void addObservers(){
        for(Observable obs:mLstObservables){
            obs.addObserver(this);
        }
    }
    //---------------------------------------------------------------------------------
    protected void removeObservers(){
        for(Observable obs:mLstObservables){
            obs.deleteObserver(this);
        }
    }
    //---------------------------------------------------------------------------------
    @Override
    protected void onDestroy() {
        // Subclass cleanup runs before super.onDestroy, so it happens before the framework's own
        // teardown of this activity.
        cleanUiElements();
        cleanDataComponents();
        super.onDestroy();
    }
    //---------------------------------------------------------------------------------
    protected abstract void cleanDataComponents();
    //---------------------------------------------------------------------------------
    protected abstract void cleanUiElements();
    //---------------------------------------------------------------------------------
    //---------------------------------------------------------------------------------
    protected View getActivityRootView() {
        // Returns the first child of the content frame, which is the view given to setContentView;
        // getChildAt gives null when no content has been set yet.
        return ((ViewGroup) this.findViewById(android.R.id.content)).getChildAt(0);
    }

    //---------------------------------------------------------------------------------
    protected void ShowToast(String sText) {
        // The application context is used, so the toast keeps no reference to this activity.
        Toast t = Toast.makeText(getApplicationContext(), sText, Toast.LENGTH_SHORT);
        t.show();
    }
    //-------------------------------------------------------------
    abstract protected NFApplicationManager getApplicationManager();
    //-------------------------------------------------------------
    private void activityResumed() {
        mActivityIsVisible = true;
        if (!mApplicationIsInForeground) {
            appPassInForeground();
        }
    }
    //-------------------------------------------------------------
    private void activityPaused() {
        mActivityIsVisible = false;
    }
    //-------------------------------------------------------------
    private void activityStopped() {
        if (!mActivityIsVisible) {
            appPassInBackground();
        }
    }
    //-------------------------------------------------------------
    private void appPassInForeground() {
        mApplicationIsInForeground = true;
        // A null manager is allowed: the flag still changes, but no one is notified.
        NFApplicationManager mng = getApplicationManager();
        if (mng != null) mng.onForeground(getApplicationContext());
    }
    //-------------------------------------------------------------
    private void appPassInBackground() {
        mApplicationIsInForeground = false;
        NFApplicationManager mng = getApplicationManager();
        if (mng != null) mng.onBackground(getApplicationContext());
    }
}
