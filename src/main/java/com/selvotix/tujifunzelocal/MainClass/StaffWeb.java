/*
 * Loads the staff web address from Sys_const into a WebView with JavaScript on, and the plain
 * WebViewClient keeps followed links inside that view instead of handing them to a browser.
 * Keyboard listeners come from the KeyboardActivity base.
 */
package com.selvotix.tujifunzelocal.MainClass;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.selvotix.tujifunzelocal.Helper.KeyboardActivity;
import com.selvotix.tujifunzelocal.Helper.Sys_const;
import com.selvotix.tujifunzelocal.R;

/**
 * The staff portal: the staff web address in a WebView, whose pages open in place.
 */
public class StaffWeb extends KeyboardActivity {
    WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_staff_web);
        attachKeyboardListeners();
        webView = (WebView) findViewById(R.id.webView);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(new Sys_const().getDataSelvotixWeb());
    }
}
