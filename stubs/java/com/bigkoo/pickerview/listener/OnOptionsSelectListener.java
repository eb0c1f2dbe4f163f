// Stand-in for Android-PickerView 4 (not served here): told the chosen index of each list when
// the user confirms; v is the confirm button.
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface OnOptionsSelectListener {

    void onOptionsSelect(int options1, int options2, int options3, View v);

}
