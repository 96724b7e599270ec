/*
 * Stand-in for ProperRatingBar (a star rating view, not served): a horizontal row of five star
 * TextViews ("★") built in code; stars up to the rating are coloured, the rest grey. Tapping
 * star n sets the rating to n and calls the RatingListener. The rating starts at 1. No XML
 * attributes are read.
 */
package io.techery.properratingbar;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

public class ProperRatingBar extends LinearLayout {

    private static final int TICKS = 5;
    private static final int ON = Color.parseColor("#FFB300");
    private static final int OFF = Color.parseColor("#CCCCCC");

    private int rating = 1;
    private RatingListener listener;

    public ProperRatingBar(Context context) {
        this(context, null);
    }

    public ProperRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        for (int i = 0; i < TICKS; i++) {
            final int value = i + 1;
            TextView star = new TextView(context);
            star.setText("★");
            star.setTextSize(24);
            star.setPadding(4, 0, 4, 0);
            star.setOnClickListener(v -> {
                setRating(value);
                if (listener != null) {
                    listener.onRatePicked(this);
                }
            });
            addView(star);
        }
        paint();
    }

    public void setListener(RatingListener listener) {
        this.listener = listener;
    }

    public int getRating() {
        return rating;
    }

    public void setRating(int rating) {
        this.rating = Math.max(0, Math.min(TICKS, rating));
        paint();
    }

    private void paint() {
        for (int i = 0; i < getChildCount(); i++) {
            ((TextView) getChildAt(i)).setTextColor(i < rating ? ON : OFF);
        }
    }
}
