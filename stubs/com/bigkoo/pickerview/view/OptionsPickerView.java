// Stand-in for Android-PickerView (com.bigkoo.pickerview / com.contrarywind), written for this
// app: a dialog at the bottom of the screen with a cancel ("取消") and a confirm ("确定") button
// over one column (a ListView) per level given to setPicker, up to three. Each item shows its
// getPickerViewText() when it is an IPickerViewData, else its toString(). Every level starts at its
// first item; tapping an item in a level picks it and fills the levels after it from that pick,
// starting again at their first items. Confirm gives the picked indexes to the listener and closes
// the dialog; cancel only closes it.
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.contrarywind.interfaces.IPickerViewData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class OptionsPickerView<T> {

    private final Context context;
    private final OnOptionsSelectListener listener;
    private final Dialog dialog;
    private final LinearLayout columns;
    private final ListView[] lists = new ListView[3];
    private final int[] picked = new int[3];
    private List<T> options1Items;
    private List<List<T>> options2Items;
    private List<List<List<T>>> options3Items;

    public OptionsPickerView(Context context, OnOptionsSelectListener listener,
                             Integer submitColor, Integer cancelColor) {
        this.context = context;
        this.listener = listener;

        TextView cancel = button("取消", cancelColor);
        TextView submit = button("确定", submitColor);
        LinearLayout bar = new LinearLayout(context);
        bar.addView(cancel);
        bar.addView(new View(context), new LinearLayout.LayoutParams(0, 1, 1));
        bar.addView(submit);

        columns = new LinearLayout(context);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        root.addView(columns, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(240)));

        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        cancel.setOnClickListener(v -> dialog.dismiss());
        submit.setOnClickListener(v -> {
            listener.onOptionsSelect(picked[0], picked[1], picked[2], v);
            dialog.dismiss();
        });
    }

    /** One column per non-null level; a later level is indexed by the picks before it. */
    public void setPicker(List<T> options1Items, List<List<T>> options2Items,
                          List<List<List<T>>> options3Items) {
        this.options1Items = options1Items;
        this.options2Items = options2Items;
        this.options3Items = options3Items;
        columns.removeAllViews();
        int levels = options2Items == null ? 1 : options3Items == null ? 2 : 3;
        for (int level = 0; level < 3; level++) {
            lists[level] = null;
            picked[level] = 0;
            if (level >= levels) continue;
            ListView list = new ListView(context);
            list.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
            final int column = level;
            list.setOnItemClickListener((parent, view, position, id) -> pick(column, position));
            columns.addView(list, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
            lists[level] = list;
        }
        fill(0);
    }

    public void show() {
        dialog.show();
    }

    private void pick(int level, int position) {
        picked[level] = position;
        fill(level + 1);
    }

    /** Shows the items of this level and every later one, each at its first item. */
    private void fill(int fromLevel) {
        for (int level = fromLevel; level < 3; level++) {
            picked[level] = 0;
            if (lists[level] == null) continue;
            List<String> texts = new ArrayList<>();
            for (T item : items(level)) {
                texts.add(item instanceof IPickerViewData
                        ? ((IPickerViewData) item).getPickerViewText() : String.valueOf(item));
            }
            lists[level].setAdapter(new ArrayAdapter<>(context,
                    android.R.layout.simple_list_item_single_choice, texts));
            if (!texts.isEmpty()) lists[level].setItemChecked(0, true);
        }
    }

    private List<T> items(int level) {
        List<T> items = Collections.emptyList();
        if (level == 0) {
            items = options1Items;
        } else if (level == 1 && picked[0] < options2Items.size()) {
            items = options2Items.get(picked[0]);
        } else if (level == 2 && picked[0] < options3Items.size()
                && picked[1] < options3Items.get(picked[0]).size()) {
            items = options3Items.get(picked[0]).get(picked[1]);
        }
        return items == null ? Collections.emptyList() : items;
    }

    private TextView button(String text, Integer color) {
        TextView button = new TextView(context);
        button.setText(text);
        button.setTextSize(16);
        button.setPadding(dp(16), dp(12), dp(16), dp(12));
        if (color != null) button.setTextColor(color);
        return button;
    }

    private int dp(int value) {
        return Math.round(value * context.getResources().getDisplayMetrics().density);
    }
}
