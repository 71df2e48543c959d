/*
 * Stand-in for the permission-check library's Permissions (the library is not served): written
 * from the app's calls, only what they use. It checks the permission, asks the user for it when it
 * is missing, and calls the handler back once it is granted.
 */
package com.nabinbhandari.android.permissions;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;

public class Permissions {

    /**
     * A granted permission calls onGranted at once. Otherwise, when the context is an activity,
     * the user is asked and onGranted follows a grant; a refusal calls nothing. The rationale is
     * not shown by this stand-in (the app passes none).
     */
    public static void check( Context context, String permission, String rationale,
                              PermissionHandler handler ) {
        if( ContextCompat.checkSelfPermission( context, permission ) == PackageManager.PERMISSION_GRANTED ) {
            handler.onGranted( );
            return;
        }
        if( !( context instanceof ComponentActivity ) ) {
            return;
        }
        final ActivityResultLauncher<?>[] launcher = new ActivityResultLauncher<?>[1];
        ActivityResultLauncher<String> request = ( (ComponentActivity)context ).getActivityResultRegistry( )
                .register( "permissions_" + permission, new ActivityResultContracts.RequestPermission( ),
                        granted -> {
                            launcher[0].unregister( );
                            if( granted ) {
                                handler.onGranted( );
                            }
                        } );
        launcher[0] = request;
        request.launch( permission );
    }
}
