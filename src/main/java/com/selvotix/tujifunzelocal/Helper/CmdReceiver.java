/*
 * Handles broadcast commands. An id extra picks the action: command 1 opens ActivityCmd with a
 * lesson and an instruction, but only if the command's timestamp is recent, and command 2
 * constructs an AutoLoader. CommandAllowedTime decides what counts as recent by comparing the
 * command time with the device clock in whole minutes.
 */
package com.selvotix.tujifunzelocal.Helper;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.selvotix.tujifunzelocal.MainClass.ActivityCmd;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class CmdReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {

        // The id arrives as a string extra and is parsed here. Ids other than 1 and 2 fall to
        // default and do nothing.
        switch (Integer.parseInt(intent.getStringExtra("CmdDescriptionId"))) {
            case 1:

                if (CommandAllowedTime(intent.getStringExtra("CmdTime"))) {

                    String CmdLessonId = intent.getStringExtra("LessonId");
                    String CmdInstruction = intent.getStringExtra("Instruction");

                    Intent SendCmd = new Intent(context, ActivityCmd.class);
                    SendCmd.putExtra("LessonId", CmdLessonId);
                    SendCmd.putExtra("Instruction", CmdInstruction);

                    // A receiver's context is not an activity, so startActivity needs the new-task
                    // flag to launch from it.
                    SendCmd.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(SendCmd);
                } else {
                    Log.e("Cmd run ", "in less than time");
                }

                break;

            case 2:
                // The instance is not kept, so only what its constructor does has any effect.
                new AutoLoader(context);
                break;

            default:

                break;

        }

    }

    @SuppressLint("SimpleDateFormat")
    public Boolean CommandAllowedTime(String cmdTime) {
        boolean validTime = false;
        Calendar cal = Calendar.getInstance();
        SimpleDateFormat dateTimeFormatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String currentTime = dateTimeFormatter.format(cal.getTime());
        Date currentDate;
        Date cmdDate;
        try {
            currentDate = dateTimeFormatter.parse(currentTime);
            cmdDate = dateTimeFormatter.parse(cmdTime);

            long diff = currentDate.getTime() - cmdDate.getTime();
            long minutes = diff / (60 * 1000);

            if (minutes >= 0 && minutes <= 3) {
                validTime = true ;
            }

        } catch (Exception e) {
            return false;
        }

        return validTime;
    }
}
