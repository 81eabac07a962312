// Stand-in for com.airsaid.pickerviewlibrary.OptionsPickerView (not served by any registry): the
// code only constructs it, so it holds nothing more.
package com.airsaid.pickerviewlibrary;

import android.content.Context;

public class OptionsPickerView<T> {
    public OptionsPickerView(Context context) {
    }
}
