/*
 * Stand-in for ProperRatingBar's listener: called when the user taps a star.
 */
package io.techery.properratingbar;

public interface RatingListener {
    void onRatePicked(ProperRatingBar ratingBar);
}
