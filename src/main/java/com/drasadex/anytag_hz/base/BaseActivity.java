/*
 * Gives subclasses a fixed set-up order. onPostCreate runs after onCreate, so the content view
 * exists by then, and initView always runs before initData.
 */
package com.drasadex.anytag_hz.base;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the screens that set their own content view in onCreate: once onCreate has finished,
 * initView sets up the views and initData fills them.
 */
public abstract class BaseActivity extends AppCompatActivity {

    protected abstract void setContentView();

    protected abstract void initView();

    protected abstract void initData();

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        initView();
        initData();
    }
}
