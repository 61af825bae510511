/*
 * Covers the login screen and the data fetch that follows it, against the local server. A known
 * username stores the pupil's school, registration, class and stream ids in the session and opens
 * AppFechNewData. AppFechNewData fills the database and opens home, and failures at either step
 * end in a toast. Other tests cover the "reset" username, which asks before clearing session,
 * database and media, offline login from the local database, a database upgrade, and that fetched
 * data stays out of the log.
 */
package com.selvotix.tujifunzelocal;

import android.content.DialogInterface;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;

import com.selvotix.tujifunzelocal.Helper.DatabaseHandler;
import com.selvotix.tujifunzelocal.Helper.Sys_const;
import com.selvotix.tujifunzelocal.sharedpreference.SessionManager;
import com.sun.net.httpserver.HttpExchange;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LoginAndFetchTest extends AppTestBase {

    AppLogin tapLogin(AppLogin login, String username) {
        ((EditText) login.findViewById(R.id.username)).setText(username);
        login.findViewById(R.id.btnLogin).performClick();
        return login;
    }

    AppLogin loginScreen() {
        return Robolectric.buildActivity(AppLogin.class).setup().get();
    }

    /** Taps login and waits for the toast it shows. */
    String toastAfterLogin(String username) throws Exception {
        // The count is taken before the tap, so a toast from an earlier step cannot end the wait.
        final int shown = ShadowToast.shownToastCount();
        tapLogin(loginScreen(), username);
        waitFor("toast", () -> ShadowToast.shownToastCount() > shown);
        return toastText();
    }

    static void reply(HttpExchange exchange, int status, String body) throws IOException {
        // A length of -1 tells the JDK server there is no body. Otherwise the length is the char
        // count, which equals the byte count only for ASCII bodies such as those used here.
        exchange.sendResponseHeaders(status, body.isEmpty() ? -1 : body.length());
        OutputStream out = exchange.getResponseBody();
        out.write(body.getBytes());
        out.close();
    }

    @Test
    public void pupilLogsInAndTheSessionIsSetBeforeTheDataFetch() throws Exception {
        // The server matches usernames ignoring case, so the capital A does not matter.
        AppLogin login = tapLogin(loginScreen(), "Amina");
        waitFor("login", () -> shadowOf(login).peekNextStartedActivity() != null);

        assertStarted(login, AppFechNewData.class);
        assertTrue(login.isFinishing());
        SessionManager session = new SessionManager(app);
        assertEquals("1", session.getStudentSchoolId());
        assertEquals("101", session.getStudentRegId());
        assertEquals("2", session.getStudentClassId());
        assertEquals("1", session.getStudentStreamId());
    }

    @Test
    public void loginErrorsShowTheirToastAndOpenNothing() throws Exception {
        AppLogin login = tapLogin(loginScreen(), "am");
        // The absence of any dialog is taken as the sign that no request went out.
        assertNull("nothing is sent for under three characters", ShadowDialog.getLatestDialog());
        assertNull(shadowOf(login).getNextStartedActivity());

        String noConnection = app.getString(R.string.toast_internet_connection);
        String unknown = app.getString(R.string.toast_incorrect_username);
        // An unknown name gets an empty body from the server and the incorrect-username toast.
        assertEquals(unknown, toastAfterLogin("zuhura"));
        String loginUrl = new Sys_const().getLoginUrl();
        // A 500 status and a connection closed without a reply both give the connection toast. A
        // body of "400" gives its own message, and a JSON object instead of an array counts as an
        // unknown user.
        withStubPath(loginUrl, exchange -> reply(exchange, 500, ""), () -> {
            assertEquals(noConnection, toastAfterLogin("amina"));
            return null;
        });
        withStubPath(loginUrl, HttpExchange::close, () -> {
            assertEquals(noConnection, toastAfterLogin("amina"));
            return null;
        });
        withStubPath(loginUrl, exchange -> reply(exchange, 200, "400"), () -> {
            assertEquals("Mfumo haujaunganishwa na server", toastAfterLogin("amina"));
            return null;
        });
        withStubPath(loginUrl, exchange -> reply(exchange, 200, "{\"names\":\"Amina\"}"), () -> {
            assertEquals(unknown, toastAfterLogin("amina"));
            return null;
        });
    }

    @Test
    public void resetAsksFirstThenClearsSessionDatabaseAndMedia() throws Exception {
        loggedIn("101", "2");
        File media = new File(new Sys_const().getContentPath(), "picha.png");
        media.getParentFile().mkdirs();
        assertTrue(media.createNewFile());
        AppLogin login = loginScreen();
        EditText username = (EditText) login.findViewById(R.id.username);

        // Entering "reset" as the username opens a confirmation dialog instead of logging in. The
        // negative button must leave the session, the database, the media file and the typed name
        // untouched.
        tapLogin(login, "reset");
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Idling the main looper runs any work the click queued on the main thread before the
        // checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("2", new SessionManager(app).getStudentClassId());
        assertEquals(2, new DatabaseHandler(app).getSubject("2").size());
        assertTrue(media.exists());
        assertEquals("reset", username.getText().toString());

        tapLogin(login, "reset");
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("", new SessionManager(app).getStudentClassId());
        assertEquals(0, new DatabaseHandler(app).getSubject("2").size());
        assertFalse(media.exists());
        assertEquals("", username.getText().toString());
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void offlineLoginOpensHomeForAPupilInTheDatabaseElseAsksTheServer() throws Exception {
        loggedIn("101", "2");
        // The database is expected to survive resetTablet. "BARAKA" in capitals still finds pupil
        // 102 of class 1 there, without asking the server.
        new SessionManager(app).resetTablet();
        AppLogin login = loginScreen();
        ((EditText) login.findViewById(R.id.username)).setText("BARAKA");
        login.offlineLogin();
        assertStarted(login, MainActivity.class);
        assertEquals("102", new SessionManager(app).getStudentRegId());
        assertEquals("1", new SessionManager(app).getStudentClassId());

        AppLogin other = loginScreen();
        ((EditText) other.findViewById(R.id.username)).setText("zuhura");
        final int shown = ShadowToast.shownToastCount();
        other.offlineLogin();
        waitFor("server login", () -> ShadowToast.shownToastCount() > shown);
        assertEquals(app.getString(R.string.toast_incorrect_username), toastText());
    }

    @Test
    public void fetchFillsTheDatabaseThenOpensHome() throws Exception {
        session("101", "2");
        AppFechNewData fetch = Robolectric.buildActivity(AppFechNewData.class).setup().get();
        waitFor("home", () -> shadowOf(fetch).peekNextStartedActivity() != null);

        assertStarted(fetch, MainActivity.class);
        assertTrue(fetch.isFinishing());
        DatabaseHandler db = new DatabaseHandler(app);
        assertEquals("darasa la pili", db.getStudentCLass("2"));
        assertEquals(2, db.getSubject("2").size());
        assertEquals("Maumbo na sauti", db.getLessonName("1"));
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            // No log line may contain the quoted "amina", the form the username takes in the
            // fetched JSON.
            assertFalse("a sync code in the log: " + item.msg, item.msg.contains("\"amina\""));
        }
    }

    @Test
    public void databaseUpgradeStartsTheTablesAfresh() throws Exception {
        loggedIn("101", "2");
        DatabaseHandler db = new DatabaseHandler(app);
        // The private field must stay named "database" and hold the SQLiteOpenHelper, or
        // getDeclaredField throws NoSuchFieldException.
        Field field = DatabaseHandler.class.getDeclaredField("database");
        field.setAccessible(true);
        SQLiteOpenHelper helper = (SQLiteOpenHelper) field.get(db);
        helper.onUpgrade(helper.getWritableDatabase(), DatabaseHandler.VERSION, DatabaseHandler.VERSION + 1);
        // After the upgrade the tables start empty, and a lesson that is not found reads as "".
        assertEquals("", db.getLessonName("1"));
    }

    @Test
    public void failedFetchShowsTheConnectionToastAndReturnsToLogin() throws Exception {
        // Only the data path fails here; login plays no part, because the fetch screen is opened
        // directly.
        withStubPath(new Sys_const().getDataUrl(), exchange -> reply(exchange, 500, ""), () -> {
            AppFechNewData fetch = Robolectric.buildActivity(AppFechNewData.class).setup().get();
            waitFor("login", () -> shadowOf(fetch).peekNextStartedActivity() != null);
            assertStarted(fetch, AppLogin.class);
            assertEquals(app.getString(R.string.toast_internet_connection), toastText());
            return null;
        });
    }
}
