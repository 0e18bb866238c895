package fr.allano.pushrating;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.preference.PreferenceManager;

import java.util.Date;

/**
 * Utility class to makes your application rateable through your application
 */
public class PushRating {

  /**
   * Log tag only; none of the code here writes to the log.
   */
  public static final String TAG = "debug pushRating";

  /**
   * All rating state lives in the default SharedPreferences under these keys, so it survives
   * restarts and shares that file with the rest of the app.
   */
  public static final String LAUNCH_COUNT = "brating_launch_count";
  public static final String TIME = "brating_time";
  public static final String DISPLAY_NEXT_LAUNCH = "brating_display_next_launch";
  public static final String ACTIVE = "brating_active";
  public static final String STOP_ASK = "brating_stop_ask";

  /**
   * This method counts the number of times the user has started the
   * application, and displays a popup for prompt the user to rate the
   * application. You can call this method in the onCreate() or onStart() method
   * of your main application activity.
   * 
   * @param launch
   *          The number of launch to call the pop-up.
   * @param day
   *          The number of days since the last call.
   * @param logique
   *          1 if logic ET, 0 if logique OU.
   * @param title
   *          The title of the pop-up
   * @param message
   *          The content of the message that will be displayed.
   * @param icon
   *          ID of the icon of the pop up
   */
  public static boolean launch(Context context, int launch, int day,
      int logique, String title, String message, int icon) {

    boolean rateDialogDisplayed = false;

    SharedPreferences prefs = PreferenceManager
        .getDefaultSharedPreferences(context);

    // On incrémente le compteur
    int nbLaunch = prefs.getInt(LAUNCH_COUNT, 0);
    // The counter is incremented and committed before any early return, so every call counts, even
    // while asking is stopped or inactive.
    nbLaunch++;
    prefs.edit().putInt(LAUNCH_COUNT, nbLaunch).commit();

    // on sette la date
    long time = prefs.getLong(TIME, 0);
    // TIME starts the day window on the very first call only. Afterwards it moves only when the
    // quotas below are met.
    if (time == 0) {
      Date currentDate = new Date();
      time = currentDate.getTime();
      prefs.edit().putLong(TIME, time).commit();
    }

    // Si l'utilisateur a dit "ne plus afficher ce pop up" ou a désactivé le
    // pop up, on quitte la méthode
    if (prefs.getBoolean(STOP_ASK, false) || !isActive(context)) {
      return rateDialogDisplayed;
    }
    // on sinon on creer la popup
    else {

      // On va gérer la popup de l'appli
      // On PEUT afficher à la prochaine connection
      if (prefs.getBoolean(DISPLAY_NEXT_LAUNCH, false)) {
        // On remet le flag à false
        prefs.edit().putBoolean(DISPLAY_NEXT_LAUNCH, false).commit();
      }
      // On n'a pas été en no connection les coups d'avant
      else {

        // Reached only when no display is pending from an earlier offline attempt. A pending
        // display skips both quotas and leaves TIME as it is. With both quotas 0 the dialog can
        // only appear through a pending display.
        if (launch == 0 && day == 0) {
          return rateDialogDisplayed;
        }

        // ON calcule le nombre de jours depuis la derniers pop up
        Date d1 = new Date(time);
        // With AND, launch 5 and day 10 need a launch count that is a multiple of 5 and at least
        // 10 days since TIME. In both modes a zero quota drops that criterion.
        Date d2 = new Date();

        long diff = d2.getTime() - d1.getTime();
        // Whole days, truncated: 36 hours gives 1. A clock set back makes this 0 or negative.
        long daysBetween = ((diff / 1000) / 60) / 60 / 24;

        // SI ON REMPLIS LES CONDITIONS
        // OU
        if (logique == 0) {
          // ON a pas atteint le quota de lancement et on a pas atteint le quota
          // de jours
          if ((launch == 0 || nbLaunch % launch != 0)
              && (day == 0 || day > daysBetween)) {
            // With OR, launch 5 and day 10 show the dialog on launches 5, 10, 15… or once 10 days
            // have passed since TIME.
            return rateDialogDisplayed;
          }
        }
        // ET
        else {
          // ON a pas atteint le quota de lancement ou on a pas atteint le quota
          // de jours
          if ((launch != 0 && nbLaunch % launch != 0)
              || (day != 0 && day > daysBetween))
            return rateDialogDisplayed;
        }

        // On reset le time
        prefs.edit().putLong(TIME, d2.getTime()).commit();
      }

      // Si le réseau n'est pas accessible
      if (!Utils.isConnected(context)) {
        // TIME was already reset above, so this flag is what lets the next launch() show the
        // dialog without waiting for the quotas again.
        displayPopUpNextLaunch(context);
        return rateDialogDisplayed;
      }

      // true means the dialog was shown; the user's answer is not awaited.
      rateDialogDisplayed = true;
      showPopUp(context, icon, title, message);
    }
    return rateDialogDisplayed;
  }

  /**
   * "Noter" and "Non merci" both stop all future asking. "Plus tard" and cancelling leave the
   * preferences untouched, so later calls can ask again.
   */
  private static void showPopUp(final Context context, int icon, String title,
      String message) {
    // ON créé la pop up
    final SharedPreferences prefs = PreferenceManager
        .getDefaultSharedPreferences(context);
    String positiveButton = "Noter";
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
      positiveButton = "Noter l'application";
    }
    AlertDialog.Builder builder = new AlertDialog.Builder(context).setPositiveButton(
        positiveButton, new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface arg0, int arg1) {

            // store preference on note or not
            prefs.edit().putBoolean(STOP_ASK, true).commit();

            // STOP_ASK is already committed, so the user is not asked again even when no installed
            // app can open the market URI.
            final Uri uri = Uri.parse("market://details?id="
                + context.getApplicationContext().getPackageName());
            final Intent rateAppIntent = new Intent(Intent.ACTION_VIEW, uri);
            // startActivity would throw ActivityNotFoundException without a matching activity; the
            // query avoids that.
            if (context.getPackageManager()
                .queryIntentActivities(rateAppIntent, 0).size() > 0) {
              context.startActivity(rateAppIntent);
            }
          }
        }).setNegativeButton("Non merci", new DialogInterface.OnClickListener() {
      @Override
      public void onClick(DialogInterface dialog, int which) {
        prefs.edit().putBoolean(STOP_ASK, true).commit();
      }
    }).setNeutralButton("Plus tard", new DialogInterface.OnClickListener() {
      @Override
      public void onClick(DialogInterface dialog, int which) {
        // Rien à faire
      }
    });

    builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
      @Override
      public void onCancel(DialogInterface arg0) {
        // Rien à faire
      }
    });

    if (icon != 0) {
      builder.setIcon(icon);
    }
    if (title != null && !title.equals("")) {
      builder.setTitle(title);
    }
    // A null or empty message falls back to a sentence built from the app label. A null or empty
    // title just leaves the dialog untitled.
    if (message == null || message.equals("")) {

      String applicationName = context
          .getString(context.getApplicationInfo().labelRes);
      message = "Souhaitez vous noter l'application " + applicationName + " ?";

    }
    builder.setMessage(message);
    builder.show();
  }

  /**
   * This method make your application rate-able through your application
   * Notice this method don't have any parameters on time or launch It directly
   * makes the application rate-able, Unless if the person do not choice "not
   * thank you"
   * 
   * @param title
   *          The title of the pop-up
   * @param message
   *          The content of the message that will be displayed.
   * @param icon
   *          ID of the icon of the pop up
   */
  public static boolean rateNow(Context context, String title, String message,
      int icon) {

    // Ignores LAUNCH_COUNT, TIME and both quotas but still honours STOP_ASK and ACTIVE. When
    // offline, the display is deferred to the next launch() call.
    boolean rateDialogDisplayed = false;

    SharedPreferences prefs = PreferenceManager
        .getDefaultSharedPreferences(context);

    // Si l'utilisateur a dit "ne plus afficher ce pop up" ou a désactivé le
    // pop up, on quitte la méthode
    if (prefs.getBoolean(STOP_ASK, false) || !isActive(context)) {
      return rateDialogDisplayed;
    }
    // Sinon on créé la popup
    else {
      // Si le réseau n'est pas accessible
      if (!Utils.isConnected(context)) {
        displayPopUpNextLaunch(context);
        return rateDialogDisplayed;
      }

      rateDialogDisplayed = true;
      showPopUp(context, icon, title, message);
    }

    return rateDialogDisplayed;
  }

  /**
   * This method return the number of times the user has started the
   * application,
   */
  public static int launchCount(Context context) {
    SharedPreferences prefs = PreferenceManager
        .getDefaultSharedPreferences(context);
    // 0 until launch() has run once.
    int nbLaunch = prefs.getInt(LAUNCH_COUNT, 0);
    return nbLaunch;
  }

  /**
   * Reset all the number counter and time.
   */
  public static void reset(Context context) {
    // ACTIVE and DISPLAY_NEXT_LAUNCH are left as they are. The day window restarts from now.
    SharedPreferences prefs = PreferenceManager
        .getDefaultSharedPreferences(context);

    // reinit all
    prefs.edit().putInt(LAUNCH_COUNT, 0).putLong(TIME, new Date().getTime())
        .putBoolean(STOP_ASK, false).commit();
  }

  /**
   * Activate pop-up rating function
   */
  public static void setActive(Context context, boolean active) {
    SharedPreferences prefs = PreferenceManager
        .getDefaultSharedPreferences(context);
    prefs.edit().putBoolean(ACTIVE, active).commit();
  }

  /**
   * Return if the application is active
   */
  public static boolean isActive(Context context) {
    SharedPreferences prefs = PreferenceManager
        .getDefaultSharedPreferences(context);
    // Active by default until setActive(false) is called.
    boolean active = prefs.getBoolean(ACTIVE, true);
    return active;
  }

  /**
   * Display the pop up rating at the next launch (used when no connection was
   * available)
   */
  public static void displayPopUpNextLaunch(Context context) {
    SharedPreferences prefs = PreferenceManager
        .getDefaultSharedPreferences(context);
    prefs.edit().putBoolean(DISPLAY_NEXT_LAUNCH, true).commit();
  }

}
