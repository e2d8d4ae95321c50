/*
 * Loads a bundled PNG by number from the images asset folder, e.g. 3 opens images/3.png; any
 * failure gives null.
 */
package com.telberix.app.image;

import android.content.Context;
import android.graphics.drawable.Drawable;

public class BuiltinImages {
	public static Drawable getDrawable(Context context, int n) {
		try {
			return Drawable.createFromStream(context.getAssets().open("images/" + n + ".png"), null);
		} catch (Exception e) {
			return null;
		}
	}
}
