/*
 * An activity with no members of its own; all of its behavior is inherited from Activity.
 */
package com.dalrevia.galaxy.theme.activity;

import android.app.Activity;

public class FakeLauncher extends Activity {
}
