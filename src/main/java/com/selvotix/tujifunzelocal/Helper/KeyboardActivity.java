/*
 * Base activity that detects the soft keyboard from layout changes. A global layout listener on
 * rootLayout compares the window's root height with the layout's own height. It then calls the
 * show or hide hook and sends a matching local broadcast, adding the keyboard height when the
 * keyboard shows. Subclasses must call attachKeyboardListeners after setting a content view that
 * contains R.id.rootLayout.
 */
package com.selvotix.tujifunzelocal.Helper;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;

import com.selvotix.tujifunzelocal.R;

public class KeyboardActivity extends Activity {


    private ViewGroup rootLayout;

    // Create an OnGlobalLayoutListener instance

    private ViewTreeObserver.OnGlobalLayoutListener keyboardLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {

        @Override

        public void onGlobalLayout() {


            // When the keyboard shrinks the layout, the gap between the root view and rootLayout
            // grows past the content view's top offset. Example: a root of 1920, a rootLayout of
            // 1100 and a content top of 75 give a gap of 820 and a keyboard height of 745.
            int heightDiff = rootLayout.getRootView().getHeight() - rootLayout.getHeight();



            int contentViewTop =

                    getWindow().findViewById(Window.ID_ANDROID_CONTENT).getTop();



            LocalBroadcastManager broadcastManager = LocalBroadcastManager.getInstance(KeyboardActivity.this);



            // This runs on every layout pass, so hooks and receivers may get the same show or hide
            // event many times in a row.
            if(heightDiff <= contentViewTop){

                onHideKeyboard();



                Intent intent = new Intent("KeyboardWillHide");

                broadcastManager.sendBroadcast(intent);



            } else {

                int keyboardHeight = heightDiff - contentViewTop;

                onShowKeyboard(keyboardHeight);



                Intent intent = new Intent("KeyboardWillShow");

                intent.putExtra("KeyboardHeight", keyboardHeight);

                broadcastManager.sendBroadcast(intent);

            }

        }

    };
    private boolean keyboardListenersAttached = false;


    /**
     * The flag makes repeat calls harmless. onDestroy also reads it, so the listener is removed
     * only when one was added.
     */
    protected void attachKeyboardListeners() {

        if (keyboardListenersAttached) {

            return;
        }

        rootLayout = (ViewGroup) findViewById(R.id.rootLayout);
        rootLayout.getViewTreeObserver().addOnGlobalLayoutListener(keyboardLayoutListener);

        keyboardListenersAttached = true;
    }

    @Override

    protected void onDestroy() {

        super.onDestroy();

        if (keyboardListenersAttached) {

            rootLayout.getViewTreeObserver().removeGlobalOnLayoutListener(keyboardLayoutListener);

        }

    }

    /**
     * Empty hooks that subclasses override to react. keyboardHeight is in pixels.
     */
    protected void onShowKeyboard(int keyboardHeight) {

    }

    protected void onHideKeyboard() {

    }

}
