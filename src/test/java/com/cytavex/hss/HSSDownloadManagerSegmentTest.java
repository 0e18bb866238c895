package com.cytavex.hss;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.cytavex.hss.data.HSSError;
import com.cytavex.hss.utils.ETATool;
import com.cytavex.tools.requests.Request;
import com.cytavex.tools.requests.RequestCategory;
import com.cytavex.tools.requests.handlers.RequestErrors;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * The download manager's segment bookkeeping: one "in flight"
 * flag per pending segment, set by the launcher and released by the error handler. A segment in flight is
 * left alone; a segment whose file is on disk counts as downloaded; a failed segment is picked up again, and
 * an empty list completes the segments step.
 *
 * The manager cannot be built the SDK's way (its agent needs the licence), so the test
 * allocates it, makes it the SDK's instance and gives it the fields those two paths use; its executor is shut down, so the next step it
 * schedules is not run.
 */
@RunWith(RobolectricTestRunner.class)
public class HSSDownloadManagerSegmentTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private final Context context = RuntimeEnvironment.getApplication();
	private HSSDownloadManager manager;
	private HSSDownload download;
	private ArrayList<PendingSegment> segments;

	@Before
	public void setUp() throws Exception {
		manager = allocate();
		download = new HSSDownload();
		download.setDownloadFolder(folder.getRoot().getAbsolutePath());
		download.setTotalSegments(2);
		segments = new ArrayList<PendingSegment>();
		HashMap<Long, ArrayList<PendingSegment>> lists = field("fragmentLists");
		lists.put(download.getId(), segments);
		set(null, "instance", manager);
	}

	@After
	public void tearDown() throws Exception {
		set(null, "instance", null);
		// the progress and save messages it queued are not run
		this.<Handler>field("handler").removeCallbacksAndMessages(null);
	}

	@Test
	public void aSegmentInFlightStaysUntilItsErrorReleasesIt() throws Exception {
		PendingSegment onDisk = segment("s0.ts", 0);
		PendingSegment inFlight = segment("s1.ts", 1);
		write("s0.ts");
		inFlight.requested = true;

		launch();

		assertEquals(1, segments.size());
		assertTrue(segments.contains(inFlight));
		assertTrue(onDisk.segment.downloaded);
		assertEquals(1, download.getDownloadedSegments());
		assertEquals(50.0, download.getPercentComplete(), 0.001);

		// the request fails with a file error: the segment is released and the fail counted for the segments step
		HSSDownloadRequestSettings settings = new HSSDownloadRequestSettings(context, 0, folder.getRoot().getAbsolutePath(),
				true, false, false);
		Request httpRequest = new Request("tmp_s1.ts", inFlight.url, 0, null, new RequestCategory(2, "segments"),
				settings, null, null, null, new HashMap<String, String>());
		HSSDownloadManager.handleRequestErrorForRequest(manager,
				new HSSDownloadRequest(HSSDownloadRequest.RequestType.RequestTypeSegment, download, inFlight),
				new HSSError(0, RequestErrors.FILE_IO_ERROR.ordinal(), "write failed"), null, httpRequest);

		assertFalse(inFlight.requested);
		assertEquals(1, download.failedCount(20L));

		// its file arrives: the next launch counts it and completes the step
		write("s1.ts");
		launch();

		assertTrue(segments.isEmpty());
		assertTrue(inFlight.segment.downloaded);
		assertEquals(2, download.getDownloadedSegments());
		assertTrue(download.hasProperty(512L));
		assertFalse(download.launchingPendingSegment);
	}

	private PendingSegment segment(String fileName, int index) {
		PendingSegment segment = new PendingSegment("http://127.0.0.1/" + fileName, fileName, -1, -1, index,
				new HSSDownloadSegment(fileName, index));
		segments.add(segment);
		return segment;
	}

	private void write(String fileName) throws Exception {
		FileOutputStream out = new FileOutputStream(new File(folder.getRoot(), fileName));
		out.write(new byte[1000]);
		out.close();
	}

	private void launch() throws Exception {
		Method launch = HSSDownloadManager.class.getDeclaredMethod("launchPendingSegmentRequest", HSSDownload.class);
		launch.setAccessible(true);
		launch.invoke(manager, download);
	}

	private static HSSDownloadManager allocate() throws Exception {
		Field unsafeField = Class.forName("sun.misc.Unsafe").getDeclaredField("theUnsafe");
		unsafeField.setAccessible(true);
		Object unsafe = unsafeField.get(null);
		HSSDownloadManager manager = (HSSDownloadManager) unsafe.getClass()
				.getMethod("allocateInstance", Class.class).invoke(unsafe, HSSDownloadManager.class);
		ThreadPoolExecutor executor = new ThreadPoolExecutor(1, 1, 1, TimeUnit.SECONDS,
				new LinkedBlockingQueue<Runnable>(), new ThreadPoolExecutor.DiscardPolicy());
		executor.shutdown();
		set(manager, "context", RuntimeEnvironment.getApplication());
		set(manager, "handler", new Handler(Looper.getMainLooper()));
		set(manager, "fragmentLists", new HashMap<Long, ArrayList<PendingSegment>>());
		set(manager, "pendingRequests", new HashMap<Integer, HSSDownloadRequest>());
		set(manager, "settingsByDownload", new HashMap<Long, HSSDownloadRequestSettings>());
		set(manager, "listeners", new HashMap<Object, Object>());
		set(manager, "etaTool", new ETATool());
		set(manager, "saveLock", new Object());
		set(manager, "executor", executor);
		set(manager, "maxRequests", 100);
		return manager;
	}

	private static void set(Object target, String name, Object value) throws Exception {
		Field field = HSSDownloadManager.class.getDeclaredField(name);
		field.setAccessible(true);
		field.set(target, value);
	}

	@SuppressWarnings("unchecked")
	private <T> T field(String name) throws Exception {
		Field field = HSSDownloadManager.class.getDeclaredField(name);
		field.setAccessible(true);
		return (T) field.get(manager);
	}
}
