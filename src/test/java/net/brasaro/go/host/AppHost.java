/*
 * Hosts the app under Robolectric for the start command and provides the helpers other tests use.
 * intentFromCommandLine builds an intent from a target string, and launch resolves it, sets the
 * activity up, settles it and follows activities that only hand on. visibleTexts, the depth-first
 * list of shown non-blank texts, is what settle and settleWithClock watch for change and what
 * failure messages print. tap, tapDay and clickableParent reach views the way a finger would, and
 * writePng renders the decor view after replaying the draw passes Robolectric skips; every helper
 * drives the main looper from the test thread.
 */
package net.brasaro.go.host;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import net.brasaro.common.datepicker.date.MonthView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command's host (README, 'Start'): Robolectric creates the app's Application with the stand-in server's
 * URL set, launches the launcher activity or the activity that -Dstart.intent resolves to (a deep link URI, or a
 * component class name; -Dstart.extras=key=value,... adds string extras), lets the main looper run until the screen
 * settles, prints the visible texts and writes the screen to -Dstart.png (target/screen.png).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostApplication.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppHost {

    /**
     * Target, extras and output path come from system properties with defaults, so the command
     * line can run this test unchanged.
     */
    @Test
    public void start() throws Exception {
        Intent intent = intentFromCommandLine(System.getProperty("start.intent", ""), System.getProperty("start.extras", ""));
        Activity activity = launch(intent);
        System.out.println("== " + activity.getClass().getName());
        for (String text : visibleTexts(activity)) {
            System.out.println(text);
        }
        File png = new File(System.getProperty("start.png", "target/screen.png"));
        writePng(activity, png);
        System.out.println("== screen written to " + png.getAbsolutePath());
    }

    /**
     * The target's form picks the intent: empty gives the package's launcher intent, anything with
     * a colon is a URI to VIEW, and the rest is a class name in the app's package. Extras are
     * comma-separated key=value pairs added as strings; only the first '=' splits, so "a=1,b=x=y"
     * gives a="1" and b="x=y".
     */
    public static Intent intentFromCommandLine(String target, String extras) {
        Intent intent;
        String pkg = RuntimeEnvironment.getApplication().getPackageName();
        if (target.isEmpty()) {
            intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(pkg);
        } else if (target.contains(":")) {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(target));
        } else {
            intent = new Intent().setComponent(new ComponentName(pkg, target));
        }
        for (String pair : extras.split(",")) {
            int eq = pair.indexOf('=');
            // eq > 0 skips pairs without '=' and those with an empty key, including the single
            // empty string that splitting "" yields.
            if (eq > 0) {
                intent.putExtra(pair.substring(0, eq), pair.substring(eq + 1));
            }
        }
        return intent;
    }

    /** Starts the activity that the intent resolves to and runs the main looper until the screen settles. */
    @SuppressWarnings("unchecked")
    public static Activity launch(Intent intent) throws Exception {
        // An intent without a component, such as the launcher or a deep link, is resolved through
        // the package manager to one activity; no match throws.
        if (intent.getComponent() == null) {
            ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
            if (info == null) {
                throw new IllegalArgumentException("no activity for " + intent);
            }
            intent.setComponent(new ComponentName(info.activityInfo.packageName, info.activityInfo.name));
        }
        // The class is loaded by the name in the resolved component, which is why the cast is
        // unchecked.
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        settle(activity);
        // An activity that only hands on (a deep link) starts the next screen and finishes: show that one.
        Intent next = shadowOf(activity).getNextStartedActivity();
        // The recursion follows a chain of hand-on activities until one stays open; one that
        // finishes without starting another is returned as it is.
        if (activity.isFinishing() && next != null) {
            return launch(next);
        }
        return activity;
    }

    /** Runs the main looper until the visible texts stay the same for a second (at most 20 seconds). */
    public static void settle(Activity activity) throws InterruptedException {
        // last starts null, so the first pass always counts as a change and starts the one-second
        // stability window.
        List<String> last = null;
        long stableSince = System.currentTimeMillis();
        long end = stableSince + 20_000;
        // The 20-second cap is wall time; on reaching it the method returns silently, leaving the
        // screen as it is.
        while (System.currentTimeMillis() < end) {
            // idle() runs only work due now; the paused clock does not move, so delayed posts stay
            // pending.
            shadowOf(Looper.getMainLooper()).idle();
            List<String> now = visibleTexts(activity);
            if (!now.equals(last)) {
                last = now;
                stableSince = System.currentTimeMillis();
            } else if (System.currentTimeMillis() - stableSince > 1000) {
                return;
            }
            Thread.sleep(50);
        }
    }

    /**
     * Like settle, but lets the main looper's clock run too (100 ms a step), so poll timers, animations and delayed
     * posts happen; stops when the texts stay the same for 1.5 seconds, or when they contain the text (if given).
     */
    public static List<String> settleWithClock(Activity activity, String text) throws InterruptedException {
        List<String> last = null;
        long stableSince = System.currentTimeMillis();
        long end = stableSince + 20_000;
        while (System.currentTimeMillis() < end) {
            // idleFor moves the looper clock 100 ms and runs what comes due, so each pass advances
            // app time 100 ms while at least 50 ms of wall time pass.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            List<String> now = visibleTexts(activity);
            // The text check comes before the stability check, so a wanted text returns at once
            // even while the screen still changes; it matches against the joined list, so part of
            // one text is enough.
            if (text != null && now.toString().contains(text)) {
                return now;
            }
            if (!now.equals(last)) {
                last = now;
                stableSince = System.currentTimeMillis();
            } else if (text == null && System.currentTimeMillis() - stableSince > 1500) {
                break;
            }
            Thread.sleep(50);
        }
        return last;
    }

    /** The visible text view, depth first, whose trimmed text equals the text; null if none. */
    public static View findText(View view, String text) {
        // A view that is not visible hides its whole subtree, so nothing under it is found.
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        // Compares with the trimmed text, the same trimming visibleTexts applies, so a text read
        // from that list can be found here.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString().trim())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the visible text where a finger would: its nearest parent that has a click listener. */
    public static void tap(Activity activity, String text) {
        View view = findText(activity.getWindow().getDecorView(), text);
        // The found view may itself lack a listener, such as a label inside a clickable row, so
        // the click goes to the first ancestor that has one.
        View target = view == null ? null : clickableParent(view);
        if (target == null) {
            throw new AssertionError("nothing to tap at \"" + text + "\" in " + visibleTexts(activity));
        }
        target.performClick();
    }

    /** Taps the day's cell in the app's calendar (the date picker's month views under the view), where a finger would. */
    public static boolean tapDay(View view, Calendar day) {
        // Searches depth first for a MonthView of the day's year and month; a month view of
        // another month returns false so the search moves on to its siblings.
        if (view instanceof MonthView) {
            MonthView month = (MonthView) view;
            if (month.getYear() != day.get(Calendar.YEAR) || month.getMonth() != day.get(Calendar.MONTH)) {
                return false;
            }
            // Scans the month's area on a 4-pixel grid for a point getDayFromLocation maps to the
            // day and sends one ACTION_UP there; the result is whether the view handled it. If no
            // point maps to the day, its children are searched next.
            for (int y = 0; y < month.getHeight(); y += 4) {
                for (int x = 0; x < month.getWidth(); x += 4) {
                    if (month.getDayFromLocation(x, y) == day.get(Calendar.DAY_OF_MONTH)) {
                        return month.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
                    }
                }
            }
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (tapDay(((ViewGroup) view).getChildAt(i), day)) {
                return true;
            }
        }
        return false;
    }

    /** The view or nearest parent that has a click listener: what the user's tap on the view reaches. */
    public static View clickableParent(View view) {
        // Climbs while the parent is a View; the top of the hierarchy has a non-View parent, which
        // ends the walk with null.
        for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (v.hasOnClickListeners()) {
                return v;
            }
        }
        return null;
    }

    public static List<String> visibleTexts(Activity activity) {
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        // A hidden view drops its whole subtree, as in findText.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            // Blank texts are skipped and the others trimmed, so lists compare without layout
            // whitespace.
            if (text != null && text.toString().trim().length() > 0) {
                texts.add(text.toString().trim());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }

    static void writePng(Activity activity, File file) throws Exception {
        View root = activity.getWindow().getDecorView();
        // A root not yet laid out has zero size; 480 by 800 is used then so createBitmap gets
        // positive dimensions.
        int width = root.getWidth() > 0 ? root.getWidth() : 480;
        int height = root.getHeight() > 0 ? root.getHeight() : 800;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // Frames here never draw, so what a device's drawn frames do comes first: the pending pre-draw pass (a
        // panel sized from its text's lines), a first draw that starts the images' fade-in, a second one after a
        // second of frames, and the views of removed screens dropped, whose exit animations Robolectric ends
        // without the draw that would drop them.
        root.getViewTreeObserver().dispatchOnPreDraw();
        root.draw(new Canvas(bitmap));
        // One second of looper time lets the fade-in the first draw started run its course before
        // the final draw.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Breadth-first walk using the growing list as its queue; each group's disappearing
        // children are cleared before its children are queued.
        List<View> views = new ArrayList<>(Collections.singletonList(root));
        for (int i = 0; i < views.size(); i++) {
            if (views.get(i) instanceof ViewGroup) {
                ((ViewGroup) views.get(i)).clearDisappearingChildren();
                for (int c = 0; c < ((ViewGroup) views.get(i)).getChildCount(); c++) {
                    views.add(((ViewGroup) views.get(i)).getChildAt(c));
                }
            }
        }
        // Erases the first draw, so the file holds only the second.
        bitmap.eraseColor(0);
        root.draw(new Canvas(bitmap));
        // The absolute path gives even a bare file name a parent; missing directories are created
        // before writing.
        file.getAbsoluteFile().getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
