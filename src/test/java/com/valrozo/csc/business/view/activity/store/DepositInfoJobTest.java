/*
 * Opens the deposit page from the Mine screen and checks its toolbar title, and that its photo
 * grid holds four service items titled baozhengjin3 to baozhengjin6 in that order.
 */
package com.valrozo.csc.business.view.activity.store;

import static org.junit.Assert.assertEquals;

import android.widget.ListAdapter;
import android.widget.TextView;

import com.valrozo.csc.business.R;
import com.valrozo.csc.business.view.activity.WalletTestCase;
import com.valrozo.csc.business.view.widget.PhotoGridView;

import org.junit.Test;

public class DepositInfoJobTest extends WalletTestCase {

    @Test
    public void depositPageShowsItsFourServiceItems() throws Exception {
        StoreCommitBaozhengjinActivity page = follow(openMine(), R.id.layout_yewu_jinpai,
                StoreCommitBaozhengjinActivity.class);
        assertEquals(page.getString(R.string.baozhengjin1), text(page, R.id.base_toolbar_middle_title));
        PhotoGridView grid = page.findViewById(R.id.gridview);
        ListAdapter items = grid.getAdapter();
        assertEquals(4, items.getCount());
        int[] names = {R.string.baozhengjin3, R.string.baozhengjin4, R.string.baozhengjin5, R.string.baozhengjin6};
        for (int i = 0; i < 4; i++) {
            // A null convertView makes the adapter build a fresh row for each position.
            TextView title = items.getView(i, null, grid).findViewById(R.id.title);
            assertEquals(page.getString(names[i]), title.getText().toString());
        }
    }
}
