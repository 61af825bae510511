/*
 * Exercises the teacher-command path. A command posted to the server is picked up by the Cmd
 * service, shown by ActivityCmd and turned into the lesson display. A refresh command reloads the
 * database. CmdReceiver also checks the age of each command's CmdTime.
 */
package com.selvotix.tujifunzelocal;

import android.content.Intent;
import android.widget.TextView;

import com.selvotix.tujifunzelocal.Helper.AutoLoader;
import com.selvotix.tujifunzelocal.Helper.Cmd;
import com.selvotix.tujifunzelocal.Helper.CmdReceiver;
import com.selvotix.tujifunzelocal.Helper.DatabaseHandler;
import com.selvotix.tujifunzelocal.Helper.Sys_const;
import com.selvotix.tujifunzelocal.MainClass.ActivityCmd;
import com.selvotix.tujifunzelocal.MainClass.ActivityLessonDisplay;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;

import java.text.SimpleDateFormat;
import java.util.Date;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class CmdTest extends AppTestBase {

    /**
     * Builds the broadcast CmdReceiver reads; in these tests CmdDescriptionId "1" leads to
     * ActivityCmd and "2" to a data reload.
     */
    static Intent command(String id, String time) {
        return new Intent(Cmd.ACTION_CMD).putExtra("CmdDescriptionId", id).putExtra("CmdTime", time)
                .putExtra("LessonId", "1").putExtra("Instruction", "Fungueni somo la maumbo");
    }

    /**
     * The time is formatted in the JVM's local zone, to the second, and a negative argument gives
     * a time in the future. The long literal keeps minutes * 60000 from int overflow.
     */
    static String minutesAgo(int minutes) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis() - minutes * 60000L));
    }

    @Test
    public void teacherCommandShowsTheInstructionThenOpensTheLesson() throws Exception {
        loggedIn("101", "2");
        // The form carries CmdDescriptionId, so the server treats it as a teacher's post and
        // stores it, stamped with the current time, as the last command.
        assertEquals("ok", AutoLoader.post(new Sys_const().getDataLastCmd(),
                "CmdDescriptionId=1&LessonId=1&Instruction=Fungueni+somo+la+maumbo"));
        ServiceController<Cmd> service = Robolectric.buildService(Cmd.class).create().startCommand(0, 1);
        // The service fetches the command off the main thread, so the test polls; peek leaves the
        // intent queued for the getNextStartedActivity call below.
        waitFor("command", () -> shadowOf(app).peekNextStartedActivity() != null);
        Intent shown = shadowOf(app).getNextStartedActivity();
        assertEquals(ActivityCmd.class.getName(), shown.getComponent().getClassName());

        ActivityCmd cmd = Robolectric.buildActivity(ActivityCmd.class, shown).setup().get();
        assertEquals("Fungueni somo la maumbo", ((TextView) cmd.findViewById(R.id.txtIns)).getText().toString());
        cmd.findViewById(R.id.btnAction).performClick();
        Intent lesson = shadowOf(cmd).getNextStartedActivity();
        assertEquals(ActivityLessonDisplay.class.getName(), lesson.getComponent().getClassName());
        assertEquals("1", lesson.getStringExtra("LessonId"));
        service.destroy();
    }

    @Test
    public void refreshCommandFillsTheDatabase() throws Exception {
        session("102", "1");
        new CmdReceiver().onReceive(app, command("2", minutesAgo(0)));
        waitFor("data", () -> new DatabaseHandler(app).getLessonName("4").equals("Herufi"));
    }

    @Test
    public void commandsOlderThanThreeMinutesFromTheFutureOrWithAnUnreadableTimeAreIgnored() {
        // Commands 61 and 4 minutes old, one hour ahead, or with the unparseable "jana" must all
        // start nothing. A command 3 minutes old, below, is still accepted.
        for (String time : new String[]{minutesAgo(61), minutesAgo(4), minutesAgo(-60), "jana"}) {
            new CmdReceiver().onReceive(app, command("1", time));
            assertNull(time, shadowOf(app).getNextStartedActivity());
        }
        new CmdReceiver().onReceive(app, command("1", minutesAgo(3)));
        assertEquals(ActivityCmd.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
