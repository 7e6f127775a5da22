package com.eltero.myUtils;

import android.content.Context;
import android.widget.PopupWindow;

import com.eltero.model.SelectModel;

import java.util.List;

public class SelectPopup extends PopupWindow {
    public interface OnItemClick {
        void onItemClick(SelectModel model);
    }

    public SelectPopup(Context context, List<SelectModel> list) {
    }

    public void changeList(List<SelectModel> list) {
    }

    public void setOnItemClickListener(OnItemClick l) {
    }
}
