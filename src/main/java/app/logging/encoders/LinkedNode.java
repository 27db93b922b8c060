/*
 * Node of a singly linked name/value chain whose public fields are all mutable.
 */
package app.logging.encoders;

public class LinkedNode {
    public String NAME;
    public Object VALUE;
    public LinkedNode NEXT;
}
