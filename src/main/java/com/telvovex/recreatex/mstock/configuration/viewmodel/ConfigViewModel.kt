/*
 * Asks the server for its web service version and publishes the answer to observers.
 * validateConfig launches in viewModelScope and passes the query to the repository. It then maps
 * the result: Empty goes to showLoading, Failure and every unusable response go to showError, and
 * a usable version goes to analytics, crash reporting and the config LiveData. Only the success
 * path writes config, so observers get no new value when an error occurs.
 */
package com.telvovex.recreatex.mstock.configuration.viewmodel

import analytics.AnalyticsManager
import analytics.AnalyticsKey
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import base.BaseViewModel
import com.telvovex.recreatex.mstock.configuration.model.ApiResponse
import com.telvovex.recreatex.mstock.configuration.model.QueryRequest
import com.telvovex.recreatex.mstock.configuration.model.VersionInfo
import app.di.ConfigRepository
import crashreport.CrashlyticsManager
import crashreport.CrashlyticsKey
import kotlinx.coroutines.launch
import app.remote.Result

class ConfigViewModel(
    private val configRepository: ConfigRepository,
    private val analyticsManager: AnalyticsManager,
    private val crashlyticsManager: CrashlyticsManager
) : BaseViewModel() {

    /**
     * This is the private writable holder. Config exposes the same object read-only, so only this
     * view model can publish a value.
     */
    private val mutableConfig = MutableLiveData<VersionInfo>()
    val config: LiveData<VersionInfo> = mutableConfig

    fun validateConfig(getWsdlVersionRequest: QueryRequest) {
        viewModelScope.launch {
            val result = configRepository.getWsdlVersion(getWsdlVersionRequest)
            when (result) {
                is Result.Empty -> {
                    showLoading()
                }
                is Result.Failure -> {
                    showError(result.message)
                }
                is Result.Success -> {
                    val apiResponse = result.value as ApiResponse?
                    if (apiResponse != null) {
                        // The explicit comparison with false means a null success flag is treated
                        // as success, and the result is read next.
                        if (apiResponse.success == false) {
                            showError(apiResponse.message)
                        } else {
                            val versionInfo = apiResponse.result
                            if (versionInfo != null) {
                                // The version is recorded for analytics and crash reports before
                                // the LiveData is updated, so both are already set when observers
                                // react.
                                analyticsManager.setUserProperty(AnalyticsKey.WEB_SERVICE_VERSION, versionInfo.serviceVersion)
                                crashlyticsManager.setCustomKey(CrashlyticsKey.WEB_SERVICE_VERSION, versionInfo.serviceVersion)
                                // Assigning value directly relies on viewModelScope running on the
                                // main dispatcher.
                                mutableConfig.value = versionInfo
                            } else {
                                // A successful response that has no result is reported with
                                // showError and no message.
                                showError()
                            }
                        }
                    } else {
                        showError()
                    }
                }
            }
        }
    }
}
