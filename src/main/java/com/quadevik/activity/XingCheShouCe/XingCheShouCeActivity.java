/*
 * Presents a four-entry menu, opens a different screen for each tapped entry, and has a back
 * button that closes the page. The inner adapter supplies the labels by position, and the
 * item-click listener maps the same positions to target activities. Positions 0 to 3 must
 * therefore stay in step in both places: adding an entry means raising getCount and adding a
 * branch to each. init must run before onClickEvent, because the listeners are attached to the
 * views that init looks up.
 */
package com.quadevik.activity.XingCheShouCe;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.quadevik.R;
import com.quadevik.activity.Base.BaseActivity;

/**
 * 行车守册-页面
 */
public class XingCheShouCeActivity extends BaseActivity {

    /**
     * Kept as a field because inside the anonymous listeners "this" refers to the listener, while
     * Intent needs a Context.
     */
    private Context mContext = this;
    private ListView mListView = null;
    private Button mBtnBack = null;
    private XingCheShouCeAdapter mXingCheShouCeAdapter = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xing_che_shou_ce);

        init();
        onClickEvent();
    }

    private void init() {
        mBtnBack = (Button) findViewById(R.id.activity_xing_che_shou_ce_btn_back);
        mListView = (ListView) findViewById(R.id.activity_xing_che_shou_ce_listview);

        // The activity is passed as the context for the adapter's LayoutInflater.
        mXingCheShouCeAdapter = new XingCheShouCeAdapter(this);
        mListView.setAdapter(mXingCheShouCeAdapter);
    }

    private void onClickEvent() {
        mBtnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                finish();
            }
        });

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // Each position opens the screen whose label getView puts in the same row; for
                // example, position 3, labelled 常用电话, opens ChangYongDianHuaActivity. Any other
                // position does nothing.
                if (position == 0) {
                    Intent intent = new Intent(mContext, JiaoTongFaGuiActivity.class);
                    startActivity(intent);
                } else if (position == 1) {
                    Intent intent = new Intent(mContext, LiPeiWenDaActivity.class);
                    startActivity(intent);
                } else if (position == 2) {
                    Intent intent = new Intent(mContext, BaoXianBaiKeActivity.class);
                    startActivity(intent);
                } else if (position == 3) {
                    Intent intent = new Intent(mContext, ChangYongDianHuaActivity.class);
                    startActivity(intent);
                }
            }
        });

    }

    /**
     * Rows are built from the position alone, with no backing list, so getItem returns null and
     * getItemId returns 0 for every row.
     */
    private class XingCheShouCeAdapter extends BaseAdapter {

        private LayoutInflater mInflate;

        public XingCheShouCeAdapter(Context context) {
            mInflate = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            // This fixed count must match the four label branches in getView and the four click
            // branches in the listener.
            return 4;
        }

        @Override
        public Object getItem(int arg0) {
            return null;
        }

        @Override
        public long getItemId(int arg0) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = new ViewHolder();
            // Each call inflates a fresh row, and convertView is not reused, so no text carries
            // over between rows.
            convertView = mInflate.inflate(R.layout.item_xing_che_shou_ce, null);
            holder.textView = (TextView) convertView.findViewById(R.id.item_xing_che_shou_ce_text);
            if (position == 0) {
                holder.textView.setText("交通法规");
            } else if (position == 1) {
                holder.textView.setText("理赔问答");
            } else if (position == 2) {
                holder.textView.setText("保险百科");
            } else if (position == 3) {
                holder.textView.setText("常用电话");
            }
            return convertView;
        }

    }

    /**
     * Holds the label TextView for a row; getView creates one per call and keeps it only as a
     * local.
     */
    private class ViewHolder {
        public TextView textView;
    }

}
