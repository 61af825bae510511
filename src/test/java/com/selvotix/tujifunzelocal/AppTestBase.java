package com.selvotix.tujifunzelocal;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.selvotix.tujifunzelocal.Helper.AutoLoader;
import com.selvotix.tujifunzelocal.Helper.LoaderManager;
import com.selvotix.tujifunzelocal.Helper.Sys_const;
import com.selvotix.tujifunzelocal.sharedpreference.SessionManager;
import com.sun.net.httpserver.HttpHandler;

import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.concurrent.Callable;

import schoolserver.SchoolServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the stub school server once per Robolectric sandbox, before any code reads Sys_const.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    static final SchoolServer stub;

    static {
        try {
            stub = SchoolServer.startForApp();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    final Application app = RuntimeEnvironment.getApplication();

    /** Runs the main looper and lets frames pass until done holds, while background tasks work. */
    static void waitFor(String what, Callable<Boolean> done) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!done.call()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what);
            }
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }

    /** Waits until the AsyncTasks queued so far (they run one at a time) have finished. */
    static void finishAsyncTasks() throws Exception {
        final boolean[] done = {false};
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... voids) {
                return null;
            }

            @Override
            protected void onPostExecute(Void unused) {
                done[0] = true;
            }
        }.execute();
        waitFor("async tasks", () -> done[0]);
    }

    /** The session a login sets for a pupil of the stub's school. */
    void session(String studentId, String classId) {
        SessionManager session = new SessionManager(app);
        session.setStudentSchoolId("1");
        session.setStudentRegId(studentId);
        session.setStudentClassId(classId);
        session.setStudentStreamId("1");
    }

    /** The session and the database the app's own LoaderManager fills from the stub. */
    void loggedIn(String studentId, String classId) {
        session(studentId, classId);
        new LoaderManager(app, AutoLoader.post(new Sys_const().getDataUrl(), "student_id=" + studentId)).execute();
    }

    /** While body runs, the stub's address path answers with handler instead. */
    static void withStubPath(String path, HttpHandler handler, Callable<Void> body) throws Exception {
        stub.http.createContext(path.substring(stub.address().length()), handler);
        try {
            body.call();
        } finally {
            stub.http.removeContext(path.substring(stub.address().length()));
        }
    }

    static void assertStarted(Activity from, Class<?> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), intent == null ? null : intent.getComponent().getClassName());
    }

    /** The text of the latest toast, also for a toast that shows a layout. */
    static String toastText() {
        Toast toast = ShadowToast.getLatestToast();
        View view = toast == null ? null : toast.getView();
        while (view instanceof ViewGroup) {
            view = ((ViewGroup) view).getChildAt(0);
        }
        return view instanceof TextView ? ((TextView) view).getText().toString() : ShadowToast.getTextOfLatestToast();
    }

    /** The row at position of the activity's list, laid out. */
    static View row(Activity activity, int listId, int position) throws Exception {
        RecyclerView list = (RecyclerView) activity.findViewById(listId);
        waitFor("row " + position, () -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }
}
