/*
 * Gathers several unrelated callback roles into one class whose single target field holds the
 * state each role needs: menu hover and click handling, font selection and typeface creation,
 * banner ad loading and ad test settings, overlay event tracking, elapsed-time logging and a
 * one-way binder request. The int constructor picks which object target becomes, and most methods
 * cast target to the type their role expects, so an instance only works through the methods that
 * match the object it was built with. Hover enter and hover exit share one handler and use the
 * menu as the token, so exit can cancel what enter scheduled.
 */
package quiz.ui;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;

import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.Toolbar;
import androidx.appcompat.widget.MenuItemHoverListener;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.internal.ads.da;
import com.google.android.gms.internal.ads.hu0;
import com.google.android.gms.internal.ads.jv0;
import com.google.android.gms.internal.ads.pf;
import com.google.android.gms.internal.ads.qe;
import app.quiz.QuizUtils;
import com.google.android.gms.internal.ads.vr;
import com.google.android.gms.internal.ads.zn;
import com.google.android.material.behavior.SwipeDismissBehavior;
import com.gartavan.quimee.R;

import ads.client.AdsSettings;
import ads.client.TestConfig;

import analytics.AnalyticsLogger;

import app.quiz.CreateAnswerTask;
import app.quiz.MenuConfirmListener;
import app.quiz.SubmissionListDismissListener;
import app.quiz.EditQuestionDismissListener;
import app.quiz.EditQuizDismissListener;
import app.quiz.QuizListDismissListener;
import app.quiz.EditQuestionFragment;
import app.quiz.EditQuizFragment;
import app.quiz.QuestionAnswerTask;
import app.quiz.QuizDbTask;
import app.quiz.QuizListFragment;
import app.quiz.QuizRepository;
import app.quiz.SubmissionListFragment;

import app.quiz2.PlayQuizFragment;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.core.content.res.FontResourcesParserCompat;
import androidx.core.graphics.TypefaceCompat;
import androidx.core.os.HandlerCompat;
import androidx.core.provider.FontsContractCompat;

import io.IoUtils;

import overlay.LeaveMeDetector;

import platform.Api29Impl;
import platform.Api30Impl;
import platform.BaseImpl;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class QuizHelper implements MenuItemHoverListener, MenuCallback, hu0, calls.EventListener {
    /**
     * Shared by every role; a method called on an instance built for a different role fails with
     * ClassCastException at its cast.
     */
    public Object target;

    /**
     * Kind 4 gives a platform implementation chosen by API level, 6 a HashMap, 8 an asynchronous
     * main-looper Handler, 9 a TestConfig with one test device, and any other value a
     * ConcurrentHashMap (the map createTypeface fills).
     */
    public QuizHelper(int kind) {
        if (kind != 4) {
            if (kind != 6) {
                if (kind != 8) {
                    if (kind != 9) {
                        this.target = new ConcurrentHashMap();
                        return;
                    } else {
                        this.target = new TestConfig();
                        ((TestConfig) this.target).testDevices.add("B3EEABB8EE11C2BE770B684D95219ECB");
                        return;
                    }
                } else {
                    // Asynchronous handler on the main looper; before API 28 only the hidden constructor offers this
                    Looper mainLooper = Looper.getMainLooper();
                    Handler handler;
                    if (Build.VERSION.SDK_INT >= 28) {
                        handler = HandlerCompat.createAsync(mainLooper);
                    } else {
                        // Reflection reaches the Handler(Looper, Callback, boolean) constructor;
                        // the true argument requests asynchronous messages.
                        try {
                            handler = (Handler) Handler.class
                                    .getDeclaredConstructor(Looper.class, Handler.Callback.class, boolean.class)
                                    .newInstance(mainLooper, null, Boolean.TRUE);
                        } catch (IllegalAccessException | InstantiationException | NoSuchMethodException e) {
                            // If the constructor cannot be found or called, a plain synchronous
                            // Handler on the main looper is used instead of failing.
                            Log.w("HandlerCompat", "Unable to invoke Handler(Looper, Callback, boolean) constructor", e);
                            handler = new Handler(mainLooper);
                        } catch (InvocationTargetException e) {
                            // An exception thrown inside the constructor is unwrapped so callers
                            // see the original RuntimeException or Error rather than the
                            // reflection wrapper; other causes are wrapped in a RuntimeException.
                            Throwable cause = e.getCause();
                            if (cause instanceof RuntimeException) {
                                throw (RuntimeException) cause;
                            }
                            if (cause instanceof Error) {
                                throw (Error) cause;
                            }
                            throw new RuntimeException(cause);
                        }
                    }
                    this.target = handler;
                    return;
                }
            }
            this.target = new HashMap();
            return;
        }
        int sdkInt = Build.VERSION.SDK_INT;
        // For example, SDK 29 gives Api29Impl, SDK 31 gives Api30Impl and SDK 28 gives BaseImpl.
        this.target = sdkInt >= 30 ? new Api30Impl() : sdkInt >= 29 ? new Api29Impl() : new BaseImpl();
    }

    public QuizHelper(shared.SharedTarget sharedTarget) {
        this.target = sharedTarget;
    }

    public QuizHelper(Object target) {
        this.target = target;
    }

    /**
     * Configures the behavior directly and keeps no state, so target stays null for this role.
     */
    public QuizHelper(SwipeDismissBehavior swipeDismissBehavior) {
        if (swipeDismissBehavior != null) {
            // Clamping to the range 0 to 1 leaves the values unchanged: alpha starts fading at 0.1
            // of the swipe distance and reaches its end at 0.6.
            swipeDismissBehavior.setStartAlphaSwipeDistance(Math.min(Math.max(0.0f, 0.1f), 1.0f));
            swipeDismissBehavior.setEndAlphaSwipeDistance(Math.min(Math.max(0.0f, 0.6f), 1.0f));
            swipeDismissBehavior.setSwipeDirection(SwipeDismissBehavior.SWIPE_DIRECTION_START_TO_END);
            return;
        }
        // A null behavior throws NullPointerException.
        throw null;
    }

    public static void loadBannerAd(Context context, a2.f_2 adRequest, app.quiz.ImageDetailsHolder callback) {
        a2.b_2 adFormat = a2.b_2.BANNER;
        qe.a(context);
        // The load goes to zn directly when either flag is false; only when both are true is
        // BannerLoadTask handed to vr.b.execute.
        if (!((Boolean) pf.j.j()).booleanValue() || !((Boolean) AdsSettings.instance.flags.get(qe.h9)).booleanValue()) {
            new zn(context, adFormat, adRequest.a, null, 0).L(callback);
        } else {
            vr.b.execute(new support.BannerLoadTask(context, adRequest, callback));
        }
    }

    /** Picks the candidate closest to the requested weight (bold bit) and italic (second bit) style. */
    public static Object pickBestMatch(Object[] candidates, int style, graphics.FontStyleMatcher fontStyleMatcher) {
        // Bit 1 of style selects weight 700 instead of 400, and bit 2 selects italic; style 3
        // therefore asks for bold italic.
        int weight;
        boolean italic;
        if ((style & 1) == 0) {
            weight = 400;
        } else {
            weight = 700;
        }
        if ((style & 2) != 0) {
            italic = true;
        } else {
            italic = false;
        }
        int bestScore = Integer.MAX_VALUE;
        Object best = null;
        for (Object candidate : candidates) {
            // Weight distance counts double and an italic mismatch adds 1, so weight dominates.
            // For style 3, an italic candidate of weight 600 scores 200, while a non-italic one of
            // weight 700 scores 1 and wins.
            int score = (fontStyleMatcher.isItalic(candidate) == italic ? 0 : 1) + (Math.abs(fontStyleMatcher.getWeight(candidate) - weight) * 2);
            // The first candidate is always taken, and later ones replace it only with a strictly
            // lower score, so ties keep the earlier entry; an empty array returns null.
            if (best == null || bestScore > score) {
                best = candidate;
                bestScore = score;
            }
        }
        return best;
    }

    @Override
    public final void onItemHoverExit(MenuBuilder menu, MenuItem menuItem) {
        ((CascadingMenuState) this.target).handler.removeCallbacksAndMessages(menu);
    }

    public Typeface createFromFontInfo(Context context, FontsContractCompat.FontInfo[] fontInfoArr, int style) {
        // An empty array returns null before any stream is opened.
        if (fontInfoArr.length < 1) {
            return null;
        }
        FontsContractCompat.FontInfo bestFont = findBestFont(style, fontInfoArr);
        InputStream inputStream = null;
        try {
            inputStream = context.getContentResolver().openInputStream(bestFont.getUri());
            // The font is read by copying the stream to a temporary file; an IOException while
            // opening the URI yields null.
            return createFromStream(context, inputStream);
        } catch (IOException e) {
            return null;
        } finally {
            // Runs on every path, including when createFromStream returns or throws.
            IoUtils.closeQuietly(inputStream);
        }
    }

    public Typeface createFromResources(Context context, Resources resources, int resourceId, String fileName, int style) {
        // Copies the raw resource to a temporary file because Typeface is built here from a file
        // path; no temp file means no typeface.
        File tempFile = IoUtils.createTempFile(context);
        if (tempFile == null) {
            return null;
        }
        try {
            if (!IoUtils.writeResource(tempFile, resources, resourceId)) {
                // The temp file is deleted on every exit path once created: write failure,
                // success, a RuntimeException (which becomes null) and any other Throwable (which
                // is rethrown).
                tempFile.delete();
                return null;
            }
            Typeface typeface = Typeface.createFromFile(tempFile.getPath());
            tempFile.delete();
            return typeface;
        } catch (RuntimeException e) {
            tempFile.delete();
            return null;
        } catch (Throwable th) {
            tempFile.delete();
            throw th;
        }
    }

    @Override
    public final boolean onMenuItemClick(MenuBuilder menu, MenuItem menuItem) {
        // In this role the target is the toolbar's item listener (listeners.MenuItemClickListener).
        Object listener = this.target;
        if (listener != null) {
            Toolbar.OnMenuItemClickListener clickListener = (Toolbar.OnMenuItemClickListener) listener;
            if (clickListener != null) {
                listeners.MenuItemClickListener itemListener = (listeners.MenuItemClickListener) clickListener;
                // Mode selects the screen: 2 edit question, 3 edit quiz, 4 quiz list, 5 submission
                // list, and any other value the play screen.
                switch (itemListener.mode) {
                    case 2:
                        EditQuestionFragment editQuestionFragment = (EditQuestionFragment) itemListener.owner;
                        // Calling getClass() throws NullPointerException early if the owner is
                        // null.
                        editQuestionFragment.getClass();
                        int itemId = menuItem.getItemId();
                        if (itemId == R.id.addAnswer) {
                            QuizRepository repository = editQuestionFragment.repository;
                            Integer quizId = editQuestionFragment.quizId;
                            Integer questionId = editQuestionFragment.questionId;
                            repository.getClass();
                            // Repository work runs on a new thread so the click handler returns
                            // without waiting for storage.
                            new Thread(new CreateAnswerTask(repository, quizId, questionId)).start();
                            break;
                        } else if (itemId == R.id.deleteAllAnswer && !editQuestionFragment.deleteAllAnswersDialogOpen) {
                            editQuestionFragment.deleteAllAnswersDialogOpen = true;
                            Context context = editQuestionFragment.requireActivity();
                            MenuConfirmListener confirmListener = new MenuConfirmListener(0, editQuestionFragment);
                            EditQuestionDismissListener dismissListener = new EditQuestionDismissListener(0, editQuestionFragment);
                            editQuestionFragment.deleteAllAnswersDialog = QuizUtils.confirmDialog(context, "Delete All Answer", "Are you sure you want to delete all answer for this question? If question is left without answer, it will still be counted (always wrong answer)", confirmListener, dismissListener);
                            editQuestionFragment.deleteAllAnswersDialog.show();
                            break;
                        }
                        break;
                    case 3:
                        EditQuizFragment editQuizFragment = (EditQuizFragment) itemListener.owner;
                        editQuizFragment.getClass();
                        int itemId2 = menuItem.getItemId();
                        if (itemId2 == R.id.addMultipleChoiceQuestion) {
                            QuizRepository repository = editQuizFragment.quizRepository;
                            Integer quizId = editQuizFragment.quizId;
                            repository.getClass();
                            // Both add actions differ only in the question type string passed to
                            // QuestionAnswerTask.
                            new Thread(new QuestionAnswerTask(repository, quizId, "question", "multiple choice", 0)).start();
                            break;
                        } else if (itemId2 == R.id.addMultipleSelectQuestion) {
                            QuizRepository repository = editQuizFragment.quizRepository;
                            Integer quizId = editQuizFragment.quizId;
                            repository.getClass();
                            new Thread(new QuestionAnswerTask(repository, quizId, "question", "multiple select", 0)).start();
                            break;
                        } else if (itemId2 == R.id.deleteAllQuestion && !editQuizFragment.deleteAllQuestionsDialogOpen) {
                            editQuizFragment.deleteAllQuestionsDialogOpen = true;
                            Context context = editQuizFragment.requireActivity();
                            MenuConfirmListener confirmListener = new MenuConfirmListener(1, editQuizFragment);
                            EditQuizDismissListener dismissListener = new EditQuizDismissListener(editQuizFragment, 0);
                            editQuizFragment.deleteAllQuestionsDialog = QuizUtils.confirmDialog(context, "Delete All Question", "Are you sure you want to delete all question on this quiz?", confirmListener, dismissListener);
                            editQuizFragment.deleteAllQuestionsDialog.show();
                            break;
                        }
                        break;
                    case 4:
                        QuizListFragment quizListFragment = (QuizListFragment) itemListener.owner;
                        quizListFragment.getClass();
                        int itemId3 = menuItem.getItemId();
                        if (itemId3 == R.id.createQuiz) {
                            QuizRepository repository = quizListFragment.repository;
                            repository.getClass();
                            new Thread(new task.QuizTask(6, repository, "New Quiz")).start();
                            break;
                        } else if (itemId3 == R.id.deleteAllQuiz && !quizListFragment.deleteAllDialogOpen) {
                            quizListFragment.deleteAllDialogOpen = true;
                            Context context = quizListFragment.requireActivity();
                            MenuConfirmListener confirmListener = new MenuConfirmListener(2, quizListFragment);
                            QuizListDismissListener dismissListener = new QuizListDismissListener(quizListFragment, 0);
                            quizListFragment.deleteAllDialog = QuizUtils.confirmDialog(context, "Delete All Quiz", "Are you sure you want to delete all quizzes and all of its question and answer?", confirmListener, dismissListener);
                            quizListFragment.deleteAllDialog.show();
                            break;
                        }
                        break;
                    case 5:
                        SubmissionListFragment submissionListFragment = (SubmissionListFragment) itemListener.owner;
                        submissionListFragment.getClass();
                        int itemId4 = menuItem.getItemId();
                        if (itemId4 == R.id.sortDescendingByScore) {
                            QuizRepository repository = submissionListFragment.quizRepository;
                            Integer quizId = submissionListFragment.quizId;
                            repository.getClass();
                            // The last argument picks the sort: 1 for score descending, 0 for name
                            // ascending.
                            new Thread(new QuizDbTask(repository, quizId, 1)).start();
                            break;
                        } else if (itemId4 == R.id.sortAscendingByName) {
                            QuizRepository repository = submissionListFragment.quizRepository;
                            Integer quizId = submissionListFragment.quizId;
                            repository.getClass();
                            new Thread(new QuizDbTask(repository, quizId, 0)).start();
                            break;
                        } else if (itemId4 == R.id.deleteAllRecord && !submissionListFragment.deleteAllDialogOpen) {
                            submissionListFragment.deleteAllDialogOpen = true;
                            Context context = submissionListFragment.requireActivity();
                            MenuConfirmListener confirmListener = new MenuConfirmListener(3, submissionListFragment);
                            SubmissionListDismissListener dismissListener = new SubmissionListDismissListener(submissionListFragment, 0);
                            // The submission screen keeps this dialog in its secondDialog field.
                            submissionListFragment.secondDialog = QuizUtils.confirmDialog(context, "Delete All Submission", "Are you sure you want to delete all submission for this quiz?", confirmListener, dismissListener);
                            submissionListFragment.secondDialog.show();
                            break;
                        }
                        break;
                    default:
                        PlayQuizFragment playQuizFragment = (PlayQuizFragment) itemListener.owner;
                        playQuizFragment.getClass();
                        // Only the goBack item acts here; other items fall through.
                        if (menuItem.getItemId() == R.id.goBack) {
                            playQuizFragment.showExitDialog();
                            break;
                        }
                        break;
                }
            }
        }
        // Every path returns false, including handled items and a null target.
        return false;
    }

    /**
     * Logs the time elapsed since startTime, for example a start 250 ms ago records 250 for that
     * step.
     */
    @Override
    public final void c(int step, long startTime) {
        ((AnalyticsLogger) this.target).logger.recordTime(step, System.currentTimeMillis() - startTime);
    }

    @Override
    public final void sendRequest(apiclient.ApiClient client, Object result) {
        try {
            // The target is the request to send; a null request is written as a 0 marker and a
            // present one as 1 followed by its parcel contents.
            Parcelable request = (apiclient.RequestData) this.target;
            apiclient.BaseApiClient baseClient = (service.ServiceClient) client;
            tasks.TaskSource taskSource = (tasks.TaskSource) result;
            da proxy = (service.ServiceProxy) baseClient.getService();
            Parcel parcel = Parcel.obtain();
            parcel.writeInterfaceToken(proxy.l);
            int flags = parcels.ParcelSupport.flags;
            if (request == null) {
                parcel.writeInt(0);
            } else {
                parcel.writeInt(1);
                request.writeToParcel(parcel, 0);
            }
            try {
                // One-way call with transaction code 1
                proxy.k.transact(1, parcel, null, 1);
            } finally {
                // The parcel is recycled even when transact throws, and the task result is set
                // only after a transaction that does not throw.
                parcel.recycle();
            }
            taskSource.task.setResult(null);
        } catch (Throwable thrown) {
            // Any Throwable, checked ones included, leaves this method unchanged through rethrow.
            throw rethrow(thrown);
        }
    }

    @Override
    public final void onItemHoverEnter(MenuBuilder menu, MenuItem actionItem) {
        CascadingMenuState menuState = (CascadingMenuState) this.target;
        // A null token clears every pending hover action, not just those of this menu, so only the
        // newest hover can fire.
        menuState.handler.removeCallbacksAndMessages(null);
        int size = menuState.entries.size();
        int index = 0;
        while (true) {
            if (index < size) {
                // Entries are matched by reference, not equals. With entries A, B, C and a hover
                // in B, index is 1 and the action gets C; a hover in C gets null.
                if (menu == ((MenuEntry) menuState.entries.get(index)).menu) {
                    break;
                }
                index++;
            } else {
                index = -1;
                break;
            }
        }
        if (index != -1) {
            int next = index + 1;
            ScheduledAction scheduledAction = new ScheduledAction(this, next < menuState.entries.size() ? (MenuEntry) menuState.entries.get(next) : null, actionItem, menu, 0);
            // The action fires 200 ms after the hover unless exit or another hover removes it
            // first; a menu not found in the list schedules nothing.
            long uptimeMillis = SystemClock.uptimeMillis() + 200;
            // The menu is used as the token so that onItemHoverExit can cancel this action by menu.
            menuState.handler.postAtTime(scheduledAction, menu, uptimeMillis);
        }
    }

    /**
     * Same elapsed-time logging as c, with the message attached and the two middle values left
     * null.
     */
    @Override
    public final void j(int step, long startTime, String message) {
        ((AnalyticsLogger) this.target).logger.recordTimeWithMessage(step, System.currentTimeMillis() - startTime, null, null, message);
    }

    /**
     * Same temp-file pattern as createFromResources, but the bytes come from the caller's stream,
     * which the caller must close.
     */
    public Typeface createFromStream(Context context, InputStream inputStream) {
        File tempFile = IoUtils.createTempFile(context);
        if (tempFile == null) {
            return null;
        }
        try {
            if (!IoUtils.writeStream(tempFile, inputStream)) {
                tempFile.delete();
                return null;
            }
            Typeface typeface = Typeface.createFromFile(tempFile.getPath());
            tempFile.delete();
            return typeface;
        } catch (RuntimeException e) {
            tempFile.delete();
            return null;
        } catch (Throwable th) {
            tempFile.delete();
            throw th;
        }
    }

    public final void onOverlayEvent(jv0 jv0) {
        LeaveMeDetector leaveMeDetector = (LeaveMeDetector) this.target;
        int code = jv0.a;
        String str = jv0.b;
        // A non-empty string becomes lastUrl unless the qe.o9 flag is set; this happens before the
        // code is checked, so it applies to every code.
        if (!TextUtils.isEmpty(str)) {
            if (!((Boolean) AdsSettings.instance.flags.get(qe.o9)).booleanValue()) {
                leaveMeDetector.lastUrl = str;
            }
        }
        // Code 8157 resets lastUrl, lastParam and active; 8152, 8153 and 8155 send named events;
        // 8160 to 8162 log a failure with the code as the error value; other codes are ignored.
        if (code != 8157) {
            switch (code) {
                case 8152:
                    leaveMeDetector.sendEvent("onLMDOverlayOpened");
                    return;
                case 8153:
                    leaveMeDetector.sendEvent("onLMDOverlayClicked");
                    return;
                case 8155:
                    leaveMeDetector.sendEvent("onLMDOverlayClose");
                    return;
                default:
                    switch (code) {
                        case 8160:
                        case 8161:
                        case 8162:
                            HashMap hashMap = new HashMap();
                            hashMap.put("error", String.valueOf(code));
                            leaveMeDetector.logEvent("onLMDOverlayFailedToOpen", hashMap);
                            return;
                        default:
                            return;
                    }
            }
        } else {
            leaveMeDetector.lastUrl = null;
            leaveMeDetector.lastParam = null;
            leaveMeDetector.active = false;
        }
    }

    public Typeface createTypeface(Context context, FontResourcesParserCompat.FontFamilyFilesResourceEntry fontFamily, Resources resources, int style) {
        // Picks the font file for the requested style; a family with no entries returns null.
        FontResourcesParserCompat.FontFileResourceEntry fontEntry = (FontResourcesParserCompat.FontFileResourceEntry) pickBestMatch(fontFamily.getEntries(), style, new dispatch.FontEntryMatcher(3, this));
        if (fontEntry == null) {
            return null;
        }
        int resourceId = fontEntry.getResourceId();
        String fileName = fontEntry.getFileName();
        // TypefaceCompat caches a created typeface under a key built from the resource id and style.
        Typeface typeface = TypefaceCompat.createFromResourcesFontFile(context, resources, resourceId, fileName, style);
        // Stays 0 when the typeface is null or the field cannot be read, and then nothing is
        // stored in the map.
        long nativeInstance = 0;
        if (typeface != null) {
            try {
                // Reads the hidden native handle by reflection so the created typeface can be
                // linked back to its family.
                Field declaredField = Typeface.class.getDeclaredField("native_instance");
                declaredField.setAccessible(true);
                nativeInstance = ((Number) declaredField.get(typeface)).longValue();
            } catch (NoSuchFieldException | IllegalAccessException e) {
                Log.e("TypefaceCompatBaseImpl", "Could not retrieve font from family.", e);
            }
        }
        if (nativeInstance != 0) {
            ((ConcurrentHashMap) this.target).put(Long.valueOf(nativeInstance), fontFamily);
        }
        return typeface;
    }

    public FontsContractCompat.FontInfo findBestFont(int style, FontsContractCompat.FontInfo[] fontInfoArr) {
        // Same scoring as createTypeface, applied to provider font results.
        return (FontsContractCompat.FontInfo) pickBestMatch(fontInfoArr, style, new support.FontInfoMatcher(this));
    }

    public final void updateTestBundle(Bundle bundle) {
        TestConfig testConfig = (TestConfig) this.target;
        String name = AdMobAdapter.class.getName();
        // The bundle is stored under the adapter's class name, so a later call replaces the
        // earlier bundle.
        testConfig.networkExtras.putBundle(name, bundle);
        // A bundle whose _emulatorLiveAds flag is true removes the test device added by
        // constructor kind 9; a null bundle throws NullPointerException here.
        if (AdMobAdapter.class.equals(AdMobAdapter.class) && bundle.getBoolean("_emulatorLiveAds")) {
            testConfig.testDevices.remove("B3EEABB8EE11C2BE770B684D95219ECB");
        }
    }

    @Override
    public final void onMenuClosed(MenuBuilder menu) {
        // Without a callback, a menu close is a no-op.
        // The view's own menu hands a mode change to the callback set by setMenuCallbacks.
        MenuBuilder viewMenu = (MenuBuilder) ((ActionMenuView) this.target).getMenu();
        // The closed menu argument is ignored; the mode change always goes to the target view's
        // own menu.
        viewMenu.changeMenuMode();
    }

    // Rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast has no effect at run time, so the original Throwable is thrown as is;
        // the RuntimeException return type lets callers write throw rethrow(t).
        throw (T) thrown;
    }
}
