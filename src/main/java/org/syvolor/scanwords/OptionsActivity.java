/*
 * Settings screen that shows four toggles from the stored options and writes them back when its
 * exit button is pressed. A fresh Options is loaded from the application context on each creation,
 * so the boxes reflect the file as last saved.
 */
package org.syvolor.scanwords;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;

import androidx.appcompat.app.AppCompatActivity;

public class OptionsActivity extends AppCompatActivity {
    CheckBox cbCheckError;
    CheckBox cbSound;
    CheckBox cbVibration;
    CheckBox cbZoom;
    Options options;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_options);

        options = new Options(getApplicationContext());

        cbCheckError = findViewById(R.id.cbCheckError);
        cbSound = findViewById(R.id.cbSound);
        cbVibration = findViewById(R.id.cbVibration);
        cbZoom = findViewById(R.id.cbZoom);

        cbCheckError.setChecked(options.isCheckError());
        cbSound.setChecked(options.isSound());
        cbVibration.setChecked(options.isVibration());
        cbZoom.setChecked(options.isZoom());

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        Button btn = findViewById(R.id.btnOptionsExit);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Global.soundClick receives the options before the checkbox values are copied in,
                // so it sees the settings as they were loaded.
                Global.soundClick(options);
                options.setCheckError(cbCheckError.isChecked());
                options.setSound(cbSound.isChecked());
                options.setVibration(cbVibration.isChecked());
                options.setZoom(cbZoom.isChecked());
                // Only this button saves, so leaving the screen any other way discards the
                // checkbox changes. Settings not shown here are written back with their loaded
                // values.
                options.save(getApplicationContext());
                finish();
            }
        });
    }
}
