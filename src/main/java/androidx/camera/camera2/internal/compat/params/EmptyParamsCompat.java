/*
 * Declares an empty final class with no fields or methods.
 */
package androidx.camera.camera2.internal.compat.params;

public final class EmptyParamsCompat {
}
