/*
 * One suspend call that sends the employee's credentials through apiCall, inherited from
 * NetworkRequest, and returns its result.
 */
package login

import app.remote.GeneralService
import app.remote.NetworkRequest
import com.telvovex.recreatex.mstock.configuration.model.CredentialsRequest

/**
 * Authenticates an employee with the web service.
 */
class LoginRepository(private val service: GeneralService) : NetworkRequest() {

    suspend fun authenticate(request: CredentialsRequest) = apiCall { service.authenticateEmployee(request) }
}
