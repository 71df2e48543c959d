package com.jallevio.garakuta.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.media.ExifInterface;
import android.util.Log;

import java.io.File;
import java.io.IOException;

/**
 * Loads pictures for display: EXIF orientation, subsampled decoding and resizing.
 */
public class BitmapUtil {
    private static final String TAG = "BitmapUtil";

    /**
     * Sets on matrix the rotation and flip that the EXIF orientation of file asks for, and
     * returns it. A file without EXIF or that cannot be read leaves matrix as it is.
     */
    public static Matrix getRotatedMatrix( File file, Matrix matrix ) {
        int orientation;
        try {
            ExifInterface exif = new ExifInterface( file.getAbsolutePath( ) );
            orientation = exif.getAttributeInt( ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL );
        } catch( IOException e ) {
            Log.v( TAG, String.format( "getRotatedMatrix : Error %s", e.getMessage( ) ) );
            return( matrix );
        }

        switch( orientation ) {
            case ExifInterface.ORIENTATION_FLIP_HORIZONTAL:
                matrix.postScale( -1, 1 );
                break;
            case ExifInterface.ORIENTATION_ROTATE_180:
                matrix.postRotate( 180 );
                break;
            case ExifInterface.ORIENTATION_FLIP_VERTICAL:
                matrix.postScale( 1, -1 );
                break;
            case ExifInterface.ORIENTATION_TRANSPOSE:
                matrix.postRotate( 90 );
                matrix.postScale( -1, 1 );
                break;
            case ExifInterface.ORIENTATION_ROTATE_90:
                matrix.postRotate( 90 );
                break;
            case ExifInterface.ORIENTATION_TRANSVERSE:
                matrix.postRotate( -90 );
                matrix.postScale( -1, 1 );
                break;
            case ExifInterface.ORIENTATION_ROTATE_270:
                matrix.postRotate( -90 );
                break;
            default:
                break;
        }
        return( matrix );
    }

    /**
     * Decodes the file at path, subsampled by a power of two as long as the picture stays at least
     * width x height. Sides are compared long to long and short to short, since the picture may
     * still be rotated. Returns null when the file cannot be decoded.
     */
    public static Bitmap createBitmap( String path, int width, int height ) {
        BitmapFactory.Options options = new BitmapFactory.Options( );
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile( path, options );

        int srcLong = Math.max( options.outWidth, options.outHeight );
        int srcShort = Math.min( options.outWidth, options.outHeight );
        int dstLong = Math.max( width, height );
        int dstShort = Math.min( width, height );

        int sampleSize = 1;
        while( srcLong / ( sampleSize * 2 ) >= dstLong && srcShort / ( sampleSize * 2 ) >= dstShort ) {
            sampleSize *= 2;
        }

        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        return( BitmapFactory.decodeFile( path, options ) );
    }

    /**
     * Applies matrix to bitmap and scales it to fill width x height, keeping its aspect ratio; what
     * overflows is cut off evenly on both sides. Returns null for a null bitmap.
     */
    public static Bitmap resize( Bitmap bitmap, int width, int height, Matrix matrix ) {
        if( bitmap == null )
            return( null );

        // Size of the picture once the rotation is applied
        RectF rect = new RectF( 0, 0, bitmap.getWidth( ), bitmap.getHeight( ) );
        matrix.mapRect( rect );
        float scale = Math.max( width / rect.width( ), height / rect.height( ) );

        Matrix m = new Matrix( matrix );
        m.postScale( scale, scale );
        Bitmap scaled = Bitmap.createBitmap( bitmap, 0, 0, bitmap.getWidth( ), bitmap.getHeight( ), m, true );

        int cropWidth = Math.min( width, scaled.getWidth( ) );
        int cropHeight = Math.min( height, scaled.getHeight( ) );
        if( cropWidth == scaled.getWidth( ) && cropHeight == scaled.getHeight( ) )
            return( scaled );

        Bitmap cropped = Bitmap.createBitmap( scaled,
                ( scaled.getWidth( ) - cropWidth ) / 2, ( scaled.getHeight( ) - cropHeight ) / 2,
                cropWidth, cropHeight );
        if( cropped != scaled && scaled != bitmap )
            scaled.recycle( );
        return( cropped );
    }
}
