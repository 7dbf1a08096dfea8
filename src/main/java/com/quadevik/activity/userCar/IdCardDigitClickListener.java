/*
 * Inserts the tapped key's position, as decimal text, into the licence number field at the cursor.
 * This happens only while that field has focus and holds fewer than 17 characters, so this path
 * never grows it past 17.
 */
package com.quadevik.activity.userCar;

import android.view.View;
import android.widget.AdapterView;

import com.quadevik.ToolUtils.StringUtils2;

class IdCardDigitClickListener implements AdapterView.OnItemClickListener {
    final CarDrivingLicenseAddActivity activity;

    IdCardDigitClickListener(CarDrivingLicenseAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if(activity.licenseNumEdit.isFocused()){
                try {
                    String preTxt = activity.licenseNumEdit.getText().toString();
                    if(preTxt.length() < 17){
                        // Insert the tapped digit at the cursor position
                        StringBuilder str = new StringBuilder("");
                        int index = activity.licenseNumEdit.getSelectionStart();
                        // Empty text or a cursor at the start takes this branch. With text present
                        // and the cursor at 0 the digit is prepended; otherwise the result is the
                        // digit alone.
                        if(StringUtils2.isEmpty(preTxt) || index <= 0){
                            if(StringUtils2.isEmpty(preTxt) || index != 0){
                                str.append(""+position);
                            }else{
                                str.append(""+position);
                                str.append(preTxt);
                            }
                        }else{
                            // Example: text "123", cursor 1 and position 5 give "1" + "5" + "23" =
                            // "1523".
                            String preTxt1 = preTxt.substring(0,index);
                            String preTxt2 = preTxt.substring(index);
                            str.append(preTxt1);
                            str.append(""+position);
                            str.append(preTxt2);
                        }
                        activity.licenseNumEdit.setText(str.toString());
                        // Places the cursor just after the inserted digit, at index 2 in the
                        // example above.
                        activity.licenseNumEdit.setSelection(index+1);
                    }
                } catch (Exception e) {
                }
        }
    }
}
