package com.drasadex.anytag_hz.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.drasadex.anytag_hz.R;

/**
 * The template-picture list, which the edit bar's picture button opens for request code 203. Only
 * the screen and its back button are here so far; the list and its result come with the picture
 * sources.
 */
public class PictureListActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_piecture_list);
        findViewById(R.id.tv_back).setOnClickListener(v -> finish());
    }
}
