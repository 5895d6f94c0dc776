/*
 * Builds Retrofit clients for the server-list call, with Gson turning the JSON answer into Server
 * objects.
 */
package app.api

import android.content.Context
import app.ads.AppPrefs
import com.ashopway.blazevpn.data.models.Server
import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.GET

/** The server-list web API. */
interface ServerApi {
    @GET("servers")
    fun servers(): Call<List<Server>>
}

object ApiClient {
    @JvmStatic
    fun getService(context: Context): ServerApi = Retrofit.Builder()
        .baseUrl(AppPrefs.apiUrl(context))
        .addConverterFactory(GsonConverterFactory.create())
        .build()
        .create(ServerApi::class.java)

    @JvmStatic
    fun getApi(context: Context): Call<List<Server>> = getService(context).servers()
}
