/*
 * Settings screen that builds one radio button per entry of AppUtils.SEEK_STEPS, stores the tapped
 * step through AppUtils.setSeekStep and redraws the current-step label after each choice.
 */
package selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor;

import android.os.Bundle;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.paths.AppUtils;

/**
 * Settings: the seek step the range buttons move by.
 */
public class AppSettingActivity extends AppCompatActivity {
    public TextView currentStepText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Mp3EditorApplication.prepareActivity(this);
        setContentView(R.layout.activity_app_setting);
        ((TextView) findViewById(R.id.ActivityTitleTextview)).setText(R.string.settings_label);
        findViewById(R.id.ToolbarBackImageView).setOnClickListener(v -> finish());
        currentStepText = findViewById(R.id.CurrentStepTextView);
        currentStepText.setText(AppUtils.getDurationGapText(this));
        RadioGroup group = findViewById(R.id.SeekStepRadioGroup);
        for (long step : AppUtils.SEEK_STEPS) {
            RadioButton button = new RadioButton(this);
            button.setText(AppUtils.formatTime(step) + " s");
            button.setTextColor(0xFF212121);
            group.addView(button);
            // Only a button whose step equals the stored one starts checked; if the stored step
            // matches no entry, none is.
            button.setChecked(step == AppUtils.getSeekStep(this));
            // step is captured per button, so each click stores its own value, and the label is
            // then redrawn from the stored setting rather than from step.
            button.setOnClickListener(v -> {
                AppUtils.setSeekStep(this, step);
                currentStepText.setText(AppUtils.getDurationGapText(this));
            });
        }
    }
}
