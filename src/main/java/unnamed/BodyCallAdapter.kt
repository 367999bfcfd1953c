/*
 * Adapts a Retrofit call into a cold Flow that emits the successful response body once. Each
 * collection enqueues a clone and suspends until the callback resumes it. Cancelling the collector
 * cancels the in-flight call.
 */
package unnamed

import java.lang.reflect.Type

import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.suspendCancellableCoroutine

import retrofit2.Call
import retrofit2.Callback
import retrofit2.CallAdapter
import retrofit2.HttpException
import retrofit2.Response

class BodyCallAdapter<T>(
    private val responseType: Type
) : CallAdapter<T, Flow<T>> {

    override fun responseType() = responseType

    override fun adapt(call: Call<T>): Flow<T> = flow {
        // Each collection runs a fresh copy, since a call can be executed only once.
        val newCall = call.clone()
        val result = suspendCancellableCoroutine<T> { continuation ->
            newCall.enqueue(object : Callback<T> {
                override fun onResponse(call: Call<T>, response: Response<T>) {
                    try {
                        // A non-2xx status fails the flow with HttpException. A null body on
                        // success makes !! throw, which is caught and also resumes with the
                        // exception.
                        if (!response.isSuccessful) throw HttpException(response)
                        continuation.resume(response.body()!!)
                    } catch (e: Exception) {
                        continuation.resumeWithException(e)
                    }
                }

                override fun onFailure(call: Call<T>, t: Throwable) {
                    continuation.resumeWithException(t)
                }
            })
            continuation.invokeOnCancellation {
                newCall.cancel()
            }
        }
        // Runs after resumption, in the collector's coroutine rather than on the OkHttp callback
        // thread.
        emit(result)
    }


}
