// Stand-in for com.airsaid.pickerviewlibrary.CityPickerView (not served by any registry): the code
// only constructs it, so it holds nothing more.
package com.airsaid.pickerviewlibrary;

import android.content.Context;

public class CityPickerView {
    public CityPickerView(Context context) {
    }
}
