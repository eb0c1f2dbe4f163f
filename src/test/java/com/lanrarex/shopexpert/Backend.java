package com.lanrarex.shopexpert;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanrarex.shopexpert.http.HttpRequest;
import com.lanrarex.shopexpert.utils.Utils;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;

import butterknife.internal.DebouncingOnClickListener;

import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

import backend.Server;

/**
 * The backend stand-in for tests: one server a test JVM, the app's HTTP client pointed at it,
 * its records back to the data file's state for each test; waiting for the app's answers; a
 * picture to pick.
 */
public final class Backend {

    /**
     * Shared by every test in the JVM. It stays null until the first start(), which is what tells
     * that call to start the server rather than reset it.
     */
    private static Server server;

    private Backend() {
    }

    /**
     * The server, started once, with fresh records. Also clears the app's click guards that outlive
     * a test: ButterKnife ignores clicks until a main-looper task re-enables them (a test that ends
     * before that task runs would leave every later test's clicks ignored), and Utils.isFastClick
     * ignores a tap within a second of the last one, whichever test made it.
     */
    public static Server start() {
        try {
            // Both guards are private statics reached by field name. Renaming either field in its
            // class makes start() throw IllegalStateException for every test.
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            // The null target works because the field is static. This undoes a disable that a
            // previous test's last click left pending on the main looper.
            enabled.setBoolean(null, true);
            Field lastClick = Utils.class.getDeclaredField("sLastClickTime");
            lastClick.setAccessible(true);
            // Zero puts the last tap far enough back that the next test's first tap passes the
            // one-second check.
            lastClick.setLong(null, 0);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        // The base URL property is set only on the first call. The app's HTTP client has to read
        // it after this point, and later calls keep the same server and URL.
        if (server == null) {
            try {
                server = Server.start(0);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            System.setProperty(HttpRequest.BASE_URL_PROPERTY, server.url());
        } else {
            // Later tests reuse the running server and only get its records back to the data
            // file's state.
            server.reset();
        }
        return server;
    }

    /** Runs the main looper until done holds, for up to ten seconds. */
    public static void await(BooleanSupplier done) {
        // 1000 tries with a 10 ms sleep between them is about ten seconds of sleeping, plus the
        // time each idle() takes.
        for (int tries = 0; ; tries++) {
            // Idle comes before the check, so work the app posted is run before done is asked. A
            // condition that already holds therefore just runs the looper once.
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return;
            }
            if (tries == 1000) {
                fail("timed out waiting for the app");
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // Keeps the interrupt flag set and returns without checking done again, so the
                // caller continues as if the wait ended.
                Thread.currentThread().interrupt();
                return;
            }
        }
    }

    /** The texts a screen shows, in view order. */
    public static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        // A GONE or INVISIBLE view hides its whole subtree. None of its texts are collected, even
        // from visible children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty texts are left out, so the list only holds what a user would read.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }

    /** Draws the activity's window into target/NAME.png. */
    public static File screenshot(Activity activity, String name) {
        View root = activity.getWindow().getDecorView();
        // createBitmap rejects a zero width or height. A decor view that was never laid out
        // reports 0, so at least 1×1 is drawn.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // Relative to the working directory. If "target" does not exist, the FileOutputStream
        // fails and this throws IllegalStateException.
        File file = new File("target", name + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return file;
    }

    /** A small picture in the app's cache, as a user would pick one. */
    public static File picture() {
        // Each call overwrites the same file in the app's cache with a blank 40×30 image.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return file;
    }

    /** Answers the image picker that activity started with request: the picture, picked. */
    public static void pickPicture(Activity activity, Intent request) {
        ImageItem item = new ImageItem();
        item.path = picture().getPath();
        // The picker's own result code and extra key, so the activity handles this result as if
        // the picker had answered.
        shadowOf(activity).receiveResult(request, ImagePicker.RESULT_CODE_ITEMS,
                new Intent().putExtra(ImagePicker.EXTRA_RESULT_ITEMS, new ArrayList<>(Collections.singletonList(item))));
    }

    /** Scrolls the list of a SmartRefreshLayout to its end and pulls up past the footer. */
    public static void pullUp(View refresh) {
        // A NestedScrollView is preferred. Without one, a RecyclerView must be present, or the
        // null result throws at the scroll.
        NestedScrollView scroll = find(refresh, NestedScrollView.class);
        if (scroll != null) {
            scroll.fullScroll(View.FOCUS_DOWN);
        } else {
            RecyclerView list = find(refresh, RecyclerView.class);
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            // Runs the looper so the scrolled-to position is laid out before the drag begins.
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The drag starts at the centre and moves up 40 px every 10 ms, ten times. It releases 400
        // px above the start at 120 ms.
        float x = refresh.getWidth() / 2f;
        float y = refresh.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, y - i * 40, 0));
        }
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, x, y - 400, 0));
    }

    /**
     * Depth-first in child order, with root itself checked first. Returns the first match, or null
     * if there is none.
     */
    public static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            T found = find(((ViewGroup) root).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
