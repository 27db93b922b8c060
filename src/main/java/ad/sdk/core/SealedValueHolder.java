package ad.sdk.core;

import ai.art.generator.paint.draw.photo.ui.activity.AboutActivity;

import java.util.Arrays;
import java.util.List;

import app.animatable.ValueSource;
import app.keyframes.AnimationKeyframe;

/**
 * Holds either the not-initialized marker or a keyframe list. The form is fixed by which
 * constructor is used.
 */
public abstract class SealedValueHolder implements ValueSource {

    // 0: holds InitState.NOT_INITIALIZED, 1: holds a list of keyframes
    public final int kind;
    /**
     * getValues() and isEmpty() assume the list form.
     */
    public Object value;

    public SealedValueHolder() {
        kind = 0;
        value = InitState.NOT_INITIALIZED;
    }

    public SealedValueHolder( List values) {
        kind = 1;
        this.value = values;
    }

    @Override
    public final String toString() {
        switch (kind) {
            case 1:
                StringBuilder sb = new StringBuilder();
                // An empty list prints as an empty string. For example, [a, b] prints as
                // "values=[a, b]".
                if (!((List<?>) value).isEmpty()) {
                    sb.append("values=");
                    sb.append(Arrays.toString(((List<?>) value).toArray()));
                }
                return sb.toString();
            default:
                return super.toString();
        }
    }

    @Override
    public final List getValues() {
        return (List) value;
    }

    @Override
    public final boolean isEmpty() {
        // Empty means no keyframes, or a single keyframe whose isConstant() is true.
        return ((List<?>) value).isEmpty()
                || (((List<?>) value).size() == 1 && ((AnimationKeyframe) ((List<?>) value).get(0)).isConstant());
    }

    public void onChanged( boolean currentProgress) {}

    public abstract void showAbout( AboutActivity aboutActivity);
}
