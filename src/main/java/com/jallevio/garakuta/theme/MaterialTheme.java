package com.jallevio.garakuta.theme;

import com.jallevio.garakuta.commonlib.R;

/**
 * The colour themes the user can choose. A choice is stored as the constant's name().
 */
public enum MaterialTheme {
    THEME_BLUE( R.style.AppTheme_Blue, R.string.material_theme_blue ),
    THEME_GRAY( R.style.AppTheme_Gray, R.string.material_theme_gray ),
    THEME_GREEN( R.style.AppTheme_Green, R.string.material_theme_green ),
    THEME_LIME( R.style.AppTheme_Lime, R.string.material_theme_lime ),
    THEME_ORANGE( R.style.AppTheme_Orange, R.string.material_theme_orange ),
    THEME_PINK( R.style.AppTheme_Pink, R.string.material_theme_pink ),
    THEME_PURPLE( R.style.AppTheme_Purple, R.string.material_theme_purple ),
    THEME_RED( R.style.AppTheme_Red, R.string.material_theme_red ),
    THEME_TEAL( R.style.AppTheme_Teal, R.string.material_theme_teal );

    public final int themeResId;
    public final int nameResId;

    MaterialTheme( int in_ThemeResId, int in_NameResId ) {
        themeResId = in_ThemeResId;
        nameResId = in_NameResId;
    }

    /**
     * Returns the theme stored as value, or null when value is null or names no theme.
     */
    public static MaterialTheme Find( String value ) {
        for( MaterialTheme theme : values( ) ) {
            if( theme.name( ).equals( value ) )
                return( theme );
        }
        return( null );
    }
}
