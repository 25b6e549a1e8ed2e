// Stand-in for the maker's app info: channel and version name.
package com.cssq.base.config

object AppInfo {
    class Channel(val value: String)

    var channel: String = "official"
        private set
    const val versionName: String = "1.0.0"

    fun getRealChannel1() = Channel(channel)

    fun updateChannel(channel: String) {
        this.channel = channel
    }
}
