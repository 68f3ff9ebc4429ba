/*
 * Drives groups of ad-related classes through the calls the app makes and checks the visible
 * results: decoded values, sort order, binder traffic, overlay callbacks, session and component
 * wiring, database rows and logged records. Binder traffic is checked with Recorder, which logs
 * each transaction instead of acting on it. Tests that flip static state restore it in a finally
 * block.
 */
package ads;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.app.Activity;
import android.content.*;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.*;
import android.webkit.WebView;
import androidx.collection.ArraySet;
import ads.client.*;
import ads.omid.OmidSdk;
import analytics.AnalyticsLogger;
import app.quiz.*;
import binder.BinderStub;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.internal.ads.*;
import java.util.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowLog;
import overlay.*;
import quiz.ui.QuizHelper;

/** The public calls of the ad SDK internals copied into the app. */
@RunWith(RobolectricTestRunner.class)
public class AdCopiesTest {

    /** Receives binder calls for a descriptor; records "code" or "code:int". */
    static final class Recorder extends BinderStub {
        /**
         * Entries are added in transaction order, so a test can compare the whole list at once.
         */
        final List<String> calls = new ArrayList<>();

        Recorder(String descriptor) {
            super(descriptor, 0);
        }

        @Override
        public boolean dispatchTransaction(int code, Parcel data, Parcel reply) {
            // dataAvail counts the bytes left after whatever dispatch has already read, so four or
            // more means an int argument follows; the mute flag gives 5:1 and 5:0, while an
            // argument-free call gives just its code.
            calls.add(data.dataAvail() >= 4 ? code + ":" + data.readInt() : String.valueOf(code));
            // Answering true for every code lets proxy calls complete without a real remote.
            return true;
        }
    }

    @Test
    public void bitReaderReadsCodesSkipsEscapesAndKeepsItsCursorValid() {
        // 00101 1 00100 011 00: unsigned 4, 0, then signed 2 (code 3) and -1 (code 2)
        l11 r = new l11(new byte[] {0x2C, (byte) 0x8C}, 0, 2);
        assertEquals(4, r.g());
        assertEquals(0, r.g());
        assertEquals(2, r.b());
        assertEquals(-1, r.b());
        // the 0x03 after two zero bytes is skipped
        l11 e = new l11(new byte[] {0, 0, 3, (byte) 0xA5}, 0, 4);
        // The skipped byte leaves only 24 bits to read: the two zero bytes and 0xA5. After reads
        // of 16 and then 8 bits nothing is left, so the one-bit read must throw.
        assertEquals(0, e.a(16));
        assertEquals(0xA5, e.a(8));
        assertThrows(IllegalStateException.class, () -> e.d(1));
        // other form: lowering the limit clears the slots past it
        l11 pool = new l11(null);
        // The slots array is the same object the pool holds, so the later null checks see its
        // changes.
        ko1[] slots = (ko1[]) pool.d;
        // One shared instance fills slots 0 to 9, so the checks look only at null versus non-null.
        Arrays.fill(slots, 0, 10, new ko1());
        pool.a = 10 * 65536;
        pool.b = 2;
        pool.c = 10;
        // With these field values the expected count after lowering is 1, so only slot 0 survives
        // and slots 1 to 9 must be null.
        pool.e(3 * 65536);
        assertEquals(1, pool.c);
        assertNotNull(slots[0]);
        assertNull(slots[1]);
        assertNull(slots[9]);
    }

    @Test
    public void rankingFutureAndAdapterInterface() throws Exception {
        List<Object> items = new ArrayList<>(Arrays.asList("bb", "a", "cccc"));
        // The key is the string length, and the expected order is longest first: cccc (4), bb (2),
        // a (1).
        items.sort(new ll1(item -> ((String) item).length()));
        assertEquals(Arrays.asList("cccc", "bb", "a"), items);
        g4.a_2 future = new g4.a_2();
        // The call is expected to hand back the very future it was given.
        assertSame(future, o00.a.f(future));
        assertTrue(IInterface.class.isAssignableFrom(ll.class));
    }

    @Test
    public void binderStubsAndProxy() throws Exception {
        List<String> seen = new ArrayList<>();
        AdLoadListener listener = new AdLoadListener() {
            @Override public void onLoaded(Object ad) { seen.add("loaded " + ad); }
            @Override public void onFailedToLoad(LoadAdError e) { seen.add("failed " + e.getCode() + " " + e.getMessage()); }
        };
        // The second argument is what onLoaded receives, which is why code 1 records loaded ad.
        AdLoadCallbackStub stub = new AdLoadCallbackStub(listener, "ad");
        String token = "com.google.android.gms.ads.internal.client.IAdLoadCallback";
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        // Each call parcel starts with the interface token, as AIDL callers write it.
        data.writeInterfaceToken(token);
        assertTrue(stub.transact(1, data, reply, 0));
        // A fresh parcel for each call keeps the read position of the previous one from leaking
        // in.
        data = Parcel.obtain();
        data.writeInterfaceToken(token);
        // The 1 written before the error marks a non-null parcelable, the AIDL convention for
        // parcelable arguments.
        data.writeInt(1);
        new AdErrorParcelable(3, "No fill.", "d").writeToParcel(data, 0);
        assertTrue(stub.transact(2, data, reply, 0));
        data = Parcel.obtain();
        data.writeInterfaceToken(token);
        // An unknown code returns false and reaches no listener, which the final list check
        // confirms.
        assertFalse(stub.transact(7, data, reply, 0));
        assertEquals(Arrays.asList("loaded ad", "failed 3 No fill."), seen);
        // system codes go to Binder: the interface query answers with the descriptor
        reply = Parcel.obtain();
        // Binder itself answers INTERFACE_TRANSACTION by writing the descriptor into the reply, so
        // the listener list stays at two.
        assertTrue(stub.transact(IBinder.INTERFACE_TRANSACTION, Parcel.obtain(), reply, 0));
        // The reply must be rewound before reading, since writing left its position at the end.
        reply.setDataPosition(0);
        assertEquals(token, reply.readString());
        assertEquals(2, seen.size());

        Recorder remote = new Recorder("com.google.android.gms.ads.internal.client.IVideoLifecycleCallbacks");
        // Each proxy call sends one transaction to the recorder; the expected list pairs codes 1
        // to 4 with the four video events, and code 5 with the mute flag as an int.
        VideoLifecycleProxy proxy = new VideoLifecycleProxy(remote);
        proxy.onVideoStart();
        proxy.onVideoPlay();
        proxy.onVideoPause();
        proxy.onVideoEnd();
        proxy.onVideoMute(true);
        proxy.onVideoMute(false);
        assertEquals(Arrays.asList("1", "2", "3", "4", "5:1", "5:0"), remote.calls);
    }

    /**
     * Records overlay callbacks in call order, so one list comparison checks both which callbacks
     * ran and their order; onClosed keeps its reason.
     */
    static final class Events implements OverlayEvents {
        final List<String> seen = new ArrayList<>();
        public void onOpened() { seen.add("opened"); }
        public void onPaused() { seen.add("paused"); }
        public void onResumed() { seen.add("resumed"); }
        public void onBackPressed() { seen.add("back"); }
        public void onClosed(int reason) { seen.add("closed " + reason); }
    }

    @Test
    public void overlayForwardsLifecycleClosesOnceAndFinishes() {
        // With no parcel to act on, the overlay is expected to finish its host at once.
        Activity noParcel = Robolectric.buildActivity(Activity.class).create().get();
        new OverlayActivity(noParcel, null).Y0(null);
        assertTrue(noParcel.isFinishing());

        Activity host = Robolectric.buildActivity(Activity.class).create().get();
        Events events = new Events();
        List<String> clicks = new ArrayList<>();
        com.google.android.gms.ads.internal.overlay.AdOverlayInfoParcel info = new com.google.android.gms.ads.internal.overlay.AdOverlayInfoParcel(
                        new LaunchInfo(new Intent(Intent.ACTION_VIEW, Uri.parse("https://example.com")), new LaunchOptions(false)),
                        () -> clicks.add("created"), events);
        // The lambda records the click-creation callback, which the test expects exactly once over
        // the whole run.
        OverlayActivity overlay = new OverlayActivity(host, info);
        overlay.Y0(null);
        assertFalse(host.isFinishing());
        // The launch info carries a view intent, so creation is expected to start an activity
        // instead of finishing the host.
        assertNotNull(shadowOf(host).getNextStartedActivity());
        overlay.r();
        overlay.v();
        Bundle saved = new Bundle();
        overlay.R1(saved);
        overlay.m();
        // host.finish() falls between the two m calls, so the second one runs with the host
        // already finishing.
        host.finish();
        overlay.m();
        overlay.p();
        overlay.w();
        assertEquals(Arrays.asList("created"), clicks);
        // Only one close, with reason 4, is expected, even though calls continue after the host
        // starts finishing.
        assertEquals(Arrays.asList("opened", "resumed", "back", "paused", "paused", "closed 4"), events.seen);

        Activity recreated = Robolectric.buildActivity(Activity.class).create().get();
        // A non-null saved state is expected to finish the recreated host without any new overlay
        // callback, so the event count stays at six.
        new OverlayActivity(recreated, info).Y0(saved);
        assertTrue(recreated.isFinishing());
        assertEquals(6, events.seen.size());
    }

    /**
     * Builds a session on a fresh WebView; only the name, version, creative and video owner vary
     * between calls, and the last string stays fixed.
     */
    private static QuizDao session(String name, String version, String creative, String videoOwner) {
        return new QuizDao(new WebView(RuntimeEnvironment.getApplication()), new jg0(creative), new kg0("beginToRender"),
                name, version, videoOwner, "ref");
    }

    @Test
    public void omidSessionFactoryAndComponent() {
        // An empty name or version is rejected outright with IllegalArgumentException.
        assertThrows(IllegalArgumentException.class, () -> session("", "1", "video", "native").a_5());
        assertThrows(IllegalArgumentException.class, () -> session("gads", "", "video", "native").a_5());
        // An unknown creative type or video owner gives null instead of throwing, and each logs
        // one error under the Ads tag, which is checked next.
        assertNull(session("gads", "1", "banner", "native").a_5());
        assertNull(session("gads", "1", "video", "nobody").a_5());
        List<String> errors = new ArrayList<>();
        ShadowLog.getLogsForTag("Ads").forEach(l -> errors.add(l.msg));
        assertEquals(Arrays.asList("Omid js session error; Unable to parse creative type: banner",
                "Omid js session error; Video events owner unknown for video creative: nobody"), errors);
        // Valid arguments still throw IllegalStateException while the measurement SDK is not
        // activated.
        assertThrows(IllegalStateException.class, () -> session("gads", "1", "video", "native").a_5());
        // OmidSdk.state is static, so the flag is reset in finally to keep it from reaching other
        // tests even when an assertion fails.
        OmidSdk.state.activated = true;
        try {
            ss0 s = (ss0) session("gads", "1", "video", "native").a_5();
            assertEquals(ts0.VIDEO, s.configuration.creativeType);
            assertEquals(ws0.NATIVE, s.configuration.mediaEventsOwner);
            // The name passed in is expected to reach the database name of the session's context.
            assertEquals("gads", ((r30) ((SubmissionDaoImpl) s.context).database).name);
        } finally {
            OmidSdk.state.activated = false;
        }

        kw root = new kw();
        // Each root field gets a value built from its own name, so the expected lists below show
        // which field feeds which position.
        root.g = ef1.a("g");
        root.h0 = ef1.a("h0");
        root.h = ef1.a("h");
        root.z = ef1.a("z");
        root.e = ef1.a("e");
        root.A = ef1.a("A");
        root.E = ef1.a("E");
        Context context = RuntimeEnvironment.getApplication();
        AdSizeInfo size = new AdSizeInfo(320, 50);
        QuizDao component = new QuizDao(root, context, "unit", size);
        // The component's provider is expected to build a list: context, size and unit name first,
        // then a nested list at index 3, then e, A and E at indexes 6 to 8.
        List<?> ad = (List<?>) ((jf1) component.impressionType).b();
        assertEquals(Arrays.asList(context, size, "unit"), ad.subList(0, 3));
        assertEquals(Arrays.asList(context, "h", "z", Arrays.asList("g"), Arrays.asList("h0"), Looper.getMainLooper()), ad.get(3));
        // assertSame shows that the nested list at index 3 is the same object another provider
        // returns, not an equal copy.
        assertSame(ad.get(3), ((jf1) component.__preparedStmtOfUpdateRecord).b());
        assertEquals(Arrays.asList("e", "A", "E"), ad.subList(6, 9));
    }

    @Test
    public void daoAdRoles() {
        SQLiteDatabase db = SQLiteDatabase.create(null);
        // The table starts with one row whose value is 1.
        db.execSQL("CREATE TABLE offline_signal_statistics (statistic_name TEXT, value INTEGER)");
        ContentValues row = new ContentValues();
        row.put("statistic_name", "last_successful_request_time");
        row.put("value", 1L);
        db.insert("offline_signal_statistics", null, row);
        // Across both calls only 9 is expected in the row; the test reads just the final value,
        // not the state after the first call.
        SubmissionDaoImpl.updateLastRequestTime(db, new ArrayList<>(Arrays.asList(new id(1, 50), new id(0, 70))));
        SubmissionDaoImpl.updateLastRequestTime(db, new ArrayList<>(Arrays.asList(new id(2, 5), new id(2, 9), new id(1, 50), new id(2, 3))));
        android.database.Cursor c = db.rawQuery("SELECT value FROM offline_signal_statistics", null);
        assertTrue(c.moveToFirst());
        assertEquals(9, c.getLong(0));
        c.close();
        db.close();

        kw root = new kw();
        SubmissionDaoImpl builder = new SubmissionDaoImpl(root);
        // Building before any part is set throws, and the message names q40.
        assertEquals("com.google.android.gms.internal.ads.q40 must be set",
                assertThrows(IllegalStateException.class, builder::d).getMessage());
        builder.updateAction = new q40();
        builder.removeAction = new e10();
        builder.cache = new o60();
        builder.statementPool = new sy();
        // With all four parts set, the build carries the root and the statement pool over by
        // identity.
        gw built = builder.d();
        assertSame(root, built.root);
        assertSame(builder.statementPool, built.context);

        StudentDao settings = new StudentDao();
        Account account = new Account("a@b.c", "com.google");
        settings.database = account;
        settings.insertionAdapter = new ArraySet<>(Arrays.asList("scope"));
        settings.updateStatement = "com.example";
        settings.deleteStatement = "Main";
        // The built settings keep the account object and the scope set, and the sign-in options
        // are expected to be a fixed default.
        x2.f_2 client = settings.buildClientSettings();
        assertSame(account, client.account);
        assertTrue(client.requiredScopes.contains("scope"));
        assertSame(k3.a_2.b, client.signInOptions);
    }

    @Test
    public void helperRequestBuilderAndBannerQueryInfo() {
        // QuizHelper(9) wraps a TestConfig whose test device set already holds one id before any
        // bundle is applied.
        QuizHelper builder = new QuizHelper(9);
        TestConfig config = (TestConfig) builder.target;
        assertTrue(config.testDevices.contains("B3EEABB8EE11C2BE770B684D95219ECB"));
        // The request is built before the bundle update, and the last assertion below shows it
        // kept the earlier device set.
        a2.f_2 request = new a2.f_2(builder);
        Bundle extras = new Bundle();
        extras.putBoolean("_emulatorLiveAds", true);
        // A bundle with _emulatorLiveAds set to true removes that id from the helper's config and
        // is stored under the mediation adapter's class name.
        builder.updateTestBundle(extras);
        assertFalse(config.testDevices.contains("B3EEABB8EE11C2BE770B684D95219ECB"));
        assertSame(extras, config.networkExtras.getBundle(AdMobAdapter.class.getName()));
        assertTrue(request.a.testDevices.contains("B3EEABB8EE11C2BE770B684D95219ECB"));

        app.quiz.ImageDetailsHolder callback = new app.quiz.ImageDetailsHolder();
        QuizHelper.loadBannerAd(RuntimeEnvironment.getApplication(), request, callback);
        // Loading posts its result to the main looper, so the looper must be idled before the
        // callback can hold a path.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(String.valueOf(callback.imagePath).contains("BANNER"));
    }

    @Test
    public void helperLatencyOverlayEventsAndTelemetryCall() throws Exception {
        AnalyticsLogger logger = new AnalyticsLogger();
        QuizHelper latency = new QuizHelper(logger);
        // The start times are 1500 ms and 20 ms in the past; each logged record is code:elapsed,
        // with the label appended when one is given.
        latency.c(5, System.currentTimeMillis() - 1500);
        latency.j(6, System.currentTimeMillis() - 20, "done");
        String[] first = logger.logger.records.get(0).split(":");
        assertEquals("5", first[0]);
        // Elapsed time is at least 1500 ms, and the 2500 ms bound leaves room for a slow test
        // machine.
        assertTrue(Long.parseLong(first[1]) >= 1500 && Long.parseLong(first[1]) < 2500);
        assertTrue(logger.logger.records.get(1).matches("6:\\d+:done"));

        LeaveMeDetector detector = new LeaveMeDetector();
        detector.active = true;
        QuizHelper overlay = new QuizHelper(detector);
        // The first four codes match the four expected names in order, 9000 is expected to send
        // nothing, and only 8152 carries a URL that is kept.
        overlay.onOverlayEvent(new jv0(8152, "https://a"));
        overlay.onOverlayEvent(new jv0(8153, ""));
        overlay.onOverlayEvent(new jv0(8155, null));
        overlay.onOverlayEvent(new jv0(8161, null));
        overlay.onOverlayEvent(new jv0(9000, null));
        assertEquals("https://a", detector.lastUrl);
        assertEquals(Arrays.asList("onLMDOverlayOpened", "onLMDOverlayClicked", "onLMDOverlayClose",
                "onLMDOverlayFailedToOpen{error=8161}"), detector.sent);
        // 8157 clears the kept URL and turns the detector off.
        overlay.onOverlayEvent(new jv0(8157, null));
        assertNull(detector.lastUrl);
        assertFalse(detector.active);

        Recorder remote = new Recorder("com.google.android.gms.common.internal.service.IClientTelemetryService");
        service.ServiceClient client = new service.ServiceClient();
        tasks.TaskSource done = new tasks.TaskSource();
        QuizHelper call = new QuizHelper(new apiclient.RequestData(7, "e1"));
        // Before connect, sending is expected to fail with DeadObjectException.
        assertThrows(DeadObjectException.class, () -> call.sendRequest(client, done));
        client.connect(remote);
        call.sendRequest(client, done);
        // One transaction, code 1 with int 1, reaches the remote, and the task then completes with
        // a null result.
        assertEquals(Arrays.asList("1:1"), remote.calls);
        assertTrue(done.task.complete);
        assertNull(done.task.result);
    }
}
