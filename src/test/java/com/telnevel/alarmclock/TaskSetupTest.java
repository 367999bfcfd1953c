/*
 * Robolectric tests for the task list and its four set-up screens, each reached the way a user
 * would reach it. MainActivity fetches the task types and posts them sticky, the editor's first
 * slot starts TaskListActivity, and a row click starts a set-up screen for result. Each set-up
 * test changes the question count with pickCount and, on three of the screens, the difficulty with
 * the seek bar, then waits for the screen's task to reflect both. previewAndSave then checks the
 * stored preview copy and the icon in the editor's first slot. The editor field is set by
 * openTaskList, so slot works only after that call.
 */
package com.telnevel.alarmclock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telnevel.alarmclock.activity.MainActivity;
import com.telnevel.alarmclock.activity.SetAlarmActivity;
import com.telnevel.alarmclock.activity.SetMathTaskActivity;
import com.telnevel.alarmclock.activity.SetPatternTaskActivity;
import com.telnevel.alarmclock.activity.SetPicturePuzzleActivity;
import com.telnevel.alarmclock.activity.SetPoemTaskActivity;
import com.telnevel.alarmclock.activity.TaskListActivity;
import com.telnevel.alarmclock.bean.AlarmTask;
import com.telnevel.alarmclock.event.AlarmComingEvent;
import com.telnevel.alarmclock.event.TaskListEvent;
import com.telnevel.alarmclock.utils.LockPatternView;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.List;
import java.util.function.Function;

/** The task list and the four set-up screens, opened from the alarm editor's first task slot. */
public class TaskSetupTest extends AlarmFlow {
    private SetAlarmActivity editor;

    /** The main screen fetches the task types; the editor's empty slot opens the list. */
    private RecyclerView openTaskList() {
        // MainActivity is built only for its fetch; the test waits for the sticky TaskListEvent
        // before it starts the editor.
        Robolectric.buildActivity(MainActivity.class).setup();
        waitFor(() -> EventBus.getDefault().getStickyEvent(TaskListEvent.class) != null);
        // No intent extra is given, so the editor starts for a new alarm.
        editor = Robolectric.buildActivity(SetAlarmActivity.class).setup().get();
        slot().findViewById(R.id.iv_task).performClick();
        Intent intent = shadowOf(editor).getNextStartedActivity();
        // The list screen is built from the very intent the slot click started.
        RecyclerView rows = Robolectric.buildActivity(TaskListActivity.class, intent).setup().get().findViewById(R.id.listView);
        // Waits until all four task types are bound as rows.
        waitFor(() -> rows.getChildCount() == 4);
        return rows;
    }

    private View slot() {
        RecyclerView slots = editor.findViewById(R.id.recycler_view_task);
        // Waits for the strip's three slots; slot 0 is the one every test fills.
        waitFor(() -> slots.getChildCount() == 3);
        return slots.getChildAt(0);
    }

    private <A extends Activity> A openSetup(int row, Class<A> screen) {
        RecyclerView rows = openTaskList();
        rows.getChildAt(row).performClick();
        // The intent recorded on the list's activity, the RecyclerView's context, must target the
        // expected class and is then used to build the set-up screen.
        Intent intent = shadowOf((Activity) rows.getContext()).getNextStartedActivityForResult().intent;
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        A setup = Robolectric.buildActivity(screen, intent).setup().get();
        // Hidden until the questions arrive.
        waitFor(() -> setup.findViewById(R.id.tv_save).isShown());
        return setup;
    }

    private static int iconOf(View row) {
        return shadowOf(((ImageView) row.findViewById(R.id.iv_task)).getDrawable()).getCreatedFromResId();
    }

    /** Preview rings a stored copy holding the task; save fills the editor's slot with the task's icon. */
    private void previewAndSave(Activity setup, int type, int icon, Function<AlarmTask, List<?>> items, int count) {
        setup.findViewById(R.id.tv_preview).performClick();
        // The copy is reloaded by the id in the sticky event, so the asserts read what Database
        // holds.
        Alarm copy = Database.getAlarm(EventBus.getDefault().getStickyEvent(AlarmComingEvent.class).getAlarm().getId());
        assertTrue(copy.isPreview());
        assertEquals(type, copy.getTaskList().get(0).getType());
        assertEquals(count, items.apply(copy.getTaskList().get(0)).size());
        // The service is matched by its class name's suffix on the intent the app recorded.
        assertTrue(shadowOf(app).getNextStartedService().getComponent().getClassName().endsWith("AlarmService"));

        setup.findViewById(R.id.tv_save).performClick();
        assertTrue(setup.isFinishing());
        // The saved task reaches the editor asynchronously; the delete button turning visible
        // shows that the slot is filled.
        waitFor(() -> slot().findViewById(R.id.iv_del).getVisibility() == View.VISIBLE);
        assertEquals(icon, iconOf(slot()));
    }

    @Test
    public void taskListShowsServerTypesWithIcons() {
        RecyclerView rows = openTaskList();
        // The names and icons are listed in row order, top to bottom.
        String[] names = {"数学题", "图案解锁", "诗词填空", "拼图"};
        int[] icons = {R.drawable.ic_task_math, R.drawable.ic_task_pattern, R.drawable.ic_task_poem, R.drawable.ic_task_picture};
        for (int i = 0; i < 4; i++) {
            assertEquals(names[i], ((TextView) rows.getChildAt(i).findViewById(R.id.tv_task)).getText().toString());
            assertEquals(icons[i], iconOf(rows.getChildAt(i)));
        }
    }

    @Test
    public void mathSetup() {
        SetMathTaskActivity setup = openSetup(0, SetMathTaskActivity.class);
        AlarmTask task = taskOf(setup);
        // Each set-up screen starts with three questions before pickCount changes the count.
        assertEquals(3, task.getMathResponses().size());
        pickCount(setup, 2);
        waitFor(() -> task.getMathResponses().size() == 2);
        // The count chosen on the wheel is kept when the difficulty changes.
        ((SeekBar) setup.findViewById(R.id.seekbar)).setProgress(2);
        // Progress 2 shows this sample question and is expected to give difficulty 3, one above
        // the progress value.
        assertEquals("20×30×500=？", text(setup, R.id.tv_question));
        waitFor(() -> task.getDifficulty() == 3 && task.getMathResponses().get(0).getType() == 3);
        assertEquals(2, task.getMathResponses().size());
        // The math task is stored as type 1.
        previewAndSave(setup, 1, R.drawable.ic_task_math, AlarmTask::getMathResponses, 2);
    }

    @Test
    public void patternSetup() {
        SetPatternTaskActivity setup = openSetup(1, SetPatternTaskActivity.class);
        AlarmTask task = taskOf(setup);
        assertEquals(3, task.getPatternResponses().size());
        pickCount(setup, 1);
        waitFor(() -> task.getPatternResponses().size() == 1);
        ((SeekBar) setup.findViewById(R.id.seekbar)).setProgress(1);
        // The sample pattern follows the difficulty: a 4×4 grid.
        assertEquals(4, ((LockPatternView) setup.findViewById(R.id.lock_pattern_view)).getNum());
        // Progress 1 is expected to give difficulty 2, again one above the progress value.
        waitFor(() -> task.getDifficulty() == 2 && task.getPatternResponses().get(0).getType() == 2);
        assertEquals(1, task.getPatternResponses().size());
        previewAndSave(setup, 2, R.drawable.ic_task_pattern, AlarmTask::getPatternResponses, 1);
    }

    @Test
    public void poemSetup() {
        SetPoemTaskActivity setup = openSetup(2, SetPoemTaskActivity.class);
        AlarmTask task = taskOf(setup);
        assertEquals(3, task.getPoemResponses().size());
        pickCount(setup, 5);
        // No difficulty step here: selectNum is expected to follow the picked count of 5 along
        // with the list size.
        waitFor(() -> task.getPoemResponses().size() == 5 && task.getSelectNum() == 5);
        previewAndSave(setup, 3, R.drawable.ic_task_poem, AlarmTask::getPoemResponses, 5);
    }

    @Test
    public void picturePuzzleSetup() {
        SetPicturePuzzleActivity setup = openSetup(3, SetPicturePuzzleActivity.class);
        AlarmTask task = taskOf(setup);
        assertEquals(3, task.getPicPuzzleResponse().size());
        ImageView image = setup.findViewById(R.id.originalImage);
        // Waits for the original image to load before changing the count.
        waitFor(() -> image.getDrawable() != null);
        pickCount(setup, 2);
        waitFor(() -> task.getPicPuzzleResponse().size() == 2);
        // The count chosen on the wheel is kept when the difficulty changes.
        ((SeekBar) setup.findViewById(R.id.seekbar)).setProgress(2);
        waitFor(() -> task.getDifficulty() == 3 && task.getPicPuzzleResponse().get(0).getType() == 3);
        assertEquals(2, task.getPicPuzzleResponse().size());
        // The picture puzzle task is stored as type 7.
        previewAndSave(setup, 7, R.drawable.ic_task_picture, AlarmTask::getPicPuzzleResponse, 2);
    }
}
