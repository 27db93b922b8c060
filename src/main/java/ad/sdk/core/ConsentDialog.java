/*
 * Shows a non-cancelable consent screen whose checkbox starts from the stored "gdpr_status"
 * preference. When a privacy policy URL is set, the policy phrase in the note becomes a link, and
 * demand partner links are listed and open in a browser. The back and save buttons both write the
 * checkbox as status 1 or 0 through setGdprStatus. Back notifies the GdprStatusWatcher listener
 * only when consent is still pending and otherwise opens ConsentPrivacyDialog, while save always
 * clears the pending flag and notifies.
 */
package ad.sdk.core;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.content.SharedPreferences;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import ad.sdk.R;

/**
 * Non-cancelable consent dialog with a consent checkbox, a policy link and a
 * list of demand partner links.
 */
public final class ConsentDialog extends Dialog {
    /** Consent checkbox, initially checked when the stored custom consent value is 1 or -1. */
    public final CheckBox consentCheckBox;
    public static final int DEFAULT_CONSENT = 0;

    public ConsentDialog(Context context) {
        super(context, R.style.MyDialogStyle);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.oxsdk_consent_fragment);
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        // A missing "gdpr_status" key reads as 1, so a first showing starts with the box checked.
        int storedConsent = CommonPrefs.prefs.getInt("gdpr_status", 1);
        boolean checked = storedConsent == 1 || storedConsent == -1;
        consentCheckBox = findViewById(R.id.oxsdk_consent_cb);
        consentCheckBox.setChecked(checked);

        TextView consent_note_text = findViewById(R.id.oxsdk_consent_note);
        SpannableString noteText = new SpannableString(context.getString(R.string.oxsdk_consent_consent_note));
        String consent_policy = AdSdkHolder.privacyPolicyUrl;
        // Without a policy URL the note is shown as plain text.
        if (!TextUtils.isEmpty(consent_policy)) {
            CharSequence noteTextCharSequence = noteText;
            noteText = new SpannableString(noteTextCharSequence);
            String linkText = context.getString(R.string.oxsdk_consent_consent_policy);
            // The link range is found by searching the note for the link phrase; if the phrase is
            // absent, indexOf gives -1 and no spans are added.
            int linkStart = noteTextCharSequence.toString().indexOf(linkText);
            int linkEnd = linkStart + linkText.length();
            if (linkStart != -1) {
                noteText.setSpan(new UnderlineSpan(), linkStart, linkEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                // The underline, click handler and link color share one start and end, so the
                // whole phrase acts as a single link.
                noteText.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        openLink(context, consent_policy);
                    }
                }, linkStart, linkEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                noteText.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.oxsdk_consent_link_color)), linkStart, linkEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        consent_note_text.setText(noteText);
        // LinkMovementMethod is what makes the ClickableSpan respond to taps; without it the text
        // only looks like a link.
        consent_note_text.setMovementMethod(LinkMovementMethod.getInstance());
        ListView consent_links = (ListView) findViewById(R.id.oxsdk_consent_demand_links);
        ConsentLinkAdapter consentLinkAdapter = new ConsentLinkAdapter(context, R.layout.oxsdk_consent_links_item, context.getResources().getStringArray(R.array.oxsdk_consent_demand_links));
        consent_links.setAdapter(consentLinkAdapter);
        // The show event is logged once per dialog construction, before any button handler is
        // attached.
        AdAnalytics.logEvent("show_sdk_consent_option", null);
        // Each list item's text is used directly as the URL to open.
        consent_links.setOnItemClickListener((parent, view, position, id) -> openLink(context, (String) consentLinkAdapter.getItem(position)));

        View consent_back = findViewById(R.id.oxsdk_consent_back);
        // Back: a pending consent request is resolved and its listener notified; otherwise the
        // privacy dialog follows. In both cases this dialog closes.
        consent_back.setOnClickListener(v -> {
            AdAnalytics.logEvent("click_sdk_consent_back_key", null);
            setGdprStatus(consentCheckBox.isChecked() ? 1 : 0);
            GdprStatusWatcher watcher = GdprStatusWatcher.getInstance();
            if (watcher.consentPending) {
                watcher.consentPending = false;
                if (watcher.listener != null) {
                    watcher.listener.onConsentAccepted();
                }
            } else {
                new ConsentPrivacyDialog(context).show();
            }
            dismiss();
        });

        View consent_save = findViewById(R.id.oxsdk_consent_save);
        // Save logs accept or reject from the checkbox and always notifies the listener, even when
        // nothing was pending.
        consent_save.setOnClickListener(v -> {
            AdAnalytics.logEvent(consentCheckBox.isChecked() ? "click_sdk_consent_save_accept" : "click_sdk_consent_save_reject", null);
            setGdprStatus(consentCheckBox.isChecked() ? 1 : 0);
            GdprStatusWatcher watcher = GdprStatusWatcher.getInstance();
            watcher.consentPending = false;
            if (watcher.listener != null) {
                watcher.listener.onConsentAccepted();
            }
            dismiss();
        });
    }

    /** Opens a policy link in the browser. */
    static void openLink(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // NEW_TASK lets startActivity work when the context is not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void setGdprStatus(int gdprStatus) {
        // Only status 1 logs "consent_gdpr_yes"; any other value, including 0 and -1, logs
        // "consent_gdpr_no".
        AdAnalytics.logEvent(gdprStatus == 1 ? "consent_gdpr_yes" : "consent_gdpr_no", null);
        SharedPreferences prefs = CommonPrefs.prefs;
        if (prefs.getInt("gdpr_status", -1) == -1 && gdprStatus == -1) {
            prefs.edit().remove("gdpr_status").apply();
        }
        prefs.edit().putInt("gdpr_status", gdprStatus).apply();
    }

    /**
     * {@link ArrayAdapter} that underlines each consent link text.
     */
    public static final class ConsentLinkAdapter extends ArrayAdapter {
        public ConsentLinkAdapter(Context context, int resource, Object[] objects) {
            super(context, resource, objects);
        }

        @Override
        public final View getView(int position, View convertView, ViewGroup parent) {
            // The base adapter inflates or reuses the row; the cast assumes the row layout's root
            // is an AppCompatTextView.
            View view = super.getView(position, convertView, parent);
            AppCompatTextView item = (AppCompatTextView) view;
            // A new underline span covering the whole text is applied each time a row is bound, so
            // recycled rows never keep stale text.
            SpannableString underlinedText = new SpannableString((CharSequence) this.getItem(position));
            underlinedText.setSpan(new UnderlineSpan(), 0, underlinedText.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            item.setText(underlinedText);
            return view;
        }
    }
}
