// Stand-in for Android-PickerView (com.bigkoo.pickerview / com.contrarywind), written for this
// app: an item that tells the options picker the words to show for it.
package com.contrarywind.interfaces;

public interface IPickerViewData {

    String getPickerViewText();
}
