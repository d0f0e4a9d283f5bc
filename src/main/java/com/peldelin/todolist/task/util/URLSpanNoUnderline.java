/*
 * A URLSpan that keeps the parent's link styling but draws without an underline.
 */
package com.peldelin.todolist.task.util;

import android.text.TextPaint;
import android.text.style.URLSpan;

public class URLSpanNoUnderline extends URLSpan {

   	public URLSpanNoUnderline(String url) {
		super(url);

   	}

   	@Override
   	public void updateDrawState(TextPaint ds) {
   		super.updateDrawState(ds);
   		// This must come after super, because the parent's drawing call turns the underline on.
   		ds.setUnderlineText(false);
	}
   	  
}
