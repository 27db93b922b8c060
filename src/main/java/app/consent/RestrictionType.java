/*
 * Kinds of restriction a publisher can set on a purpose, plus UNDEFINED.
 */
package app.consent;

public enum RestrictionType {
    NOT_ALLOWED,
    REQUIRE_CONSENT,
    REQUIRE_LEGITIMATE_INTEREST,
    UNDEFINED
}
