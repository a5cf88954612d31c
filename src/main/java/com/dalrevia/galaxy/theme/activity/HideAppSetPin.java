/*
 * Activity for creating or changing the PIN that guards hidden apps. The "isSetPin" intent extra
 * picks the mode, and only change mode makes the old-PIN field visible. The done button goes to a
 * SetPinClickListener and the back icon to a HideAppCancelListener, both built with this activity.
 * checkPinValidation checks the fields, and setOrUpdatePin saves the new PIN under the
 * "hideAppPin" preference key, then closes the screen with a slide animation.
 */
package com.dalrevia.galaxy.theme.activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.dalrevia.galaxy.theme.R;

public class HideAppSetPin extends AppCompatActivity {
    EditText et_confirm_pin;
    EditText et_enter_old_pin;
    EditText et_enter_pin;
    /**
     * True for a first-time setup and false when an existing PIN is changed; it is read once in
     * onCreate.
     */
    boolean isSetPin;
    SharedPreferences sharedPreferences;

    /**
     * Fields are checked in order: old PIN when changing it, new PIN, confirmation. The first
     * empty one shows "Empty" and stops the check; fields that passed have their error cleared.
     */
    final void checkPinValidation(){
        String emptyError = "Empty";
        if (!this.isSetPin && this.et_enter_old_pin.getText().toString().isEmpty()) {
            ((TextInputLayout) findViewById(R.id.input_layout_old_pin)).setError(emptyError);
        } else {
            ((TextInputLayout) findViewById(R.id.input_layout_old_pin)).setErrorEnabled(false);
            if (this.et_enter_pin.getText().toString().isEmpty()) {
                ((TextInputLayout) findViewById(R.id.input_layout_pin)).setError(emptyError);
            } else {
                ((TextInputLayout) findViewById(R.id.input_layout_pin)).setErrorEnabled(false);
                if (this.et_confirm_pin.getText().toString().isEmpty()) {
                    ((TextInputLayout) findViewById(R.id.input_layout_confirm_pin)).setError(emptyError);
                } else {
                    ((TextInputLayout) findViewById(R.id.input_layout_confirm_pin)).setErrorEnabled(false);
                    if (this.isSetPin) {
                        Toast.makeText(this,"Pin doesn't match", Toast.LENGTH_SHORT).show();
                        return;
                    } else if (!this.et_enter_old_pin.getText().toString().equals(this.sharedPreferences.getString("hideAppPin", ""))) {
                        Toast.makeText(this,"Incorrect old Pin", Toast.LENGTH_SHORT).show() ;
                        return;
                    } else {
                        Toast.makeText(this,"New Pin doesn't match", Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
            }
        }
    }
    
    /**
     * Saves the new-PIN field exactly as typed and does no checks of its own, so validation has to
     * happen before this call. apply() updates the in-memory preferences at once and writes to
     * disk in the background.
     */
    final void setOrUpdatePin() {
        SharedPreferences.Editor edit = this.sharedPreferences.edit();
        edit.putString("hideAppPin", this.et_enter_pin.getText().toString());
        edit.apply();
        // The toast wording follows the mode: setup in set mode, update in change mode.
        if (this.isSetPin) {
            Toast.makeText(this,"Hide app pin setup successful", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(this,"Hide app pin updated successfully", Toast.LENGTH_SHORT).show();
        }
        finish();
        // Called right after finish so the closing transition uses the same left-slide pair as the
        // back button.
        overridePendingTransition(R.anim.anim_left_in, R.anim.anim_left_out);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.anim_left_in, R.anim.anim_left_out);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.hide_app_set_pin_layout);
        // The default is true, so an intent without the extra opens the screen in set mode.
        this.isSetPin = getIntent().getBooleanExtra("isSetPin", true);
        this.et_enter_pin = (EditText) findViewById(R.id.et_enter_pin);
        this.et_confirm_pin = (EditText) findViewById(R.id.et_confirm_pin);
        this.et_enter_old_pin = (EditText) findViewById(R.id.et_enter_old_pin);
        if (!this.isSetPin) {
            this.et_enter_old_pin.setVisibility(View.VISIBLE);
        }
        // The PIN lives in the application's default preferences, so any other code that reads
        // "hideAppPin" must use that same store.
        this.sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        findViewById(R.id.tv_done).setOnClickListener(new SetPinClickListener(this));
        findViewById(R.id.iv_back).setOnClickListener(new HideAppCancelListener(this));
    }
}
