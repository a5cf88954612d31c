/*
 * Gives every desktop widget the same column layout, colors and padding. Subclasses stack their
 * views by calling addText and addBar in display order.
 */
package widget;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dalrevia.galaxy.theme.util.AppUtils;

/**
 * Common frame of the desktop widgets: a padded column on a dark see-through background, with
 * helpers for its white text lines and level bars.
 */
abstract class WidgetBase extends LinearLayout {

    WidgetBase(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setBackgroundColor(0x80000000);
        int pad = dp(8);
        setPadding(pad, pad, pad, pad);
    }

    /**
     * Converts through AppUtils and truncates toward zero, so fractional pixels are dropped.
     */
    final int dp(int dp) {
        return (int) AppUtils.convertDpToPixel(dp, getContext());
    }

    /**
     * Adds to the given parent, which may be a row inside the widget. Long text is cut with an
     * ellipsis at the end.
     */
    final TextView addText(ViewGroup parent, float sp) {
        TextView tv = new TextView(getContext());
        tv.setTextColor(Color.WHITE);
        tv.setTextSize(sp);
        tv.setSingleLine();
        tv.setEllipsize(TextUtils.TruncateAt.END);
        parent.addView(tv);
        return tv;
    }

    final ProgressBar addBar() {
        ProgressBar bar = new ProgressBar(getContext(), null, android.R.attr.progressBarStyleHorizontal);
        // With a maximum of 100, callers pass a percentage.
        bar.setMax(100);
        addView(bar);
        return bar;
    }
}
