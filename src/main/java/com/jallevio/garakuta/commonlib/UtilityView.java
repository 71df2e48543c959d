package com.jallevio.garakuta.commonlib;

import android.view.View;

/**
 * Helpers for views.
 */
public class UtilityView {

    /**
     * How long a tapped view stays disabled, in milliseconds.
     */
    private static final long PREVENT_INPUT_DELAY = 500;

    /**
     * Blocks a double tap: the view is disabled and enabled again after a short delay. A null
     * view is ignored.
     */
    public static void preventInput( final View view ) {
        if( view == null )
            return;
        view.setEnabled( false );
        view.postDelayed( ( ) -> view.setEnabled( true ), PREVENT_INPUT_DELAY );
    }
}
