/*
 * Static factory helpers for a UTC time zone, media crypto patterns, parsed HTML text and a
 * list-style string joiner; none of them keeps state.
 */
package androidx.camera.camera2.internal.compat.params;

import android.icu.util.TimeZone;
import android.media.MediaCodec;
import android.text.Html;
import android.text.Spanned;

import java.util.StringJoiner;

public final class HtmlStringJoinerCompat {

    public static void prepare() {
    }

    public static TimeZone getUtcTimeZone() {
        return TimeZone.getTimeZone("UTC");
    }

    public static MediaCodec.CryptoInfo.Pattern createEmptyCryptoPattern() {
        // Both block counts are zero, the same as calling createCryptoPattern(0, 0).
        return new MediaCodec.CryptoInfo.Pattern(0, 0);
    }

    public static MediaCodec.CryptoInfo.Pattern createCryptoPattern(int n, int n2) {
        return new MediaCodec.CryptoInfo.Pattern(n, n2);
    }

    public static Spanned fromHtml(int n, String html) {
        // The arguments are swapped, so n becomes the flags of Html.fromHtml.
        return Html.fromHtml(html, n);
    }

    public static StringJoiner createBracketedJoiner() {
        // Adding "a" and "b" gives "[a, b]"; with nothing added, the result is "[]".
        return new StringJoiner(", ", "[", "]");
    }
}
