/*
 * Same background and foreground tracking and observer handling as NFActivity, but built on the
 * support library's FragmentActivity. Its static flags are its own and separate from NFActivity's,
 * so each base class tracks visibility only among its own subclasses. Example: when an NFActivity
 * opens an NFFragmentActivity, the new screen sets only this class's visible flag, so the
 * NFActivity's onStop still finds its own flag cleared and sends onBackground.
 */
package fr.solvanor.template.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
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
public abstract class NFFragmentActivity extends FragmentActivity implements Observer {

    //---------------------------------------------------------------------------------
    private static boolean mActivityIsVisible = false;
    /**
     * Set in onCreate with no notice, so only a resume that follows a background notice calls
     * onForeground.
     */
    private static boolean mApplicationIsInForeground = false;
    /**
     * Fill before onResume; observers are added on each resume and removed on each pause, so every
     * observable in the list sees this activity at most once while it is resumed.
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
        // Visibility is checked here rather than in onPause because another activity's onResume
        // runs between this onPause and this onStop and may set the flag again.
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
        // Subclasses release UI first, then data, both before super.onDestroy.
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
        // The view given to setContentView, or null if none has been set.
        return ((ViewGroup) this.findViewById(android.R.id.content)).getChildAt(0);
    }

    //---------------------------------------------------------------------------------
    protected void ShowToast(String sText) {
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
        NFApplicationManager mng = getApplicationManager();
        if (mng != null) mng.onForeground(getApplicationContext());
    }
    //-------------------------------------------------------------
    private void appPassInBackground() {
        mApplicationIsInForeground = false;
        NFApplicationManager mng = getApplicationManager();
        // Null manager means the flag changes silently.
        if (mng != null) mng.onBackground(getApplicationContext());
    }
}
