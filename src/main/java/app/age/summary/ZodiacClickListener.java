/*
 * Starts ZodiacActivity for the sign SummaryActivity holds when clicked, sending the sign's index
 * as zodiac_number and the zodiacNames entry at that same index.
 */
package app.age.summary;

import android.content.Intent;
import android.view.View;

import com.torlarex.agecalculator.ZodiacActivity;
import com.torlarex.agecalculator.SummaryActivity;

/**
 * Opens the details of the summary's zodiac sign.
 */
public class ZodiacClickListener implements View.OnClickListener {

    public SummaryActivity activity;

    public ZodiacClickListener(SummaryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, ZodiacActivity.class);
        intent.putExtra("zodiac_number", activity.zodiacIndex);
        // An index outside zodiacNames makes this lookup throw before anything starts.
        intent.putExtra("zodiac_name", activity.zodiacNames[activity.zodiacIndex]);
        activity.startActivity(intent);
    }
}
