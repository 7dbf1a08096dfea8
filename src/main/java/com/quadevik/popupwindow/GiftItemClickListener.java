/*
 * Handles taps in PayWayPopup's gift list and keeps the popup's giftTotal, counters and check
 * flags in step, refusing any tap that would push giftTotal over totalAmount. Gifts of type 0
 * allow one pick at a time, tracked by the adapter's selectAll flag and by selectedIndex. Gifts of
 * type 1 toggle freely, and after each change the adapter's checkable flag is recomputed. The
 * total label is redrawn at the end.
 */
package com.quadevik.popupwindow;

import android.view.View;
import android.widget.AdapterView;

import com.quadevik.ToolUtils.DensityUtils;
import com.quadevik.ToolUtils.StringUtils2;
import com.quadevik.ToolUtils.ToastUtils;
import com.quadevik.activity.paonanxiche.order.OrderGiftModel;

class GiftItemClickListener implements AdapterView.OnItemClickListener {
    GiftItemClickListener( PayWayPopup inPopup ) { it = inPopup; }
    final private PayWayPopup it;
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int selected,
                            long id) {
        // There are three cases for type 0: untick the ticked one, tick one when none is ticked,
        // or swap the ticked one for another. A ticked item while selectAll is false matches none
        // of them and does nothing.
        if (it.gifts.get(selected).getGiftType() == 0) {// 红包
            if (it.gifts.get(selected).isCheckeFlag()
                    && it.giftAdapter.isSelectAll()) {
                it.giftTotal -= it.gifts.get(selected).getPrice();
                it.redPacketCount -= 1;
                it.gifts.get(selected).setCheckeFlag(false);
                it.giftAdapter.setSelectAll(false);
                it.giftAdapter.notifyDataSetChanged();
            } else if (!it.gifts.get(selected).isCheckeFlag()
                    && !it.giftAdapter.isSelectAll()) {
                // The sum is checked on a copy first, so giftTotal only changes when the new gift
                // fits.
                double gt = it.giftTotal;
                gt += it.gifts.get(selected).getPrice();
                if (gt <= it.totalAmount) {
                    it.gifts.get(selected).setCheckeFlag(true);
                    it.giftTotal += it.gifts.get(selected).getPrice();
                    it.redPacketCount += 1;
                    it.giftAdapter.setSelectAll(true);
                    it.giftAdapter.notifyDataSetChanged();
                    it.selectedIndex = selected;
                } else {
                    ToastUtils.showToast("优惠金额相加超过服务价格");
                }

            } else if (!it.gifts.get(selected).isCheckeFlag()
                    && it.giftAdapter.isSelectAll() && it.selectedIndex > -1) {
                // The swap check uses the difference. With a total of 10 from a 10 gift and a
                // totalAmount of 30, tapping a 25 gift gives 25 and swaps, while tapping a 35 gift
                // gives 35 and is refused. redPacketCount stays the same on a swap.
                if (it.giftTotal + it.gifts.get(selected).getPrice()
                        - it.gifts.get(it.selectedIndex).getPrice() > it.totalAmount) {
                    ToastUtils.showToast("优惠金额相加超过服务价格");
                    // This return also skips the label refresh at the end.
                    return;
                }
                it.gifts.get(it.selectedIndex).setCheckeFlag(false);
                it.gifts.get(selected).setCheckeFlag(true);
                it.giftTotal += it.gifts.get(selected).getPrice()
                        - it.gifts.get(it.selectedIndex).getPrice();
                it.giftAdapter.setSelectAll(true);
                it.giftAdapter.notifyDataSetChanged();
                it.selectedIndex = selected;
            }

        } else if (it.gifts.get(selected).getGiftType() == 1) {// 优惠券
            if (it.gifts.get(selected).isCheckeFlag()) {
                it.giftTotal -= it.gifts.get(selected).getPrice();
                it.couponCount -= 1;
                it.gifts.get(selected).setCheckeFlag(false);
                // hasUnusedGift receives the new giftTotal, so the checkable flag reflects the
                // state after the change.
                it.giftAdapter.setCheckable(DensityUtils.hasUnusedGift(it.gifts, it.giftTotal,
                        it.totalAmount));
                it.giftAdapter.notifyDataSetChanged();
            } else {
                double gt = it.giftTotal;
                gt += it.gifts.get(selected).getPrice();
                if (gt <= it.totalAmount) {
                    it.gifts.get(selected).setCheckeFlag(true);
                    it.giftTotal += it.gifts.get(selected).getPrice();
                    it.couponCount += 1;
                    it.giftAdapter.setCheckable(DensityUtils.hasUnusedGift(it.gifts, it.giftTotal,
                            it.totalAmount));
                    it.giftAdapter.notifyDataSetChanged();
                } else {
                ToastUtils.showToast("优惠金额相加超过服务价格");
                }
            }
        }
        // The total gets two decimals before trimming: 12.5 is formatted as 12.50, then passed to
        // stripTrailingZeros, and 元 is appended.
        it.amountTv.setText(StringUtils2
                .stripTrailingZeros(String.format("%.2f", it.giftTotal))
                + "元");

    }
}
