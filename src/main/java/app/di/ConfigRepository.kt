/*
 * Exposes one suspend call, so it must run inside a coroutine; the service's version query goes
 * through apiCall, inherited from NetworkRequest.
 */
package app.di

import app.remote.GeneralService
import app.remote.NetworkRequest
import com.telvovex.recreatex.mstock.configuration.model.QueryRequest

/**
 * Checks the configured web service by asking its version.
 */
class ConfigRepository(private val service: GeneralService) : NetworkRequest() {

    suspend fun getWsdlVersion(request: QueryRequest) = apiCall { service.getCurrentWsdlVersion(request) }
}
