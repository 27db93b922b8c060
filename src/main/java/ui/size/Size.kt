/*
 * Adds isOriginal, true only when both dimensions are Undefined.
 */
package ui.size

val Size2.isOriginal get() = this == Size2.ORIGINAL
