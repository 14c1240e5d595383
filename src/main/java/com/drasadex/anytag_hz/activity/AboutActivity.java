/*
 * Shows the about screen: pads the root layout for the system bars, makes the toolbar's up arrow
 * close the screen, fills in the installed version name, and opens two legal documents in
 * WebViewActivity. Each link passes its URL string resource under the SettingActivity.WEBURL
 * extra, which WebViewActivity reads.
 */
package com.drasadex.anytag_hz.activity;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.drasadex.anytag_hz.R;
import com.google.android.material.appbar.MaterialToolbar;

import java.util.Objects;

public class AboutActivity extends AppCompatActivity {

    private MaterialToolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        try {
            // Padding the root by the system-bar insets keeps content out from under the status
            // and navigation bars; the insets are returned unconsumed so child views still receive
            // them.
            ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.ll_about),
                    (v, insets) -> {
                        Insets bar = insets.getInsets(WindowInsetsCompat.Type.systemBars());
                        v.setPadding(bar.left, bar.top, bar.right, bar.bottom);
                        return insets;
                    });
        }catch (Exception e){
            e.printStackTrace();
        }
        toolbar = findViewById(R.id.tool_bar);
        //设置主题栏
        setSupportActionBar(toolbar);
        //使导航按钮起作用
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        //点击导航按钮关闭页面
        toolbar.setNavigationOnClickListener(v -> finish());
        //获取版本号
        try {
            // Flag 0 asks for the basic package record only; its versionName is formatted into the
            // app_version string.
            PackageInfo packageInfo = this.getPackageManager().getPackageInfo(this.getPackageName(),0);
            String version = packageInfo.versionName;
            TextView tv_version = findViewById(R.id.tv_version);
            tv_version.setText(getString(R.string.app_version,version));
        } catch (PackageManager.NameNotFoundException e) {
            // Looking up this app's own package name is not expected to fail, so the checked
            // exception is turned into a crash rather than handled.
            throw new RuntimeException(e);
        }
        findViewById(R.id.tv_url_use_privacy).setOnClickListener(v -> {
            Intent intent = new Intent(this , WebViewActivity.class);
            intent.putExtra(SettingActivity.WEBURL , getString(R.string.app_url_user_privacy_policy));
            startActivity(intent);
        });

        findViewById(R.id.tv_url_service).setOnClickListener(v -> {
            Intent intent = new Intent(this , WebViewActivity.class);
            intent.putExtra(SettingActivity.WEBURL , getString(R.string.app_url_software_license_service_agreenment));
            startActivity(intent);
        });
    }


}
