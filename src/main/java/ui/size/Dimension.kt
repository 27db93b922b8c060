package ui.size

import androidx.annotation.Px

/** An edge length of an image: a pixel value or undefined. */
sealed class Dimension {

    object Undefined : Dimension() {
        override fun toString() = "Dimension.Undefined"
    }

    class Pixels(@Px val px: Int) : Dimension() {

        /**
         * A zero or negative px throws IllegalArgumentException, so Pixels always holds a positive
         * size.
         */
        init {
            require(px > 0) { "px must be > 0." }
        }

        override fun toString() = px.toString()

        /**
         * Equality is by px alone, and hashCode returns px to match.
         */
        override fun equals(other: Any?) = this === other || other is Pixels && px == other.px

        override fun hashCode() = px
    }
}
