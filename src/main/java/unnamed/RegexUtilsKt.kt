package unnamed

import java.util.regex.Matcher

/**
 * Returns null when no match remains at or after from.
 */
internal fun Matcher.findNext(from: Int, input: CharSequence): MatchResult? {
    return if (find(from)) MatcherMatchResult(this, input) else null
}

/**
 * The range excludes end.
 */
internal fun java.util.regex.MatchResult.range(index: Int): IntRange =
    start(index) until end(index)
