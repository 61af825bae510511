package com.selvotix.tujifunzelocal.Helper;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;

import com.selvotix.tujifunzelocal.R;

/**
 * Asks the pupil to confirm a reset of the tablet. Yes clears the session, the database and the
 * downloaded media, and the field where "reset" was typed; no changes nothing.
 */
public class Dialog_reset {
    Context context;
    EditText username;

    public Dialog_reset(Context context, EditText username) {
        this.context = context;
        this.username = username;
    }

    public void execute() {
        new AlertDialog.Builder(context)
                .setMessage(R.string.reset_question)
                .setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        new Reset(context);
                        new Sys_const().resetContents();
                        username.setText("");
                    }
                })
                .setNegativeButton(R.string.no, null)
                .show();
    }
}
