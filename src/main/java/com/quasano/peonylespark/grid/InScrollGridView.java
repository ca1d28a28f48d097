/*
 * A GridView whose measured height ignores the parent's height limit, while width is measured as
 * given.
 */
package com.quasano.peonylespark.grid;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class InScrollGridView extends GridView {  
	// Measure with the largest height so every row shows inside a scrolling parent
	@Override  
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {  
		// Shifting by 2 keeps the size inside the 30 bits MeasureSpec leaves for it next to the
		// mode bits.
		int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,  
				MeasureSpec.AT_MOST);  
		super.onMeasure(widthMeasureSpec, expandSpec);  
	}  

	protected InScrollGridView() {
		super(null);
	}

	public InScrollGridView(Context context) {
		super(context);
	}

	public InScrollGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
