/*
 * Displays web content by binding a WebView, attaching its clients, and then loading the URL from
 * the launching intent. setupWebView must run before loadUrl so that the first page's title
 * already reaches setTitleText.
 */
package com.elberio.iblock.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elberio.iblock.R;

/**
 * Shows the page in the "link" extra. An empty or missing link leaves the page blank.
 */
public class WebActivity extends BaseActivity {

    @BindView(R.id.webView)
    WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        ButterKnife.bind(this);
        setupWebView();
        // getStringExtra returns null when no such extra was put, and TextUtils.isEmpty treats
        // null and "" alike, so both skip loading.
        String link = getIntent().getStringExtra("link");
        if (!TextUtils.isEmpty(link)) {
            webView.loadUrl(link);
        }
    }

    private void setupWebView() {
        // Links open inside this screen, and the page title becomes the screen title.
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                // Called each time a page reports its title, so moving to another page replaces
                // the screen title.
                setTitleText(title);
            }
        });
    }
}
