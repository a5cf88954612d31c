/*
 * Phone state listener that shows cellular signal strength as one of five icons in the ImageView
 * given to setImageView. On each change it converts the GSM value to dBm and logs it. It then
 * picks the icon from a level read from SignalStrength when possible, or maps the dBm value by
 * hand otherwise. Until an ImageView is set, setGSMSignalLevel changes nothing.
 */
package com.dalrevia.galaxy.theme.activity;

import android.os.Build;
import android.telephony.PhoneStateListener;
import android.telephony.SignalStrength;
import android.util.Log;
import android.widget.ImageView;

import com.dalrevia.galaxy.theme.R;

import java.lang.reflect.Method;

class SignalStrengthListener extends PhoneStateListener {
    private ImageView iv_gsmSignalInfo;

    SignalStrengthListener() {
    }

    /**
     * Levels 0 to 3 each have their own icon. Level 4 and every other value, negatives included,
     * get the full-strength icon.
     */
    private void setGSMSignalLevel(int level) {
        if (this.iv_gsmSignalInfo != null) {
            switch (level) {
                case 0:
                    this.iv_gsmSignalInfo.setImageResource(R.drawable.signal_00);
                    return;
                case 1:
                    this.iv_gsmSignalInfo.setImageResource(R.drawable.signal_01);
                    return;
                case 2:
                    this.iv_gsmSignalInfo.setImageResource(R.drawable.signal_02);
                    return;
                case 3:
                    this.iv_gsmSignalInfo.setImageResource(R.drawable.signal_03);
                    return;
                default:
                    this.iv_gsmSignalInfo.setImageResource(R.drawable.signal_04);
                    return;
            }
        }
    }

    @Override
    public void onSignalStrengthsChanged(SignalStrength signalStrength) {
        super.onSignalStrengthsChanged(signalStrength);
        // GSM strength is reported as ASU 0 to 31, or 99 for unknown, and dBm is 2 × ASU − 113.
        // For example, ASU 10 gives −93 and ASU 0 gives −113, while 99 gives 85.
        int gsmSignalStrength = (signalStrength.getGsmSignalStrength() * 2) - 113;
        Log.i("Signal dBm", String.valueOf(gsmSignalStrength));
        try {
            // The level is read by reflection first; the public getLevel is used only if that
            // throws, and only on API 23 or later. Below 23 the dBm value is mapped by hand.
            Method method = SignalStrength.class.getDeclaredMethod("getLevel", new Class[0]);
            // setAccessible allows the call even when the method is not public in this platform
            // build.
            method.setAccessible(true);
            setGSMSignalLevel(((Integer) method.invoke(signalStrength, new Object[0])).intValue());
        } catch (Exception e) {
            try {
                // Rethrowing below API 23, where the public getLevel is unavailable, sends control
                // straight to the manual mapping.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) throw e;
                setGSMSignalLevel(signalStrength.getLevel());
            } catch (Exception unused) {
                // map the dBm value to a signal icon by hand
                if (gsmSignalStrength == -113) {
                    this.iv_gsmSignalInfo.setImageResource(R.drawable.signal_00);
                } else {
                    // Each band includes its upper bound: −104 shows signal_01 and −103 shows
                    // signal_02. ASU 10 (−93 dBm) falls in (−94, −78] and shows signal_03, and ASU
                    // 99 (85) shows signal_04.
                    if (gsmSignalStrength > -113 && gsmSignalStrength <= -104) {
                        this.iv_gsmSignalInfo.setImageResource(R.drawable.signal_01);
                    } else if (gsmSignalStrength > -104 && gsmSignalStrength <= -94) {
                        this.iv_gsmSignalInfo.setImageResource(R.drawable.signal_02);
                    } else if (gsmSignalStrength > -94 && gsmSignalStrength <= -78) {
                        this.iv_gsmSignalInfo.setImageResource(R.drawable.signal_03);
                    } else if (gsmSignalStrength > -78) {
                        this.iv_gsmSignalInfo.setImageResource(R.drawable.signal_04);
                        return;
                    } else {
                        // A value below −113 leaves the current icon unchanged.
                        return;
                    }
                }
            }
        }
    }

    public void setImageView(ImageView imageView) {
        this.iv_gsmSignalInfo = imageView;
    }
}
