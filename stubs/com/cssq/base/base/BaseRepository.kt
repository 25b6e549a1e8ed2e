// Stand-in for the maker's base library: the repository base, its API calls hand on to unnamed.request.
package com.cssq.base.base

import com.cssq.base.net.BaseResponse
import com.cssq.base.net.Result

interface BaseRepository {
    suspend fun <T> safeApiCall(block: suspend () -> BaseResponse<T>): Result<T> = unnamed.request(block)
}
