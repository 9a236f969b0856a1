/*
 * Static state shared across screens: the settings the splash reads, the grid column width, and
 * the list the slider pages through.
 */
package com.example.util;

import com.example.item.ItemGIF;
import com.fbcoms.sowaroum.R;

import java.util.ArrayList;

public class Constant {
    public static int theme = R.style.AppTheme;
    public static boolean isToggle;
    public static int color;
    public static int drawable;
    public static int columnWidth;
    public static ArrayList<ItemGIF> arrayListGIF = new ArrayList<>();
}
