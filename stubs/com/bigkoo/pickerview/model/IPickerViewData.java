// Stand-in for PickerView 3.x (not served by the registry): an item that gives the text the wheel shows for it.
package com.bigkoo.pickerview.model;

public interface IPickerViewData {
    String getPickerViewText();
}
