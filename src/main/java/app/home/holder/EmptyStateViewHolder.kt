/*
 * Wraps a given view as a list row with no binding logic and no click handling.
 */
package app.home.holder

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class EmptyStateViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
