/*
 * Works through DoTaskActivity for the math, lock pattern, poem and picture puzzle tasks. Each
 * test stores an alarm with a task, fires it to the alert screen and opens its task screen. It
 * then acts on the task views with clicks, touch events or adapter calls. A finished run is judged
 * by the task activity finishing and starting TaskCompleteActivity, which shows a quote from the
 * server's data and then opens MainActivity after a delay. For preview alarms, finishing deletes
 * the stored copy instead. Delays run on the main looper's clock through idle, while waitFor polls
 * for server replies.
 */
package com.telnevel.alarmclock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.os.Vibrator;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.telnevel.alarmclock.activity.AlarmAlertActivity;
import com.telnevel.alarmclock.activity.DoTaskActivity;
import com.telnevel.alarmclock.activity.MainActivity;
import com.telnevel.alarmclock.activity.SetMathTaskActivity;
import com.telnevel.alarmclock.activity.SetPatternTaskActivity;
import com.telnevel.alarmclock.activity.SetPicturePuzzleActivity;
import com.telnevel.alarmclock.activity.SetPoemTaskActivity;
import com.telnevel.alarmclock.activity.TaskCompleteActivity;
import com.telnevel.alarmclock.adapter.PicturePuzzleAdapter;
import com.telnevel.alarmclock.bean.AlarmTask;
import com.telnevel.alarmclock.fragment.DoPatternTaskFragment;
import com.telnevel.alarmclock.fragment.DoPicPuzzleTaskFragment;
import com.telnevel.alarmclock.utils.LockPatternView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.time.Duration;

/** Doing the tasks of a fired alarm, then the completion screen. */
public class DoTaskTest extends AlarmFlow {

    /**
     * Stores an alarm with only these tasks, fires it to the alert screen, and opens the task
     * screen from there.
     */
    private DoTaskActivity startTasks(AlarmTask... tasks) {
        return startTasks(fire(store(a -> { }, tasks), AlarmAlertActivity.class));
    }

    /**
     * getNextStartedActivity removes each entry it returns, so this loop empties the queue. A
     * later null check then sees only screens started after this point.
     */
    private void forgetStartedScreens() {
        while (shadowOf(app).getNextStartedActivity() != null) {
            // already checked
        }
    }

    /**
     * Moves the main looper's clock forward by ms and runs whatever falls due, such as the 800 ms
     * step after a right answer.
     */
    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private static void assertTaskComplete(DoTaskActivity tasks) {
        assertTrue(tasks.isFinishing());
        assertEquals(TaskCompleteActivity.class.getName(),
                shadowOf(tasks).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void mathWrongAnswerShowsIncorrectAndRightAnswersAdvance() throws Exception {
        // Two math questions, so progress goes from 1/2 to 2/2.
        DoTaskActivity tasks = startTasks(setUpTask(SetMathTaskActivity.class, 2));
        waitForQuestion(tasks);
        assertEquals("1/2", text(tasks, R.id.tv_progress));

        // Going by the assertions, choice 1 is a wrong answer and choice 0 the right one. A wrong
        // answer shows the incorrect icon and leaves progress at 1/2.
        answerMath(tasks, 1);
        ImageView state = tasks.findViewById(R.id.iv_state);
        assertTrue(state.isShown());
        assertEquals(R.drawable.ic_incorrect, shadowOf(state.getDrawable()).getCreatedFromResId());
        assertEquals("1/2", text(tasks, R.id.tv_progress));

        answerMath(tasks, 0);
        assertEquals(R.drawable.ic_correct, shadowOf(state.getDrawable()).getCreatedFromResId());
        // The next question appears only after 800 ms, and the state icon is hidden again at that
        // point.
        idle(800);
        assertEquals("2/2", text(tasks, R.id.tv_progress));
        assertFalse(state.isShown());
        answerMath(tasks, 0);
        idle(800);
        assertTaskComplete(tasks);
    }

    /**
     * Lays the grid out as n × n square cells of side min(width, height) / n, centred by the left
     * and top margins. Points are 1-based in row-major order, so point p is touched at the centre
     * of column (p − 1) % n, row (p − 1) / n. For n = 3, point 6 gives k = 5, which is column 2,
     * row 1. The first point is sent as DOWN, the last as UP and the others as MOVE.
     */
    private static void draw(LockPatternView view, String points) {
        int n = view.getNum();
        float cell = Math.min(view.getWidth(), view.getHeight()) / (float) n;
        float left = (view.getWidth() - cell * n) / 2f, top = (view.getHeight() - cell * n) / 2f;
        String[] p = points.split(",");
        // Event times start at the current uptime and each step comes 10 ms after the one before.
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i < p.length; i++) {
            int k = Integer.parseInt(p[i]) - 1;
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == p.length - 1 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            MotionEvent e = MotionEvent.obtain(t, t + i * 10, action,
                    left + cell * (k % n) + cell / 2, top + cell * (k / n) + cell / 2, 0);
            view.dispatchTouchEvent(e);
            e.recycle();
        }
    }

    @Test
    public void patternDrawnWithTouchIsChecked() throws Exception {
        DoTaskActivity tasks = startTasks(setUpTask(SetPatternTaskActivity.class, 1));
        // The example plays, then the grid takes input.
        waitForClock(() -> text(tasks, R.id.tv_tip).equals("滑动进行解锁"));
        DoPatternTaskFragment fragment = (DoPatternTaskFragment) tasks.getSupportFragmentManager()
                .findFragmentById(R.id.fragment_container);
        // The expected answer is the gesture data of the fragment's first pattern: a string of
        // point digits.
        String answer = fragment.getPatternList().get(0).getGestureData();
        LockPatternView grid = tasks.findViewById(R.id.lock_pattern_view);

        draw(grid, new StringBuilder(answer).reverse().toString());  // one-digit points on a 3×3 grid
        assertEquals("点错了 请再试一次", text(tasks, R.id.tv_tip));
        assertFalse(tasks.isFinishing());

        draw(grid, answer);
        assertTaskComplete(tasks);
    }

    @Test
    public void poemSilenceToggleWrongVerseToastsRightVerseAdvances() throws Exception {
        DoTaskActivity tasks = startTasks(setUpTask(SetPoemTaskActivity.class, 1));
        // The poem question comes from the server on another thread, so the test waits until it is
        // shown.
        waitFor(() -> text(tasks, R.id.tv_question).length() > 0);
        // Silence pauses the ringing service through AlarmSilentEvent; a second tap resumes it.
        Vibrator vibrator = app.getSystemService(Vibrator.class);
        // The vibrator shadow tracks the ringing, which is on when the task screen opens.
        assertTrue(shadowOf(vibrator).isVibrating());
        tasks.findViewById(R.id.iv_silent).performClick();
        assertFalse(shadowOf(vibrator).isVibrating());
        tasks.findViewById(R.id.iv_silent).performClick();
        assertTrue(shadowOf(vibrator).isVibrating());

        EditText answer = tasks.findViewById(R.id.et_answer);
        answer.setText("不会");
        tasks.findViewById(R.id.tv_ok).performClick();
        // A wrong verse only raises a toast and leaves the task screen open.
        assertEquals("请输入正确的诗句", ShadowToast.getTextOfLatestToast());
        assertFalse(tasks.isFinishing());

        // "I don't know" shows the answer.
        tasks.findViewById(R.id.tvIWillNot).performClick();
        // After the give-up tap, tv_answer1 repeats the question line and tv_answer2 holds the
        // verse that must be typed in.
        assertTrue(tasks.findViewById(R.id.layout_answer).isShown());
        assertEquals(text(tasks, R.id.tv_question), text(tasks, R.id.tv_answer1));
        answer.setText(text(tasks, R.id.tv_answer2));
        tasks.findViewById(R.id.tv_ok).performClick();
        assertTaskComplete(tasks);
    }

    @Test
    public void picturePuzzleSolvedAdvances() throws Exception {
        DoTaskActivity tasks = startTasks(setUpTask(SetPicturePuzzleActivity.class, 1));
        RecyclerView grid = tasks.findViewById(R.id.recyclerView);
        // The adapter is set only once the pieces have loaded.
        waitFor(() -> grid.getAdapter() != null);
        DoPicPuzzleTaskFragment fragment = (DoPicPuzzleTaskFragment) tasks.getSupportFragmentManager()
                .findFragmentById(R.id.fragment_container);
        PicturePuzzleAdapter adapter = (PicturePuzzleAdapter) grid.getAdapter();
        // Six pieces, shuffled at the start, so the puzzle is not solved yet.
        assertEquals(6, adapter.getItemCount());
        assertFalse(adapter.success());

        // Drag each piece to its place.
        for (int place = 0; place < 6; place++) {
            for (int from = place; from < 6; from++) {
                if (fragment.getPieceList().get(from).getIndex() == place + 1) {
                    if (from != place) adapter.onMoveFinished(from, place);
                    break;
                }
            }
        }
        assertTrue(adapter.success());
        idle(800);
        assertTaskComplete(tasks);
    }

    @Test
    public void lastTaskEndsTheAlarmAndShowsTheServersBlessing() throws Exception {
        // A snooze count of 1, so the reset to 0 at the end can be seen.
        Alarm alarm = store(a -> a.setLoudNum(1), setUpTask(SetMathTaskActivity.class, 1));
        DoTaskActivity tasks = startTasks(fire(alarm, AlarmAlertActivity.class));
        answerMath(tasks, 0);
        idle(800);

        // Done for the day: status and snooze count are stored back at 0.
        assertEquals(0, Database.getAlarm(alarm.getId()).getAlarmStatus());
        assertEquals(0, Database.getAlarm(alarm.getId()).getLoudNum());
        // AlarmCompleteEvent stopped the ringing.
        assertFalse(shadowOf(app.getSystemService(Vibrator.class)).isVibrating());
        // The completion intent is built into a real activity so its content can be checked.
        Intent done = shadowOf(tasks).getNextStartedActivity();
        TaskCompleteActivity complete = Robolectric.buildActivity(TaskCompleteActivity.class, done).setup().get();
        // The quote arrives from the server. Its content and author only need to appear in
        // data.json, so any entry in that file passes.
        waitFor(() -> text(complete, R.id.tv_author).length() > 0);
        String data = new String(AlarmFlow.class.getResourceAsStream("/stubserver/data.json").readAllBytes(),
                StandardCharsets.UTF_8);
        assertTrue(data.contains(text(complete, R.id.tv_content)) && data.contains(text(complete, R.id.tv_author)));

        // After 1500 ms the completion screen opens the main screen and finishes.
        idle(1500);
        assertEquals(MainActivity.class.getName(), shadowOf(complete).getNextStartedActivity().getComponent().getClassName());
        assertTrue(complete.isFinishing());
    }

    @Test
    public void previewCompletionDeletesTheCopyAndPreviewExitToo() throws Exception {
        DoTaskActivity tasks = startTasks(preview(SetMathTaskActivity.class));
        Alarm copy = (Alarm) tasks.getIntent().getSerializableExtra("alarm");
        answerMath(tasks, 0);
        idle(800);
        TaskCompleteActivity complete = Robolectric.buildActivity(TaskCompleteActivity.class,
                shadowOf(tasks).getNextStartedActivity()).setup().get();
        // Empties the queue first, so the null check below covers only what completion itself
        // starts.
        forgetStartedScreens();
        idle(1500);
        assertNull(Database.getAlarm(copy.getId()));
        // A preview's completion starts no main screen, unlike a real ring.
        assertNull(shadowOf(complete).getNextStartedActivity());
        assertTrue(complete.isFinishing());

        // A preview's exit button inside a task deletes its copy without the completion screen.
        DoTaskActivity exiting = startTasks(preview(SetPoemTaskActivity.class));
        Alarm second = (Alarm) exiting.getIntent().getSerializableExtra("alarm");
        // The exit button appears only once the poem task has loaded.
        waitFor(() -> exiting.findViewById(R.id.tv_exit).isShown());
        forgetStartedScreens();
        exiting.findViewById(R.id.tv_exit).performClick();
        assertNull(Database.getAlarm(second.getId()));
        assertTrue(exiting.isFinishing());
        assertNull(shadowOf(exiting).getNextStartedActivity());
    }
}
