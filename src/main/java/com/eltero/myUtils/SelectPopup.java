/*
 * Full-width popup list of SelectModel choices; each row shows its key and is tinted when its flag
 * is "1". Tapping a row hands its model to the listener set by setOnItemClickListener and then
 * closes the popup. changeList replaces the whole list, so one popup can be reused for another
 * group.
 */
package com.eltero.myUtils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.eltero.R;
import com.eltero.model.SelectModel;

import java.util.List;

public class SelectPopup extends PopupWindow {
    private final ArrayAdapter<SelectModel> adapter;
    private OnItemClick mOnItemClick;

    public interface OnItemClick {
        void onItemClick(SelectModel model);
    }

    public SelectPopup(final Context context, List<SelectModel> list) {
        // The new ListView becomes the content view, and the last argument makes the popup
        // focusable so it takes touches and the back key.
        super(new ListView(context), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // A background lets the popup close on outside touches, which setOutsideTouchable alone
        // does not achieve on older Android versions.
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        setOutsideTouchable(true);
        adapter = new ArrayAdapter<SelectModel>(context, android.R.layout.simple_list_item_1) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView tv = (TextView) super.getView(position, convertView, parent);
                tv.setText(getItem(position).getKey());
                // A flag of "1" marks the current pick, as ResultTest checks after a lottery is
                // chosen.
                tv.setTextColor(getItem(position).getFlag().equals("1")
                        ? context.getResources().getColor(R.color.title_color) : Color.DKGRAY);
                return tv;
            }
        };
        ListView lv_select = (ListView) getContentView();
        lv_select.setAdapter(adapter);
        lv_select.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The listener has to be set before any row can be tapped; it runs before dismiss.
                mOnItemClick.onItemClick(adapter.getItem(position));
                dismiss();
            }
        });
        // This runs after the adapter is attached, so the first list appears immediately.
        changeList(list);
    }

    public void changeList(List<SelectModel> list) {
        // ArrayAdapter notifies the list after each change by default, so no separate refresh call
        // is needed.
        adapter.clear();
        adapter.addAll(list);
    }

    public void setOnItemClickListener(OnItemClick listener) {
        mOnItemClick = listener;
    }
}
