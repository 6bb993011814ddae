/*
 * Two-pane category picker. On create it requests the root categories, puts them in the left list
 * and right away requests the children of the first root for the right list. Tapping a left entry
 * records its position and requests that entry's children. Each reply arrives in
 * doGetCategorySuccessResult together with the code it was requested for. Tapping a right entry
 * returns the codes and names of both levels as the activity result and closes the screen.
 */
package com.valrozo.csc.business.view.widget.pickcategory;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.valrozo.csc.business.R;
import com.valrozo.csc.business.bean.CategoryData;
import com.valrozo.csc.business.task.CategoryTask;
import com.valrozo.csc.business.view.activity.BaseCommonActivity;

import java.util.List;

public class PickCategoryActivity extends BaseCommonActivity implements
        PickCategoryLeftAdapter.OnItemLeftClickListener, PickCategoryRightAdapter.OnRightItemClick, CategoryTask.GetCategoryResponseHandler {

    private RecyclerView leftRecycler, rightRecycler;
    private PickCategoryLeftAdapter leftAdapter;
    private PickCategoryRightAdapter rightAdapter;

    private CategoryTask categoryTask;
    private List<CategoryData> rootList;
    /**
     * Code sent to load the top level; it also marks the reply that should fill the left pane.
     */
    private static final String ROOT = "root";

    /**
     * Index into rootList of the chosen left entry. It starts at 0 to match the first entry, which
     * is loaded automatically.
     */
    private int curLeftClickPosition = 0;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_pick_category);

        leftRecycler = findViewById(R.id.left_recycler);
        rightRecycler = findViewById(R.id.right_recycler);

        leftAdapter = new PickCategoryLeftAdapter(PickCategoryActivity.this, this);
        rightAdapter = new PickCategoryRightAdapter(PickCategoryActivity.this, this);

        leftRecycler.setAdapter(leftAdapter);
        rightRecycler.setAdapter(rightAdapter);

        categoryTask = new CategoryTask();
        categoryTask.getCategoryListByCode(ROOT, this);
    }


    @Override
    public void onItemLeftClick(int position) {
        // Taps made before the root list has arrived are ignored.
        if (rootList ==null || rootList.size() == 0)
            return;
        curLeftClickPosition = position;
        categoryTask.getCategoryListByCode(rootList.get(position).getCategoryCode(), this);
        // Rebinding all rows lets the left adapter move its highlight to the row just tapped.
        leftAdapter.notifyDataSetChanged();
    }


    @Override
    public void doGetCategorySuccessResult(String sourceCode, List<CategoryData> list) {
        // Replies are told apart by the code they were requested for, not by the order in which
        // they arrive.
        if (sourceCode.equals(ROOT)) {
            // An empty root reply leaves both panes empty.
            if (list.size() <= 0){
                return;
            }
            rootList = list;
            leftAdapter.setList(list);
            //默认初始化数据
            categoryTask.getCategoryListByCode(list.get(0).getCategoryCode() ,this);
        }else if (sourceCode.equals(rootList.get(curLeftClickPosition).getCategoryCode())) {
            // Only the reply for the left entry chosen now fills the right list; a late reply for
            // an earlier choice is dropped.
            rightAdapter.setDataList(list);
        }
    }

    @Override
    public void doFailResult(String message) {

    }


    @Override
    public void onRightItemClick(CategoryData data) {
        Intent intent = new Intent();
        // Level one comes from the current left selection and level two from the tapped right
        // item.
        intent.putExtra("categoryCode1", rootList.get(curLeftClickPosition).getCategoryCode());
        intent.putExtra("categoryName1", rootList.get(curLeftClickPosition).getName());
        intent.putExtra("categoryCode2", data.getCategoryCode());
        intent.putExtra("categoryName2", data.getName());
        setResult(RESULT_OK, intent);
        finish();
    }
}
