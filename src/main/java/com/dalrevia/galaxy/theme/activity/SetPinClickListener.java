/*
 * Checks the hidden-app PIN form on submit. In set mode the new PIN and its confirmation must be
 * filled in and equal; in change mode the old PIN must also match the value stored under
 * "hideAppPin". Valid input goes to setOrUpdatePin, and anything else to checkPinValidation.
 */
package com.dalrevia.galaxy.theme.activity;

import android.view.View;

class SetPinClickListener implements View.OnClickListener {
    final HideAppSetPin hideAppSetPin;

    SetPinClickListener( HideAppSetPin hideAppSetPin ) {
        this.hideAppSetPin = hideAppSetPin;
    }


    @Override
    public void onClick( View v ) {
        if( this.hideAppSetPin.isSetPin ) {
            if( this.hideAppSetPin.et_enter_pin.getText().toString().isEmpty() || this.hideAppSetPin.et_confirm_pin.getText().toString().isEmpty() ||
                    !this.hideAppSetPin.et_enter_pin.getText().toString().equals( this.hideAppSetPin.et_confirm_pin.getText().toString() )) {
                this.hideAppSetPin.checkPinValidation();
            } else {
                this.hideAppSetPin.setOrUpdatePin();
            }
        } else if( this.hideAppSetPin.et_enter_old_pin.getText().toString().isEmpty() || this.hideAppSetPin.et_enter_pin.getText().toString().isEmpty() ) {
            this.hideAppSetPin.checkPinValidation();
        } else if( this.hideAppSetPin.et_confirm_pin.getText().toString().isEmpty() ||
                !this.hideAppSetPin.et_enter_old_pin.getText().toString().equals( this.hideAppSetPin.sharedPreferences.getString( "hideAppPin", "" ) ) ||
                !this.hideAppSetPin.et_enter_pin.getText().toString().equals( this.hideAppSetPin.et_confirm_pin.getText().toString() )) {
            this.hideAppSetPin.checkPinValidation();
        } else {
            this.hideAppSetPin.setOrUpdatePin();
        }
    }
}
