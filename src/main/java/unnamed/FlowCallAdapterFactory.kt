/*
 * A Retrofit CallAdapter.Factory that handles service methods whose return type is a Flow. get
 * inspects that type and hands Flow<Response<T>> to ResponseCallAdapter, and any other Flow<T> to
 * BodyCallAdapter. ResponseCallAdapter turns Retrofit's enqueue callback into a suspending call
 * inside a cold flow that emits one Response.
 */
package unnamed

import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.suspendCancellableCoroutine

import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit

/**
 * Lets service methods return Flow<T> (the body, through BodyCallAdapter) or Flow<Response<T>>.
 */
class FlowCallAdapterFactory private constructor() : CallAdapter.Factory() {

    override fun get(returnType: Type, annotations: Array<Annotation>, retrofit: Retrofit): CallAdapter<*, *>? {
        // Returning null lets Retrofit try its other adapter factories for non-Flow types.
        if (getRawType(returnType) != Flow::class.java) return null
        val flowType = getParameterUpperBound(0, returnType as ParameterizedType)
        if (getRawType(flowType) != Response::class.java) return BodyCallAdapter<Any>(flowType)
        // The adapter's response type is the T inside Response<T>, e.g. User for
        // Flow<Response<User>>.
        return ResponseCallAdapter<Any>(getParameterUpperBound(0, flowType as ParameterizedType))
    }

    companion object {
        @JvmStatic
        fun create() = FlowCallAdapterFactory()
    }
}

class ResponseCallAdapter<T>(
    private val responseType: Type
) : CallAdapter<T, Flow<Response<T>>> {

    override fun responseType() = responseType

    override fun adapt(call: Call<T>): Flow<Response<T>> = flow {
        // Each collection runs a fresh copy, since a call can be executed only once.
        val newCall = call.clone()
        val result = suspendCancellableCoroutine<Response<T>> { continuation ->
            newCall.enqueue(object : Callback<T> {
                override fun onResponse(call: Call<T>, response: Response<T>) {
                    // Responses with non-2xx codes also resume normally; only failures reported to
                    // onFailure are thrown into the flow.
                    continuation.resume(response)
                }

                override fun onFailure(call: Call<T>, t: Throwable) {
                    continuation.resumeWithException(t)
                }
            })
            // Cancelling the collecting coroutine cancels the HTTP request too.
            continuation.invokeOnCancellation {
                newCall.cancel()
            }
        }
        // Emits exactly one value, then the flow completes.
        emit(result)
    }
}
