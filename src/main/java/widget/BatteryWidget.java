/*
 * Shows the battery percentage and whether it is charging; the view changes only when batteryInfo
 * receives a battery broadcast.
 */
package widget;

import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Desktop widget 10002: battery level and charging state.
 */
public class BatteryWidget extends WidgetBase {
    private final TextView tvLevel;
    private final ProgressBar bar;

    public BatteryWidget(Context context) {
        super(context);
        addText(this, 12).setText("Battery");
        tvLevel = addText(this, 18);
        bar = addBar();
    }

    /**
     * Reads an ACTION_BATTERY_CHANGED intent.
     */
    public void batteryInfo(Intent batteryIntent) {
        int level = batteryIntent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
        int scale = batteryIntent.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
        int status = batteryIntent.getIntExtra(BatteryManager.EXTRA_STATUS, 0);
        // Integer division truncates: level 2 with scale 3 gives 66. A scale of 0 or less falls
        // back to the raw level.
        int percent = scale > 0 ? level * 100 / scale : level;
        // A FULL status also adds the " charging" suffix, not only CHARGING.
        boolean charging = status == BatteryManager.BATTERY_STATUS_CHARGING || status == BatteryManager.BATTERY_STATUS_FULL;
        tvLevel.setText(percent + "%" + (charging ? " charging" : ""));
        bar.setProgress(percent);
    }
}
