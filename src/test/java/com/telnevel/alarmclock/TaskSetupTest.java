package com.telnevel.alarmclock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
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
import com.telnevel.alarmclock.service.AlarmService;
import com.telnevel.alarmclock.utils.LockPatternView;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.function.Function;

/** Job 6: the task list and the four set-up screens, opened from the alarm editor's first task slot. */
public class TaskSetupTest extends AlarmFlow {
    private SetAlarmActivity editor;

    private TaskListActivity openTaskList() {
        // The main screen logs in and fetches the task types.
        Robolectric.buildActivity(MainActivity.class).setup();
        waitFor(() -> EventBus.getDefault().getStickyEvent(TaskListEvent.class) != null);
        editor = Robolectric.buildActivity(SetAlarmActivity.class).setup().get();
        slot(0).findViewById(R.id.iv_task).performClick();
        Intent intent = shadowOf(editor).getNextStartedActivity();
        assertEquals(TaskListActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(TaskListActivity.class, intent).setup().get();
    }

    private View slot(int i) {
        RecyclerView slots = editor.findViewById(R.id.recycler_view_task);
        waitFor(() -> slots.getChildCount() == 3);
        return slots.getChildAt(i);
    }

    private <A extends Activity> A openSetup(String name, Class<A> screen) {
        TaskListActivity list = openTaskList();
        RecyclerView rows = list.findViewById(R.id.listView);
        waitFor(() -> rows.getChildCount() == 4);
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (name.equals(((TextView) rows.getChildAt(i).findViewById(R.id.tv_task)).getText().toString())) {
                rows.getChildAt(i).performClick();
            }
        }
        Intent intent = shadowOf(list).getNextStartedActivityForResult().intent;
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        A setup = Robolectric.buildActivity(screen, intent).setup().get();
        // The screen stays hidden until its questions arrive.
        waitFor(() -> setup.findViewById(R.id.tv_save).isShown());
        return setup;
    }

    private static int iconOf(View row) {
        return shadowOf(((ImageView) row.findViewById(R.id.iv_task)).getDrawable()).getCreatedFromResId();
    }

    /** Preview rings a stored copy holding the task; save fills the editor's first slot with the task's icon. */
    private void previewAndSave(Activity setup, int type, int icon, Function<AlarmTask, List<?>> items, int count) {
        setup.findViewById(R.id.tv_preview).performClick();
        Alarm copy = Database.getAlarm(EventBus.getDefault().getStickyEvent(AlarmComingEvent.class).getAlarm().getId());
        assertTrue(copy.isPreview());
        assertEquals(type, copy.getTaskList().get(0).getType());
        assertEquals(count, items.apply(copy.getTaskList().get(0)).size());
        assertEquals(AlarmService.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService().getComponent().getClassName());

        setup.findViewById(R.id.tv_save).performClick();
        assertTrue(setup.isFinishing());
        waitFor(() -> slot(0).findViewById(R.id.iv_del).getVisibility() == View.VISIBLE);
        assertEquals(icon, iconOf(slot(0)));
    }

    @Test
    public void taskListShowsServerTypesWithIcons() {
        TaskListActivity list = openTaskList();
        RecyclerView rows = list.findViewById(R.id.listView);
        waitFor(() -> rows.getChildCount() == 4);
        String[] names = {"数学题", "图案解锁", "诗词填空", "拼图"};
        int[] icons = {R.drawable.ic_task_math, R.drawable.ic_task_pattern, R.drawable.ic_task_poem, R.drawable.ic_task_picture};
        for (int i = 0; i < 4; i++) {
            assertEquals(names[i], ((TextView) rows.getChildAt(i).findViewById(R.id.tv_task)).getText().toString());
            assertEquals(icons[i], iconOf(rows.getChildAt(i)));
        }
    }

    @Test
    public void mathSetup() {
        SetMathTaskActivity setup = openSetup("数学题", SetMathTaskActivity.class);
        AlarmTask task = taskOf(setup);
        assertEquals(1, task.getType());
        assertEquals(3, task.getMathResponses().size());

        ((SeekBar) setup.findViewById(R.id.seekbar)).setProgress(2);
        assertEquals("20×30×500=？", ((TextView) setup.findViewById(R.id.tv_question)).getText().toString());
        waitFor(() -> task.getDifficulty() == 3 && task.getMathResponses().get(0).getType() == 3);
        pickCount(setup, 2);
        waitFor(() -> task.getMathResponses().size() == 2);
        assertTrue(task.getMathResponses().get(1).getMathStr().contains("×"));

        previewAndSave(setup, 1, R.drawable.ic_task_math, AlarmTask::getMathResponses, 2);
    }

    @Test
    public void patternSetup() {
        SetPatternTaskActivity setup = openSetup("图案解锁", SetPatternTaskActivity.class);
        AlarmTask task = taskOf(setup);
        assertEquals(2, task.getType());
        assertEquals(3, task.getPatternResponses().size());

        ((SeekBar) setup.findViewById(R.id.seekbar)).setProgress(1);
        // The sample pattern follows the difficulty: a 4×4 grid.
        assertEquals(4, ((LockPatternView) setup.findViewById(R.id.lock_pattern_view)).getNum());
        waitFor(() -> task.getDifficulty() == 2 && task.getPatternResponses().get(0).getType() == 2);
        pickCount(setup, 1);
        waitFor(() -> task.getPatternResponses().size() == 1);

        previewAndSave(setup, 2, R.drawable.ic_task_pattern, AlarmTask::getPatternResponses, 1);
    }

    @Test
    public void poemSetup() {
        SetPoemTaskActivity setup = openSetup("诗词填空", SetPoemTaskActivity.class);
        AlarmTask task = taskOf(setup);
        assertEquals(3, task.getType());
        assertEquals(3, task.getPoemResponses().size());

        pickCount(setup, 5);
        waitFor(() -> task.getPoemResponses().size() == 5);
        assertEquals(5, task.getSelectNum());

        previewAndSave(setup, 3, R.drawable.ic_task_poem, AlarmTask::getPoemResponses, 5);
    }

    @Test
    public void picturePuzzleSetup() {
        SetPicturePuzzleActivity setup = openSetup("拼图", SetPicturePuzzleActivity.class);
        AlarmTask task = taskOf(setup);
        assertEquals(7, task.getType());
        assertEquals(3, task.getPicPuzzleResponse().size());
        ImageView image = setup.findViewById(R.id.originalImage);
        waitFor(() -> image.getDrawable() != null);

        pickCount(setup, 2);
        waitFor(() -> task.getPicPuzzleResponse().size() == 2);
        ((SeekBar) setup.findViewById(R.id.seekbar)).setProgress(2);
        // The count chosen on the wheel is kept when the difficulty changes.
        waitFor(() -> task.getDifficulty() == 3 && task.getPicPuzzleResponse().get(0).getType() == 3);
        assertEquals(2, task.getPicPuzzleResponse().size());
        assertNotNull(image.getDrawable());

        previewAndSave(setup, 7, R.drawable.ic_task_picture, AlarmTask::getPicPuzzleResponse, 2);
    }
}
