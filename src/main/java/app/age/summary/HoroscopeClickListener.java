package app.age.summary;

import android.content.Intent;
import android.view.View;

import com.torlarex.agecalculator.horoscope.HoroscopeActivity;
import com.torlarex.agecalculator.SummaryActivity;

/**
 * Opens the horoscope of the summary's zodiac sign.
 */
public class HoroscopeClickListener implements View.OnClickListener {

    public SummaryActivity activity;

    public HoroscopeClickListener(SummaryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The feed addresses were set by the summary for this sign.
        Intent intent = new Intent(activity, HoroscopeActivity.class);
        intent.putExtra("zodiac_name", activity.zodiacNames[activity.zodiacIndex]);
        activity.startActivity(intent);
    }
}
