/*
 * Shows a list of ServiceRecordModel records, each filling seven text views in a row inflated from
 * the layout ID given to the constructor. A null list counts as zero rows, and getItem and
 * getViolation return the record at a position, or null when the list is null. getView reuses rows
 * through a ViolationViewHolder kept in the view tag, so the layout must contain all seven
 * wei_zhang_list IDs.
 */
package com.quadevik.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quadevik.R;
import com.quadevik.ToolUtils.StringUtils2;
import com.quadevik.model.ServiceRecordModel;

import java.util.List;

public class ViolationListAdapter extends BaseAdapter {
    private Context context = null;

    private List<ServiceRecordModel> violations = null;

    private int layoutResId;

    @Override
    public Object getItem(int i) {
        return getViolation(i);
    }

    public ViolationListAdapter(Context context, int layoutResId, List<ServiceRecordModel> violations) {
        super();
        this.context = context;
        this.layoutResId = layoutResId;
        // The list is kept by reference, so changes the caller makes appear after
        // notifyDataSetChanged.
        this.violations = violations;
    }

    @Override
    public int getCount() {
        if (violations == null)
            return 0;
        return violations.size();
    }

    public ServiceRecordModel getViolation(int postion) {
        if (violations == null)
            return null;
        // Past the end, List.get throws IndexOutOfBoundsException; null comes back only for a null
        // list.
        return violations.get(postion);
    }

    @Override
    public long getItemId(int index) {
        return index;
    }

    /**
     * Caches the seven text views of one row so that recycled views skip findViewById.
     */
    class ViolationViewHolder {
        TextView timeView;

        TextView carView;

        TextView areaView;

        TextView reasonView;

        TextView moneyView;

        TextView fractionView;

        TextView cityView;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ServiceRecordModel vi = getViolation(i);
        ViolationViewHolder viewHolder = null;
        if (view == null) {
            viewHolder = new ViolationViewHolder();
            LayoutInflater inflater = LayoutInflater.from(context);
            view = inflater.inflate(layoutResId, null);
            viewHolder.timeView = (TextView) view.findViewById(R.id.wei_zhang_list_time);
            viewHolder.carView = (TextView) view.findViewById(R.id.wei_zhang_list_car);
            viewHolder.areaView = (TextView) view.findViewById(R.id.wei_zhang_list_area);
            viewHolder.reasonView = (TextView) view.findViewById(R.id.wei_zhang_list_reason);
            viewHolder.moneyView = (TextView) view.findViewById(R.id.wei_zhang_list_money);
            viewHolder.fractionView = (TextView) view.findViewById(R.id.wei_zhang_list_fraction);
            viewHolder.cityView = (TextView) view.findViewById(R.id.wei_zhang_list_city);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViolationViewHolder) view.getTag();
        }

        // A null record leaves a recycled row showing its previous texts; otherwise every value
        // goes through trimOrEmpty, and the plate and location get their fixed labels in front.
        if (vi != null) {
            viewHolder.timeView.setText(StringUtils2.trimOrEmpty(vi.getDate()));
            viewHolder.carView.setText("车牌：" + StringUtils2.trimOrEmpty(vi.getCarLicense()));
            viewHolder.areaView.setText("地点：" + StringUtils2.trimOrEmpty(vi.getArea()));
            viewHolder.reasonView.setText(StringUtils2.trimOrEmpty(vi.getAct()));
            viewHolder.moneyView.setText(StringUtils2.trimOrEmpty(vi.getMoney()));
            viewHolder.fractionView.setText(StringUtils2.trimOrEmpty(vi.getFen()));
            viewHolder.cityView.setText(StringUtils2.trimOrEmpty(vi.getCity()));
        }
        return view;
    }
}
