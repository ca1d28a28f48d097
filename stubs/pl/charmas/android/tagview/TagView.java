package pl.charmas.android.tagview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ReplacementSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.quasano.peonylespark.util.ShareApplication;

import java.util.List;

/**
 * A TextView that shows tags as rounded labels, separated by a given string. A tag with a colour
 * is drawn filled in that colour with white text; a tag without one is outlined in the text
 * colour. Tapping a clickable tag posts a TagClickEvent with its label on the app's bus.
 */
public class TagView extends TextView {
    private static final int[] TYPE_COLORS = {0xFF5BB3E8, 0xFFF08BA8};

    public static class Tag {
        private final String label;
        private final int color;
        private final boolean clickable;

        /** A clickable tag drawn in the text colour. */
        public Tag(String label) {
            this(label, 0, true);
        }

        public Tag(String label, int color, boolean clickable) {
            this.label = label;
            this.color = color;
            this.clickable = clickable;
        }
    }

    /** Posted on the app's bus when a clickable tag is tapped; toString() is the tag's label. */
    public static class TagClickEvent {
        private final String label;

        public TagClickEvent(String label) {
            this.label = label;
        }

        @Override
        public String toString() {
            return label;
        }
    }

    public TagView(Context context) {
        super(context);
    }

    public TagView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TagView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /** One tag per label, coloured by type (0 or 1), clickable or not. */
    public Tag[] createTags(List labels, boolean clickable, int type) {
        Tag[] tags = new Tag[labels == null ? 0 : labels.size()];
        for (int i = 0; i < tags.length; i++) {
            tags[i] = new Tag(String.valueOf(labels.get(i)), TYPE_COLORS[Math.floorMod(type, TYPE_COLORS.length)],
                    clickable);
        }
        return tags;
    }

    public void setTags(Tag[] tags, String separator) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        boolean anyClickable = false;
        for (int i = 0; i < tags.length; i++) {
            final Tag tag = tags[i];
            if (i > 0 && separator != null) {
                builder.append(separator);
            }
            int start = builder.length();
            builder.append(tag.label);
            builder.setSpan(new TagSpan(tag.color), start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            if (tag.clickable) {
                anyClickable = true;
                builder.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        ShareApplication.getSingleBus().post(new TagClickEvent(tag.label));
                    }
                }, start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        setMovementMethod(anyClickable ? LinkMovementMethod.getInstance() : null);
        setText(builder);
    }

    private final class TagSpan extends ReplacementSpan {
        private final int color;
        private final RectF rect = new RectF();

        TagSpan(int color) {
            this.color = color;
        }

        private float padding() {
            return 6 * getResources().getDisplayMetrics().density;
        }

        @Override
        public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
            if (fm != null) {
                paint.getFontMetricsInt(fm);
            }
            return Math.round(paint.measureText(text, start, end) + 2 * padding());
        }

        @Override
        public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y,
                int bottom, Paint paint) {
            TextPaint textPaint = new TextPaint(paint);
            textPaint.setUnderlineText(false);
            int textColor = getCurrentTextColor();
            float width = paint.measureText(text, start, end) + 2 * padding();
            float inset = getResources().getDisplayMetrics().density;
            rect.set(x + inset, top + inset, x + width - inset, bottom - inset);
            float radius = rect.height() / 2;
            if (color != 0) {
                textPaint.setColor(color);
                textPaint.setStyle(Paint.Style.FILL);
                canvas.drawRoundRect(rect, radius, radius, textPaint);
                textPaint.setColor(0xFFFFFFFF);
            } else {
                textPaint.setColor(textColor);
                textPaint.setStyle(Paint.Style.STROKE);
                textPaint.setStrokeWidth(inset);
                canvas.drawRoundRect(rect, radius, radius, textPaint);
            }
            textPaint.setStyle(Paint.Style.FILL);
            canvas.drawText(text, start, end, x + padding(), y, textPaint);
        }
    }
}
