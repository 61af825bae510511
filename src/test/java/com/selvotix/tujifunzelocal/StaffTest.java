/*
 * Checks the staff entrance on the login screen. A Google account mail is placed in the
 * AccountManager, and the login screen asks the server whether it belongs to staff. That check
 * runs off the main thread, so loginWithAccount waits on finishAsyncTasks before returning. A
 * staff mail shows the entrance, hides the pupil login and leads to StaffWeb on the server's base
 * address. Any other mail, or a server that closes the connection, leaves the pupil login in
 * place.
 */
package com.selvotix.tujifunzelocal;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.view.View;
import android.webkit.WebView;

import com.selvotix.tujifunzelocal.Helper.Sys_const;
import com.selvotix.tujifunzelocal.MainClass.StaffWeb;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class StaffTest extends AppTestBase {

    AppLogin loginWithAccount(String mail) throws Exception {
        shadowOf(AccountManager.get(app)).addAccount(new Account(mail, "com.google"));
        AppLogin login = Robolectric.buildActivity(AppLogin.class).setup().get();
        finishAsyncTasks();
        return login;
    }

    @Test
    public void staffMailOffersTheEntranceWhichOpensTheStaffPortal() throws Exception {
        // The capital M still matches, because the server compares mails ignoring case.
        AppLogin login = loginWithAccount("Mwalimu@shule.ac.tz");
        assertEquals(View.VISIBLE, login.findViewById(R.id.staffEntrance).getVisibility());
        assertEquals(View.GONE, login.findViewById(R.id.StudentLoginView).getVisibility());

        login.findViewById(R.id.staffEntrance).performClick();
        assertStarted(login, StaffWeb.class);
        assertTrue(login.isFinishing());
        StaffWeb web = Robolectric.buildActivity(StaffWeb.class).setup().get();
        // The WebView is expected to load the server's base address with a trailing slash.
        assertEquals(stub.address() + "/", shadowOf((WebView) web.findViewById(R.id.webView)).getLastLoadedUrl());
    }

    @Test
    public void otherMailOrUnreachableServerLeavesTheStudentLogin() throws Exception {
        AppLogin parent = loginWithAccount("mzazi@example.com");
        assertEquals(View.GONE, parent.findViewById(R.id.staffEntrance).getVisibility());
        assertEquals(View.VISIBLE, parent.findViewById(R.id.StudentLoginView).getVisibility());

        withStubPath(new Sys_const().getDatavalidateStaffMail(), exchange -> exchange.close(), () -> {
            AppLogin login = loginWithAccount("mwalimu@shule.ac.tz");
            assertEquals(View.GONE, login.findViewById(R.id.staffEntrance).getVisibility());
            assertEquals(View.VISIBLE, login.findViewById(R.id.StudentLoginView).getVisibility());
            return null;
        });
    }
}
