/*
 * Subclasses androidx FileProvider without changes, which gives this module its own provider class
 * name.
 */
package com.normeno.account.utilities

import androidx.core.content.FileProvider

class AccountKitFileProvider : FileProvider()
