/*
 * A TextView that, when built from XML, replaces its text with a remote config string looked up by
 * a resource id read from its styled attributes. The constructor that takes only a Context leaves
 * the text unset.
 */
package com.galsario.afarinak.tv.customClass;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.TextView;

import com.galsario.afarinak.tv.R;
import com.galsario.afarinak.tv.user.RemoteConfig;

/**
 * TextView that takes its text from the remote config
 */
@SuppressLint("AppCompatCustomView")
public class MyTextView extends TextView {

	public MyTextView(Context context) {
		super(context);
	}

	public final void loadRemoteText(AttributeSet attrs) {
		TypedArray ta = getContext().getTheme().obtainStyledAttributes(attrs, R.styleable.MyTextView, 0, 0);
		try {
			setText(RemoteConfig.getRemoteString(ta.getResourceId(1, 0)));
		} finally {
			// Recycled in finally, so the TypedArray is returned even if the lookup or setText
			// throws.
			ta.recycle();
		}
	}

	public MyTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		loadRemoteText(attrs);
	}

	public MyTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		loadRemoteText(attrs);
	}
}
