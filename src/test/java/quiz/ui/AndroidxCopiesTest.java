/*
 * Tests app classes that reproduce AndroidX and Material internals, grouped into five jobs. They
 * are the StartupManager initializer graph, the AppExecutors and ThreadExecutor threads,
 * TierCode's layout and how TierSettings flags choose a tier, and the font and typeface paths of
 * QuizHelper. The fifth covers QuizHelper built around a menu state, an ActionMenuView or a
 * SwipeDismissBehavior. QuizHelper built with an int exposes a target whose type depends on that
 * int. Timing checks advance Robolectric's main looper by hand through idleMain, so delays are
 * exact virtual milliseconds.
 */
package quiz.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.widget.ActionMenuView;
import androidx.core.content.res.FontResourcesParserCompat;
import androidx.core.graphics.TypefaceCompat;
import androidx.core.provider.FontsContractCompat;
import androidx.startup.Initializer;
import androidx.startup.StartupException;

import com.google.android.material.behavior.SwipeDismissBehavior;

import app.startup.StartupManager;
import app.threading.AppExecutors;
import app.threading.ThreadExecutor;
import app.tiers.TierCode;
import settings.TierSettings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

/** The AndroidX internals copied into the app: one test per public job. */
@RunWith(RobolectricTestRunner.class)
public class AndroidxCopiesTest {
    /**
     * Records each create call, in order. It is static and shared by every test, so the startup
     * test clears it before counting.
     */
    static final List<String> built = Collections.synchronizedList(new ArrayList<>());

    /**
     * Has no dependencies; Top lists it, so initializing Top must build Base first.
     */
    public static class Base implements Initializer<String> {
        @Override public String create(Context context) { built.add("base"); return "base"; }
        @Override public List dependencies() { return Collections.emptyList(); }
    }

    public static class Top implements Initializer<String> {
        @Override public String create(Context context) { built.add("top"); return "top"; }
        @Override public List dependencies() { return Arrays.asList(Base.class); }
    }

    /**
     * CycleA and CycleB name each other as dependencies, forming a two-node cycle the manager must
     * reject.
     */
    public static class CycleA implements Initializer<String> {
        @Override public String create(Context context) { return "a"; }
        @Override public List dependencies() { return Arrays.asList(CycleB.class); }
    }

    public static class CycleB implements Initializer<String> {
        @Override public String create(Context context) { return "b"; }
        @Override public List dependencies() { return Arrays.asList(CycleA.class); }
    }

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Moves the main looper's virtual clock forward by millis and runs every message that falls
     * due within that span.
     */
    private static void idleMain(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    // Job 1
    @Test
    public void startupBuildsDependenciesFirstOnceAndCaches() {
        built.clear();
        StartupManager manager = new StartupManager(context);
        // A fresh empty set is passed on each top-level call. The expected order "base", "top"
        // shows the dependency was created before its dependent.
        assertEquals("top", manager.initialize(Top.class, new HashSet()));
        assertEquals(Arrays.asList("base", "top"), built);
        // Repeating Top and then asking for Base directly must be served from the manager's
        // components map: built stays at two entries.
        assertEquals("top", manager.initialize(Top.class, new HashSet()));
        assertEquals("base", manager.initialize(Base.class, new HashSet()));
        assertEquals(2, built.size());
        assertEquals("base", manager.components.get(Base.class));
    }

    @Test
    public void startupReportsACycle() {
        StartupManager manager = new StartupManager(context);
        try {
            manager.initialize(CycleA.class, new HashSet());
            fail("cycle not reported");
        } catch (StartupException e) {
            // The IllegalStateException may be wrapped in one or more layers, so the loop walks to
            // the root cause before checking it.
            Throwable cause = e;
            while (cause.getCause() != null) cause = cause.getCause();
            assertTrue(cause instanceof IllegalStateException);
            assertTrue(cause.getMessage().contains("Cycle detected"));
        }
        // A failed initialization must leave nothing cached for the class that started it.
        assertFalse(manager.components.containsKey(CycleA.class));
    }

    // Job 2
    @Test
    public void executorsRunOnPoolPostToMainAndTellTheMainThread() throws Exception {
        AppExecutors executors = new AppExecutors();
        AtomicReference<Thread> poolThread = new AtomicReference<>();
        AtomicReference<Boolean> poolIsMain = new AtomicReference<>();
        CountDownLatch done = new CountDownLatch(1);
        // Records, from inside the pool task, which thread ran it and what isMainThread says
        // there; the latch lets the test wait for that.
        executors.execute(() -> {
            poolThread.set(Thread.currentThread());
            poolIsMain.set(executors.isMainThread());
            done.countDown();
        });
        assertTrue(done.await(5, TimeUnit.SECONDS));
        assertNotEquals(Thread.currentThread(), poolThread.get());
        // Pool threads are expected to be named with the app_pool_ prefix.
        assertTrue(poolThread.get().getName().startsWith("app_pool_"));
        assertFalse(poolIsMain.get());
        // Under Robolectric the test body runs on the main looper's thread, so isMainThread must
        // be true here.
        assertTrue(executors.isMainThread());

        List<Thread> ran = new ArrayList<>();
        executors.postToMainThread(() -> ran.add(Thread.currentThread()));
        // postToMainThread must queue the task rather than run it inline, even though the caller
        // is already on the main thread. It runs only when the looper is idled.
        assertTrue(ran.isEmpty());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList(Looper.getMainLooper().getThread()), ran);

        CountDownLatch pooled = new CountDownLatch(1);
        AtomicReference<Thread> pooledThread = new AtomicReference<>();
        // With 1, ThreadExecutor hands the task to another thread. With 0, it runs the task inline
        // on the caller, so the list is filled before execute returns.
        new ThreadExecutor(1).execute(() -> { pooledThread.set(Thread.currentThread()); pooled.countDown(); });
        assertTrue(pooled.await(5, TimeUnit.SECONDS));
        assertNotEquals(Thread.currentThread(), pooledThread.get());
        List<Thread> inline = new ArrayList<>();
        new ThreadExecutor(0).execute(() -> inline.add(Thread.currentThread()));
        assertEquals(Arrays.asList(Thread.currentThread()), inline);
    }

    // Job 3
    @Test
    public void tierCodeLayoutAndSettingsPrecedence() {
        // With a last argument of 4, the second and third values go to lane and slot, swapped.
        // With 3, slot gets 5 and lane gets 7, in argument order.
        TierCode swapped = new TierCode(1, 5, 7, 4);
        assertEquals(7, swapped.slot);
        assertEquals(5, swapped.lane);
        TierCode plain = new TierCode(1, 5, 7, 3);
        assertEquals(5, plain.slot);
        assertEquals(7, plain.lane);

        // With no tier flag set, fromSettings gives tier 1 and copies slot and lane from the
        // settings unchanged.
        TierSettings settings = new TierSettings();
        settings.slot = 4;
        settings.lane = 9;
        TierCode one = TierCode.fromSettings(settings);
        assertEquals(1, one.tier);
        assertEquals(4, one.slot);
        assertEquals(9, one.lane);
        // Flags are left set as the test goes on, so each step checks that the newly set flag wins
        // over those before it: tierZero gives 0, tierTwo then gives 2, and tierThree then gives
        // 3.
        settings.tierZero = true;
        assertEquals(0, TierCode.fromSettings(settings).tier);
        settings.tierTwo = true;
        assertEquals(2, TierCode.fromSettings(settings).tier);
        settings.tierThree = true;
        // Tier 3 comes back with slot 0 rather than the configured 4, and it is the only one here
        // reported as top tier.
        TierCode three = TierCode.fromSettings(settings);
        assertEquals(3, three.tier);
        assertEquals(0, three.slot);
        assertTrue(three.isTopTier());
        assertFalse(one.isTopTier());
    }

    // Job 4
    @Test
    public void findBestFontPicksClosestWeightThenItalic() throws Exception {
        QuizHelper helper = new QuizHelper(0);
        Uri uri = Uri.parse("content://fonts/x");
        FontsContractCompat.FontInfo regular = new FontsContractCompat.FontInfo(uri, 0, 400, false, 0);
        FontsContractCompat.FontInfo bold = new FontsContractCompat.FontInfo(uri, 0, 700, false, 0);
        FontsContractCompat.FontInfo boldItalic = new FontsContractCompat.FontInfo(uri, 0, 700, true, 0);
        FontsContractCompat.FontInfo semiItalic = new FontsContractCompat.FontInfo(uri, 0, 600, true, 0);
        FontsContractCompat.FontInfo[] fonts = {regular, semiItalic, bold, boldItalic};
        // An exact weight and italic match is picked when present: BOLD_ITALIC gets 700 italic,
        // BOLD gets 700 upright and NORMAL gets 400.
        assertSame(boldItalic, helper.findBestFont(Typeface.BOLD_ITALIC, fonts));
        assertSame(bold, helper.findBestFont(Typeface.BOLD, fonts));
        assertSame(regular, helper.findBestFont(Typeface.NORMAL, fonts));
        // a weight step outweighs an italic mismatch; equal scores keep the earliest
        assertSame(bold, helper.findBestFont(Typeface.BOLD_ITALIC, new FontsContractCompat.FontInfo[] {semiItalic, bold}));
        // boldAgain differs from bold only in its second argument, so the two tie, and the first
        // in the array must win.
        FontsContractCompat.FontInfo boldAgain = new FontsContractCompat.FontInfo(uri, 1, 700, false, 0);
        assertSame(bold, helper.findBestFont(Typeface.BOLD, new FontsContractCompat.FontInfo[] {bold, boldAgain}));
        // An empty candidate array yields null rather than an exception.
        assertNull(helper.findBestFont(Typeface.NORMAL, new FontsContractCompat.FontInfo[0]));
    }

    /**
     * Lists the cache-directory files starting with ".font". Each typeface test checks that none
     * are left behind. listFiles returns null on failure, and that is mapped to an empty array so
     * the length checks still work.
     */
    private File[] tempFonts() {
        File[] files = context.getCacheDir().listFiles((dir, name) -> name.startsWith(".font"));
        return files == null ? new File[0] : files;
    }

    @Test
    public void typefacesAreMadeThroughATempFileThatIsDeleted() throws Exception {
        QuizHelper helper = new QuizHelper(0);
        // Three arbitrary bytes still give a non-null typeface under Robolectric; the check that
        // matters is that the temp file was removed afterwards.
        assertNotNull(helper.createFromStream(context, new ByteArrayInputStream(new byte[] {1, 2, 3})));
        assertEquals(0, tempFonts().length);

        assertNotNull(helper.createFromResources(context, context.getResources(), android.R.drawable.btn_default, "f.ttf", 0));
        assertEquals(0, tempFonts().length);
        // The failing resource path returns null and must clean up its temp file just like the
        // successful one.
        assertNull(helper.createFromResources(context, context.getResources(), 0x7f7f7f7f, "missing.ttf", 0));
        assertEquals(0, tempFonts().length);

        Uri uri = Uri.parse("content://fonts/best");
        boolean[] closed = {false};
        // Overrides close only to record that the helper closed the stream it got from the content
        // resolver.
        InputStream stream = new ByteArrayInputStream(new byte[] {4, 5}) {
            @Override public void close() { closed[0] = true; }
        };
        // Makes Robolectric's ContentResolver return this stream when the helper opens the font's
        // uri.
        shadowOf(context.getContentResolver()).registerInputStream(uri, stream);
        FontsContractCompat.FontInfo info = new FontsContractCompat.FontInfo(uri, 0, 400, false, 0);
        assertNotNull(helper.createFromFontInfo(context, new FontsContractCompat.FontInfo[] {info}, 0));
        assertTrue(closed[0]);
        assertEquals(0, tempFonts().length);
        // No font infos means no typeface, so the result is null.
        assertNull(helper.createFromFontInfo(context, new FontsContractCompat.FontInfo[0], 0));
    }

    @Test
    public void createTypefaceUsesTheBestEntryAndCachesIt() throws Exception {
        QuizHelper helper = new QuizHelper(0);
        // Robolectric reads any non-XML resource as font data; these two are PNGs.
        int regularId = android.R.drawable.star_big_off;
        int boldId = android.R.drawable.star_big_on;
        FontResourcesParserCompat.FontFamilyFilesResourceEntry family = new FontResourcesParserCompat.FontFamilyFilesResourceEntry(
                new FontResourcesParserCompat.FontFileResourceEntry[] {
                        new FontResourcesParserCompat.FontFileResourceEntry("regular.ttf", 400, false, null, 0, regularId),
                        new FontResourcesParserCompat.FontFileResourceEntry("bold.ttf", 700, false, null, 0, boldId)});
        // Asking for BOLD must select the 700-weight entry. The typeface is then cached in
        // TypefaceCompat under that entry's resource id and style only, which the next two lines
        // check.
        Typeface typeface = helper.createTypeface(context, family, context.getResources(), Typeface.BOLD);
        assertNotNull(typeface);
        assertSame(typeface, TypefaceCompat.findFromCache(context.getResources(), boldId, Typeface.BOLD));
        assertNull(TypefaceCompat.findFromCache(context.getResources(), regularId, Typeface.BOLD));
        // For this int the target is a ConcurrentHashMap, and after the call it must hold the
        // family as one of its values.
        assertTrue(((ConcurrentHashMap) helper.target).containsValue(family));
        // A family with no entries gives null instead of throwing.
        assertNull(helper.createTypeface(context, new FontResourcesParserCompat.FontFamilyFilesResourceEntry(
                new FontResourcesParserCompat.FontFileResourceEntry[0]), context.getResources(), 0));
    }

    @Test
    public void kindsGiveHandlerPlatformAndMaps() throws Exception {
        // With 8, the target is a Handler on the main looper that marks the messages it sends as
        // asynchronous, which isAsynchronous confirms after sendMessage.
        Handler handler = (Handler) new QuizHelper(8).target;
        assertSame(Looper.getMainLooper(), handler.getLooper());
        Message message = Message.obtain(handler, () -> { });
        assertTrue(handler.sendMessage(message));
        assertTrue(message.isAsynchronous());
        // The other int values give other target types: 4 gives an Api30Impl, 6 a HashMap and 0 a
        // ConcurrentHashMap.
        assertTrue(new QuizHelper(4).target instanceof platform.Api30Impl);
        assertTrue(new QuizHelper(6).target instanceof HashMap);
        assertTrue(new QuizHelper(0).target instanceof ConcurrentHashMap);
    }

    // Job 5
    @Test
    public void hoverEnterSchedulesTheSubmenu200msOnAndHoverExitCancels() {
        MenuBuilder first = new MenuBuilder(context);
        MenuBuilder second = new MenuBuilder(context);
        List<MenuItem> selected = new ArrayList<>();
        // Only the first menu gets a callback; every selection it receives is recorded, which is
        // how the test sees the delayed submenu open.
        first.setCallback(new MenuBuilder.Callback() {
            @Override public boolean onMenuItemSelected(MenuBuilder menu, MenuItem item) { selected.add(item); return false; }
            @Override public void onMenuModeChange(MenuBuilder menu) { }
        });
        MenuItem withSubmenu = first.addSubMenu("More").getItem();
        // Both menus are registered with the menu state; the third argument of each MenuEntry is 0
        // for the first menu and 1 for the second.
        List entries = new ArrayList(Arrays.asList(new MenuEntry(null, first, 0), new MenuEntry(null, second, 1)));
        Object popup = new CascadingMenuState(new Handler(Looper.getMainLooper()), entries);
        QuizHelper helper = new QuizHelper(popup);

        // A hover enter schedules the item's selection 200 ms later: nothing has happened at 199
        // ms, and the item has been selected by exactly 200 ms.
        helper.onItemHoverEnter(first, withSubmenu);
        idleMain(199);
        assertTrue(selected.isEmpty());
        idleMain(1);
        assertEquals(Arrays.asList(withSubmenu), selected);

        // A hover exit right after a hover enter must cancel the pending selection; 500 ms later
        // the count is still one.
        helper.onItemHoverEnter(first, withSubmenu);
        helper.onItemHoverExit(first, withSubmenu);
        idleMain(500);
        assertEquals(1, selected.size());

        // A hover enter on a menu that is not among the registered entries schedules nothing.
        helper.onItemHoverEnter(new MenuBuilder(context), withSubmenu);
        idleMain(500);
        assertEquals(1, selected.size());
    }

    @Test
    public void menuCloseReachesTheViewsMenuCallback() {
        ActionMenuView view = new ActionMenuView(context);
        List<MenuBuilder> changed = new ArrayList<>();
        QuizHelper helper = new QuizHelper((Object) view);
        // Closing before any menu callbacks are set must not throw and must record nothing.
        helper.onMenuClosed((MenuBuilder) view.getMenu());
        view.setMenuCallbacks(null, new MenuBuilder.Callback() {
            @Override public boolean onMenuItemSelected(MenuBuilder menu, MenuItem item) { return false; }
            @Override public void onMenuModeChange(MenuBuilder menu) { changed.add(menu); }
        });
        // Once callbacks are set, closing must reach onMenuModeChange exactly once, with the
        // view's own menu.
        helper.onMenuClosed((MenuBuilder) view.getMenu());
        assertEquals(Arrays.asList(view.getMenu()), changed);
    }

    @Test
    public void swipeDismissFormSetsAlphaDistancesAndDirection() throws Exception {
        SwipeDismissBehavior<View> behavior = new SwipeDismissBehavior<>();
        // Constructing the helper around the behavior configures it in place; the returned helper
        // itself is not used.
        new QuizHelper(behavior);
        assertEquals(0.1f, field(behavior, "alphaStartSwipeDistance"), 0f);
        assertEquals(0.6f, field(behavior, "alphaEndSwipeDistance"), 0f);
        // The direction field is private, so it is read by reflection, just as field does for the
        // two float fields.
        java.lang.reflect.Field direction = SwipeDismissBehavior.class.getDeclaredField("swipeDirection");
        direction.setAccessible(true);
        assertEquals(SwipeDismissBehavior.SWIPE_DIRECTION_START_TO_END, direction.getInt(behavior));
    }

    /**
     * Reads a private float field of SwipeDismissBehavior by name; it throws if the field does not
     * exist.
     */
    private static float field(Object target, String name) throws Exception {
        java.lang.reflect.Field f = SwipeDismissBehavior.class.getDeclaredField(name);
        f.setAccessible(true);
        return f.getFloat(target);
    }
}
