/*
 * Watches an owner's lifecycle and, on every resume except the first one after creation,
 * re-authenticates the stored user with the saved username and password. onCreate sets a one-shot
 * flag that onResume clears, so the first resume after creation skips the check and later resumes
 * run it. Authentication runs in a GlobalScope coroutine. Every outcome except a succeeded login
 * for an unblocked employee sends a local "LOGIN_BROADCAST" intent for receivers registered with
 * LocalBroadcastManager. If no user is stored, nothing is requested or sent.
 */
package com.telvovex.recreatex.mstock.app

import android.content.Context
import android.content.Intent
import android.util.Log
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.telvovex.recreatex.mstock.configuration.model.Credentials
import com.telvovex.recreatex.mstock.configuration.model.CredentialsRequest
import com.telvovex.recreatex.mstock.configuration.model.ResultEnvelope
import app.dao.UserDao
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import login.LoginRepository
import app.remote.Result

class AppLifecycleObserver(
    private val mContext: Context,
    private val loginRepository: LoginRepository,
    private val userDao: UserDao
) : DefaultLifecycleObserver {

    // Set on create so the first resume after creation does not re-authenticate
    private var skipNextResume = false

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        Log.d(TAG, "onCreate: ")
        // Sets the skip flag. For example, create then resume only clears the flag, while a later
        // pause and resume pair does authenticate.
        skipNextResume = true
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        Log.d(TAG, "onResume: ${userDao.getUser()}")
        if (!skipNextResume) {
            // With no stored user there are no credentials to resend, so this resume does nothing
            // and sends no broadcast.
            if (userDao.getUser() != null) {
                // Builds the request from the stored user's username and password, calling getUser
                // again for each field.
                CredentialsRequest()
                    .setCredentials(Credentials().setUsername(userDao.getUser()!!.username).setPassword(userDao.getUser()!!.password))
                    .also {
                        authenticateUser(it)
                    }
            }
        } else {
            // Clearing the flag here makes the skip apply to one resume only.
            skipNextResume = false
        }
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
        Log.d(TAG, "onStop: ")
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
    }

    private fun authenticateUser(credentialsRequest: CredentialsRequest) {
        // The coroutine is not tied to the owner's lifecycle, so it can finish and broadcast after
        // the owner is destroyed.
        GlobalScope.launch {
            val result = loginRepository.authenticate(credentialsRequest)
            when (result) {
                is Result.Empty -> {
                    sendLoginBroadcast()
                }

                is Result.Failure -> {
                    sendLoginBroadcast()
                }

                is Result.Success -> {
                    // Casting to a nullable type sends a null value to the broadcast branch below
                    // instead of throwing.
                    val resultEnvelope = result.value as ResultEnvelope?
                    if (resultEnvelope != null) {
                        val resultData = resultEnvelope.result
                        if (resultData != null) {
                            if (resultData.isSucceeded) {
                                val employee = resultData.employee
                                // A blocked employee still triggers the broadcast. An unblocked
                                // one ends the flow with no action.
                                if (employee.isBlocked) {
                                    sendLoginBroadcast()
                                }
                            } else {
                                sendLoginBroadcast()
                            }
                        } else {
                            sendLoginBroadcast()
                        }
                    } else {
                        sendLoginBroadcast()
                    }
                }
            }
        }
    }

    private fun sendLoginBroadcast() {
        // The intent carries only its action and no extras. LocalBroadcastManager delivers it only
        // to receivers in this process that are registered for that action.
        Intent("LOGIN_BROADCAST").apply {
            LocalBroadcastManager.getInstance(mContext).sendBroadcast(this)
        }
    }

    companion object {
        private const val TAG = "AppLifecycleObserver"
    }
}
