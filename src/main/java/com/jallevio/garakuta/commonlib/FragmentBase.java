/*
 * Gives fragments helpers that forward title and home-button changes to a hosting ActivityBase,
 * doing nothing when the host is absent or another activity type, and routes the home menu item to
 * the overridable onBack.
 */
package com.jallevio.garakuta.commonlib;

import android.util.Log;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

public class FragmentBase extends Fragment {
    private final String TAG = "FragmentBase";

    // Activity
    public ActivityBase getActivityBase() {
        // getActivity is null while the fragment is detached; the instanceof check fails for null,
        // so null is returned then too.
        FragmentActivity activity = getActivity();
        if( !(activity instanceof ActivityBase) )
            return null;
        return (ActivityBase)activity;
    }
    public void setTitle( String in_Title ) {
        ActivityBase activityBase = getActivityBase();
        if( activityBase == null )
            return;
        activityBase.setTitle( in_Title );
    }
    public void setHomeButtonEnabled( boolean in_Enabled ) {
        ActivityBase activityBase = getActivityBase();
        if( activityBase == null )
            return;
        activityBase.setHomeButtonEnabled( in_Enabled );
    }

    public boolean onBack() {

        Log.v(TAG, "onBack >>" );

        Log.v(TAG, "onBack <<" );
        // Only logs, and returning true marks the home item as handled unless a subclass overrides
        // this.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        int id = item.getItemId();
        if( id==android.R.id.home ) { //戻るボタン
            // The result of onBack is returned directly as the menu-handled flag.
            return onBack();
        }
        return super.onOptionsItemSelected( item );
    }
}
