// Stand-in for Play's in-app review (Google Play services are not on this host): the review
// manager answers as Play's own test manager does, with a review flow that shows nothing.
package com.google.android.play.core.review;

import android.content.Context;

public final class ReviewManagerFactory {
    private ReviewManagerFactory() {
    }

    public static ReviewManager create(Context context) {
        return new ReviewManager();
    }
}
