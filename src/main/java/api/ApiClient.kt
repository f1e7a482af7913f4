package api

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.cynonex.app.sports.cricket.R
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Holds the one Retrofit service of the process. The server's address is the string resource
 * api_base_url unless baseUrl was set before the first getInstance; setting it again drops the
 * service, so the next getInstance builds one for the new address.
 */
class ApiClient private constructor(context: Context) {

    /**
     * Fixed for the life of this instance. A new baseUrl takes effect only through the instance
     * that getInstance builds next.
     */
    private val api: CricketApi

    init {
        // Retrofit rejects a base URL whose path does not end in "/", throwing
        // IllegalArgumentException here.
        val url = baseUrl ?: context.getString(R.string.api_base_url)
        api = Retrofit.Builder()
            .baseUrl(url)
            .addConverterFactory(GsonConverterFactory.create())
            // Responses come back on the main thread, as Retrofit does by itself on a device.
            .callbackExecutor { Handler(Looper.getMainLooper()).post(it) }
            .build()
            .create(CricketApi::class.java)
    }

    fun getApi(): CricketApi = api

    companion object {
        /**
         * The setter and getInstance both lock the companion, so a reset cannot interleave with
         * building an instance.
         */
        private var instance: ApiClient? = null

        @JvmStatic
        var baseUrl: String? = null
            @Synchronized set(value) {
                field = value
                instance = null
            }

        @JvmStatic
        @Synchronized
        fun getInstance(context: Context): ApiClient {
            if (instance == null) {
                // The application context is kept, so the singleton never holds an activity.
                instance = ApiClient(context.applicationContext)
            }
            return instance!!
        }
    }
}
