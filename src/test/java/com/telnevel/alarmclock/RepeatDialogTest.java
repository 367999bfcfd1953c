/*
 * Drives the repeat dialog that SetAlarmActivity shows under the tag "SelectRepeatDialog", and the
 * days dialog it opens as a child under "SelectRepeatWeekDialog". The checks cover which row
 * carries the end-side indicator, the label written back to tv_repeat, and the days saved with the
 * alarm. Taps idle the main Looper so that dismissals and child-fragment transactions have
 * finished before the next check.
 */
package com.telnevel.alarmclock;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;

public class RepeatDialogTest extends SetAlarmScreen {
    /**
     * The four repeat modes; marked scans them all.
     */
    private static final int[] ROWS = {R.id.tv_repeat_never, R.id.tv_repeat_workday,
            R.id.tv_repeat_everyday, R.id.tv_repeat_custom};

    private DialogFragment openRepeat() {
        click(screen, R.id.tv_repeat);
        return (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("SelectRepeatDialog");
    }

    /** The row of the repeat dialog that carries the selected indicator. */
    private static int marked(DialogFragment dialog) {
        int found = -1;
        for (int row : ROWS) {
            // Index 2 of getCompoundDrawablesRelative is the end drawable; the assertion makes
            // sure at most one row carries it, and -1 is returned when none does.
            if (((TextView) dialog.requireView().findViewById(row)).getCompoundDrawablesRelative()[2] != null) {
                assertEquals("one marked row", -1, found);
                found = row;
            }
        }
        return found;
    }

    private static void tap(DialogFragment dialog, int id) {
        dialog.requireView().findViewById(id).performClick();
        // Fragment commits, including dismiss and the opening of the child dialog, run on the main
        // Looper, so idling lets them finish before the caller looks up fragments.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Weekday rows of the custom dialog, checked ones marked with a leading "+". */
    private static String weekRows(DialogFragment weekDialog) {
        RecyclerView list = laidOut(weekDialog.requireView().findViewById(R.id.recycler_view));
        StringBuilder rows = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView row = list.getChildAt(i).findViewById(R.id.tv_week);
            Drawable mark = row.getCompoundDrawablesRelative()[2];
            // A row counts as checked only when its end drawable was created from ic_checked.
            rows.append(mark != null && shadowOf(mark).getCreatedFromResId() == R.drawable.ic_checked ? "+" : "")
                    .append(row.getText()).append(' ');
        }
        return rows.toString().trim();
    }

    @Test
    public void neverWorkdaysAndEveryDaySetTheirDaysAndLabels() throws Exception {
        open(null);
        int[] choices = {R.id.tv_repeat_workday, R.id.tv_repeat_everyday, R.id.tv_repeat_never};
        String[] labels = {"工作日", "每天", "不重复"};
        // A new alarm starts as never repeating.
        int previous = R.id.tv_repeat_never;
        for (int i = 0; i < choices.length; i++) {
            DialogFragment dialog = openRepeat();
            // The dialog marks the mode the alarm's stored days amount to.
            assertEquals(previous, marked(dialog));
            tap(dialog, choices[i]);
            assertEquals(labels[i], text(screen, R.id.tv_repeat));
            // Choosing a mode must close the dialog.
            assertNull(screen.getSupportFragmentManager().findFragmentByTag("SelectRepeatDialog"));
            previous = choices[i];
        }
        // This reopened dialog, marking never, stays open for the recreate step below.
        assertEquals(R.id.tv_repeat_never, marked(openRepeat()));

        // Recreated (e.g. rotated) with the custom days open, no days dialog stays open without
        // the list and callback that only show() gave it.
        tap((DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("SelectRepeatDialog"), R.id.tv_repeat_custom);
        screen = controller.recreate().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The repeat dialog itself may or may not come back after recreation; the check passes in
        // both cases as long as no days dialog is found under it.
        DialogFragment repeat = (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("SelectRepeatDialog");
        assertNull(repeat == null ? null : repeat.getChildFragmentManager().findFragmentByTag("SelectRepeatWeekDialog"));
    }

    @Test
    public void customPicksDaysFromTheServersWeekdays() throws Exception {
        signIn();
        // The days dialog lists the weekdays posted here.
        postServerWeekdays();
        grantSavePermissions();
        open(null);
        addTask();

        DialogFragment repeat = openRepeat();
        tap(repeat, R.id.tv_repeat_custom);
        FragmentManager child = repeat.getChildFragmentManager();
        DialogFragment week = (DialogFragment) child.findFragmentByTag("SelectRepeatWeekDialog");
        assertEquals("每周一 每周二 每周三 每周四 每周五 每周六 每周日", weekRows(week));
        // Picking the first and third rows, "每周一" and "每周三", saves days 2 and 4, as the final
        // assertion shows.
        clickRow(week.requireView().findViewById(R.id.recycler_view), "每周一");
        clickRow(week.requireView().findViewById(R.id.recycler_view), "每周三");
        tap(week, R.id.tv_ok);
        // Any hand-picked set of days is labelled "自定义", and the dialog closes.
        assertEquals("自定义", text(screen, R.id.tv_repeat));
        assertNull(screen.getSupportFragmentManager().findFragmentByTag("SelectRepeatDialog"));

        // Opened again, the dialog shows custom with the chosen days checked; cancel keeps them.
        repeat = openRepeat();
        assertEquals(R.id.tv_repeat_custom, marked(repeat));
        tap(repeat, R.id.tv_repeat_custom);
        week = (DialogFragment) repeat.getChildFragmentManager().findFragmentByTag("SelectRepeatWeekDialog");
        assertEquals("+每周一 每周二 +每周三 每周四 每周五 每周六 每周日", weekRows(week));
        // Cancel closes the days dialog without changing the saved days.
        tap(week, R.id.tv_cancel);

        click(screen, R.id.tv_save);
        // The only stored alarm holds the picked days in order: {2, 4}.
        assertArrayEquals(new int[]{2, 4}, Database.getAll().get(0).getDays());
    }
}
