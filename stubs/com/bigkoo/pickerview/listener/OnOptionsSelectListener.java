// Stand-in for Android-PickerView (com.bigkoo.pickerview / com.contrarywind), written for this
// app: told the picked index of each level (0 for a level that is absent or empty) when the
// options picker's confirm button is pressed; v is that button.
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface OnOptionsSelectListener {

    void onOptionsSelect(int options1, int options2, int options3, View v);
}
