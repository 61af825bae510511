package com.selvotix.tujifunzelocal.Helper;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;
import android.view.View;
import android.widget.TextView;

/**
 * Offers the staff entrance in place of the student login on a tablet that holds the mail account
 * of a staff member. The staff-mail service answers "1" for a staff member's mail.
 */
public class StaffMail {
    Context context;
    TextView staffEntrance;
    View StudentLoginView;

    public StaffMail(Context context, TextView staffEntrance, View StudentLoginView) {
        this.context = context;
        this.staffEntrance = staffEntrance;
        this.StudentLoginView = StudentLoginView;
    }

    public void validate() {
        new AsyncTaskForStaffMail().execute(new Sys_const().getDatavalidateStaffMail());
    }

    private class AsyncTaskForStaffMail extends AsyncTask<String, String, Boolean> {
        @Override
        protected Boolean doInBackground(String... params) {
            for (Account account : AccountManager.get(context).getAccounts()) {
                String query = new Uri.Builder().appendQueryParameter("mail", account.name).build().getEncodedQuery();
                if ("1".equals(AutoLoader.post(params[0], query))) {
                    return true;
                }
            }
            return false;
        }

        @Override
        protected void onPostExecute(Boolean staff) {
            if (staff) {
                staffEntrance.setVisibility(View.VISIBLE);
                StudentLoginView.setVisibility(View.GONE);
            }
        }
    }
}
