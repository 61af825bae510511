/*
 * Constructing a Reset clears local state at once. The session's resetTablet runs first, then the
 * database's resetDB.
 */
package com.selvotix.tujifunzelocal.Helper;

import android.content.Context;

import com.selvotix.tujifunzelocal.sharedpreference.SessionManager;

public class Reset {

    public Reset(Context context){
        SessionManager session = new SessionManager(context);
        session.resetTablet();
        DatabaseHandler databaseHandler = new DatabaseHandler(context);
        databaseHandler.resetDB();
    }

}
