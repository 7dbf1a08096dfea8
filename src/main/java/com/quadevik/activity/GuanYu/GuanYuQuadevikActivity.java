/*
 * About screen that hides developer switches behind gestures. Five taps on the main text turn
 * logging on or off and store the flag. Once logging is on, five taps on the logo open a dialog
 * that picks and stores a network mode. A long press on the logo opens a city dialog that sets the
 * log level and starts location. The listener classes work through this activity's package-private
 * counters, dialog field and methods.
 */
package com.quadevik.activity.GuanYu;

import android.app.Activity;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.quadevik.Application.QuadevikApplication;
import com.quadevik.R;
import com.quadevik.ToolUtils.ToastUtils;
import com.quadevik.activity.Base.BaseActivity;
import com.quadevik.common.log.LogUtils;
import com.quadevik.data.cache.CacheKeys;
import com.quadevik.dialog.MessageDialog;

public class GuanYuQuadevikActivity extends BaseActivity{
	
	/**
	 * Tap tally read and reset by LogoClickListener; the network dialog opens when it reaches 5.
	 */
	int logoClickCount = 0;
	/**
	 * The same tally for the main text, used by TitleClickListener to call toggleLogging on the
	 * fifth tap.
	 */
	int titleClickCount = 0;

	private ImageView logoImage;
	@Override
	public void onCreate( Bundle savedInstanceState ) {
		super.onCreate( savedInstanceState );
		setContentView(R.layout.set_about_quadevik);
		initViews();
		// Attaches the hidden tap listeners. It must follow initViews, which looks up the views
		// it uses.
		bindListeners();
	}
		private TextView mainText;	
	/**
	 * Must run after setContentView, because findViewById searches the inflated layout.
	 */
	private void initViews() {
		logoImage = (ImageView) findViewById(R.id.activity_about_us_logo);
		mainText = (TextView) findViewById(R.id.activity_about_us_main_tv);
	}
	/**
	 * Flips LogUtils.loggingEnabled and stores the new value under isLogShow in the private
	 * preferences named by CacheKeys.myLogKey. For example, if logging is on, it writes false and
	 * turns logging off.
	 */
	final void toggleLogging() {
		final SharedPreferences.Editor logKeyPreference = getSharedPreferences(
				CacheKeys.myLogKey, Activity.MODE_PRIVATE).edit();
		if (LogUtils.loggingEnabled) {
			logKeyPreference.putBoolean("isLogShow", false);
			LogUtils.loggingEnabled = false;
		}
		else {
			logKeyPreference.putBoolean("isLogShow", true);
			LogUtils.loggingEnabled = true;
		}
		logKeyPreference.commit();

		ToastUtils.showToast("MyLog.isLogShow ="
				+ LogUtils.loggingEnabled + ";");
	}
    /**
     * The dialog opens only while logging is on, so the five title taps must enable logging first.
     * It cannot be cancelled, so the user has to pick one of its buttons.
     */
    final void showNetworkDialog() {
        if ( LogUtils.loggingEnabled ){
            final MessageDialog.MessageDialogBuilder builder = new MessageDialog.MessageDialogBuilder( this );
            builder.setCancelable( false );
            builder.setMessage( "请选择网络状态后，退出重启app！" );
            builder.setPositiveButton( "正式", new NetworkOfficialClickListener( this ) );
            builder.setNeutralButton( "备用", new NetworkBackupClickListener( this ) );
            builder.setNegativeButton( "内网", new NetworkIntranetClickListener( this ) );
            builder.create().show();
        }
    }
    /**
     * The network listeners set LogUtils.minLevel first and pass that same value in. The toast
     * therefore shows the value that was stored.
     */
    final void saveNetworkType( final int networkType) {
        final SharedPreferences.Editor preference = this.getSharedPreferences(
                CacheKeys.myLogKey, Activity.MODE_PRIVATE).edit();
        preference.putInt("mIntWangLuo", networkType);
        preference.commit();
        ToastUtils.showToast("LogUtils.minLevel ="
                + LogUtils.minLevel + ";");
    }

	private void bindListeners() {
		logoImage.setOnClickListener( new LogoClickListener(this) );
		logoImage.setOnLongClickListener( new LogoLongClickListener(this) );
		mainText.setOnClickListener( new TitleClickListener(this) );
	}
	/**
	 * Set by showLocationDialog and read by the cancel and confirm listeners. Those listeners live
	 * only on this dialog's buttons, so the field is set whenever they run.
	 */
	Dialog locationDialog;
	 protected void showLocationDialog(){
	 locationDialog = new Dialog( context, R.style.MyTishiDialog );
	View contentView = LayoutInflater.from( context ).inflate( R.layout.open_location_dialog, null );
	locationDialog.setContentView( contentView );
	final TextView titileTV = (TextView) contentView.findViewById( R.id.open_location_dialog_tv_titile );
	final Spinner citySpin = (Spinner) contentView.findViewById( R.id.open_location_dialog_sp_city );
	Button cancelBT = (Button) contentView.findViewById( R.id.open_location_dialog_btn_cancel );
	Button sureBT = (Button) contentView.findViewById( R.id.open_location_dialog_btn_sure );
	titileTV.setText( "切换定位城市" );
	// Spinner positions follow the order of this array, and CitySelectedListener maps those
	// positions to log levels.
	String[] cities = QuadevikApplication.getInstance().getResources().getStringArray( R.array.spinnername );
	ArrayAdapter< String > arrayAdapter2 = new ArrayAdapter< String >( this, R.layout.item_search_record, cities );
	arrayAdapter2.setDropDownViewResource( android.R.layout.simple_spinner_dropdown_item );
	citySpin.setAdapter( arrayAdapter2 );
	citySpin.setOnItemSelectedListener( new CitySelectedListener(this) );
	cancelBT.setOnClickListener( new LocationDialogCancelListener(this) );
	sureBT.setOnClickListener( new LocationDialogConfirmListener(this) );
	final Window dialogWindow = locationDialog.getWindow();
	final WindowManager.LayoutParams wl = dialogWindow.getAttributes();
	wl.alpha = 0.9F;
	dialogWindow.setAttributes( wl );
	locationDialog.show();
	 }

}
