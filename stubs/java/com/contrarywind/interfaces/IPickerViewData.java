// Stand-in for Android-PickerView 4 (not served here): an item that names itself in a picker.
package com.contrarywind.interfaces;

public interface IPickerViewData {

    String getPickerViewText();

}
