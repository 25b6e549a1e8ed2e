package com.dramero.period.event

/** Posted once the user has paid: the feed ads go. */
class RemoveAdStartFeed
