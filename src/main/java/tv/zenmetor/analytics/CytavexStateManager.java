package tv.zenmetor.analytics;

import android.os.Handler;
import android.os.Looper;

import com.cytavex.hss.HSSPlayer;

import tv.zenmetor.logger.LoggerManager;

/**
 * This class polls the Cytavex player to get its current state
 * (playing/paused, position) and notifies a listener of the changes.
 */
class CytavexStateManager {

	/**
	 * Cytavex State Manager instance
	 */
	private static CytavexStateManager instance;

	/**
	 * Main thread handler
	 */
	private Handler handler;

	/**
	 * Target listener
	 */
	private IListener listener;

	/**
	 * Cytavex player that will be polled to get notified of the player changes
	 */
	private HSSPlayer player;

	/**
	 * Set to false at initialization and set to true once the init has been notified.
	 */
	private boolean initNotified = false;

	/**
	 * Set to true if the player was playing on last poll.
	 */
	private boolean wasPlaying = false;

	/**
	 * Expected player position for the next poll.
	 */
	private long lastPosition;

	/**
	 * Player polling operation
	 */
	private Runnable pollRunnable;

	/**
	 * Private constructor
	 */
	private CytavexStateManager() {
		// Bound to the main looper, so every poll after the first runs on the main thread
		// whichever thread calls init.
		handler = new Handler(Looper.getMainLooper());
	}

	/**
	 * Returns an instance.
	 *
	 * @return instance
	 */
	public static synchronized CytavexStateManager getInstance() {
		if (instance == null) {
			instance = new CytavexStateManager();
		}
		return instance;
	}

	/**
	 * This method must be called to initialize the player poller.
	 *
	 * @param player   player instance
	 * @param listener target listener
	 */
	protected void init(HSSPlayer player, IListener listener) {
		wasPlaying = false;
		initNotified = false;
		this.player = player;
		// The player must not be null, since its position is read immediately.
		lastPosition = this.player.getPosition();
		this.listener = listener;
		final CytavexStateManager manager = this;

		pollRunnable = new Runnable() {
			@Override
			public void run() {
				if (manager.player != null) {
					boolean isPlaying = manager.player.isPlaying();
					// A state change takes precedence over the init notification. If the first
					// poll already finds the player playing, onStateChange fires first and onInit
					// follows on the next poll with no change.
					if (wasPlaying != isPlaying) {
						LoggerManager.getInstance().printMetricsDebugLogs("Player did change state.");
						manager.listener.onStateChange(manager.player, wasPlaying, isPlaying);
					} else if (!initNotified) {
						initNotified = true;
						manager.listener.onInit(manager.player);
					}
					wasPlaying = isPlaying;
					pollPlayerPosition();
				}
				// Reschedules every 500 ms even when the player is null. Only destroy stops the
				// loop.
				handler.postDelayed(pollRunnable, 500);
			}
		};
		// The first poll runs synchronously on the caller's thread.
		pollRunnable.run();
	}

	/**
	 * Forces the player to immediately poll the player position and invokes the
	 * {@link IListener#onUpdatePlayerPosition(HSSPlayer, long)} method.
	 */
	public void forcePollPlayerPosition() {
		pollPlayerPosition();
	}

	/**
	 * Poll the player to get changes
	 */
	private synchronized void pollPlayerPosition() {
		if (this.player == null) {
			return;
		}
		long currentPosition = player.getPosition();
		listener.onUpdatePlayerPosition(player, currentPosition);
		// A seek is reported when the position is more than 1000 away from the expected value. For
		// example, with 10500 expected, 11600 counts as a seek and 11400 does not. A paused player
		// staying at 10000 does not count either.
		if (currentPosition < (lastPosition - 1000) || currentPosition > (lastPosition + 1000)) {
			listener.onSeek(player, lastPosition, currentPosition);
		}
		// The expected next position adds 500 to match the 500 ms poll interval.
		lastPosition = player.getPosition() + 500;
	}

	/**
	 * Removes instance reference and stops player polling loop.
	 */
	protected void destroy() {
		LoggerManager.getInstance().printMetricsDebugLogs("Destroying");
		// Callbacks must be removed while pollRunnable still refers to the scheduled runnable. If
		// it were nulled first, nothing would be removed and the loop would keep running.
		handler.removeCallbacks(pollRunnable);
		pollRunnable = null;
		wasPlaying = false;
		initNotified = false;
		player = null;
		listener = null;
	}

	/**
	 * Interface to implement to be notified about the player state
	 */
	public interface IListener {

		/**
		 * Invoked when the player is in a new state (play, pause)
		 *
		 * @param player player instance
		 * @param previously playing status
		 * @param currently playing status
		 */
		void onStateChange(HSSPlayer player, boolean previously, boolean currently);

		/**
		 * Invoked during player polling with the current player timestamp
		 *
		 * @param player player instance
		 * @param position player current timestamp
		 */
		void onUpdatePlayerPosition(HSSPlayer player, long position);

		/**
		 * Invoked when a player has jumped.
		 *
		 * @param player player instance
		 * @param arg1 initial timestamp
		 * @param arg2 target timestamp
		 */
		void onSeek(HSSPlayer player, long arg1, long arg2);

		/**
		 * Invoked when the player has been initialized.
		 *
		 * @param player player instance
		 */
		void onInit(HSSPlayer player);
	}
}
