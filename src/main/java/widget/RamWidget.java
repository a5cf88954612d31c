/*
 * Shows used and total RAM as text and as a percent bar, read at build and again on each
 * memoryInfo call.
 */
package widget;

import android.app.ActivityManager;
import android.content.Context;
import android.text.format.Formatter;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Desktop widget 10005: used and total RAM.
 */
public class RamWidget extends WidgetBase {
    private final TextView tvUsage;
    private final ProgressBar bar;

    public RamWidget(Context context) {
        super(context);
        addText(this, 12).setText("RAM");
        tvUsage = addText(this, 14);
        bar = addBar();
        memoryInfo(context);
    }

    public void memoryInfo(Context context) {
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getMemoryInfo(info);
        long used = info.totalMem - info.availMem;
        tvUsage.setText(Formatter.formatShortFileSize(context, used) + " / " + Formatter.formatShortFileSize(context, info.totalMem));
        // Example: 3 GB used of 4 GB gives 75. A total of 0 shows 0 instead of dividing by zero.
        bar.setProgress(info.totalMem > 0 ? (int) (used * 100 / info.totalMem) : 0);
    }
}
