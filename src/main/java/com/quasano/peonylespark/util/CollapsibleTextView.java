/*
 * Shows text in a TextView that collapses to six lines with a toggle label below it when the text
 * runs longer. setText and clicks on the label clear a flag and request layout. The next onLayout
 * then counts the text's lines: short text hides the label, and long text posts a ToggleRunnable.
 * That runnable reads and writes mState, desc, descOp and the two label strings directly to flip
 * between the two states.
 */
package com.quasano.peonylespark.util;

import android.content.Context;
import android.text.method.MovementMethod;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quasano.peonylespark.R;

public class CollapsibleTextView extends LinearLayout implements View.OnClickListener {

    // The maximum number of lines to show in this view.
    private final static int DEFAULT_MAX_LINE_COUNT = 6;
    private static final int COLLAPSIBLE_STATE_NONE = 0;
    private static final int COLLAPSIBLE_STATE_SHRINKUP = 1;
    private static final int COLLAPSIBLE_STATE_SPREAD = 2;

    public TextView desc;
    TextView descOp;
    /**
     * Holds 0, 1 or 2 as in the constants above; ToggleRunnable compares against the literals 1
     * and 2, so the values must stay in step.
     */
    int mState;
    // Whether the line count has been checked since the last text change or click.
    private boolean flag;
    /**
     * Label shown while collapsed, inviting expansion; shrinkup is shown while expanded.
     */
    String spread;
    String shrinkup;


    public CollapsibleTextView(Context context) {
        this(context, null);
    }

    public CollapsibleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        shrinkup=context.getString(R.string.shrinkup);
        spread=context.getString(R.string.spread);

        View view = inflate(context, R.layout.item_collapsible_textview, this);
        this.setPadding(0,-1,0,0);
        desc = (TextView)view.findViewById(R.id.multi_desc);
        descOp = (TextView)view.findViewById(R.id.single_desc);
        descOp.setOnClickListener(this);
    }

    public void clearComposingText(){
        if(desc != null) desc.clearComposingText();
    }

    @Override
    public void onClick(View v) {
        // Re-arms the line-count check so the next layout pass posts another toggle.
        flag=false;
        requestLayout();
    }


    @Override
    protected void onLayout(boolean changed, int left, int top, int right,
                            int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // The flag makes the check run once per text change or click, not on every layout pass.
        if (!flag) {
            flag = true;
            int lineCount = desc.getLineCount();
            if (lineCount <= DEFAULT_MAX_LINE_COUNT) {
                mState=COLLAPSIBLE_STATE_NONE;
                descOp.setVisibility(View.GONE);
                // Seven lines leaves room for all of the at most six lines, so short text is never
                // cut.
                desc.setMaxLines(DEFAULT_MAX_LINE_COUNT+1);
            } else {
                // Posting defers the maxLines and label changes until after the current layout
                // pass.
                post(new ToggleRunnable(this));
            }
        }
    }

    public final void setMovementMethod(MovementMethod movementMethod) {
        if(desc != null)desc.setMovementMethod(movementMethod);
    }

    public final void setText(CharSequence paramCharSequence) {
        desc.setText(paramCharSequence);
        // Marking the text as expanded makes the first toggle collapse it to six lines.
        mState=COLLAPSIBLE_STATE_SPREAD;

        flag=false;
        requestLayout();
    }



}
