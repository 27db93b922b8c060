// Stand-in for BlurView (eightbitlab, not on Maven Central); see README. A frame that draws a
// translucent veil over its content; setupWith/setBlurRadius keep the calls' shape.
package eightbitlab.com.blurview;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

public class BlurView extends FrameLayout {

    private float blurRadius = 16f;
    private ViewGroup rootView;

    public BlurView(Context context) {
        this(context, null);
    }

    public BlurView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
    }

    public BlurView setupWith(ViewGroup rootView) {
        this.rootView = rootView;
        invalidate();
        return this;
    }

    public BlurView setBlurRadius(float radius) {
        blurRadius = radius;
        invalidate();
        return this;
    }

    public float getBlurRadius() {
        return blurRadius;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (rootView != null) {
            // The stronger the radius, the more opaque the veil (up to about 60%).
            int alpha = (int) Math.min(153f, blurRadius * 6f);
            canvas.drawARGB(alpha, 255, 255, 255);
        }
    }
}
