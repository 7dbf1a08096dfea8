/*
 * Lets the user pick a car in two steps: first a brand, then a model of that brand. At startup the
 * bundled plist is parsed into a tree of initial letter → brand → model entries. That tree is
 * flattened into brand rows for the first list, which the SideBar indexes. Tapping a brand builds
 * the model rows and flips the ViewSwitcher to the second list. Tapping a model writes the choice
 * into DataTemper's static fields and returns result code 11. onCreate must call its setup steps
 * in order, because the setup code needs the views found and the tree parsed first.
 */
package com.quadevik.activity.XuanZeCheLiang;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SectionIndexer;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.quadevik.handler.BaseHandler;
import com.quadevik.image.ImageLoader;
import com.quadevik.NetWorkUtil.NetWorkUtil;
import com.quadevik.PlistUtil.PlistHandler;
import com.quadevik.R;
import com.quadevik.Temper.DataTemper;
import com.quadevik.activity.Base.BaseActivity;
import com.quadevik.activity.XianShiTeHui.ShangPinXiangQing.MyPingJiaListViewHeadView;
import com.quadevik.common.log.LogUtils;
import com.quadevik.common.MyString.MyString;
import com.quadevik.sortUtil.SideBar;
import com.quadevik.sortUtil.PinyinUtils;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.SAXException;

// 选择车型
public class XuanZeCheLiangActivity extends BaseActivity{
	/**
	 * Holds the activity itself so the inner adapters can pass it to dip2px and the NetWorkUtil
	 * calls.
	 */
	private Context mContext = this;
	
	private View mBtnProductBack,mBtnModleBack;
	/**
	 * Holds the brand list and the model list; showNext moves from brands to models, and
	 * showPrevious goes back.
	 */
	private ViewSwitcher switcher;
	private ListView listViewPinPai;
	private ListView listViewXingHao;
	/**
	 * Name of the entry inside each brand's map that holds the brand logo file; getData1 reads it
	 * and getData2 leaves it out of the model list.
	 */
	private static final String IMAGE_KEY="Image";
	private ImageLoader mImageDownLoader = null;
    private SelectCarProductorAdapter adapterChanPin;   
    private SelectCarModleAdapter adapterXingHao; 
    /**
     * Brand rows built once in myinit; each row is a map with fristLetter, title and img, plus
     * letter on the first row of each letter group.
     */
    private List<Map<String, Object>> mData1 = null;
    /**
     * Model rows for the brand last tapped; stays null until the first brand click, which also
     * attaches the model adapter.
     */
    private List<Map<String, Object>> mData2 = null;
    private SideBar productSideBar;
    /**
     * Parsed plist, keyed by initial letter; each value maps brand names to a map of model → image
     * file plus the Image entry.
     */
    private TreeMap<String, Object> data = null; 
    private View mViewRootView = null;
    //是否显示 全部 按钮
    private int mVisibleAllBtn = 0;
    private Button mAllBtn = null;
    // 侧边条字母内容
	private char sideBarLetters[] = {	
									'A','B','C','D','F','G','H','J','K','L','M','N','O','P',
									'Q','R','S','T','W','X','Y','Z'
									};

	/**
	 * The steps run in this order because myinit uses the list views found by myFindView, and
	 * myClik binds listeners to those same views.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.select_car_productor);
		myGetIntentBundle();
		myFindView();
		myinit();
		myClik();
	}
	/**
	 * 获取意图传递过来的参数
	 */
	private void myGetIntentBundle() {
		Intent intent=getIntent();
		Bundle bundle=intent.getExtras();
		if (null!=bundle) {
			// getInt returns 0 when the key is absent, so the button stays hidden unless the
			// caller passes 1.
			mVisibleAllBtn = bundle.getInt("mVisibleAllBtn");
		}
		if (mVisibleAllBtn == 1) {
			mAllBtn =(Button) findViewById(R.id.select_car_productor_allBtn);
			mAllBtn.setVisibility(View.VISIBLE);
			mAllBtn.setOnClickListener(new View.OnClickListener() {
				
				public void onClick(View v) {
					// Picking all types clears the image name, and finish runs without setResult,
					// so the caller gets the default cancelled result.
					DataTemper.mStrSelectCarType = "全部车型";
					DataTemper.selectCarImageName = "";
					finish();
				}
			});
		}
	}
	
	private void myFindView() {
		mBtnProductBack=findViewById(R.id.select_car_product_cancel);
		mBtnModleBack=findViewById(R.id.select_car_modle_cancel);
		switcher=(ViewSwitcher) findViewById(R.id.select_car_switcher);
		mViewRootView = findViewById(R.id.select_car_root);
		
		// 右侧字母侧边条
		productSideBar = (SideBar) findViewById(R.id.select_car_productor_sideBar);
		listViewPinPai = (ListView) findViewById(R.id.select_car_productor_back_list);
		listViewXingHao=(ListView) findViewById(R.id.select_car_modle_back_list);
	}

	private void myinit() {
		//解析plist

		SAXParserFactory factory = SAXParserFactory.newInstance();
		  
		try {  
		    SAXParser saxparser = factory.newSAXParser(); 
		    PlistHandler plistHandler = new PlistHandler();
		    // On any parse failure the exception is only printed and data keeps its previous
		    // value.
		    saxparser.parse(getResources().openRawResource(R.raw.cars), plistHandler);
		    data = plistHandler.getMapResult();  
		    } catch (ParserConfigurationException e) {  
		        e.printStackTrace();  
		    } catch (SAXException e) {  
		        e.printStackTrace();  
		    } catch (Resources.NotFoundException e) {  
		        e.printStackTrace();  
		    } catch (IOException e) {  
		        e.printStackTrace();  
		    } 

			// getData1 must run after parsing because it walks data.
			mData1=getData1();
		adapterChanPin = new SelectCarProductorAdapter(XuanZeCheLiangActivity.this);  
		adapterXingHao = new SelectCarModleAdapter(XuanZeCheLiangActivity.this);  
		listViewPinPai.setAdapter(adapterChanPin); 
		mImageDownLoader = new ImageLoader(this);
		// The SideBar gets the brand list and the fixed letter array, and jumps the list using the
		// adapter's getPositionForSection.
		productSideBar.setListView(listViewPinPai,sideBarLetters);
		// The 1 matches UPDATE_VIEW_TIPS, whose case in mHandler does nothing.
		productSideBar.setHandler(mHandler, 1);
	}

	private void myClik() {
		mBtnProductBack.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});
		mBtnModleBack.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				switcher.showPrevious();
			}
		});
		listViewPinPai.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
				// getItem returns null, so the row's data is read back from the ViewHolder that
				// getView stored on the row view.
				ViewHolder holder = (ViewHolder) arg1.getTag();
				String selectLetter=holder.fristLetter;
				String selectProduct=(String) holder.title.getText();
				DataTemper.selectTypeImageName = holder.typeImageName;
				DataTemper.mStrSelectCarBrand = selectProduct;
				// The adapter is attached only on the first click; later clicks replace the mData2
				// field, and getCount and getView read that field, so the adapter sees the new
				// list.
				if(mData2==null){
					mData2=getData2(selectLetter, selectProduct);
					listViewXingHao.setAdapter(adapterXingHao);}
				else{
					mData2.clear();
					mData2=getData2(selectLetter, selectProduct);
				}
				// Refreshes the model list and scrolls it to the top through message 2, which the
				// handler processes after this click handler returns.
				mHandler.sendEmptyMessageDelayed(2, 0);
				
				switcher.showNext();
			}
		});
		
		listViewXingHao.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
				ViewHolder holder = (ViewHolder) arg1.getTag();
				DataTemper.mStrSelectCarType = (String) holder.title.getText();
				DataTemper.selectCarImageName = holder.carImageName;
				
				Intent data = new Intent();
				data.putExtra("carBrand", DataTemper.mStrSelectCarBrand);
				data.putExtra("carType", DataTemper.mStrSelectCarType);
				// Result code 11 comes with the carBrand and carType extras; the same values also
				// stay in DataTemper.
				setResult(11, data);
				finish();
			}
		});
	}
	
	/**
	 * getSections returns null and getSectionForPosition returns 0, so getPositionForSection is
	 * the only working part of the section index.
	 */
	private class SelectCarProductorAdapter extends BaseAdapter implements SectionIndexer{
        private LayoutInflater mInflater;
        
        public SelectCarProductorAdapter(Context context) {
            this.mInflater = LayoutInflater.from(context);
        }

        public int getCount() {
            return mData1.size();
        }

        public Object getItem(int position) {
            return null;
        }

        public long getItemId(int position) {
            return 0;
        }
        //显示的内容  
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            //显示的具体内容
            if (convertView == null)
            {
            	holder = new ViewHolder();
            	//先把整个容器传递过来
            	//然后渲染holer，也就是里面的item中的东西
                convertView = mInflater.inflate(R.layout.select_car_productor_item, null);
                //获得相同位置（holder对象中的id对应）的组件
                holder.img = (ImageView) convertView.findViewById(R.id.select_car_logo);
                holder.title = (TextView) convertView.findViewById(R.id.select_car_brand);
                holder.letter = (TextView) convertView.findViewById(R.id.select_city_list_item_letter);
                holder.letterBag = (LinearLayout) convertView.findViewById(R.id.select_city_list_item_bg_letter);
                convertView.setTag(holder);
            }
            else
            {
            	holder = (ViewHolder) convertView.getTag();
            }
            // 得到要显示的数据
            Map<String, Object> item = mData1.get(position);
            // A row shows the letter header only when its map has 4 entries, which getData1
            // produces only for the first brand under each letter. For example, the first brand
            // under "B" gets a 28dp header showing B, and the next brand's header height is set to
            // 0.
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) holder.letterBag.getLayoutParams();

            if (item.size() == 4) {
				lp.height = MyPingJiaListViewHeadView.dip2px(mContext, 28.0f);
				// 显示字母
				holder.letter.setText(item.get("letter").toString());
			} else {
				lp.height = 0;
			}
            holder.letterBag.setLayoutParams(lp);
        	
            //设置图片
            Bitmap bm = null;
            try {
            	// Kept on the holder so the brand click handler can copy it into
            	// DataTemper.selectTypeImageName.
            	holder.typeImageName = ""+item.get("img");
				// Logos are read from the assets folder "car/" using the plist image name.
				InputStream is = getAssets().open("car/" + holder.typeImageName);
				
				BitmapFactory.Options options=new BitmapFactory.Options();
				options.inJustDecodeBounds = false;
				bm = BitmapFactory.decodeStream(is, null, options);
				is.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
            holder.img.setImageBitmap(bm);
            
            holder.fristLetter = item.get("fristLetter").toString();
            holder.title.setText((String)item.get("title"));
            
            return convertView;
        }

		public Object[] getSections() {return null;}
		/** 
         * 根据分类首字母的Char ascii值获取其第一次出现的位置
         */
		public int getPositionForSection(int section) {
			// The section is compared to the upper-cased first character of
			// PinyinUtils.toPinyin(title). For section 'B' (66), it returns the index of the first
			// brand whose result starts with B. Section 52 always returns 0, and -1 means no brand
			// matched.
			if (section != 52){
				for (int i=0; i<mData1.size(); i++){
					String item = mData1.get(i).get("title").toString();
					char firstChar = PinyinUtils.toPinyin(item).toUpperCase().charAt(0);
					if (firstChar == section){
						return i;
					}
				}
			}else {
				return 0;
			}
			return -1;
		}
		
		public int getSectionForPosition(int position) {return 0;}

	}
	/**
	 * Draws model rows from mData2, loading each image over the network from the server path plus
	 * the model's image name.
	 */
	private class SelectCarModleAdapter extends BaseAdapter{
        private LayoutInflater mInflater;
        
        public SelectCarModleAdapter(Context context) {
            this.mInflater = LayoutInflater.from(context);
        }
 
        public int getCount() {
            return mData2.size();
        }

        public Object getItem(int position) {
            return null;
        }

        public long getItemId(int position) {
            return 0;
        }
        //显示的内容  
        public View getView(int position, View convertView, ViewGroup parent){  
            ViewHolder holder = null;
           
            //显示的具体内容
            if (convertView==null)
            {
            	holder= new ViewHolder();
            	//先把整个容器传递过来
            	//然后渲染holer，也就是里面的item中的东西
                convertView = mInflater.inflate(R.layout.select_car_modle_item, null);
                //获得相同位置（holder对象中的id对应）的组件
                holder.img = (ImageView) convertView.findViewById(R.id.select_car_logo);
                holder.title = (TextView) convertView.findViewById(R.id.select_car_brand);
                convertView.setTag(holder);
            }
            else
            {
            	holder=(ViewHolder) convertView.getTag();
            }
            // 得到要显示的数据
            Map<String, Object> item = mData2.get(position);
            
            holder.carImageName = ""+item.get("img");
            // Rows with no image name, or with no network, get a null bitmap, so a recycled row
            // does not keep the previous model's picture.
            if(MyString.isEmptyServerData(holder.carImageName)){
            	holder.img.setImageBitmap(null);
            }else{
    			if (NetWorkUtil.isNetworkAvailable(mContext)) {
    				// The relative path is turned into a full URL by NetWorkUtil.getIconUrl, and
    				// ImageLoader puts the result into the row's ImageView.
    				String carLogoIcon = "/quadevik/Resource/Car/" + holder.carImageName;
    				LogUtils.logInfo("yuml", "-----IconUrl---------------"+NetWorkUtil.getIconUrl(mContext, carLogoIcon));
    				// 加载网络图片
    				mImageDownLoader.download(NetWorkUtil.getIconUrl(mContext, carLogoIcon), holder.img, false);
    			} else {
    				holder.img.setImageBitmap(null);
    			}
            }
            
            holder.title.setText((String) mData2.get(position).get("title"));
            
            return convertView;
        } 
    }
	
	/**
	 * Walks letters and brands in TreeMap order, so rows are sorted. Only the first brand of a
	 * letter reuses the map that already holds "letter", which is why only that map has 4 entries.
	 * For letter "A" with brands X and Y, this gives {letter, fristLetter, title, img} for X and
	 * {fristLetter, title, img} for Y.
	 */
	private List<Map<String, Object>> getData1() {
        List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();  
        for (String letter : data.keySet()) {
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("letter", letter);
			TreeMap<String, Object> subData = (TreeMap<String, Object>) data.get(letter);
			for (String brand : subData.keySet()) {
				if (map == null)
					map = new HashMap<String, Object>();
				map.put("fristLetter", letter);
				map.put("title", brand);
				map.put("img", ((TreeMap<String, Object>) subData.get(brand)).get(IMAGE_KEY));
				list.add(map);
				map = null;
			}
		}
        return list;  
    }  
    /**
     * Looks up the brand under its initial letter and turns each remaining model entry into a row
     * with img and title, in TreeMap key order.
     */
    private List<Map<String, Object>> getData2(String frisLetter,String pro) {
        List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();  
        TreeMap<String, Object> subData=(TreeMap<String, Object>) data.get(frisLetter);
        TreeMap<String, Object> brandData=(TreeMap<String, Object>) subData.get(pro);
        for(String model :brandData.keySet()){
        	// IMAGE_KEY.endsWith(model) is true for the "Image" key itself, and also for any key
        	// that is a suffix of "Image", so such keys are skipped.
        	if(IMAGE_KEY.endsWith(model))
        		continue;
    		Map<String, Object> map = new HashMap<String, Object>();
        	
        	// The image value "ngqiche.jpg" is replaced with "beijingqiche.jpg"; all other values
        	// are used as they are.
        	if("ngqiche.jpg".equals(brandData.get(model))){
        		map.put("img","beijingqiche.jpg");
        	}else{
        		map.put("img",brandData.get(model));
        	}
    		map.put("title",model);
            list.add(map);
        };
        
        return list;  
    } 
    /**
     * Both adapters share this holder: brand rows fill img, title, typeImageName, fristLetter,
     * letterBag and letter, while model rows fill img, title and carImageName.
     */
    public final class ViewHolder{
        public ImageView img;
        public TextView title;
        public String carImageName;
        public String typeImageName;
        public String fristLetter;
        public LinearLayout letterBag;
        public TextView letter;
    }

    // 更新界面状态
	private final int UPDATE_VIEW_TIPS = 0x00000001;
    /**
     * Runs on the main thread. Message 2 is sent by the brand click handler, and message 1 is the
     * code handed to the SideBar.
     */
    private BaseHandler mHandler = new BaseHandler(){
        @Override
        public void handleMessage(Message msg){
            switch(msg.what)
            {
	            case UPDATE_VIEW_TIPS:
	            {
	            }
	            break;
	            // Redraws the model list from the new mData2 and resets its scroll position to the
	            // first model.
	            case 2:
	            {
	            	adapterXingHao.notifyDataSetChanged();
	            	listViewXingHao.setSelection(0);
	            }
	            break;
                default:
                    break;
            }
        }
    };
}
