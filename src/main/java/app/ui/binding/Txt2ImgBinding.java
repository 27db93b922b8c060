/*
 * Inflates a layout with a ConstraintLayout root and binds two required children, an EditText and
 * a NestedScrollView, which are looked up only inside bind. Both inflate overloads feed bind, so
 * both routes share the same checks and the same failure message.
 */
package app.ui.binding;

import ai.art.generator.paint.draw.photo.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class Txt2ImgBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final EditText prompt;

    @NonNull
    public final NestedScrollView scroll;

    public Txt2ImgBinding(@NonNull ConstraintLayout rootView,
            @NonNull EditText prompt,
            @NonNull NestedScrollView scroll) {
        this.rootView = rootView;
        this.prompt = prompt;
        this.scroll = scroll;
    }

    @NonNull
    public static Txt2ImgBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent and false, the view comes back unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static Txt2ImgBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates unattached so the returned view is the layout root even when a parent is given.
        // The optional addView follows.
        View root = inflater.inflate(R.layout.fragment_txt2img, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up each required child in order and throws at the first absent one, naming its id.
     */
    @NonNull
    public static Txt2ImgBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.prompt;
            EditText prompt = ViewBindings.findChildViewById(rootView, id);
            if (prompt == null) {
                break missingId;
            }
            // If the EditText is found but the scroll view is not, id still holds R.id.scroll at
            // the break, so the thrown message names that resource.
            id = R.id.scroll;
            NestedScrollView scroll = ViewBindings.findChildViewById(rootView, id);
            if (scroll == null) {
                break missingId;
            }
            // A root of any other type fails this cast with ClassCastException before any field is
            // set.
            return new Txt2ImgBinding((ConstraintLayout) rootView, prompt, scroll);
        }
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }
}
