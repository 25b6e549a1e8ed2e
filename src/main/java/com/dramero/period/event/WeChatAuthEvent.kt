package com.dramero.period.event

/** A WeChat auth answer: its code, and type 1 for a login. */
class WeChatAuthEvent(val code: String, val type: Int)
