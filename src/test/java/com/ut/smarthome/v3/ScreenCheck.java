/*
 * Finds what keeps a person from seeing or touching the views under a window root, and taps views
 * the way a finger would. faults walks the tree, skipping hidden views and views scrolled out of
 * sight, asks fault about each view that matters, then compares every pair of shown texts for
 * overlap. fault relies on hit, which passes a point down the tree the way touch dispatch does,
 * and on background and luminance for contrast. touch repeats the size, screen and hit checks as
 * assertions before it sends the events.
 */
package com.ut.smarthome.v3;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.ViewPager2;

import org.junit.Assert;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * What a person can see and touch on a shown screen (a window's root view): each control or text
 * that is shown is checked for a size, a place on the screen that no other touchable view covers,
 * and a text colour apart from its background.
 */
public final class ScreenCheck {
    private ScreenCheck() {
    }

    /** The faults of the shown views under root, one line each. */
    public static List<String> faults(View root) {
        List<String> out = new ArrayList<>();
        walk(root, root, out);
        List<View> texts = new ArrayList<>();
        texts(root, texts);
        List<Rect> seen = new ArrayList<>();
        for (View text : texts) {
            Rect r = new Rect();
            text.getGlobalVisibleRect(r);
            seen.add(r);
        }
        // Each pair is compared once; an overlap counts only when the shared part is more than 4
        // px both wide and tall, so 10x3 px shared passes and 5x5 is reported.
        for (int i = 0; i < texts.size(); i++) {
            for (int j = i + 1; j < texts.size(); j++) {
                Rect a = new Rect(seen.get(i));
                if (a.intersect(seen.get(j)) && a.width() > 4 && a.height() > 4) {
                    out.add("texts on top of each other: " + describe(texts.get(i)) + " and " + describe(texts.get(j)));
                }
            }
        }
        return out;
    }

    private static void walk(View root, View v, List<String> out) {
        // A hidden view or a view scrolled out of sight is skipped with all its children, since
        // none of them can be seen.
        if (v.getVisibility() != View.VISIBLE || outOfSight(v)) return;
        String fault = fault(root, v);
        if (fault != null) out.add(fault + ": " + describe(v));
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) walk(root, g.getChildAt(i), out);
        }
    }

    private static void texts(View v, List<View> out) {
        // Zero-sized views are dropped with their children too, so a collapsed container adds no
        // texts to the overlap pass.
        if (!v.isShown() || v.getWidth() == 0 || v.getHeight() == 0 || outOfSight(v)) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) out.add(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), out);
        }
    }

    private static boolean matters(View v) {
        // A clickable group that has children and no background counts as a plain container, and
        // its children are checked instead; an EditText counts even when empty.
        if (v.isClickable() && !(v instanceof ViewGroup && ((ViewGroup) v).getChildCount() > 0 && v.getBackground() == null)) return true;
        if (v instanceof TextView) return ((TextView) v).getText().length() > 0 || v instanceof EditText;
        return v instanceof ImageView && ((ImageView) v).getDrawable() != null;
    }

    private static String fault(View root, View v) {
        if (!v.isShown() || !matters(v)) return null;
        View parent = (View) v.getParent();
        // A zero size is a fault only when the parent has a size of its own; a view inside a
        // zero-sized parent is left alone.
        if (v.getWidth() == 0 || v.getHeight() == 0) {
            // an empty group with nothing to draw is a touch area for what lies outside its content
            boolean empty = v instanceof ViewGroup && ((ViewGroup) v).getChildCount() == 0 && v.getBackground() == null;
            return parent.getWidth() > 0 && parent.getHeight() > 0 && !empty ? "0 px" : null;
        }
        Rect seen = new Rect();
        boolean any = v.getGlobalVisibleRect(seen);
        // Inside a scrolling parent a partly shown view is normal, so the half-visible rule
        // applies only outside one: a 100x100 view with 40x100 shown gives 4000*2 = 8000 < 10000
        // and is reported, while 60x100 passes.
        if (!scrolls(v)) {
            long area = (long) v.getWidth() * v.getHeight();
            if (!any || (long) seen.width() * seen.height() * 2 < area) return "off the screen";
        }
        if (!any) return null;
        if (v.isClickable()) {
            // The centre of the visible part is where touch would press; the view passes when the
            // hit is the view itself, lies inside it, or encloses it.
            View hit = hit(root, seen.centerX(), seen.centerY());
            if (hit != null && !within(hit, v) && !within(v, hit)) return "covered by " + describe(hit);
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            int text = ((TextView) v).getCurrentTextColor();
            Integer back = background(v);
            // Alpha under 64 of 255 counts as no colour; the contrast check runs only when an
            // opaque background colour was found.
            if (Color.alpha(text) < 64) return "text without colour";
            // White text (1.0) on 0xEEEEEE (238/255 ≈ 0.933) differs by about 0.067, under 0.12,
            // so it is reported; on 0x999999 (0.6) it passes.
            if (back != null && Math.abs(luminance(text) - luminance(back)) < 0.12) return "text in its background's colour";
            TextView t = (TextView) v;
            // getLineTop(lines) is the bottom of the last line allowed to show, with maxLines as a
            // cap; the text is cut off when that lies more than 4 px below the inner height.
            // EditText is left out.
            if (t.getLayout() != null && !(t instanceof EditText)) {
                int lines = Math.min(t.getLineCount(), t.getMaxLines());
                int room = t.getHeight() - t.getCompoundPaddingTop() - t.getCompoundPaddingBottom();
                if (t.getLayout().getLineTop(lines) > room + 4) return "text cut off";
            }
        }
        if (v.isClickable() && v.getBackground() == null && !(v instanceof TextView && ((TextView) v).getText().length() > 0)
                && !(v instanceof ImageView && ((ImageView) v).getDrawable() != null)
                && !(v instanceof ViewGroup && ((ViewGroup) v).getChildCount() > 0)) {
            return "no word or image";
        }
        return null;
    }

    /** A view that a list or pager holds out of the screen, where a person scrolls to see it. */
    private static boolean outOfSight(View v) {
        // Only sized views count: a sized view under a scrolling ancestor with no visible part is
        // taken as scrolled away, while the same view elsewhere reaches fault and is reported as
        // off the screen.
        return v.getWidth() > 0 && v.getHeight() > 0 && !v.getGlobalVisibleRect(new Rect()) && scrolls(v);
    }

    private static boolean scrolls(View v) {
        for (Object p = v.getParent(); p instanceof View; p = ((View) p).getParent()) {
            if (p instanceof ScrollView || p instanceof NestedScrollView || p instanceof HorizontalScrollView
                    || p instanceof AbsListView || p instanceof RecyclerView || p instanceof ViewPager
                    || p instanceof ViewPager2) return true;
        }
        return false;
    }

    private static boolean within(View inner, View outer) {
        for (Object p = inner; p instanceof View; p = ((View) p).getParent()) if (p == outer) return true;
        return false;
    }

    /** The view a touch at (x, y) of the group reaches, as ViewGroup hands touches down (topmost child first). */
    private static View hit(View v, float x, float y) {
        // x and y are in v's own coordinates; a point outside its bounds, or on a view that is not
        // VISIBLE, reaches nothing.
        if (v.getVisibility() != View.VISIBLE || x < 0 || y < 0 || x >= v.getWidth() || y >= v.getHeight()) return null;
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            // Children are tried from last to first, because the ones drawn later lie on top.
            for (int i = g.getChildCount() - 1; i >= 0; i--) {
                View c = g.getChildAt(i);
                // The point is moved into the child's coordinates: add the group's scroll, then
                // subtract the child's left and its translation. For example, x 150 with no scroll
                // and a child at left 100 with translation 10 gives 40.
                View found = hit(c, x + g.getScrollX() - c.getLeft() - c.getTranslationX(), y + g.getScrollY() - c.getTop() - c.getTranslationY());
                if (found != null) return found;
            }
        }
        // When no child takes the point, the view itself answers only if it is clickable or
        // long-clickable; otherwise the parent goes on to the next sibling.
        return v.isClickable() || v.isLongClickable() ? v : null;
    }

    private static Integer background(View v) {
        // Walks from the view up through its ancestors: a colour with alpha of 200 or less is
        // passed over in favour of an ancestor's, but any drawable other than a colour or a filled
        // gradient ends the search with null.
        for (Object p = v; p instanceof View; p = ((View) p).getParent()) {
            Drawable d = ((View) p).getBackground();
            if (d == null) continue;
            int color;
            if (d instanceof ColorDrawable) {
                color = ((ColorDrawable) d).getColor();
            } else if (d instanceof GradientDrawable && ((GradientDrawable) d).getColor() != null) {
                color = ((GradientDrawable) d).getColor().getDefaultColor();
            } else {
                return null;
            }
            if (Color.alpha(color) > 200) return color;
        }
        return null;
    }

    private static double luminance(int c) {
        // Weighted brightness from 0 for black to 1 for white; pure red, for example, gives 0.299.
        return (0.299 * Color.red(c) + 0.587 * Color.green(c) + 0.114 * Color.blue(c)) / 255;
    }

    public static String describe(View v) {
        String id = "";
        if (v.getId() != View.NO_ID) {
            try {
                // An id that has no resource entry makes the lookup throw, and the name is then
                // left out.
                id = " #" + v.getResources().getResourceEntryName(v.getId());
            } catch (RuntimeException ignored) {
            }
        }
        String text = v instanceof TextView ? " \"" + ((TextView) v).getText() + "\"" : "";
        int[] at = new int[2];
        v.getLocationInWindow(at);
        return v.getClass().getSimpleName() + id + text + " [" + at[0] + "," + at[1] + " " + v.getWidth() + "x" + v.getHeight() + "]";
    }

    /** The root of the topmost shown window. */
    public static View topWindow() {
        List<View> shown = windows();
        return shown.get(shown.size() - 1);
    }

    /** The roots of the shown windows (the activity's, dialogs', popups'), the topmost last. */
    public static List<View> windows() {
        List<View> shown = new ArrayList<>();
        // mViews is WindowManagerGlobal's private list of added window roots, read by reflection;
        // the order in which they were added is taken as the stacking order.
        for (View root : ReflectionHelpers.<List<View>>getField(WindowManagerGlobal.getInstance(), "mViews")) {
            if (root.isShown()) shown.add(root);
        }
        return shown;
    }

    /**
     * A person's finger on the middle of the view: it must have a size, sit on the screen and be
     * what a touch there reaches in the topmost window; then the touch goes down and up there.
     */
    public static void touch(View v) {
        Assert.assertTrue("not shown: " + describe(v), v.isShown());
        Assert.assertTrue("0 px: " + describe(v), v.getWidth() > 0 && v.getHeight() > 0);
        Rect seen = new Rect();
        Assert.assertTrue("off the screen: " + describe(v), v.getGlobalVisibleRect(seen));
        View root = v.getRootView();
        // The view's root must be the topmost window, so a dialog lying above the view fails the
        // touch instead of being pressed through.
        Assert.assertSame("under another window: " + describe(v), topWindow(), root);
        View hit = hit(root, seen.centerX(), seen.centerY());
        Assert.assertTrue("a touch on " + describe(v) + " reaches " + (hit == null ? "nothing" : describe(hit)),
                hit != null && (within(hit, v) || within(v, hit)));
        long now = SystemClock.uptimeMillis();
        // Down and up share the down time now, and the up is stamped 50 ms later, at the same
        // point.
        root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, seen.centerX(), seen.centerY(), 0));
        root.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, seen.centerX(), seen.centerY(), 0));
        // The condition never holds, so this call only gives the app time to act on the tap.
        Screens.waitFor(() -> false, 3);
    }

    /** Saves a picture of the window under target/screenshots. */
    public static void picture(View root, String name) {
        if (root.getWidth() == 0 || root.getHeight() == 0) return;
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File(System.getProperty("screenshot.dir", "target/screenshots"));
        dir.mkdirs();
        // A later picture with the same name overwrites the file; an I/O failure becomes an
        // AssertionError so that the test fails.
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }
}
