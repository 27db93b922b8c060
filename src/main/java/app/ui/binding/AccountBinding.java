/*
 * Gives typed access to the views of the activity_account layout: two text entries with their
 * error labels, a progress bar, two groups, several text buttons and a toolbar. The inflate
 * methods build the tree and pass it to bind. bind finds each required child, wraps the toolbar
 * child in an ItemRowBinding and hands everything to the constructor. Callers may also call bind
 * on a tree they inflated themselves. An instance therefore exists only with every field set,
 * because bind throws rather than return a partial binding.
 */
package app.ui.binding;

import ai.art.generator.paint.draw.photo.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class AccountBinding implements ViewBinding {
    /**
     * The same object bind received as its argument, so it is the layout's root and not a child
     * found by id.
     */
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout accountInfoGroup;

    @NonNull
    public final ConstraintLayout accountLoginGroup;

    @NonNull
    public final EditText etEmail;

    @NonNull
    public final EditText etPassword;

    @NonNull
    public final ProgressBar loading;

    /**
     * Not a bare View: the toolbar child is held through its own binding, so the views inside it
     * are reached through that binding and not through fields of this class.
     */
    @NonNull
    public final ItemRowBinding mainToolbar;

    @NonNull
    public final TextView tvAccount;

    @NonNull
    public final TextView tvAccountDesc;

    @NonNull
    public final TextView tvContinue;

    @NonNull
    public final TextView tvDeleteAccount;

    @NonNull
    public final TextView tvEmailError;

    @NonNull
    public final TextView tvPasswordError;

    @NonNull
    public final TextView tvSignOut;

    public AccountBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout accountInfoGroup,
            @NonNull ConstraintLayout accountLoginGroup,
            @NonNull EditText etEmail,
            @NonNull EditText etPassword,
            @NonNull ProgressBar loading,
            @NonNull ItemRowBinding mainToolbar,
            @NonNull TextView tvAccount,
            @NonNull TextView tvAccountDesc,
            @NonNull TextView tvContinue,
            @NonNull TextView tvDeleteAccount,
            @NonNull TextView tvEmailError,
            @NonNull TextView tvPasswordError,
            @NonNull TextView tvSignOut) {
        this.rootView = rootView;
        this.accountInfoGroup = accountInfoGroup;
        this.accountLoginGroup = accountLoginGroup;
        this.etEmail = etEmail;
        this.etPassword = etPassword;
        this.loading = loading;
        this.mainToolbar = mainToolbar;
        this.tvAccount = tvAccount;
        this.tvAccountDesc = tvAccountDesc;
        this.tvContinue = tvContinue;
        this.tvDeleteAccount = tvDeleteAccount;
        this.tvEmailError = tvEmailError;
        this.tvPasswordError = tvPasswordError;
        this.tvSignOut = tvSignOut;
    }

    @NonNull
    public static AccountBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflater gives the root no layout params from a parent, and the tree
        // stays unattached until the caller adds it somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AccountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater always gets false and the attach is done by hand just below, because an
        // inflate that attaches returns the parent, while bind needs the layout's own root.
        View root = inflater.inflate(R.layout.activity_account, parent, false);
        // parent may be null only while attachToParent is false; with true and a null parent,
        // addView throws a NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up each required child in order and throws at the first absent one, naming its id.
     */
    @NonNull
    public static AccountBinding bind(@NonNull View rootView) {
        // Set before each lookup, so after a break it still holds the id of the child that was
        // absent, and the message below names that child.
        int id;
        // Every break jumps past the return to the throw; for example, if et_email is absent, the
        // lookups from et_password onward never run and id names et_email.
        missingId: {
            id = R.id.account_info_group;
            ConstraintLayout accountInfoGroup = ViewBindings.findChildViewById(rootView, id);
            if (accountInfoGroup == null) {
                break missingId;
            }
            id = R.id.account_login_group;
            ConstraintLayout accountLoginGroup = ViewBindings.findChildViewById(rootView, id);
            if (accountLoginGroup == null) {
                break missingId;
            }
            id = R.id.et_email;
            EditText etEmail = ViewBindings.findChildViewById(rootView, id);
            if (etEmail == null) {
                break missingId;
            }
            id = R.id.et_password;
            EditText etPassword = ViewBindings.findChildViewById(rootView, id);
            if (etPassword == null) {
                break missingId;
            }
            id = R.id.loading;
            ProgressBar loading = ViewBindings.findChildViewById(rootView, id);
            if (loading == null) {
                break missingId;
            }
            id = R.id.main_toolbar;
            // Fetched as a plain View because only its presence is checked at this step; it is
            // wrapped in its typed binding on the next line.
            View mainToolbarView = ViewBindings.findChildViewById(rootView, id);
            if (mainToolbarView == null) {
                break missingId;
            }
            // This call does not change id, so if a later lookup fails, the message names that
            // later child and not the toolbar.
            ItemRowBinding mainToolbar = ItemRowBinding.bind(mainToolbarView);
            id = R.id.tv_account;
            TextView tvAccount = ViewBindings.findChildViewById(rootView, id);
            if (tvAccount == null) {
                break missingId;
            }
            id = R.id.tv_account_desc;
            TextView tvAccountDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvAccountDesc == null) {
                break missingId;
            }
            id = R.id.tv_continue;
            TextView tvContinue = ViewBindings.findChildViewById(rootView, id);
            if (tvContinue == null) {
                break missingId;
            }
            id = R.id.tv_delete_account;
            TextView tvDeleteAccount = ViewBindings.findChildViewById(rootView, id);
            if (tvDeleteAccount == null) {
                break missingId;
            }
            id = R.id.tv_email_error;
            TextView tvEmailError = ViewBindings.findChildViewById(rootView, id);
            if (tvEmailError == null) {
                break missingId;
            }
            id = R.id.tv_password_error;
            TextView tvPasswordError = ViewBindings.findChildViewById(rootView, id);
            if (tvPasswordError == null) {
                break missingId;
            }
            id = R.id.tv_sign_out;
            TextView tvSignOut = ViewBindings.findChildViewById(rootView, id);
            if (tvSignOut == null) {
                break missingId;
            }
            // The cast needs the root itself to be a ConstraintLayout; a root of any other type
            // ends in a ClassCastException here, not in the missing-view error.
            return new AccountBinding((ConstraintLayout) rootView, accountInfoGroup, accountLoginGroup, etEmail, etPassword, loading, mainToolbar, tvAccount, tvAccountDesc, tvContinue, tvDeleteAccount, tvEmailError, tvPasswordError, tvSignOut);
        }
        // getResourceName gives the full package:type/entry name, so a missing sign-out view
        // yields a message ending in id/tv_sign_out.
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }

    @NonNull
    @Override
    public View getRoot() {
        // Returns the view stored by the constructor, which is the one passed to bind when the
        // binding came from bind or inflate.
        return rootView;
    }
}
