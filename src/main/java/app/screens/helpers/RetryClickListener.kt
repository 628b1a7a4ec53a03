package app.screens.helpers

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.view.View
import com.alvino.ruscjh.screens.BlankFragmentProgressBar

internal class RetryClickListener(
    private val owner: BlankFragmentProgressBar,
    private val action: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (action) {
            0 -> {
                // Reload when a page has finished loading before, otherwise restart the network flow when online
                if (owner.pageLoaded) {
                    val context = owner.context
                    val hasInternet = if (context != null) {
                        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            val capabilities = connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
                            capabilities?.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) == true ||
                                    capabilities?.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) == true ||
                                    capabilities?.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) == true
                        } else {
                            val activeNetwork = connectivityManager.activeNetworkInfo
                            @Suppress("DEPRECATION")
                            activeNetwork?.isConnected == true
                        }
                    } else false
                    if (hasInternet) owner.myProgressWeb.reload()
                } else {
                    val context = owner.context
                    val hasInternet = if (context != null) {
                        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            val capabilities = connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
                            (capabilities?.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) == true ||
                                    capabilities?.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) == true ||
                                    capabilities?.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) == true)
                        } else {
                            val activeNetwork = connectivityManager.activeNetworkInfo
                            @Suppress("DEPRECATION")
                            (activeNetwork?.isConnected == true)
                        }
                    } else false

                    if (hasInternet) {
                        // Restart the network flow
                        owner.startNetworkFlow()
                        // Switch UI back to progress state
                        owner.constrainLeaut.visibility = View.GONE
                        owner.progressBar.visibility = View.VISIBLE
                    }
                }
            }
            else -> {
                // Dialogue confirmed: hide it and show progress
                owner.dialogue.visibility = View.GONE
                owner.progressBar.visibility = View.VISIBLE
                val context = owner.context
                if (context != null) {
                    owner.sharedPreferences.edit().putBoolean("CheckUser", true).apply()
                }
                // Navigate after a short delay
                owner.navigateAfterDelay(1_400L)
            }
        }
    }
}
