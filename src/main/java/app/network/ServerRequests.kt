package app.network

import app.api.ServerApi
import com.ashopway.blazevpn.data.models.Server
import retrofit2.awaitResponse

/** An API answer: its data, and whether the server said it succeeded. */
class ApiResult<T>(val data: T?, private val success: Boolean) {
    fun isSuccess() = success
}

suspend fun ServerApi.fetchServers(): ApiResult<List<Server>> {
    val response = servers().awaitResponse()
    return ApiResult(response.body(), response.isSuccessful)
}
