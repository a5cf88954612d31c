/*
 * Shows used and total space of the data partition as text and as a percent bar, read at build and
 * again on each updateStorageWidget call.
 */
package widget;

import android.content.Context;
import android.os.Environment;
import android.os.StatFs;
import android.text.format.Formatter;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Desktop widget 10003: used and total internal storage (the data partition).
 */
public class StorageWidget extends WidgetBase {
    private final TextView tvUsage;
    private final ProgressBar bar;

    public StorageWidget(Context context) {
        super(context);
        addText(this, 12).setText("Storage");
        tvUsage = addText(this, 14);
        bar = addBar();
        updateStorageWidget();
    }

    public void updateStorageWidget() {
        StatFs stat = new StatFs(Environment.getDataDirectory().getPath());
        long total = stat.getTotalBytes();
        // Available bytes are those usable by apps, so any space reserved beyond that counts as
        // used here.
        long used = total - stat.getAvailableBytes();
        tvUsage.setText(Formatter.formatShortFileSize(getContext(), used) + " / " + Formatter.formatShortFileSize(getContext(), total));
        // Example: 48 GB used of 64 GB gives 75. A total of 0 shows 0.
        bar.setProgress(total > 0 ? (int) (used * 100 / total) : 0);
    }
}
