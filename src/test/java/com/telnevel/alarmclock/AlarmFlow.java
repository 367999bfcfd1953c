package com.telnevel.alarmclock;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.contrarywind.view.WheelView;
import com.telnevel.alarmclock.activity.AlarmAlertActivity;
import com.telnevel.alarmclock.activity.DoTaskActivity;
import com.telnevel.alarmclock.bean.AlarmTask;
import com.telnevel.alarmclock.event.SetTaskEvent;
import com.telnevel.alarmclock.service.AlarmService;
import com.telnevel.alarmclock.utils.AlarmHelper;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;

import java.lang.reflect.Method;
import java.time.Duration;
import java.util.function.Consumer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Shared steps: tasks set up from the stand-in's questions, alarms stored, fired and rung by AlarmService. */
abstract class AlarmFlow extends AppTest {
    protected final Application app = RuntimeEnvironment.getApplication();
    protected AlarmService service;
    protected ActivityController<DoTaskActivity> tasksScreen;

    static AlarmTask taskOf(Activity setup) {
        try {
            Method m = setup.getClass().getDeclaredMethod("getTaskDetail");
            m.setAccessible(true);
            return (AlarmTask) m.invoke(setup);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** A user turn of the count wheel to the given count. */
    static void pickCount(Activity setup, int count) {
        WheelView wheel = setup.findViewById(R.id.wheel_view);
        int old = wheel.getValue();
        wheel.setValue(count - 1);
        shadowOf(wheel).getOnValueChangeListener().onValueChange(wheel, old, count - 1);
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Runs the main looper with the clock moving on, until the condition holds. */
    static void waitForClock(java.util.function.BooleanSupplier condition) {
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            return condition.getAsBoolean();
        });
    }

    private Activity openSetup(Class<? extends Activity> screen) throws Exception {
        signIn();
        Intent intent = new Intent(app, screen).putExtra("alarm", new Alarm()).putExtra("num", 5);
        Activity setup = Robolectric.buildActivity(screen, intent).setup().get();
        waitFor(() -> setup.findViewById(R.id.tv_save).isShown());
        return setup;
    }

    /** A set-up screen's preview: a stored copy rings at once; returns the alert AlarmService opens. */
    protected AlarmAlertActivity preview(Class<? extends Activity> screen) throws Exception {
        openSetup(screen).findViewById(R.id.tv_preview).performClick();
        service = Robolectric.buildService(AlarmService.class).create().get();
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(AlarmAlertActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(AlarmAlertActivity.class, intent).setup().get();
    }

    /** A task set up as TaskListActivity starts its screen: the stand-in's questions, count chosen, saved. */
    protected AlarmTask setUpTask(Class<? extends Activity> screen, int count) throws Exception {
        Activity setup = openSetup(screen);
        if (count != 3) {
            pickCount(setup, count);
            waitFor(() -> taskOf(setup).getSelectNum() == count);
        }
        setup.findViewById(R.id.tv_save).performClick();
        return EventBus.getDefault().removeStickyEvent(SetTaskEvent.class).getTask();
    }

    /** Stores a one-shot alarm for this minute holding the tasks, then lets the settings adjust it. */
    protected Alarm store(Consumer<Alarm> settings, AlarmTask... tasks) {
        Alarm alarm = new Alarm();
        for (AlarmTask task : tasks) {
            alarm.getTaskList().add(task);
        }
        settings.accept(alarm);
        Database.init(app);
        Database.create(alarm);
        return alarm;
    }

    protected ShadowAlarmManager alarmManager() {
        return shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
    }

    /** Schedules the alarm and fires the AlarmManager entry now; AlarmService opens its screen. */
    protected <A extends Activity> A fire(Alarm alarm, Class<A> screen) {
        ShadowAlarmManager.setCanScheduleExactAlarms(true);
        // The receiver rings a normal alarm only within its minute.
        alarm.setAlarmTime(java.util.Calendar.getInstance());
        Database.update(alarm);
        AlarmHelper.getInstance().setAlarm(app, alarm);
        return ring(screen);
    }

    /** Fires the earliest AlarmManager entry; the receiver hands the alarm to AlarmService. */
    protected <A extends Activity> A ring(Class<A> screen) {
        alarmManager().fireAlarm(alarmManager().peekNextScheduledAlarm());
        shadowOf(Looper.getMainLooper()).idle();
        if (service == null) {
            assertEquals(AlarmService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
            service = Robolectric.buildService(AlarmService.class).create().get();
        }
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** The alert's start button opens the task screen. */
    protected DoTaskActivity startTasks(Activity alert) {
        alert.findViewById(R.id.tv_start_task).performClick();
        Intent intent = shadowOf(alert).getNextStartedActivityForResult().intent;
        assertEquals(DoTaskActivity.class.getName(), intent.getComponent().getClassName());
        tasksScreen = Robolectric.buildActivity(DoTaskActivity.class, intent).setup();
        return tasksScreen.get();
    }

    /** The answer to a shown question such as "12+7=？" or "4×9+30=？". */
    static int solve(String question) {
        Matcher m = Pattern.compile("(\\d+)([+\\-×])(\\d+)(?:([+\\-×])(\\d+))?=？").matcher(question);
        if (!m.matches()) throw new AssertionError("not a question: " + question);
        int a = Integer.parseInt(m.group(1)), b = Integer.parseInt(m.group(3));
        if (m.group(4) == null) return apply(a, m.group(2), b);
        int c = Integer.parseInt(m.group(5));
        return m.group(4).equals("×") ? apply(a, m.group(2), b * c) : apply(apply(a, m.group(2), b), m.group(4), c);
    }

    private static int apply(int a, String op, int b) {
        return op.equals("+") ? a + b : op.equals("-") ? a - b : a * b;
    }

    /** Answers the math question on screen, off by the given amount. */
    static void answerMath(Activity tasks, int off) {
        ((EditText) tasks.findViewById(R.id.et_answer)).setText(String.valueOf(solve(waitForQuestion(tasks)) + off));
        tasks.findViewById(R.id.tv_ok).performClick();
    }

    static String waitForQuestion(Activity tasks) {
        waitFor(() -> text(tasks, R.id.tv_question).endsWith("=？"));
        return text(tasks, R.id.tv_question);
    }
}
