package pc

import retrofit2.Call
import retrofit2.Response
import retrofit2.awaitResponse

/** Name for Retrofit's suspending call. */
object CoroutineScopes {
    suspend fun <T : Any> awaitResponse(call: Call<T>): Response<T> = call.awaitResponse()
}
