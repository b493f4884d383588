/*
 * Home screen that reads the link typed in one text field and passes it unchanged to one of two
 * player screens, depending on which button is tapped. Each button starts its screen with the text
 * as an extra, and each target uses its own key for that same text.
 */
package com.app.player.lts.Class;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.app.player.lts.R;
import com.app.player.lts_player.Other.OpcionRepActivity;

/**
 * Home: the user types a link and opens it in StockPlayer ("enlace") or OpcionRepActivity ("url").
 */
public class HomePlayerActivity extends AppCompatActivity {
    /**
     * Read inside each click handler, so every tap sends whatever the field holds at that moment,
     * including an empty string.
     */
    EditText enlace;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_player);
        enlace = findViewById(R.id.txt_enlace);
        findViewById(R.id.btn_reproductor).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(HomePlayerActivity.this, StockPlayer.class);
                // The receiving screen reads this key; the other button sends the same text under
                // "url" instead.
                intent.putExtra("enlace", enlace.getText().toString());
                startActivity(intent);
            }
        });
        findViewById(R.id.btn_opcion).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(HomePlayerActivity.this, OpcionRepActivity.class);
                intent.putExtra("url", enlace.getText().toString());
                startActivity(intent);
            }
        });
    }
}
