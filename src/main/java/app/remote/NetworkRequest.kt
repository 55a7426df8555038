/*
 * Runs a suspend network call and turns its outcome into a Result. It first checks connectivity,
 * then logs the calling file and method, and then invokes the call. Each exception type it catches
 * maps to a localized message. Both lateinit properties must be assigned before apiCall runs, or
 * Kotlin throws UninitializedPropertyAccessException on first access.
 */
package app.remote

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import com.telvovex.recreatex.mstock.R
import app.eventlog.EventLogger
import retrofit2.HttpException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import javax.net.ssl.SSLException

open class NetworkRequest {

    /**
     * Supplies the connectivity service and every error string, so it must outlive the pending
     * call.
     */
    lateinit var context: Context

    lateinit var eventLogUtils: EventLogger

    private fun isNetworkAvailable(): Boolean {
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // On API 23 and newer, an active network must exist, report capabilities and include
        // internet; failing any step gives false.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val network = connectivityManager.activeNetwork ?: return false
            val actNetwork = connectivityManager.getNetworkCapabilities(network) ?: return false
            return actNetwork.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        }
        else {
            // On older APIs, a network that is still connecting also counts as available.
            val networkInfo = connectivityManager.activeNetworkInfo
            networkInfo?.isConnectedOrConnecting == true
        }
    }

    // Perform Network Call and handle errors.
    // Failure and Empty extend the raw Result (they fit any Result<T>), so Kotlin needs the casts.
    @Suppress("UNCHECKED_CAST")
    suspend fun <T : Any> apiCall(call: suspend () -> T?): Result<T> {
        // When offline, this returns Empty before logging, so call is never invoked.
        if (!isNetworkAvailable()) {
            return Result.Empty.INSTANCE as Result<T>
        }

        /* Add Log to find out this request was triggered from which method. */
        val currentThreadStackTrace = Thread.currentThread().stackTrace[3]
        if (currentThreadStackTrace != null) {
            // Logs with 0 as the first argument and text shaped like "FileName.methodName()".
            eventLogUtils.log(
                0,
                currentThreadStackTrace.fileName + "." + currentThreadStackTrace.methodName + "()"
            )
        }

        try {
            val response = call.invoke()
            // A null result from call counts as a failure and gets the generic message; it is not
            // an exception.
            if (response != null) {
                return Result.Success(response)
            }
            return Result.Failure(context.getString(R.string.error_blogworld)) as Result<T>
        }
        catch (throwable: Exception) {
            throwable.printStackTrace()
            return when (throwable) {
                is HttpException -> {
                    // This is the only branch that passes raw error data on, taken from code().
                    val errorMessage = context.getString(R.string.error_blogworld)
                    // The HTTP status, for example 404, travels as the second Failure argument.
                    val errorRaw = throwable.code()
                    Result.Failure(errorMessage, errorRaw)
                }

                is UnknownHostException -> {
                    Result.Failure(context.getString(R.string.error_unknown_host))
                }

                is SSLException -> {
                    Result.Failure(context.getString(R.string.error_ssl))
                }

                is SocketTimeoutException -> {
                    Result.Failure(context.getString(R.string.error_timeout))
                }
                else -> {
                    // Any other Exception gets the same generic message as a null response.
                    Result.Failure(context.getString(R.string.error_blogworld))
                }
            } as Result<T>
        }
    }
}
