/*
 * Holds a contact form's phone, email, message and optional attached file.
 */
package com.normeno.account.model

import java.io.File

data class ContactUsModel(
    var mobileNumber: String = "",
    var email: String = "",
    var text: String = "",
    var file: File? = null
)
