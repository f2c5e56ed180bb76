/*
 * Static screen size and typeface shared by the adapters, which treat w or h below 1 as unset,
 * plus dp-to-pixel conversion and a long toast.
 */
package com.custom.videogallery;

import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.widget.Toast;

public class Utils {
	public static int w=0,h=0;
	public static Typeface tf;
	public static int dpToPx(Context c,int dp){
		// The cast truncates, e.g. 40dp at density 2.0 gives 80 px.
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, c.getResources().getDisplayMetrics());
	}
	
	
	public static void showToast(Context mContext,String string){
		Toast.makeText(mContext, ""+string, Toast.LENGTH_LONG).show();
	}
}
