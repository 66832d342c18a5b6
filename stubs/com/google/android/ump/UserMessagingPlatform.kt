// Stand-in for Google's User Messaging Platform (consent), which no registry here serves: no
// consent form is ever required, so callers go on along their success path.
package com.google.android.ump

import android.app.Activity
import android.content.Context

class ConsentRequestParameters private constructor(val tagForUnderAgeOfConsent: Boolean) {
    class Builder {
        private var underAge = false
        fun setTagForUnderAgeOfConsent(underAge: Boolean) = apply { this.underAge = underAge }
        fun build() = ConsentRequestParameters(underAge)
    }
}

class FormError(private val errorCode: Int, private val message: String) {
    fun getErrorCode() = errorCode
    fun getMessage() = message
}

class ConsentInformation internal constructor() {
    private var updated = false

    fun interface OnConsentInfoUpdateSuccessListener {
        fun onConsentInfoUpdateSuccess()
    }

    fun interface OnConsentInfoUpdateFailureListener {
        fun onConsentInfoUpdateFailure(error: FormError)
    }

    fun requestConsentInfoUpdate(
        activity: Activity,
        params: ConsentRequestParameters,
        onSuccess: OnConsentInfoUpdateSuccessListener,
        onFailure: OnConsentInfoUpdateFailureListener
    ) {
        updated = true
        onSuccess.onConsentInfoUpdateSuccess()
    }

    /** True once the consent state is known; no form is required, so ads may then be asked for. */
    fun canRequestAds() = updated
}

object ConsentForm {
    fun interface OnConsentFormDismissedListener {
        fun onConsentFormDismissed(error: FormError?)
    }
}

object UserMessagingPlatform {
    private val information = ConsentInformation()

    @JvmStatic
    fun getConsentInformation(context: Context) = information

    @JvmStatic
    fun loadAndShowConsentFormIfRequired(activity: Activity, listener: ConsentForm.OnConsentFormDismissedListener) =
        listener.onConsentFormDismissed(null)
}
