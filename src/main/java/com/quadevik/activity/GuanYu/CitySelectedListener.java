/*
 * Reacts to a choice in the city spinner of the location dialog. It toasts the chosen item's text
 * and maps the item's position to a log level.
 */
package com.quadevik.activity.GuanYu;

import android.view.View;
import android.widget.AdapterView;

import com.quadevik.ToolUtils.ToastUtils;
import com.quadevik.common.log.LogUtils;

class CitySelectedListener implements android.widget.AdapterView.OnItemSelectedListener {
    final GuanYuQuadevikActivity owner;

    CitySelectedListener( final GuanYuQuadevikActivity owner ) {
        this.owner = owner;
    }

    @Override
    public void onItemSelected(final AdapterView< ? > parent, final View view, final int position, final long id) {
        ToastUtils.showToast( "当前选择定位城市：" + parent.getItemAtPosition( position ).toString() );
        // Adding 1 turns the zero-based index into levels 1 to 5; for example, position 2 sets
        // level 3. Positions from 5 upward fall to default and leave the level unchanged.
        switch ( position + 1 ){
            default:
                break;
            case 1:
                LogUtils.setLogLevel( 1 );
                break;
            case 2:
                LogUtils.setLogLevel( 2 );
                break;
            case 3:
                LogUtils.setLogLevel( 3 );
                break;
            case 4:
                LogUtils.setLogLevel( 4 );
                break;
            case 5:
                LogUtils.setLogLevel( 5 );
                break;
        }
    }

    @Override
    public void onNothingSelected(final AdapterView< ? > parent) {
        return;
    }
}
