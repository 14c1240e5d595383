package com.drasadex.anytag_hz.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.Toolbar;

import com.drasadex.anytag_hz.R;

import butterknife.ButterKnife;

/**
 * The main screen: the picture with its previews, the edit tools, and the toolbar menu.
 */
public class NewActivity extends AppCompatActivity {

    /** Argument key of the PicData that ViewsFragment starts from. */
    public static final String PIC_DATA = "pic_data";

    FrameLayout fragmentViews;
    FrameLayout fragmentEditView;
    TextView mtvTopPicName;
    ImageView mtakePic;
    ImageView mImageViewLarge;
    TextView mTvState;
    FrameLayout contentLayout;
    LinearLayout top_layout;
    LinearLayout imageContentLayout;
    Toolbar mToolbar;
    ActionMenuView menuview;
    LinearLayout layoutBgBlock;
    FrameLayout fragmentAdd;
    Bitmap bmp_src;
    Drawable bg_block;
    String updateOta;
    String picSaved;
    String wrongSelection;
    String dialogTransData;
    String firmwareUpgrading;
    String appActivated;
    String cannotEmpty;
    String keepTouch;
    String flashOK;
    String tryAgain;
    String exitApp;
    String notice;
    String whetherQuit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new);
        ButterKnife.bind(this);
        getMenuInflater().inflate(R.menu.menu, menuview.getMenu());
        menuview.setOnMenuItemClickListener(this::onMenuItemClick);
    }

    private boolean onMenuItemClick(MenuItem item) {
        if (item.getItemId() == R.id.menu_4) {
            startActivity(new Intent(this, SettingActivity.class));
            return true;
        }
        if (item.getItemId() == R.id.menu_3) {
            startActivity(new Intent(this, PasswordActivity.class)
                    .putExtra(PasswordActivity.PASSWORD_STATE, PasswordActivity.PASSWORD_CHANGE));
            return true;
        }
        return false;
    }

    public void onViewClicked(View view) {
        if (view.getId() == R.id.imageView) {
            contentLayout.setVisibility(View.GONE);
        }
    }
}
