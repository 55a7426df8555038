/*
 * Sends the given credentials to LoginRepository in a coroutine tied to this view model and
 * publishes the returned employee through employee only when the server reports success and the
 * employee is not blocked. Every other outcome (empty result, failure, missing result, blocked
 * employee or rejected credentials) goes to one of BaseViewModel's error helpers, so observers of
 * employee get a value only on a usable login.
 */
package com.telvovex.recreatex.mstock.login.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.remote.Result
import login.LoginRepository
import com.telvovex.recreatex.mstock.R
import com.telvovex.recreatex.mstock.configuration.model.CredentialsRequest
import com.telvovex.recreatex.mstock.configuration.model.Employee
import com.telvovex.recreatex.mstock.configuration.model.ResultEnvelope
import base.BaseViewModel
import kotlinx.coroutines.launch

class LoginViewModel(private val loginRepository: LoginRepository) : BaseViewModel() {

    private val mutableEmployee = MutableLiveData<Employee>()
    val employee: LiveData<Employee>
        get() = mutableEmployee

    fun authenticateUser(authEmpRequest: CredentialsRequest) {
        viewModelScope.launch {
            val result = loginRepository.authenticate(authEmpRequest)
            when (result) {
                is Result.Empty -> {
                    showNetworkFailure()
                }
                is Result.Failure -> {
                    showError(result.message)
                }
                is Result.Success -> {
                    // Casting to the nullable type lets a null value through, and the null check
                    // below catches it.
                    val responseEnvelope = result.value as ResultEnvelope?
                    val operationResult = responseEnvelope?.result
                    if (operationResult == null) {
                        showError()
                        return@launch
                    }
                    if (operationResult.isSucceeded) {
                        // The blocked check runs only after the server accepts the credentials, so
                        // a blocked employee with valid credentials still never reaches
                        // mutableEmployee.
                        if (operationResult.employee.isBlocked) {
                            showError("Employee is blocked by admin.")
                        }else{
                            mutableEmployee.value = operationResult.employee
                        }
                    } else {
                        // An error value of 3 selects the change_password string. Any other value,
                        // for example 0 or 5, selects invalid_credentials.
                        val resource = when (operationResult.error) {
                            3 -> {
                                R.string.change_password
                            }
                            else -> {
                                R.string.invalid_credentials
                            }
                        }
                        showErrorResource(resource)
                    }
                }
            }
        }
    }
}
