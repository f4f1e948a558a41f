/*
 * Lists existing users as selectable rows, each showing the phone number, the user name and a
 * colored "logged in to" line with up to three app names and a "+n" count of the rest. The adapter
 * keeps a single selection. Clicking a row records its position, moves the selected state to that
 * row's view, enables the continue button passed in by the host and logs the choice through
 * AuthManager. The host activity supplies the resources and the inflater context, and the user
 * list is passed in with it.
 */
package com.normeno.account.fragments

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.Keep
import androidx.recyclerview.widget.RecyclerView
import com.normeno.account.AuthManager
import com.normeno.account.R
import com.normeno.account.activitykt.NormenoAccount2Activity
import com.normeno.account.model.User
import com.normeno.account.ui.RoundCornerImageInExistingUser
import java.util.TreeMap

class CrossSignInAdapter2(
    private val normenoAccount2Activity: NormenoAccount2Activity,
    private val existingUsers: ArrayList<User>,
    private val btnContinue: View
) :
    RecyclerView.Adapter<CrossSignInAdapter2.UserRowViewHolder>() {

        @Keep
        companion object {
            val TAG = CrossSignInAdapter2::class.java.simpleName
        }

        /**
         * Looks up the row's views once per inflated row, so binding only sets their contents.
         */
        class UserRowViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            private val userImage: RoundCornerImageInExistingUser = itemView.findViewById(R.id.userimage)
            val userName: TextView = itemView.findViewById(R.id.tvUserName)
            val phoneNumber: TextView = itemView.findViewById(R.id.tvEuPhoneNumber)
            val appsNames: TextView = itemView.findViewById(R.id.tvAppsName)
        }

        /**
         * Position of the chosen row, -1 while nothing has been picked; written by the row click
         * listener.
         */
        var selectedRowNumber: Int = -1
        /**
         * The row view currently drawn as selected, kept so a new click can clear its state
         * without rebinding.
         */
        private var selectedView: View? = null

        override fun getItemCount(): Int {
            return existingUsers.size
        }

        override fun onBindViewHolder(holder: UserRowViewHolder, position: Int) {
            // phoneNumber and appName are asserted non-null, so a user missing either throws here.
            val phone = existingUsers[position].phoneNumber!!
            val loggedInTo = normenoAccount2Activity.resources.getString(R.string.normeno_account_logged_in_to)
            // Splits the app names on single spaces. With more than one word the label keeps the
            // first three, e.g. "A B C D" gives "A B C", and a single word is used as is. Index 1
            // of appsNames holds that label.
            val appName: Array<String> = existingUsers[position].appName!!.split(" ".toRegex()).toTypedArray()
            val appsNames: Array<String?> = when {
                appName.count() > 1 -> {
                    var res = ""
                    for (i in 1 until Math.min(3, appName.count())) {
                        res += (" " + appName[i]);
                    }
                    arrayOf(existingUsers[position].appName, "${appName[0]}$res")
                }
                else -> {
                    arrayOf(existingUsers[position].appName, appName[0])
                }
            }
            holder.phoneNumber.text = phone
            holder.userName.text = when {
                // The placeholder "No Value" is shown as an empty name.
                existingUsers[position].userName != "No Value" -> {
                    existingUsers[position].userName
                }
                else -> {
                    ""
                }
            }
            // Counts the apps beyond the three named, e.g. kount 5 gives "+2", while kount 3 or
            // less gives an empty string.
            val kount: String = (existingUsers[position].kount - 3).let {
                if (it > 0) {
                    "+$it"
                } else {
                    ""
                }
            }
            "kount = $kount"
            val userNameSpan = ForegroundColorSpan(holder.userName.currentTextColor)
            val kountSpan = ForegroundColorSpan(holder.userName.currentTextColor)
            val defaultSpan = ForegroundColorSpan(normenoAccount2Activity.resources.getColor(R.color.normenoAccountMainTextColorLight2))
            val textToDisplay = "$loggedInTo ${appsNames[1]} $kount"
            val sb = SpannableStringBuilder(textToDisplay)
            // The prefix and the trailing count take the user-name color; with an empty count the
            // second span has zero length at the end of the text.
            sb.setSpan(userNameSpan, 0, loggedInTo.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            sb.setSpan(kountSpan, textToDisplay.length - kount.length, textToDisplay.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            holder.appsNames.text = sb
            // Rebinding restores the selected state from selectedRowNumber and records the
            // matching view, so the next click can deselect it.
            holder.itemView.isSelected = position == selectedRowNumber
            if (position == selectedRowNumber) {
                selectedView = holder.itemView
            }
            holder.itemView.setOnClickListener { view ->
                selectedRowNumber = position
                btnContinue.isEnabled = true
                selectedView?.isSelected = false
                selectedView = holder.itemView
                selectedView?.isSelected = true

                val data = TreeMap<String, Any>()
                data["action"] = "user_selects_an_existing_user"
                // The source is 1-based, e.g. the first row logs "1_th_row_of_cross_signin".
                data["source"] = "${holder.absoluteAdapterPosition + 1}_th_row_of_cross_signin"
                data["name"] = holder.userName.text.toString()
                data["phoneNumber"] = holder.phoneNumber.text.toString()

                if (view != null) {
                    AuthManager.getInstance(
                        view.context
                    ).multiEventLogger.invoke("v2_onboard_check_existing_users_select_an_existing_user", data)
                }
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UserRowViewHolder {
            // Inflates against the parent without attaching, because RecyclerView attaches the row
            // itself.
            val view =
                LayoutInflater.from(normenoAccount2Activity)
                    .inflate(
                        R.layout.normeno_account_cross_signin_row2,
                        parent,
                        false
                    )

            return UserRowViewHolder(view)
        }
}
