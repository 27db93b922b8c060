// Stand-in for PhotoView's listener (PhotoView is not on Maven Central); see README.
package com.github.chrisbanes.photoview;

import android.graphics.RectF;

public interface OnMatrixChangedListener {
    void onMatrixChanged(RectF rect);
}
