package standin;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.util.ReflectionHelpers;

import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;

/**
 * Runs the app under Robolectric the way Android does: activities that the app starts are created in
 * turn, the one below is paused and stopped, and resumed with the result it asked for when the front one
 * finishes; services that the app starts are created and handed each start, those it binds are bound
 * (Robolectric's robolectric.bindRealServices); the main looper runs, and what the screen shows can be
 * printed or drawn.
 */
public final class AppDriver {

    /** The services that {@link #bound} created, which the driver hands their starts too. */
    private static final Map<ComponentName, ServiceController<? extends Service>> bindings = new HashMap<>();

    static {
        System.setProperty("robolectric.bindRealServices", "true");
    }

    private final List<ActivityController<? extends Activity>> started = new ArrayList<>();
    private final Set<ActivityController<? extends Activity>> stopped = new HashSet<>();
    private final Map<Activity, Activity> requesters = new HashMap<>();
    private final Map<ComponentName, ServiceController<? extends Service>> services = new HashMap<>();
    private final Map<Service, Integer> lastStartIds = new HashMap<>();
    private final List<ShadowActivity.PermissionsRequest> answered = new ArrayList<>();

    /** Starts the stand-in server on a data folder and applies its settings. */
    public static StandInServer serve(File dataDir) throws IOException {
        StandInServer server = StandInServer.start(dataDir);
        server.applySettings();
        return server;
    }

    /** The device is on Wi-Fi (Robolectric's default network has no type name). */
    public static void onWifi() {
        NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
        ReflectionHelpers.setField(wifi, "mTypeName", "WIFI");
        ConnectivityManager cm = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(wifi);
    }

    /** Android creates a bound service and hands its binder to the one that binds; Robolectric needs it beforehand. */
    public static <S extends Service> ServiceController<S> bound(Class<S> type) {
        Application app = app();
        ServiceController<S> service = Robolectric.buildService(type).create();
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(new Intent(app, type), new ComponentName(app, type),
                service.get().onBind(null));
        bindings.put(new ComponentName(app, type), service);
        return service;
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** The launcher activity's intent, as the home screen sends it. */
    public static Intent launcherIntent() {
        Intent intent = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        if (intent == null) {
            throw new IllegalStateException("the manifest declares no launcher activity");
        }
        return intent;
    }

    public static Intent intentFor(String activityClass) {
        return new Intent().setComponent(new ComponentName(app(), activityClass));
    }

    public AppDriver() {
        // ButterKnife closes its clicks until a post re-opens them; a test that ended right after a click took
        // that post away with its looper, so each driver opens them again.
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        bindings.clear();
    }

    /** Creates, starts and resumes the activity of the intent; the one that was in front is paused, then stopped. */
    public Activity launch(Intent intent) {
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> type =
                    (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            ActivityController<? extends Activity> below = started.isEmpty() ? null : started.get(started.size() - 1);
            if (below != null && !stopped.contains(below)) {
                below.pause();
            }
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
            if (below != null && stopped.add(below)) {
                below.stop();
            }
            started.add(controller);
            return controller.get();
        } catch (ClassNotFoundException e) {
            throw new IllegalArgumentException(e);
        }
    }

    /**
     * Runs the main looper for up to the given time, starting each activity and service that the app starts
     * and destroying the activities that finish, allowing the permissions they ask for; returns the activity
     * in front.
     */
    public Activity run(long millis) {
        return runUntil(front -> false, millis);
    }

    /** Runs as {@link #run} until the activity in front meets the condition, for up to the given time. */
    public Activity runUntil(Predicate<Activity> done, long millis) {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Intent next = shadowOf(app()).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                Activity from = front();
                ShadowActivity.IntentForResult request = from == null ? null : shadowOf(from).peekNextStartedActivityForResult();
                if (request != null && request.intent == next) {
                    shadowOf(from).getNextStartedActivityForResult(); // taken before the screen can start another
                }
                Activity opened = launch(next);
                if (request != null && request.intent == next && request.requestCode >= 0) {
                    requesters.put(opened, from);
                }
                continue;
            }
            startServices();
            for (ActivityController<? extends Activity> controller : new ArrayList<>(started)) {
                allow(controller.get());
                if (controller.get().isFinishing() && !controller.get().isDestroyed()) {
                    close(controller);
                }
            }
            if (front() != null && done.test(front())) {
                break;
            }
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                break;
            }
        }
        return front();
    }

    /**
     * Destroys a finishing activity; when it was in front, the one below comes back (restarted), gets the
     * result if it asked for one, and is resumed unless that result finished it.
     */
    private void close(ActivityController<? extends Activity> controller) {
        boolean front = controller == started.get(started.size() - 1);
        if (!stopped.remove(controller)) {
            controller.pause();
        }
        started.remove(controller);
        ActivityController<? extends Activity> below = front && !started.isEmpty() ? started.get(started.size() - 1) : null;
        if (below != null && stopped.remove(below)) {
            below.restart();
        }
        Activity closed = controller.get();
        Activity requester = requesters.remove(closed);
        if (requester != null && !requester.isDestroyed()) {
            shadowOf(requester).receiveResult(closed.getIntent(), shadowOf(closed).getResultCode(), shadowOf(closed).getResultIntent());
        }
        if (below != null && below.get().isFinishing()) {
            stopped.add(below.stop()); // finished on its result: Android resumes it no more
        } else if (below != null) {
            below.resume();
        }
        controller.stop().destroy();
    }

    /**
     * Hands each start to the service's one instance (the driver's, a test's {@link #bound} one, or the one that
     * Robolectric bound), created at its first start; an IntentService works on its own thread. Robolectric lists
     * a binding among the starts too: a bound service gets it as one more start, but for the binding of the intent
     * just started. A service that stopped itself after its last start is destroyed.
     */
    private void startServices() {
        Set<Intent> handed = new HashSet<>();
        for (Intent intent; (intent = shadowOf(app()).getNextStartedService()) != null; ) {
            ResolveInfo info = app().getPackageManager().resolveService(intent, 0);
            if (info == null || !handed.add(intent)) {
                continue; // not the app's, or the binding of the start just handed
            }
            ComponentName name = new ComponentName(info.serviceInfo.packageName, info.serviceInfo.name);
            ServiceController<? extends Service> known = services.containsKey(name) ? services.get(name) : bindings.get(name);
            Service service = known != null ? known.get() : boundByRobolectric(name);
            if (service == null) {
                try {
                    @SuppressWarnings("unchecked")
                    Class<? extends Service> type = (Class<? extends Service>) Class.forName(name.getClassName());
                    services.put(name, Robolectric.buildService(type, intent).create());
                } catch (ClassNotFoundException e) {
                    throw new IllegalArgumentException(e);
                }
                service = services.get(name).get();
            }
            lastStartIds.merge(service, 1, Integer::sum);
            service.onStartCommand(intent, 0, lastStartIds.get(service));
        }
        services.values().removeIf(controller -> {
            Service service = controller.get();
            boolean done = shadowOf(service).isStoppedBySelf()
                    && (shadowOf(service).getStopSelfId() <= 0 || shadowOf(service).getStopSelfId() == lastStartIds.get(service));
            if (done) {
                controller.destroy();
            }
            return done;
        });
    }

    /** The instance that Robolectric created for a binding of the service (robolectric.bindRealServices), if any. */
    private static Service boundByRobolectric(ComponentName name) {
        Object bindings = ReflectionHelpers.getField(Shadow.extract(ShadowInstrumentation.getInstrumentation()), "realBoundServices");
        Object record = ReflectionHelpers.<Map<ComponentName, ?>>getField(bindings, "records").get(name);
        return record == null ? null : ReflectionHelpers.getField(record, "service");
    }

    /** The user allows, in the system's dialog, the permissions that the activity asked for. */
    private void allow(Activity activity) {
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        if (request != null && !answered.contains(request)) {
            answered.add(request);
            shadowOf(app()).grantPermissions(request.requestedPermissions);
            int[] granted = new int[request.requestedPermissions.length];
            activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, granted);
        }
    }

    public Activity front() {
        for (int i = started.size() - 1; i >= 0; i--) {
            if (!started.get(i).get().isFinishing()) {
                return started.get(i).get();
            }
        }
        return started.isEmpty() ? null : started.get(started.size() - 1).get();
    }

    /** Taps the activity's view of the given id name, as a finger would. */
    public static void tap(Activity activity, String idName) {
        view(activity, idName).performClick();
    }

    /** Types the text into the activity's field of the given id name, as a keyboard would. */
    public static void type(Activity activity, String idName, String text) {
        TextView field = (TextView) view(activity, idName);
        field.requestFocus();
        field.setText(text);
    }

    private static View view(Activity activity, String idName) {
        View view = activity.findViewById(activity.getResources().getIdentifier(idName, "id", activity.getPackageName()));
        if (view == null) {
            throw new IllegalArgumentException("no view #" + idName + " on " + activity.getClass().getName());
        }
        return view;
    }

    /** The visible texts and view ids of the activity, its shown dialogs and the last toast. */
    public static String screen(Activity activity) {
        StringBuilder out = new StringBuilder(activity.getClass().getName()).append('\n');
        describe(activity.getWindow().getDecorView(), "  ", out);
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog.getWindow() != null) {
                out.append("dialog ").append(dialog.getClass().getName()).append('\n');
                describe(dialog.getWindow().getDecorView(), "  ", out);
            }
        }
        if (ShadowToast.getTextOfLatestToast() != null) {
            out.append("toast: ").append(ShadowToast.getTextOfLatestToast()).append('\n');
        }
        return out.toString();
    }

    private static void describe(View view, String indent, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        String id = null;
        if (view.getId() != View.NO_ID) {
            try {
                id = view.getResources().getResourceEntryName(view.getId());
            } catch (RuntimeException ignored) {
                // an id made in code has no name
            }
        }
        CharSequence text = view instanceof TextView ? ((TextView) view).getText() : null;
        boolean shown = id != null || (text != null && text.length() > 0);
        if (shown) {
            out.append(indent).append(view.getClass().getSimpleName());
            if (id != null) {
                out.append(" #").append(id);
            }
            if (text != null && text.length() > 0) {
                out.append(" \"").append(text.toString().replace('\n', ' ')).append('"');
            }
            out.append('\n');
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                describe(group.getChildAt(i), shown ? indent + "  " : indent, out);
            }
        }
    }

    /** Draws the activity's window into a PNG file. */
    public static void png(Activity activity, File file) throws IOException {
        View root = activity.getWindow().getDecorView();
        int width = root.getWidth() > 0 ? root.getWidth() : 480;
        int height = root.getHeight() > 0 ? root.getHeight() : 800;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
