package com.jallevio.garakuta.commonlib;

import android.util.Log;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the app's activities. FragmentBase reaches the host through it to set the title and
 * the home (up) button.
 */
public class ActivityBase extends AppCompatActivity {
    private static final String TAG = "ActivityBase";

    /**
     * Shows or hides the home-as-up button of the action bar. Does nothing while the activity has
     * no action bar.
     */
    public void setHomeButtonEnabled( boolean in_Enabled ) {
        Log.v( TAG, "setHomeButtonEnabled >>" );
        ActionBar actionBar = getSupportActionBar( );
        if( actionBar != null ) {
            actionBar.setDisplayHomeAsUpEnabled( in_Enabled );
            actionBar.setHomeButtonEnabled( in_Enabled );
        }
        Log.v( TAG, "setHomeButtonEnabled <<" );
    }
}
