/*
 * Static shorthand for root.findViewById(id) that returns a plain View for the caller to cast.
 */
package com.torlerio.cn.widget.bottomtab.util;

import android.view.View;

public class ViewFinder {

	public static View find(View root, int id) {
		return root.findViewById(id);
	}
}
