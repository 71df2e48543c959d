/*
 * Wraps an AlertDialog item list around mItems and mOkClickListener, both read when the dialog is
 * created.
 */
package com.jallevio.garakuta.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

/**
 * Lists mItems. Tapping one closes the dialog and calls mOkClickListener with the item's index.
 */
public class DialogSelectItems extends DialogFragment {

    public String[] mItems;
    /**
     * Receives the tapped position as its which argument: 0 for mItems[0], 1 for mItems[1].
     */
    public DialogInterface.OnClickListener mOkClickListener;

    @NonNull
    @Override
    public Dialog onCreateDialog( @Nullable Bundle savedInstanceState ) {
        return( new AlertDialog.Builder( requireActivity( ) )
                .setItems( mItems, mOkClickListener )
                .create( ) );
    }
}
