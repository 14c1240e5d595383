/*
 * Loads the address from the WEBURL extra into its WebView and closes when the back button is
 * pressed.
 */
package com.drasadex.anytag_hz.activity;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.drasadex.anytag_hz.R;

import butterknife.ButterKnife;

/**
 * Shows the web page whose address comes in the SettingActivity.WEBURL extra.
 */
public class WebViewActivity extends AppCompatActivity {

    ImageView mIvBack;
    WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        ButterKnife.bind(this);
        // With a WebViewClient set, links followed in the page load inside this WebView instead of
        // being handed to another app.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra(SettingActivity.WEBURL));
    }

    public void onViewClicked() {
        finish();
    }
}
