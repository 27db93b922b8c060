/*
 * Declares nothing of its own; all its members come from base.PlaceholderBase.
 */
package app.mlkit.proto;

public final class EmptyPlaceholder extends base.PlaceholderBase {
}
