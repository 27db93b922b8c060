/*
 * Resolves a view's usable width and height into a Size2 of Dimension values, and supplies
 * stateless integer formulas, string builders and a logging shortcut. measureLayoutSize reads the
 * view, its layout params and the padding flag through the ViewSizeResolver, resolving width first
 * and height second, and returns null as soon as either side cannot be resolved. As a
 * ComponentFactory, create returns Dispatcher.INSTANCE for every container.
 */
package ai.art.generator.paint.draw.photo.model;

import android.view.ViewGroup;

import app.ads.IntArrays;
import app.dispatch.Dispatcher;

import components.ComponentContainer;
import components.ComponentFactory;
import components.Holder;

import com.applovin.impl.sdk.y;
import com.google.android.gms.internal.mlkit_vision_common.zzad;
import com.google.firebase.concurrent.ExecutorsRegistrar;

import java.util.List;
import java.util.concurrent.ScheduledExecutorService;

import ui.size.Dimension;
import ui.size.Size2;
import ui.size.ViewSizeResolver;

public final class ViewSizeHelper implements ComponentFactory {

    public static int[] _values() {
        return IntArrays.newIntArray(8);
    }

    public static Size2 measureLayoutSize(ViewSizeResolver viewSizeResolver) {
        Dimension pixels;
        Dimension pixels2;
        ViewGroup.LayoutParams layoutParamsU = viewSizeResolver.getView().getLayoutParams();
        // Missing layout params count as -1, the value of ViewGroup.LayoutParams.MATCH_PARENT, so
        // they fall through to the view's current width.
        int width = layoutParamsU != null ? layoutParamsU.width : -1;
        int width2 = viewSizeResolver.getView().getWidth();
        int paddingRight = viewSizeResolver.getSubtractPadding() ? viewSizeResolver.getView().getPaddingRight() + viewSizeResolver.getView().getPaddingLeft() : 0;
        // -2 is ViewGroup.LayoutParams.WRAP_CONTENT, which maps to Dimension.Undefined rather than
        // a pixel count.
        if (width == -2) {
            pixels = Dimension.Undefined.INSTANCE;
        } else {
            // Params width 300 with padding 16 on each side gives Pixels(268); with MATCH_PARENT,
            // -1 - 32 is not positive, so a current width of 1080 gives Pixels(1048), and a width
            // of 0 before layout gives null.
            int i = width - paddingRight;
            if (i > 0) {
                pixels = new Dimension.Pixels(i);
            } else {
                int i2 = width2 - paddingRight;
                pixels = i2 > 0 ? new Dimension.Pixels(i2) : null;
            }
        }
        // A null width returns before any height work, so the caller gets null whenever either
        // side is unknown.
        if (pixels == null) {
            return null;
        }
        ViewGroup.LayoutParams layoutParamsU2 = viewSizeResolver.getView().getLayoutParams();
        // Height follows the same rules as width, using top and bottom padding.
        int height = layoutParamsU2 != null ? layoutParamsU2.height : -1;
        int height2 = viewSizeResolver.getView().getHeight();
        int paddingBottom = viewSizeResolver.getSubtractPadding() ? viewSizeResolver.getView().getPaddingBottom() + viewSizeResolver.getView().getPaddingTop() : 0;
        if (height == -2) {
            pixels2 = Dimension.Undefined.INSTANCE;
        } else {
            int i3 = height - paddingBottom;
            if (i3 > 0) {
                pixels2 = new Dimension.Pixels(i3);
            } else {
                int i4 = height2 - paddingBottom;
                pixels2 = i4 > 0 ? new Dimension.Pixels(i4) : null;
            }
        }
        if (pixels2 == null) {
            return null;
        }
        return new Size2(pixels, pixels2);
    }

    public static StringBuilder concatFields(String a, int b, String c, int d, String e) {
        return new StringBuilder(a).append(b).append(c).append(d).append(e);
    }

    public static StringBuilder concatLong(String a, long b, String c) {
        return new StringBuilder(a).append(b).append(c);
    }

    @Override
    public final Object create(ComponentContainer container) {
        Holder<ScheduledExecutorService> executorHolder = ExecutorsRegistrar.x011;
        return Dispatcher.INSTANCE;
    }

    public static int multiplyAddMultiply(int a, int b, int c, int d) {
        // (2, 3, 4, 5) gives (6 + 4) * 5 = 50; int overflow wraps silently.
        return (a * b + c) * d;
    }

    public static void logConcatenated(String a, String b, String c, y logger, String tag) {
        logger.b(tag, new StringBuilder(a).append(b).append(c).toString());
    }

    public static int computeWeightedSum(int a, int b, int c, int d, int e) {
        // (1, 2, 3, 4, 5) gives (3 * 3 + 4) * 5 = 65.
        return (c * (a + b) + d) * e;
    }

    public static int hashCodeMix(String value, int offset, int seed) {
        // A null value throws NullPointerException, and the sum and product wrap on int overflow.
        return (value.hashCode() + offset) * seed;
    }

    public static int computeListSize(List<?> list, int offset, int seed) {
        return list.size() * offset + seed;
    }

    public static encoders.FieldDescriptor buildMessage(int intValue, encoders.FieldDescriptor.FieldKey fieldKey) {
        zzad propertyBuilder = new zzad();
        propertyBuilder.zza(intValue);
        fieldKey.withProperty(propertyBuilder.zzb());
        return fieldKey.build();
    }
}
