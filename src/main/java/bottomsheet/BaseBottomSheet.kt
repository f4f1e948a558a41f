package bottomsheet

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/** Base of the account module's bottom sheets. */
abstract class BaseBottomSheet : BottomSheetDialogFragment()
