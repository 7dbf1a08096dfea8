/*
 * Binds each map in dataList to a friend row that can be recycled. createItemView builds a
 * NearFriendViewHolder for a new row, or takes it back from the view's tag and blanks it.
 * bindItemInfo fills nickname, signature, certified label, car logo, sex icon, distance and avatar
 * from the map's keys. bindItemDetail attaches the profile and chat listeners for the position.
 * The holder field refers to whichever row createItemView handled last, and both bind methods
 * write into that row. The user loaded at construction is what ChatClickListener compares rows
 * against.
 */
package com.quadevik.activity.NearFriend;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import com.quadevik.Application.QuadevikApplication;
import com.quadevik.NetWorkUtil.NetWorkUtil;
import com.quadevik.R;
import com.quadevik.adapter.base.MapListAdapter;
import com.quadevik.common.DateUtils;
import com.quadevik.common.text.StringUtils2;
import com.quadevik.database.UserInfo;

import java.text.DecimalFormat;

public class NearFriendAdapter extends MapListAdapter {
    private NearFriendViewHolder holder = null;
    
    // 性别设置
    private Drawable male = null;
    private Drawable female = null;
    
    /**
     * Loaded once in the constructor. If the login changes later, this adapter instance does not
     * see it.
     */
    UserInfo userInfo=null;//获取用户信息；
    
    public NearFriendAdapter(Context context, Activity activity) {
        super(context, activity);
        // 初始化性别设置
        male = QuadevikApplication.getInstance().getResources().getDrawable(R.drawable.activity_me_sex_m);
        female = QuadevikApplication.getInstance().getResources().getDrawable(R.drawable.activity_me_sex_f);
        
        userInfo = new UserInfo();
        userInfo.loadLastLoginUser();
    }
    @Override
    protected View createItemView(int position, View view) {
        // A new row inflates and tags a new holder. A reused row is blanked by bindData first, so
        // keys missing from the next map leave empty views and not stale values.
        if (view == null) {
            holder = new NearFriendViewHolder(context);
            view = holder.getView(position, view);
        } else {
            holder = (NearFriendViewHolder) view.getTag();
            holder.bindData();
        }
        return view;
    }
    @Override
    protected void bindItemInfo(int position) {
        // A position past the end of the list, or a null map, leaves the row blank.
        if (position > dataList.size() - 1) {
            return;
        } else if (dataList.get(position) == null) {
            return;
        }
        if (dataList.get(position).get("petName") != null) {
            String nickNameShort = null;
            String nickName = dataList.get(position).get("petName").toString();//获取数据；
            // Nicknames longer than 6 characters are cut. For example, "ABCDEFGH" is shown as
            // "ABCDEF...". Signatures are cut the same way after 11 characters.
            if(nickName.length()>6){
                nickNameShort = nickName.substring(0, 6)+"...";
                holder.nickName.setText(nickNameShort);
            }else {
                holder.nickName.setText(nickName);
            }
        }

        if (dataList.get(position).get("personalDiscrip") != null) {
            String signatureShort = null;
            String signature = dataList.get(position).get("personalDiscrip").toString();//获取数据；
            if(signature.length()>11){
                signatureShort = signature.substring(0, 11)+"...";
                holder.signature.setText(signatureShort);
            }else {
                holder.signature.setText(signature);
            }
        }
        if (dataList.get(position).get("certificationStatus")!=null) {
            // certificationStatus must be a whole number. 0 shows the certified label that
            // bindData set; any other value hides it.
            Integer certificationId = Integer.valueOf(dataList.get(position).get("certificationStatus").toString());//获取数据；
            
            if(certificationId==0){
                holder.carBrandType.setVisibility(View.VISIBLE);
            }else {
                holder.carBrandType.setVisibility(View.GONE);
            }
        }
        // 设置车标icon
        if (dataList.get(position).get("firstCarBrandIcon") != null) {
            String brand = dataList.get(position).get("firstCarBrandIcon").toString();//获取数据；
            
            DateUtils.loadCarImage(context,brand, holder.carLogo);
        }

        if (dataList.get(position).get("sex") != null) {
            String sex=dataList.get(position).get("sex").toString();
            // Any sex value other than 男 gets the female icon.
            if (sex.equals("男")) {
                // 设置性别的显示（男）
                holder.sexIcon.setImageDrawable(male);
            } else {
                // 设置性别的显示（女）
                holder.sexIcon.setImageDrawable(female);
            }
            
        }
        String distance = "";
        if(dataList.get(position).get("distince") != null) {
            distance = dataList.get(position).get("distince").toString();
        }
        
        // distince is in kilometres; setDistanceText multiplies it by 1000 to get metres. A value
        // above 10000 km is shown as unknown location. It must parse as a float.
        if(!StringUtils2.isNullOrPlaceholder(distance)){
            if (Float.valueOf(distance)>10000) {
                holder.distanceText.setText("未知位置");
            }else {
                setDistanceText(distance, holder.distanceText);
            }
        }
        
        // With no network the avatar is not touched, so a reused row keeps the null bitmap set by
        // bindData. A null or empty pic1 gets the default avatar. Any other URL is loaded with the
        // default as placeholder.
        if(NetWorkUtil.isNetworkAvailable()){
            String url = (String) dataList.get(position).get("pic1");
            if(url == null || url.length() == 0) {
                holder.headIcon.setImageResource(R.drawable.bg_avatar_160);
            } else if(!StringUtils2.isNullOrPlaceholder(url)&&NetWorkUtil.isNetworkAvailable()) {
                imageLoader.loadImage(NetWorkUtil.getPicUrl(url), holder.headIcon, QuadevikApplication.getInstance().getResources().getDrawable(R.drawable.bg_avatar_160), false);
            }
        }
        
    }
    @Override
    protected void bindItemDetail(int position) {
        // Listeners are created for each bind, so they carry the row's current position.
        holder.headIcon.setOnClickListener(new ItemDetailClickListener(this, position));
        holder.msgLayout.setOnClickListener(new ChatClickListener(this, position));
    }
    @Override
    public void loadPage(int page) {
    }
    
    
    
    
    // 设置距离显示格式；
        private void setDistanceText(String distanceStr, TextView textView) {
            // Worked examples: "0" gives an empty text. "0.35" gives 350 m, shown as "350m". "2.5"
            // gives 2500 m, shown as "2.50km". "0.3456" gives 345.6 m, which the "###" pattern
            // rounds to "346m".
            Double distance = Double.valueOf(distanceStr) * 1000;// 转换成米；
            DecimalFormat format2;
            if (distance == 0) {
                textView.setText("");
            } else if (distance < 1000) {// 如果小于1000米显示的距离单位为m米；
                String str2;
                format2 = new DecimalFormat("###");
                str2 = format2.format(distance);
                textView.setText(str2 + "m");
            } else {// 如果大于1000米显示的距离单位为km千米，并保留两位小数；
                String str2;
                format2 = new DecimalFormat("###.00");
                distance = distance / 1000;
                str2 = format2.format(distance);
                textView.setText(str2 + "km");
            }
        }
        
    
    
}
