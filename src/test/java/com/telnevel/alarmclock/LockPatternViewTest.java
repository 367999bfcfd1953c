/*
 * Builds a LockPatternView inside a bare activity, lays it out as a 4 × 4 grid of 400 px and sends
 * MotionEvents to it directly. Listener calls are collected along the way. The test checks that a
 * gesture gives one start callback and one report listing each touched point once, and that
 * preview mode turns touch away.
 */
package com.telnevel.alarmclock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.view.MotionEvent;

import com.telnevel.alarmclock.utils.LockPatternView;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

/** The lock pattern grid driven by touch: the drawn points are reported as DoPatternTaskFragment compares them. */
public class LockPatternViewTest extends AppTest {

    /**
     * Both event times are 0. The return value of dispatchTouchEvent tells whether the view took
     * the event.
     */
    private static boolean touch(LockPatternView view, int action, float x, float y) {
        MotionEvent e = MotionEvent.obtain(0, 0, action, x, y, 0);
        boolean handled = view.dispatchTouchEvent(e);
        e.recycle();
        return handled;
    }

    @Test
    public void drawnPatternReportsItsPointsOnceEach() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LockPatternView view = new LockPatternView(activity);
        view.setNum(4);
        view.layout(0, 0, 400, 400);   // cells of 100 px, centres at 50, 150, 250, 350
        List<String> reports = new ArrayList<>();
        // A one-element array, so the anonymous listener can increment it.
        int[] starts = {0};
        view.setOnPatternChangeListener(new LockPatternView.OnPatternChangeListener() {
            @Override
            public void onPatternStarted(boolean isStarted) {
                starts[0]++;
            }

            @Override
            public void onPatternChange(String pattern) {
                reports.add(pattern);
            }
        });

        touch(view, MotionEvent.ACTION_DOWN, 50, 50);      // 1
        touch(view, MotionEvent.ACTION_MOVE, 100, 50);     // between 1 and 2: nothing
        touch(view, MotionEvent.ACTION_MOVE, 150, 50);     // 2
        // (250, 150) is column 2, row 1, so k = 1 × 4 + 2 = 6 and the point is 7.
        touch(view, MotionEvent.ACTION_MOVE, 250, 150);    // 7
        touch(view, MotionEvent.ACTION_MOVE, 150, 50);     // 2 again: not counted twice
        touch(view, MotionEvent.ACTION_MOVE, 350, 350);    // 16
        touch(view, MotionEvent.ACTION_UP, 350, 350);
        // The points 1, 2, 7 and 16 are joined with no separator. A list of one entry means the
        // whole gesture was reported once.
        assertEquals(List.of("12716"), reports);
        assertEquals(1, starts[0]);

        // While an example plays, touch is ignored.
        view.setPreview(true);
        // In preview mode the view returns false, so it takes no part of the gesture.
        assertFalse(touch(view, MotionEvent.ACTION_DOWN, 50, 50));
        touch(view, MotionEvent.ACTION_UP, 150, 50);
        // Still only the report from the first gesture.
        assertEquals(1, reports.size());
    }
}
