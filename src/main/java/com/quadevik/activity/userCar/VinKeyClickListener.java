/*
 * Inserts the tapped key's position, as decimal text, at the cursor of whichever of two fields has
 * focus. The VIN field takes input while it holds fewer than 17 characters, and the driving number
 * field while it holds fewer than 18. Each field is checked on its own, and each edit sits in a
 * try block whose exceptions are dropped.
 */
package com.quadevik.activity.userCar;

import android.view.View;
import android.widget.AdapterView;

import com.quadevik.ToolUtils.StringUtils2;

class VinKeyClickListener implements AdapterView.OnItemClickListener {
    final CarVINAddActivity activity;

    VinKeyClickListener(CarVINAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // VIN field: the length check means this path brings the text to at most 17 characters.
        if(activity.et_carinfo_vin.isFocused()){
                try {
                    String preTxt = activity.et_carinfo_vin.getText().toString();
                    if(preTxt.length() < 17){
                        // Insert the tapped digit at the cursor position
                        StringBuilder str = new StringBuilder("");
                        int index = activity.et_carinfo_vin.getSelectionStart();
                        // Empty text or a cursor at the start takes this branch. With text present
                        // and the cursor at 0 the digit is prepended; otherwise the field becomes
                        // the digit alone.
                        if(StringUtils2.isEmpty(preTxt) || index <= 0){
                            if(StringUtils2.isEmpty(preTxt) || index != 0){
                                str.append(""+position);
                            }else{
                                str.append(""+position);
                                str.append(preTxt);
                            }
                        }else{
                            // Example: "AB12" with cursor 2 and position 3 gives "AB" + "3" + "12"
                            // = "AB312", and the cursor moves to 3.
                            String preTxt1 = preTxt.substring(0,index);
                            String preTxt2 = preTxt.substring(index);
                            str.append(preTxt1);
                            str.append(""+position);
                            str.append(preTxt2);
                        }
                        activity.et_carinfo_vin.setText(str.toString());
                        activity.et_carinfo_vin.setSelection(index+1);
                    }
                } catch (Exception e) {
                    
                }
                
        }
        // Driving number field: same insertion as above, but the text may grow to 18 characters.
        if(activity.et_carinfo_drivingNum.isFocused()){
                try {
                    String preTxt = activity.et_carinfo_drivingNum.getText().toString();
                    if(preTxt.length() < 18){
                        StringBuilder str = new StringBuilder("");
                        int index = activity.et_carinfo_drivingNum.getSelectionStart();
                        if(StringUtils2.isEmpty(preTxt) || index <= 0){
                            if(StringUtils2.isEmpty(preTxt) || index != 0){
                                str.append(""+position);
                            }else{
                                str.append(""+position);
                                str.append(preTxt);
                            }
                        }else{
                            String preTxt1 = preTxt.substring(0,index);
                            String preTxt2 = preTxt.substring(index);
                            str.append(preTxt1);
                            str.append(""+position);
                            str.append(preTxt2);
                        }
                        activity.et_carinfo_drivingNum.setText(str.toString());
                        // Putting the cursor at index+1 leaves it right after the inserted digit,
                        // so repeated taps type in order.
                        activity.et_carinfo_drivingNum.setSelection(index+1);
                    }
                } catch (Exception e) {
                    
                }
        }
    }
}
