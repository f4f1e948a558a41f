/*
 * Compound view wrapping a vertical RecyclerView list of SelectItemData rows. init inflates
 * custom_selector_layout, attaches a SelectItemAdapter that starts empty, and adds a divider in
 * the themed divider color between rows but not after the last one. Callers then pass rows through
 * setSelectItems and a row callback through setSelectListener.
 */
package normeno.learning.presentation.ui.components

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.billing.ThemeUtils
import com.google.android.material.divider.MaterialDividerItemDecoration
import app.resources.AttrRes
import app.resources.LayoutIds
import app.resources.ResourceIds
import app.selection.SelectItemAdapter
import app.selection.SelectItemData

class CustomSelectView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {

    private val itemDecorationLazy = lazy {
        LastItemOffsetDecoration(context)

    }

    private val itemDecoration get() = itemDecorationLazy.value

    private val recyclerView: RecyclerView
    private val adapter: SelectItemAdapter

    init {
        inflate(context, LayoutIds.custom_selector_layout, this)
        recyclerView = findViewById<RecyclerView>(ResourceIds.selectable_list)
        val layoutManager = LinearLayoutManager(context)
        recyclerView.layoutManager = layoutManager
        adapter = SelectItemAdapter(mutableListOf())
        recyclerView.adapter = adapter
        // Uses the layout manager's orientation, vertical by default, so dividers run horizontally
        // between rows.
        val itemDecoration = MaterialDividerItemDecoration(context, layoutManager.orientation)
        itemDecoration.setDividerColor(
            ThemeUtils.getThemedColor(context, AttrRes.learningDividerColor)
        )
        itemDecoration.setLastItemDecorated(false)

        recyclerView.addItemDecoration(itemDecoration)
    }

    fun setSelectItems(items: List<SelectItemData>) {
        adapter.submitItems(items)
    }

    /**
     * The callback receives an Int and the row data; passing null stores null in the adapter.
     */
    fun setSelectListener(listener: ((Int, SelectItemData) -> Unit)?) {
        adapter.selectListener = listener
    }

}
