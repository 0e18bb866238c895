/*
 * Polls a media renderer once a second on a Timer thread, refreshing its state and asking the
 * controller for its volume. doInBackground only schedules the timer and returns at once, so the
 * polling outlives the AsyncTask's own completion. Other threads steer it through setDmr, which
 * swaps or clears the renderer that is polled, and setFinish, which stops the timer at the next
 * tick.
 */
package fr.allano.mediacenter.wrapper.android.task;

import android.os.AsyncTask;
import android.util.Log;

import fr.allano.mediacenter.wrapper.android.UPnPController;
import fr.allano.mediacenter.wrapper.android.UPnPDevice;

import java.util.Timer;
import java.util.TimerTask;

public class UpdateTask extends AsyncTask<Void, Void, Void> {    

    private static final String TAG = UpdateTask.class.getSimpleName();
    

/**
 * Only stored and returned here; nothing in this class reads it.
 */
private boolean activeSeek;
public boolean isActiveSeek() {
	return activeSeek;
}
public void SetActiveSeek(boolean ActiveSeek) {
	this.activeSeek = ActiveSeek;
}

	UPnPController controller;
    /**
     * Volatile so that a renderer set by setDmr on another thread is seen on the timer's next
     * tick.
     */
    private volatile UPnPDevice dmr;
    private volatile boolean isFinish;
    private long timeOut;
    
    public long getTimeOut() {
		return timeOut;
	}

	public UpdateTask(UPnPController controller, UPnPDevice dmr ) {
    	Log.i(TAG,"Create an UpdateTask MediaPositionChange");
    	this.controller = controller;
		this.dmr = dmr;
		isFinish = false;
		activeSeek = false;
		// Absolute deadline ten seconds after construction, exposed through getTimeOut; this class
		// never checks it itself.
		timeOut = System.currentTimeMillis()+10000L;
    }
    
	public void setFinish(){
		isFinish = true;
	}
	
	public void setDmr(UPnPDevice dmr){
		if (dmr != null){
			Log.i(TAG,"Set the DMR : "+dmr.getName());
			this.dmr = dmr;
		}else{
			Log.i(TAG,"Set the DMR : The dmr is null!!!!");
			this.dmr = null;
		}
	}
	 
	Timer timer = new Timer();
	TimerTask updateTask;

	@Override
	protected Void doInBackground(Void... arg0) {
		
		updateTask = new TimerTask(){
			int oddEven = 0;
			public void run() {
				// Copied once into a local so the null check and every update in this tick use the
				// same renderer, even if setDmr swaps it meanwhile.
				UPnPDevice dmr = UpdateTask.this.dmr;
				if(dmr != null){
					dmr.updateDMR();
						dmr.updateCurrentUri();
						dmr.updateIsMediaFinished();
						dmr.updateMediaDuration();
						dmr.updateMediaPosition();
					// The counter starts at 0, so the volume is refreshed on ticks 0, 2, 4 and so
					// on, roughly every two seconds.
					if(oddEven++%2 == 0){
						controller.getVolume(dmr);
						dmr.updateVolume();
					}
				}
				// Checked after this tick's updates, whether or not a dmr is set.
				if(isFinish)
					timer.cancel();
			}
		};
		
		// First run after 1000 ms, then every 1000 ms, on the Timer's own thread.
		timer.schedule(updateTask, 1000, 1000);
		
        return null;
    }

    @Override
    protected void onPostExecute(Void args) {
    	super.onPostExecute(args);
    }


	@Override
	protected void onCancelled() {
		Log.i(TAG, "UpdateTask::onCancelled");
		super.onCancelled();
	}

}
