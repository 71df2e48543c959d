package com.jallevio.garakuta.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.jallevio.garakuta.commonlib.R;

/**
 * Asks mMessage with OK and cancel buttons. Each button calls its listener, when one is set, and
 * closes the dialog.
 */
public class DialogQuestion extends DialogFragment {

    public String mMessage;
    public DialogInterface.OnClickListener mOkClickListener;
    public DialogInterface.OnClickListener mCancelClickListener;

    @NonNull
    @Override
    public Dialog onCreateDialog( @Nullable Bundle savedInstanceState ) {
        return( new AlertDialog.Builder( requireActivity( ) )
                .setMessage( mMessage )
                .setPositiveButton( R.string.dialog_ok, mOkClickListener )
                .setNegativeButton( R.string.dialog_cancel, mCancelClickListener )
                .create( ) );
    }
}
