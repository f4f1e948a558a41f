/*
 * Holds what a country-code drop-down needs: the phone country list, the arrow drawable, a
 * flag-visibility switch and a width. Each value is resolved once, at construction, from the
 * Application exposed by the repository callback.
 */
package accountstate

import android.app.Application
import com.normeno.account.DrawableResources
import com.normeno.account.Interfaces.RepositoryCallBack
import app.account.AppUtils
import app.account.country.CountryList
import app.account.country.CountryList.Country

class CountryDropDownState(private val repoCallBack: RepositoryCallBack) {
    private val application: Application
        get() = repoCallBack.application

    companion object

    val countries: Array<Country> = CountryList.getAllPhoneCountryCodes(application, null, null)
    val dropDownArrow =
        androidx.appcompat.content.res.AppCompatResources.getDrawable(application, DrawableResources.normeno_account_ic_dropdown_arrow_svg)
    var showFlag = true
    /**
     * dpToPx is brought into scope by with(AppUtils) and turns 300 dp into pixels for this
     * device's density.
     */
    val widthPx = with(AppUtils) { application.applicationContext.dpToPx(300) }
}
