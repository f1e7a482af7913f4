/*
 * Small static helpers: an SDK-level check, a network check based on the active network's
 * transports, and an image load that hands a URL and a placeholder to Glide for an ImageView.
 */
package utils

import android.content.Context
import android.graphics.drawable.Drawable
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.widget.ImageView
import com.bumptech.glide.Glide

object AppUtils {

    fun isAtLeastTiramisu(): Boolean {
        // This is true on API 33 and above, and false on every older device.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
    }

    // True when the active network is wifi, cellular or ethernet.
    fun isNetworkAvailable(context: Context): Boolean {
        val connectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val capabilities =
            connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork) ?: return false
        return capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)
    }

    // The placeholder shows while the image loads, and stays when url is null.
    fun loadImage(context: Context, imageView: ImageView, placeholder: Drawable?, url: String?) {
        Glide.with(context)
            .load(url)
            .placeholder(placeholder)
            .into(imageView)
    }
}
