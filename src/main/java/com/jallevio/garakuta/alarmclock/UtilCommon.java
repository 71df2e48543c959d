/*
 * Static helpers. They read the device's first locale, take a display file name from a Uri, copy a
 * Uri's content to a file path, and build an android.resource Uri from a resource id.
 */
package com.jallevio.garakuta.alarmclock;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.Resources;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.OpenableColumns;
import android.util.Log;

import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.Locale;

/**********************************************
 * 雑多な故にutilでcommonとする
 **********************************************/
public class UtilCommon {

    private static final String TAG = "UtilCommon";
    public static Locale getCurrentLocale( Resources resource ) {

        // On API 24 and later, the first entry of the locale list is used; older versions have
        // only the single locale field.
        if( Build.VERSION.SDK_INT >= Build.VERSION_CODES.N )
            return( resource.getConfiguration().getLocales().get( 0 ) );
        else
            return( resource.getConfiguration().locale);
    }

    public static String getFileName(Context ctx, Uri uri ) {

        String result = null;

        // Only content Uris are queried for a display name; other schemes go straight to the path
        // fallback below.
        if( uri.getScheme( ).equals( "content" ) ) {

            Cursor cursor = ctx.getContentResolver().query( uri, null, null, null,
                    null );
            try {
                if( cursor != null && cursor.moveToFirst( ) ) {
                    result = cursor.getString( cursor.getColumnIndex( OpenableColumns.DISPLAY_NAME) );
                }
            } finally {
                if( cursor != null ) {
                    cursor.close( );
                }
            }
        }

        // Fallback: the last path segment, so "/music/song.mp3" gives "song.mp3". A path without
        // '/' is returned whole.
        if( result == null ) {
            result = uri.getPath( );
            int cut = result.lastIndexOf( '/' );
            if( cut != -1 ) {
                result = result.substring( cut + 1 );
            }
        }
        return( result );
    }

    //Uriから取得したInputStreamをFileOutputStreamを介してアプリのFolderに書き込む。
    public static boolean CopyFile( Context context, Uri uri_input, String file_output ){

        // Any failure to open, read or write returns false after logging. Bytes already written
        // stay in the output file.
        boolean result = true;
        // Both streams are closed on leaving the try, also when reading or writing fails.
        try( InputStream is = context.getContentResolver().openInputStream( uri_input );
             FileOutputStream os = new FileOutputStream( file_output ) ) {

            byte[]  buffer = new byte[4 * 1024];
            int     byteCount;
            // Only byteCount bytes are written because the last read usually fills part of the 4
            // KiB buffer.
            while( -1 != (byteCount = is.read( buffer ) ) ) {
                os.write( buffer, 0, byteCount );
            }
        } catch( Exception e ) {
            Log.v( TAG, String.format( "CopyFile : Error %s", e.getMessage( ) ) );
            result = false;
        }

        return( result );
    }

    public static Uri getUriFromResourceID( Context context, int resid ) {

        Resources r = context.getResources( );
        Uri uri = new Uri.Builder( )
                .scheme( ContentResolver.SCHEME_ANDROID_RESOURCE )
                .authority( r.getResourcePackageName( resid ) )
                .appendPath( r.getResourceTypeName( resid ) )
                .appendPath( r.getResourceEntryName( resid ) )
                .build( );

        return( uri );
    }
}
