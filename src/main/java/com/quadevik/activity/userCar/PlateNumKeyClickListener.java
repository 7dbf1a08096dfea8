/*
 * Inserts the tapped key's position, as decimal text, into the plate number field at the cursor.
 * This happens only while that field has focus and holds fewer than 5 characters, so this path
 * never takes it past 5.
 */
package com.quadevik.activity.userCar;

import android.view.View;
import android.widget.AdapterView;

import com.quadevik.ToolUtils.StringUtils2;

class PlateNumKeyClickListener implements AdapterView.OnItemClickListener {
    final CarPlateNumAddActivity activity;

    PlateNumKeyClickListener(CarPlateNumAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            if(activity.plateNumEdit.isFocused() && activity.plateNumEdit.getText().toString().length() < 5){
                    String preTxt = activity.plateNumEdit.getText().toString();
                    // Insert the tapped digit at the cursor position
                    StringBuilder str = new StringBuilder("");
                    int index = activity.plateNumEdit.getSelectionStart();
                    // Empty text or a cursor at the start takes this branch. With text present and
                    // the cursor at 0 the digit is prepended; otherwise the field becomes the
                    // digit alone.
                    if(StringUtils2.isEmpty(preTxt) || index <= 0){
                        if(StringUtils2.isEmpty(preTxt) || index != 0){
                            str.append(""+position);
                        }else{
                            str.append(""+position);
                            str.append(preTxt);
                        }
                    }else{
                        // Example: "12" with cursor 1 and position 7 becomes "172", and the cursor
                        // then lands at 2, after the new digit.
                        String preTxt1 = preTxt.substring(0,index);
                        String preTxt2 = preTxt.substring(index);
                        str.append(preTxt1);
                        str.append(""+position);
                        str.append(preTxt2);
                    }
                    activity.plateNumEdit.setText(str.toString());
                    activity.plateNumEdit.setSelection(index+1);
           }
    }
}
