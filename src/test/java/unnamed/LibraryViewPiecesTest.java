/*
 * Tests small view helpers one at a time, each built directly on real framework views under
 * Robolectric. Each test checks an effect it can observe: view flags, accessibility node info,
 * checkbox state, the reveal radius, snackbar dismissal, a fragment's shared-element callback, the
 * epicenter rectangle, a shifted path point and a font callback. Where a helper posts its result
 * instead of delivering it at once, the test idles the main looper by hand before asserting.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Looper;
import android.os.SystemClock;
import android.view.ContextThemeWrapper;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.collection.ArrayMap;
import androidx.core.app.SharedElementCallback;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;
import androidx.fragment.app.Fragment;

import com.google.android.material.R;
import com.google.android.material.circularreveal.CircularRevealFrameLayout;
import com.google.android.material.circularreveal.CircularRevealWidget;
import com.google.android.material.snackbar.Snackbar;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The view helpers of package unnamed, each through the piece itself. */
@RunWith(RobolectricTestRunner.class)
public class LibraryViewPiecesTest {
    /**
     * Snackbar and the other Material widgets read theme attributes, so every view here is built
     * from this themed wrapper instead of the bare application.
     */
    private final Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(),
            R.style.Theme_MaterialComponents_Light);

    @Test
    public void accessibilityHelpersMarkHeadingAndClockValue() {
        View view = new View(context);
        AccessibilityHeadingProperty heading = new AccessibilityHeadingProperty(R.id.material_value_index, Boolean.class, 28);
        // Setting the property to true has to show up as the framework's own heading flag, and get
        // must read the same flag back.
        heading.set(view, true);
        assertTrue(view.isAccessibilityHeading());
        assertTrue((Boolean) heading.get(view));
        // With no stored value and false requested, shouldUpdate reports that nothing needs
        // updating.
        assertFalse(heading.shouldUpdate(null, false));

        ClockFaceView face = new ClockFaceView(context);
        TextView first = new TextView(context);
        TextView second = new TextView(context);
        // Two labels go into the pool, but only the second is tagged and selected, so the node
        // info must be taken from that view alone.
        face.textViewPool.put(0, first);
        face.textViewPool.put(1, second);
        second.setTag(R.id.material_value_index, 1);
        second.setSelected(true);
        AccessibilityNodeInfoCompat info = AccessibilityNodeInfoCompat.obtain();
        new ClockFaceAccessibilityHelper(face).onInitializeAccessibilityNodeInfo(second, info);
        // The column index is the value tagged on the view (1), and the selected state is copied
        // from the view.
        assertEquals(1, info.getCollectionItemInfo().getColumnIndex());
        assertTrue(info.getCollectionItemInfo().isSelected());
    }

    @Test
    public void listenersActOnTheirViews() {
        // A one-element array lets the anonymous listener record the call, because inner classes
        // can capture only effectively final locals.
        boolean[] downs = new boolean[1];
        GestureDetector detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override public boolean onDown(MotionEvent e) { return downs[0] = true; }
        });
        CheckBox box = new CheckBox(context);
        CheckedGestureTouchListener touch = new CheckedGestureTouchListener(null, detector);
        MotionEvent down = MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 1, 1, 0);
        // While the box is unchecked the touch is refused and never reaches the detector, so
        // onDown is not called.
        assertFalse(touch.onTouch(box, down));
        assertFalse(downs[0]);
        box.setChecked(true);
        // Once the box is checked the same down event goes through, and onDown returns true.
        assertTrue(touch.onTouch(box, down));

        ToggleView toggle = new ToggleView(new CheckBox(context));
        toggle.checked = true;
        toggle.nextAnimator = ValueAnimator.ofFloat(0, 1);
        // At the end of the animation the listener copies the toggle's checked flag onto its
        // checkable view and starts the queued next animator.
        new ToggleAnimationListener(toggle).onAnimationEnd(null);
        assertTrue(toggle.checkableView.isChecked());
        assertTrue(toggle.nextAnimator.isStarted());

        CircularRevealFrameLayout reveal = new CircularRevealFrameLayout(context);
        reveal.setRevealInfo(new CircularRevealWidget.RevealInfo(1, 2, 3));
        // The reveal is centred at (1, 2) with radius 3 on a view of zero size, so the furthest
        // corner is the origin, at hypot(1, 2) ≈ 2.236.
        new CircularRevealEndListener(null, reveal).onAnimationEnd(null);
        // the radius is invalidated, so the reveal reaches the furthest corner of the view
        assertEquals(Math.hypot(1, 2), reveal.getRevealInfo().radius, 1e-4);

        FrameLayout parent = new FrameLayout(context);
        Snackbar snackbar = Snackbar.make(parent, "saved", Snackbar.LENGTH_INDEFINITE);
        boolean[] clicked = new boolean[1];
        SnackbarActionListener action = new SnackbarActionListener(snackbar, v -> clicked[0] = true);
        snackbar.show();
        // show() only queues the snackbar, so the looper is idled until it is actually on screen.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(snackbar.isShownOrQueued());
        // The wrapped click listener runs and the snackbar is dismissed; idling for five seconds
        // lets the dismissal finish before the check.
        action.onClick(parent);
        shadowOf(Looper.getMainLooper()).idleFor(5, TimeUnit.SECONDS);
        assertTrue(clicked[0]);
        assertFalse(snackbar.isShownOrQueued());
    }

    @Test
    public void transitionNotifiesEnteringFragmentAndMeasuresEpicenter() {
        Fragment in = new Fragment();
        List<String> ended = new ArrayList<>();
        in.setEnterSharedElementCallback(new SharedElementCallback() {
            @Override public void onSharedElementEnd(List<String> names, List<View> views, List<View> snapshots) {
                ended.addAll(names);
            }
        });
        View hero = new View(context);
        // Laid out at (10, 20)-(40, 60), the view is 30 wide and 40 tall, which is the size the
        // epicenter must have.
        hero.layout(10, 20, 40, 60);
        ArrayMap<String, View> shared = new ArrayMap<>();
        shared.put("hero", hero);
        Rect epicenter = new Rect();
        // Running the transition calls the entering fragment's shared-element callback with the
        // keys of the shared map, and fills the epicenter from the view.
        new FragmentTransitionRunnable(in, new Fragment(), false, shared, hero, new TransitionAdapter(), epicenter).run();
        assertEquals(List.of("hero"), ended);
        assertEquals(new Rect(0, 0, 30, 40), epicenter); // not attached: at the screen's origin
    }

    @Test
    public void pathOffsetAndFontResultPostedLater() {
        float[] added = new float[3];
        BasePath inner = new BasePath() {
            @Override public boolean isEmpty() { return false; }
            @Override public void addPoint(float frameIndex, float value, float t, PathBuilder builder) {
                added[0] = frameIndex;
                added[1] = value;
                added[2] = t;
            }
        };
        // OffsetPath subtracts its offset from the value and leaves the frame index alone: 12 - 5
        // = 7, while the frame index stays 1.
        new OffsetPath(inner, 5).addPoint(1, 12, 0.5f, new PathBuilder());
        assertEquals(7, added[1], 0);
        assertEquals(1, added[0], 0);

        Object[] result = new Object[1];
        FontResultCallback callback = new FontResultCallback() {
            @Override public void onFontRetrieved(Typeface typeface) { result[0] = typeface; }
            @Override public void onFailed(int reason) { result[0] = reason; }
        };
        // With a null second argument the failure is posted to the main looper, so nothing arrives
        // until the looper is idled.
        callback.dispatchFailure(3, null);
        assertNull(result[0]);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, result[0]);
    }
}
