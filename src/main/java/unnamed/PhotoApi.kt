package unnamed

/** The photo service; no call of the app uses it. */
interface PhotoApi
