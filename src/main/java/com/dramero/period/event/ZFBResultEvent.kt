package com.dramero.period.event

/** An Alipay payment result; status 1 is paid. */
class ZFBResultEvent(val status: Int)
