/*
 * List click handler that records the list view's checked position as the owner's selected index
 * and applies it through PaymentFragment.selectItem.
 */
package com.zz.sdk.ui;

import android.view.View;
import android.widget.AdapterView;

class ItemSelectListener implements AdapterView.OnItemClickListener {

    final PaymentFragment owner;

    ItemSelectListener(PaymentFragment paymentFragment) {
        this.owner = paymentFragment;
    }

    @Override
    public void onItemClick(AdapterView adapterView, View view, int position, long id) {
        int checkedItemPosition = this.owner.listView.getCheckedItemPosition();
        // A clicked position of -1 leaves the selection unchanged.
        if (-1 != position) {
            this.owner.selectedIndex = checkedItemPosition;
            PaymentFragment.selectItem(this.owner, this.owner.selectedIndex);
        }
    }
}
