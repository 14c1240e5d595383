/*
 * A settings menu whose onViewClicked sends each entry on. Back closes the screen, help shows the
 * usage tip in a dialog with one confirm button, about opens AboutActivity, and feedback opens
 * WebViewActivity with the feedback address in the WEBURL extra. ButterKnife.bind runs after
 * setContentView, since binding needs the inflated layout.
 */
package com.drasadex.anytag_hz.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.drasadex.anytag_hz.R;

import butterknife.ButterKnife;

/**
 * The settings menu: help, about us, feedback and back.
 */
public class SettingActivity extends AppCompatActivity {

    /** Extra key of the address that WebViewActivity loads. */
    public static final String WEBURL = "weburl";

    ImageView mIvBack;
    TextView mTvHelp;
    TextView mTvAboutUs;
    TextView mTvFeedback;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        ButterKnife.bind(this);
    }

    /**
     * Views are told apart by id; a view with any other id does nothing.
     */
    public void onViewClicked(View view) {
        if (view.getId() == R.id.iv_back) {
            finish();
        } else if (view.getId() == R.id.tv_help) {
            new AlertDialog.Builder(this).setTitle(R.string.tips).setMessage(R.string.use_tip1)
                    .setPositiveButton(R.string.text_sure, null).show();
        } else if (view.getId() == R.id.tv_about_us) {
            startActivity(new Intent(this, AboutActivity.class));
        } else if (view.getId() == R.id.tv_feedback) {
            Intent intent = new Intent(this, WebViewActivity.class);
            intent.putExtra(WEBURL, getString(R.string.app_url_feedback));
            startActivity(intent);
        }
    }
}
