/*
 * Builds a one-button AlertDialog each time the fragment creates its dialog, reading mMessage at
 * that moment.
 */
package com.jallevio.garakuta.dialog;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.jallevio.garakuta.commonlib.R;

/**
 * Shows mMessage with a single OK button that closes the dialog.
 */
public class DialogMessage extends DialogFragment {

    /**
     * Set this before show; it is a plain field, kept in neither the fragment's arguments nor its
     * saved state.
     */
    public String mMessage;

    @NonNull
    @Override
    public Dialog onCreateDialog( @Nullable Bundle savedInstanceState ) {
        return( new AlertDialog.Builder( requireActivity( ) )
                .setMessage( mMessage )
                .setPositiveButton( R.string.dialog_ok, null )
                .create( ) );
    }
}
