/*
 * Gives NetRepository two more names, and both aliases denote that same type.
 */
package unnamed

typealias AppRepository = NetRepository
typealias BaseRepository = NetRepository
