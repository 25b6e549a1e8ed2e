/*
 * Wraps Result handling under alternative names. The four no-argument variants behave exactly like
 * handleDefault, and the suspending ones pass the receiver and block into success.
 */
package unnamed

import com.cssq.base.net.Result

// Other names the callers use for RepositoryKit's handleDefault, handleWithBlock and success.

fun <T> Result<T>.handleResult(): Result<T> = handleDefault()

fun <T> Result<T>.checkError(): Result<T> = handleDefault()

fun <T> Result<T>.showError(): Result<T> = handleDefault()

fun <T> Result<T>.onFailure(): Result<T> = handleDefault()

/**
 * It shares its name with the no-argument onFailure, and overload resolution picks this one when a
 * block is passed.
 */
fun <T> Result<T>.onFailure(block: () -> Unit): Result<T> = handleWithBlock(block = block)

suspend fun <T> Result<T>.handleResultSuspend(block: suspend (T) -> Unit): Result<T> = success(this, block)

suspend fun <T> Result<T>.withSuccess(block: suspend (T) -> Unit): Result<T> = success(this, block)

suspend fun <T> Result<T>.onSuccess(block: suspend (T) -> Unit): Result<T> = success(this, block)

suspend fun <T> Result<T>.onSuccessSuspend(block: suspend (T) -> Unit): Result<T> = success(this, block)
