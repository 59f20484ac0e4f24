/*
 * Starts ChineseZodiacActivity for the sign SummaryActivity holds at click time, sending both the
 * sign's index and its name, read from the activity's public fields.
 */
package app.age.summary;

import android.content.Intent;
import android.view.View;

import com.torlarex.agecalculator.ChineseZodiacActivity;
import com.torlarex.agecalculator.SummaryActivity;

/**
 * Opens the details of the summary's Chinese zodiac sign.
 */
public class ChineseZodiacClickListener implements View.OnClickListener {

    public SummaryActivity activity;

    public ChineseZodiacClickListener(SummaryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, ChineseZodiacActivity.class);
        intent.putExtra("chinese_zodiac_number", activity.chineseZodiacIndex);
        // The index is also a position in chineseZodiacNames, so it must lie inside that array or
        // this lookup throws.
        intent.putExtra("chinese_zodiac_name", activity.chineseZodiacNames[activity.chineseZodiacIndex]);
        activity.startActivity(intent);
    }
}
