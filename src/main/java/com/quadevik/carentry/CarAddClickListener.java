/*
 * Click handler that opens one of three car-entry screens, chosen by the type given at
 * construction: 0 opens the brand screen, 1 the plate-number screen and any other value the VIN
 * screen. Each click passes the stored add count and car model to that screen as extras.
 */
package com.quadevik.carentry;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;

import com.quadevik.activity.userCar.CarBrandAddActivity;
import com.quadevik.activity.userCar.CarPlateNumAddActivity;
import com.quadevik.activity.userCar.CarVINAddActivity;
import com.quadevik.model.CarInfoModel;

public class CarAddClickListener implements OnClickListener{
	private Context context;
	private int type, 	addCount;
	private CarInfoModel carModel;
	/**
	 * 构造函数
	 * @param context 上下文对象
	 * @param type 0-品牌，1-车牌号，其他-VIN
	 */
	public CarAddClickListener(Context context, int type,int addCount,CarInfoModel carMode){
		this.context = context;
		this.type = type;
		this.carModel = carMode;
		this.addCount = addCount;
	}
	
	@Override
	public void onClick(View arg0) {
		Intent intent;
		if(type == 0){//品牌
			intent = new Intent(context, CarBrandAddActivity.class);
		}else if(type == 1){//车牌号
			intent = new Intent(context, CarPlateNumAddActivity.class);
		}else {//VIN
			intent = new Intent(context, CarVINAddActivity.class);
		}
		Bundle param = new Bundle();
		param.putInt("AddCount", addCount);
		// putSerializable accepts only a Serializable, so CarInfoModel must stay serializable for
		// the model to travel in the Bundle.
		param.putSerializable("carModel", carModel);
		intent.putExtras(param);
		context.startActivity(intent);
	}
}
