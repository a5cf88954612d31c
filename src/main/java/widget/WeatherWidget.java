/*
 * Shows a weather icon and the temperature on one row, with the condition and the place on lines
 * below. Only updateWeather fills these views, from a WeatherInfo.
 */
package widget;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalrevia.galaxy.theme.model.WeatherInfo;
import com.dalrevia.galaxy.theme.util.AppUtils;

/**
 * Desktop widget 10004: temperature, condition and location of the last weather sync.
 */
public class WeatherWidget extends WidgetBase {
    private final ImageView ivIcon;
    private final TextView tvTemp, tvCondition, tvLocation;

    public WeatherWidget(Context context) {
        super(context);
        LinearLayout row = new LinearLayout(context);
        ivIcon = new ImageView(context);
        row.addView(ivIcon, dp(28), dp(28));
        // The temperature text goes into the row beside the icon, not straight into the column.
        tvTemp = addText(row, 20);
        addView(row);
        tvCondition = addText(this, 12);
        tvLocation = addText(this, 12);
    }

    /**
     * The temperature is Kelvin text; AppUtils.setTemp shows it in °C or °F.
     */
    public void updateWeather(WeatherInfo info, Context context) {
        AppUtils.setWeatherIcon(info.getWeatherIcon(), ivIcon);
        // A null temperature leaves the previous text in place, while the icon, condition and
        // location are still updated.
        if (info.getTemprature() != null)
            AppUtils.setTemp(context, tvTemp, info.getTemprature());
        tvCondition.setText(info.getWeatherConditiongString());
        tvLocation.setText(info.getLocation());
    }
}
