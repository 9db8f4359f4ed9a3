/*
 * Shows a details string passed in under the extra key "details" and closes itself when the back
 * image is tapped. The fee list adapter starts it from a row's view icon.
 */
package com.melmetix.app.hk_app.ZhaoPingPay;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.melmetix.app.hk_app.R;

public class ChaKanActivity extends AppCompatActivity {
    TextView details_t;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cha_kan);
        Intent intent = getIntent();
        // getStringExtra gives null when the extra is absent, and setText then shows an empty
        // field.
        String details = intent.getStringExtra("details");
        details_t = findViewById(R.id.details);
        details_t.setText(details);

        ImageView fanhui = findViewById(R.id.fanhui);
        fanhui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
