package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for a ConstraintLayout with two EditText fields, a footer ConstraintLayout and a message
 * text.
 */
public final class EditDualBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final EditText firstEdit;
    @NonNull
    public final EditText secondEdit;
    @NonNull
    public final ConstraintLayout footerLayout;
    @NonNull
    public final TextView messageText;

    /** The same view as the constructor's firstEdit; callers read it under this name. */
    @NonNull
    public final EditText etEmail;

    /** The same view as the constructor's secondEdit; callers read it under this name. */
    @NonNull
    public final EditText etIssues;

    /** The same view as the constructor's messageText; callers read it under this name. */
    @NonNull
    public final TextView submit;

    /** The same view as the constructor's ignored; callers read it under this name. */
    @NonNull
    public final RecyclerView typeRv;

    /**
     * firstEdit and secondEdit share a type, so swapping them compiles. The RecyclerView argument
     * goes last.
     */
    public EditDualBinding(
            @NonNull ConstraintLayout rootLayout,
            @NonNull EditText firstEdit,
            @NonNull EditText secondEdit,
            @NonNull ConstraintLayout footerLayout,
            @NonNull TextView messageText,
            @NonNull RecyclerView ignored) {
        this.rootLayout = rootLayout;
        this.firstEdit = firstEdit;
        this.secondEdit = secondEdit;
        this.footerLayout = footerLayout;
        this.messageText = messageText;
        this.etEmail = firstEdit;
        this.etIssues = secondEdit;
        this.submit = messageText;
        this.typeRv = ignored;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootLayout;
    }
}
