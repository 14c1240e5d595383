/*
 * Launch screen that first checks for NFC hardware. With none, a non-cancelable dialog lets the
 * user exit or continue anyway; otherwise init runs at once. init picks the next screen from a
 * stored first-open flag and finishes this one, so back does not return here.
 */
package com.drasadex.anytag_hz.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.nfc.NfcAdapter;
import android.os.Bundle;
import android.os.Handler;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.drasadex.anytag_hz.R;
import com.drasadex.anytag_hz.base.BaseApplication;
import com.drasadex.anytag_hz.base.SetOrGetInfo;
import com.drasadex.anytag_hz.databinding.ActivityFirstBinding;

/**
 * 启动页
 */
public class FirstActivity extends AppCompatActivity {

    boolean flag;
    private ActivityFirstBinding binding;
    String withoutNFC, notice;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityFirstBinding.inflate(getLayoutInflater());
        notice = getString(R.string.notice);
        withoutNFC=getString(R.string.without_nfc);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN ,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // getDefaultAdapter returns null on devices without NFC, which is the only case that shows
        // the dialog.
        NfcAdapter nfcAdapter = NfcAdapter.getDefaultAdapter(this);
        if (nfcAdapter == null) {
            new AlertDialog.Builder(this, R.style.CustomAlertDialog).setTitle(notice).setCancelable(false)
                    .setMessage(withoutNFC)
                    .setPositiveButton(getString(R.string.exit),(dia, which) ->{
                        finish();
                        dia.dismiss();
                    }).setNegativeButton(getString(R.string.jixu),(dia, which) -> {
                        init();
                        dia.dismiss();
                    }).show();
        } else{
            init();
        }
    }

    private void init(){
        // The layout is set here rather than in onCreate, so nothing but the dialog shows until
        // the user chooses to continue.
        setContentView(binding.getRoot());
        //是否为第一次进入
        flag = SetOrGetInfo.getInstance().getFirstOpen(this,"first11111");

        Handler handler = new Handler();
        // When the stored flag is true the welcome screen opens at once; otherwise the
        // application's initUMeng hook runs and NewActivity opens after a 1000 ms delay.
        if (flag){
            Intent intent = new Intent(this,WelcomeActivity.class);
            startActivity(intent);
            finish();
        }else {
            if (getApplication() instanceof BaseApplication){
                BaseApplication app = (BaseApplication)getApplication();
                app.initUMeng();
            }
            handler.postDelayed(() -> {
                Intent intent = new Intent(this,NewActivity.class);
                startActivity(intent);
                finish();
            },1000);
        }
    }

}
