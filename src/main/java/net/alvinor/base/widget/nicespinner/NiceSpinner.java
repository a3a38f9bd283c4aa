/*
 * A text view that opens a modal list popup anchored under itself when tapped and shows the picked
 * item as its own text. Items are shown in both places through their string form. attachDataSource
 * fills the shared item list and shows the first item. A pick updates the text, dismisses the
 * popup, then forwards the click to every added listener in the order they were added.
 */
package net.alvinor.base.widget.nicespinner;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.ListPopupWindow;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 点击后下拉选择的文本框，显示项的 toString
 */
public class NiceSpinner extends AppCompatTextView {
    /**
     * Items are held as Object, and the text comes from String.valueOf, so a null item shows as
     * "null".
     */
    private final List<Object> items = new ArrayList<>();
    private final List<AdapterView.OnItemClickListener> listeners = new ArrayList<>();
    private ListPopupWindow popupWindow;

    public NiceSpinner(Context context) {
        this(context, null);
    }

    public NiceSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Puts the arrow icon on the right side; hideArrow clears all four sides.
        setCompoundDrawablesWithIntrinsicBounds(0, 0, android.R.drawable.arrow_down_float, 0);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showDropDown();
            }
        });
    }

    /**
     * 设置数据并选中第一项
     */
    public <T> void attachDataSource(List<T> dataset) {
        // A null dataset leaves the list empty, and setSelectedIndex(0) then does nothing, so the
        // old text stays.
        items.clear();
        if (dataset != null) {
            items.addAll(dataset);
        }
        setSelectedIndex(0);
    }

    public void addOnItemClickListener(AdapterView.OnItemClickListener listener) {
        listeners.add(listener);
    }

    public void hideArrow() {
        setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
    }

    public void setSelectedIndex(int position) {
        // Out-of-range positions are ignored rather than throwing, and so is any position when the
        // list is empty.
        if (position >= 0 && position < items.size()) {
            setText(String.valueOf(items.get(position)));
        }
    }

    private void showDropDown() {
        // With no items, tapping opens nothing.
        if (items.isEmpty()) {
            return;
        }
        // A fresh popup and adapter are built on every tap, so the list always reflects the
        // current items, and the field gives the click handler the popup to dismiss.
        popupWindow = new ListPopupWindow(getContext());
        popupWindow.setAnchorView(this);
        popupWindow.setModal(true);
        popupWindow.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, items));
        popupWindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The text changes before the listeners run, so a listener that reads getText()
                // sees the new pick.
                setSelectedIndex(position);
                popupWindow.dismiss();
                for (AdapterView.OnItemClickListener listener : listeners) {
                    listener.onItemClick(parent, view, position, id);
                }
            }
        });
        popupWindow.show();
    }
}
