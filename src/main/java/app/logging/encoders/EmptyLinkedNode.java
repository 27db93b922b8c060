/*
 * Subclass adding no members, so it carries only LinkedNode's NAME, VALUE and NEXT.
 */
package app.logging.encoders;

public final class EmptyLinkedNode extends LinkedNode {
}
