/*
 * Draws the speed selector row and marks the button that matches the model's selectionIdx. Each
 * tap writes the new index into the shared UiSpeed, sends the matching entry of values to the
 * callback, then redraws the selected state. Because the model is changed in place, a rebind after
 * scrolling still shows the last choice.
 */
package learn.alphabet

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import ui.binding.AlphabetSpeedBinding

internal class SpeedViewHolder(private val binding: AlphabetSpeedBinding) : RecyclerView.ViewHolder(binding.root) {
    fun onBind(uiSpeed: AlphabetUiModel.UiSpeed, callBackAlterSpeed: AlterSpeedCallback) {
        binding.title.text = (itemView.context.getString(uiSpeed.titleResId))
        updateSelection(uiSpeed)
        // Listeners are set again on each bind, so they act on the model currently bound.
        binding.speedQuarter.setOnClickListener { view: View? -> onQuarterSpeedClick(uiSpeed, callBackAlterSpeed, this, view) }
        binding.speedHalf.setOnClickListener { view: View? -> onHalfSpeedClick(uiSpeed, callBackAlterSpeed, this, view) }
        binding.speedFull.setOnClickListener { view: View? -> onNormalSpeedClick(uiSpeed, callBackAlterSpeed, this, view) }
    }

    /**
     * Clears all three buttons before selecting one. An index outside 0 to 2 leaves none selected.
     */
    private fun updateSelection(uiSpeed: AlphabetUiModel.UiSpeed) {
        binding.speedQuarter.setSelected(false)
        binding.speedHalf.setSelected(false)
        binding.speedFull.setSelected(false)
        when (uiSpeed.selectionIdx) {
            0 -> binding.speedQuarter.setSelected(true)
            1 -> binding.speedHalf.setSelected(true)
            2 -> binding.speedFull.setSelected(true)
        }
    }

    private fun onQuarterSpeedClick(uiSpeed: AlphabetUiModel.UiSpeed, callBackAlterSpeed: AlterSpeedCallback, speedHolder: SpeedViewHolder, view: View?) {
        uiSpeed.selectionIdx=0
        // With the default values, this sends 0.25f; the half and normal handlers send 0.5f and
        // 1f.
        callBackAlterSpeed.onAlterSpeed(uiSpeed.values[uiSpeed.selectionIdx])
        speedHolder.updateSelection(uiSpeed)
    }

    private fun onHalfSpeedClick(uiSpeed: AlphabetUiModel.UiSpeed, callBackAlterSpeed: AlterSpeedCallback, speedHolder: SpeedViewHolder, view: View?) {
        uiSpeed.selectionIdx=1
        callBackAlterSpeed.onAlterSpeed(uiSpeed.values[uiSpeed.selectionIdx])
        speedHolder.updateSelection(uiSpeed)
    }

    private fun onNormalSpeedClick(uiSpeed: AlphabetUiModel.UiSpeed, callBackAlterSpeed: AlterSpeedCallback, speedHolder: SpeedViewHolder, view: View?) {
        uiSpeed.selectionIdx=2
        callBackAlterSpeed.onAlterSpeed(uiSpeed.values[uiSpeed.selectionIdx])
        speedHolder.updateSelection(uiSpeed)
    }
}
