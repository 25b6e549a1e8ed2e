// Stand-in for the maker's base library: the API server's response envelope.
package com.cssq.base.net

class BaseResponse<T>(val code: Int, val msg: String?, val data: T?)
