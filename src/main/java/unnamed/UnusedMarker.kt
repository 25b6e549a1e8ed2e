/*
 * Declares an empty, file-private open class with no members.
 */
package unnamed

private open class UnusedMarker
