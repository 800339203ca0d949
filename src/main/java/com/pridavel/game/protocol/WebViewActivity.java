/*
 * Shows one of two bundled HTML pages in a WebView, chosen by the web_view_url intent extra, with
 * a close button that finishes the activity. JavaScript and DOM storage are enabled. An object is
 * exposed to page scripts as hxbridge, through which pages can log share and close requests, read
 * a fixed paste string and copy text to the system clipboard.
 */
package com.pridavel.game.protocol;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.hx.sezg.R;

public class WebViewActivity extends Activity {
    WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_web_view);
        webView = findViewById(R.id.web_view);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        // Registered before loadUrl so the object is there while the page loads; script can call
        // only the methods marked @JavascriptInterface.
        webView.addJavascriptInterface(new JavaScriptInterface(), "hxbridge");

        String url = getIntent().getStringExtra("web_view_url");
        // The value "test1" loads the user agreement and "test2" the privacy policy; any other
        // value loads nothing.
        if (url.equals("test1")) {
            webView.loadUrl("file:///android_asset/user_agreement.html");
        } else if (url.equals("test2")) {
            webView.loadUrl("file:///android_asset/privacy_policy.html");
        }

        findViewById(R.id.close_web).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WebViewActivity.this.finish();
            }
        });
    }

    /**
     * An inner class, so its methods can call the activity's getSystemService. WebView calls them
     * on a background thread, not the UI thread.
     */
    private class JavaScriptInterface {

        @JavascriptInterface
        public void shareApp(String message) {
            // 分享app
            System.out.println("share " + message);
        }

        @JavascriptInterface
        public void shareAgain() {
            // 重新分享app
            System.out.println("share again");
        }

        @JavascriptInterface
        public String pasteMessage() {
            // 粘贴板
            System.out.println("past something");
            return "paste message";
        }

        @JavascriptInterface
        public void copyMessage(String message) {
            // Replaces the current primary clip with the message as plain text under the label
            // "Label".
            System.out.println("copy " + message);
            // 获取剪贴板管理器：
            ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            // 创建普通字符型ClipData
            ClipData clipData = ClipData.newPlainText("Label", message);
            // 将ClipData内容放到系统剪贴板里。
            cm.setPrimaryClip(clipData);
        }

        @JavascriptInterface
        public void closeWebView() {
            System.out.println("close web view");
        }


    }
}
