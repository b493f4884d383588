package com.app.player.lts_player.Other;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.app.player.lts.R;

/**
 * Shown when the ban check answers "0,": the app can't be used, and the button opens the "url"
 * extra.
 */
public class Baneada extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_baneada);
        final String url = getIntent().getStringExtra("url");
        findViewById(R.id.btn_abrir).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            }
        });
    }
}
