/*
 * Runs MainActivity under Robolectric and checks when ads appear. Ads show only for a Play Store
 * install: an adaptive banner sized to the screen that follows the activity lifecycle and goes
 * away for ten minutes after a click, and an interstitial or a countdown before navigation.
 * Background work runs on real threads, so the helpers alternate between advancing the main looper
 * and sleeping until a condition holds. Ad results are read from the Ads log tag.
 */
package ads;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import app.quiz.*;
import com.gartavan.quimee.MainActivity;
import com.gartavan.quimee.R;
import app.quiz.QuizUtils;
import com.google.android.gms.internal.ads.zj;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

/** The app's ads through MainActivity and the SDK stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AdFlowTest {

    /**
     * Records the Play Store package as both installer and initiator of this app, which the tests
     * expect to turn on isPlayStoreInstall.
     */
    private static void playStoreInstall() {
        String pkg = RuntimeEnvironment.getApplication().getPackageName();
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .setInstallSourceInfo(pkg, "com.android.vending", "com.android.vending");
    }

    private static void idle(long ms) {
        // Advances the main looper clock by ms and runs every task due in that window, without
        // real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Idles the main looper while the app's threads run, until done holds (or, with a null done, for ms). */
    private static void waitFor(String what, BooleanSupplier done, long ms) {
        // Real time bounds the loop, since background threads run at wall-clock speed.
        long end = System.currentTimeMillis() + ms;
        while (System.currentTimeMillis() < end) {
            idle(20);
            try {
                if (done != null && done.getAsBoolean()) {
                    return;
                }
                // The real sleep gives background threads time to post results for the next idle
                // to deliver.
                Thread.sleep(20);
            } catch (RuntimeException | InterruptedException notYet) {
                // not there yet
            }
        }
        // Fails only when a condition was given and never held; with a null done the call is a
        // plain timed wait, as in the 1.5 s waits below.
        assertNull("timed out waiting for " + what, done);
    }

    private static void waitFor(String what, BooleanSupplier done) {
        waitFor(what, done, 20000);
    }

    private static long adLogs(String prefix) {
        return ShadowLog.getLogsForTag("Ads").stream().filter(l -> l.msg.startsWith(prefix)).count();
    }

    private static ActivityController<MainActivity> startWithBanner() {
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        // Both must hold: the banner exists and the first interstitial request has already failed,
        // so later counts of that log start from one.
        waitFor("banner", () -> c.get().bannerAd != null && adLogs("Interstitial ad failed") > 0);
        return c;
    }

    @Test
    @Config(qualifiers = "w700dp-h1000dp")
    public void playStoreStartPlacesAdaptiveBannerAndRequestsInterstitial() {
        playStoreInstall();
        MainActivity a = startWithBanner().get();
        assertTrue(a.isPlayStoreInstall);
        View container = a.findViewById(R.id.ad_container);
        // The banner view is expected to be the container's first child.
        assertSame(a.bannerAd, ((ViewGroup) container).getChildAt(0));
        // 700 dp wide: 700 / 728 * 90 = 86.5 -> 87 dp, under the 90 dp cap (15% of 1000 dp is 150).
        assertEquals(700, a.bannerAd.adSize.a);
        assertEquals(87, a.bannerAd.adSize.b);
        assertTrue(a.bannerAd.adSize.d);
        assertEquals(87, a.bannerAd.getMinimumHeight());
        // The interstitial request came back unfilled, so another one may start.
        assertEquals(1, adLogs("Interstitial ad failed"));
        assertFalse(a.isLoadingAd);
        assertNull(a.interstitialAd);
    }

    @Test
    public void sideloadedStartRunsNoAdCode() {
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Gives any ad code 1.5 s to start before checking that none ran.
        waitFor("1.5 s", null, 1500);
        assertFalse(a.isPlayStoreInstall);
        assertNull(a.bannerAd);
        assertEquals(0, ((ViewGroup) a.findViewById(R.id.ad_container)).getChildCount());
        // Even when asked directly, a sideloaded app starts no countdown and logs nothing under
        // Ads.
        a.showInterstitialAd();
        assertNull(a.countdownTimer);
        assertTrue(ShadowLog.getLogsForTag("Ads").isEmpty());
    }

    @Test
    public void bannerFollowsLifecycleAndAClickStopsAdsForTenMinutes() {
        playStoreInstall();
        ActivityController<MainActivity> first = startWithBanner();
        a2.i_2 banner = first.get().bannerAd;
        first.pause();
        // Pausing and resuming the activity is expected to pause and resume the banner, and
        // destroying it destroys the banner.
        assertTrue(banner.paused);
        first.resume();
        assertFalse(banner.paused);
        first.pause().stop().destroy();
        assertTrue(banner.destroyed);

        ActivityController<MainActivity> second = startWithBanner();
        MainActivity a = second.get();
        banner = a.bannerAd;
        // Clicks through the banner's own listener; removal is expected only after the following
        // pause and resume.
        banner.adListener.onAdClicked();
        second.pause().resume();
        assertNull(a.bannerAd);
        assertTrue(banner.destroyed);
        assertEquals(0, ((ViewGroup) a.findViewById(R.id.ad_container)).getChildCount());
        // The default x makes parseLong throw if no click timestamp was saved.
        long clickedAt = Long.parseLong(a.getPreferences(0).getString("ad_click_timestamp", "x"));
        assertTrue(QuizUtils.nowSeconds() - clickedAt < 5);

        // Clearing the log makes the later emptiness check see only the third activity's output.
        ShadowLog.clear();
        MainActivity third = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor("1.5 s", null, 1500);
        assertTrue(third.isPlayStoreInstall);
        assertNull(third.bannerAd);
        // Started within ten minutes of the click, the third activity shows no banner and logs no
        // ad activity.
        assertTrue(ShadowLog.getLogsForTag("Ads").isEmpty());
    }

    private static Fragment screen(MainActivity a) {
        return a.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    private static void openFromActionDialog(MainActivity a, int button, Class<?> target) {
        // The wait needs the single quiz row and a hidden loading layout, so the click lands on a
        // loaded list.
        waitFor("quiz list", () -> screen(a) instanceof QuizListFragment
                && ((RecyclerView) screen(a).requireView().findViewById(R.id.recyclerView)).getChildCount() == 1
                && ((QuizListFragment) screen(a)).loadingLayout.getVisibility() == View.GONE);
        ((RecyclerView) screen(a).requireView().findViewById(R.id.recyclerView)).getChildAt(0)
                .findViewById(R.id.relativeLayout).performClick();
        // Clicking the row is expected to open the action dialog, whose button picks the next
        // screen.
        Dialog d = ShadowDialog.getLatestDialog();
        assertNotNull(d);
        d.findViewById(button).performClick();
        // The target screen counts as open only once its loading background is gone.
        waitFor(target.getSimpleName(), () -> target.isInstance(screen(a))
                && screen(a).requireView().findViewById(R.id.loadingBackground).getVisibility() == View.GONE);
    }

    @Test
    public void interstitialBeforeNavigationElseOneCountdownThenReload() {
        playStoreInstall();
        MainActivity a = startWithBanner().get();
        Toolbar toolbar = a.findViewById(R.id.toolbar);
        waitFor("quiz list menu", () -> screen(a) instanceof QuizListFragment
                && ((QuizListFragment) screen(a)).loadingLayout.getVisibility() == View.GONE
                && toolbar.getMenu().findItem(R.id.createQuiz) != null);
        // The menu action gives the list the single row that openFromActionDialog waits for.
        toolbar.getMenu().performIdentifierAction(R.id.createQuiz, 0);

        // A loaded interstitial is shown; the stand-in has nothing to show, so its full-screen
        // callback drops it, and no countdown starts.
        new InterstitialLoadCallback(a).onAdLoaded(new zj(new h2.j0_2()));
        openFromActionDialog(a, R.id.editQuiz, EditQuizFragment.class);
        assertNull(a.interstitialAd);
        assertNull(a.countdownTimer);

        // None loaded: a 30-second countdown starts, and a second navigation does not start another.
        a.getOnBackPressedDispatcher().onBackPressed();
        openFromActionDialog(a, R.id.scoreHistory, SubmissionListFragment.class);
        QuizCountdown countdown = (QuizCountdown) a.countdownTimer;
        assertNotNull(countdown);
        assertTrue(a.timerStarted);
        a.getOnBackPressedDispatcher().onBackPressed();
        openFromActionDialog(a, R.id.editQuiz, EditQuizFragment.class);
        // The second navigation reuses the running countdown instead of starting a new one.
        assertSame(countdown, a.countdownTimer);

        // Counting failed loads before the wait isolates the reload that the countdown triggers.
        long loads = adLogs("Interstitial ad failed");
        // 30 s of looper time runs the countdown to its end, after which the test expects
        // timerStarted to be off and one more failed interstitial load to be logged.
        idle(30000);
        assertFalse(a.timerStarted);
        assertEquals(loads + 1, adLogs("Interstitial ad failed"));
    }
}
