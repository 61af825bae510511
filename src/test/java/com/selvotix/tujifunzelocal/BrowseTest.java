/*
 * Drives the browsing screens under Robolectric with a logged-in pupil. Home lists the subjects of
 * the pupil's class, the lower-classes screen leads to another class's subjects, and each subject
 * leads to its lessons and then to the lesson display. Each step is checked by reading rows under
 * the shared lessonListRecyclerView id, and by the intent each click starts, whose ClassId,
 * SubjectId or LessonId extras carry the choice forward. Other tests cover empty lists, logout
 * clearing the cache, and clearCache on a null or missing path.
 */
package com.selvotix.tujifunzelocal;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.selvotix.tujifunzelocal.Helper.Cmd;
import com.selvotix.tujifunzelocal.MainClass.ActivityLesson;
import com.selvotix.tujifunzelocal.MainClass.ActivityLessonDisplay;
import com.selvotix.tujifunzelocal.MainClass.Activitysubject;
import com.selvotix.tujifunzelocal.MainClass.OtherCLasses;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class BrowseTest extends AppTestBase {

    /**
     * Extras come as key, value pairs, so an odd count throws ArrayIndexOutOfBoundsException at
     * extras[i + 1]. setup() takes the activity through create, start and resume, so its lists are
     * filled before it is returned.
     */
    static <T extends android.app.Activity> T open(Class<T> screen, String... extras) {
        Intent intent = new Intent();
        for (int i = 0; i < extras.length; i += 2) {
            intent.putExtra(extras[i], extras[i + 1]);
        }
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Home, classes, subjects and lessons all use the id lessonListRecyclerView, so one helper
     * reads rows on every screen; each row is expected to be a TextView.
     */
    static String rowText(android.app.Activity activity, int position) throws Exception {
        return ((TextView) row(activity, R.id.lessonListRecyclerView, position)).getText().toString();
    }

    @Test
    public void homeListsTheSubjectsOfTheClassAndOpensTheirLessons() throws Exception {
        loggedIn("101", "2");
        MainActivity home = open(MainActivity.class);

        // The heading is expected to contain the class name the database holds for class 2, the
        // same "darasa la pili" that LoginAndFetchTest reads back.
        assertEquals("Karibu selvotix darasa la pili chagua somo", text(home, R.id.heading));
        // Rows number from one: position 0 shows "1 . " before the name.
        assertEquals("1 . Hisabati", rowText(home, 0));
        assertEquals("2 . Kiswahili", rowText(home, 1));
        assertEquals(View.GONE, home.findViewById(R.id.empty_view).getVisibility());
        // Opening home is also expected to start the Cmd service, read from the application's
        // queue of started services.
        assertEquals(Cmd.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());

        // Row 1 is the second subject, so its SubjectId is "2", while ClassId "2" comes from the
        // logged-in pupil's class.
        row(home, R.id.lessonListRecyclerView, 1).performClick();
        Intent lessons = shadowOf(home).getNextStartedActivity();
        assertEquals(ActivityLesson.class.getName(), lessons.getComponent().getClassName());
        assertEquals("2", lessons.getStringExtra("ClassId"));
        assertEquals("2", lessons.getStringExtra("SubjectId"));
    }

    @Test
    public void lowerClassesLeadToTheirSubjectsAndLessons() throws Exception {
        loggedIn("101", "2");
        MainActivity home = open(MainActivity.class);
        home.findViewById(R.id.fab).performClick();
        assertStarted(home, OtherCLasses.class);

        OtherCLasses classes = open(OtherCLasses.class);
        assertEquals("Darasa la Kwanza", rowText(classes, 0));
        row(classes, R.id.lessonListRecyclerView, 0).performClick();
        Intent subjectsIntent = shadowOf(classes).getNextStartedActivity();
        assertEquals("1", subjectsIntent.getStringExtra("ClassId"));

        // The intent recorded from the click is passed on whole, so the subjects screen receives
        // ClassId "1" as a real launch would.
        Activitysubject subjects = Robolectric.buildActivity(Activitysubject.class, subjectsIntent).setup().get();
        // Headings are expected to carry class and subject names in lower case, while rows show
        // them capitalised.
        assertEquals("Chagua somo katika darasa la kwanza", text(subjects, R.id.heading));
        assertEquals("2 . Kiswahili", rowText(subjects, 1));
        row(subjects, R.id.lessonListRecyclerView, 1).performClick();
        Intent lessons = shadowOf(subjects).getNextStartedActivity();
        assertEquals(ActivityLesson.class.getName(), lessons.getComponent().getClassName());
        assertEquals("1", lessons.getStringExtra("ClassId"));
        assertEquals("2", lessons.getStringExtra("SubjectId"));

        // The classes screen closes through its fab and the subjects screen through its back
        // button.
        for (android.app.Activity screen : new android.app.Activity[]{classes, subjects}) {
            screen.findViewById(screen instanceof OtherCLasses ? R.id.fab : R.id.back).performClick();
            assertTrue(screen.isFinishing());
        }
    }

    @Test
    public void lessonsOfASubjectAreThoseOfTypeZeroAndOpenTheDisplay() throws Exception {
        loggedIn("101", "2");
        ActivityLesson lessons = open(ActivityLesson.class, "ClassId", "2", "SubjectId", "1");

        assertEquals("Chagua mada katika hisabati", text(lessons, R.id.heading));
        assertEquals("1 . Maumbo na sauti", rowText(lessons, 0));
        // Exactly one row is expected for subject 1 of class 2.
        assertEquals(1, ((android.support.v7.widget.RecyclerView) lessons.findViewById(R.id.lessonListRecyclerView))
                .getAdapter().getItemCount());
        row(lessons, R.id.lessonListRecyclerView, 0).performClick();
        Intent display = shadowOf(lessons).getNextStartedActivity();
        assertEquals(ActivityLessonDisplay.class.getName(), display.getComponent().getClassName());
        assertEquals("1", display.getStringExtra("LessonId"));

        lessons.findViewById(R.id.back).performClick();
        assertTrue(lessons.isFinishing());
    }

    @Test
    public void emptyListsShowTheEmptyView() throws Exception {
        // Class 1 is expected to have no lower class, so the fab is hidden, and the classes
        // screen, opened directly, shows only its empty view.
        loggedIn("102", "1");
        MainActivity home = open(MainActivity.class);
        assertEquals("class 1 has no lower class", View.GONE, home.findViewById(R.id.fab).getVisibility());
        assertEquals(View.VISIBLE, open(OtherCLasses.class).findViewById(R.id.empty_view).getVisibility());

        // Subject 9 has no lessons in class 1, so the empty view replaces the list, which becomes
        // GONE.
        ActivityLesson lessons = open(ActivityLesson.class, "ClassId", "1", "SubjectId", "9");
        assertEquals(View.VISIBLE, lessons.findViewById(R.id.empty_view).getVisibility());
        assertEquals(View.GONE, lessons.findViewById(R.id.lessonListRecyclerView).getVisibility());

        // Changing only the stored class id to one without subjects makes a freshly opened home
        // show its empty view.
        new com.selvotix.tujifunzelocal.sharedpreference.SessionManager(app).setStudentClassId("7");
        assertEquals(View.VISIBLE, open(MainActivity.class).findViewById(R.id.empty_view).getVisibility());
    }

    @Test
    public void logoutClearsTheCacheAndOpensLogin() throws Exception {
        loggedIn("101", "2");
        // A two-level tree under the cache dir checks that clearing removes nested files and the
        // directories themselves, not only top-level files.
        File nested = new File(app.getCacheDir(), "media/pictures");
        assertTrue(nested.mkdirs());
        assertTrue(new File(nested, "picha.png").createNewFile());
        MainActivity home = open(MainActivity.class);

        home.findViewById(R.id.logout).performClick();
        assertStarted(home, AppLogin.class);
        assertTrue(home.isFinishing());
        assertFalse(new File(nested, "picha.png").exists());
        assertFalse(nested.getParentFile().exists());
    }

    @Test
    public void clearCacheGivesFalseForANullOrMissingPath() {
        assertFalse(MainActivity.clearCache(null));
        assertFalse(MainActivity.clearCache(new File(app.getCacheDir(), "missing")));
    }
}
