/*
 * Lists followed shops from DocumentModel entries, each row showing a title, a picture and a share
 * button. The fields context, activity, shareService and showShare are package-visible because
 * ShopShareClickListener2 reads them to build the share call for the row's document. The documents
 * list is public and held by reference, so the adapter reads whatever that list holds at redraw
 * time.
 */
package com.quadevik.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quadevik.Application.QuadevikApplication;
import com.quadevik.R;
import com.quadevik.ToolUtils.StringUtils2;
import com.quadevik.activity.attention.ShopAttentionListActivity;
import com.quadevik.image.ImageLoader;
import com.quadevik.model.DocumentModel;
import com.umeng.socialize.controller.UMSocialService;

import java.util.List;

/**
 * List of followed shops as DocumentModel. getTitle is shown as the name, getPicture is
 * used as the image URL, and getUrl as the share link.
 */
public class ShopAttentionAdapter2 extends BaseAdapter {

	public List<DocumentModel> documents = null;
	public ImageLoader         imageLoader   = null;
	private Drawable           defaultDrawable = null;
	UMSocialService shareService = null;
	/**
	 * Passed through to the share helper unchanged; this adapter does not read it itself.
	 */
	boolean showShare = true;
	/**
	 * The constructor takes a ShopAttentionListActivity but keeps it only as an Activity.
	 */
	Activity activity = null;
	Context context;

	public ShopAttentionAdapter2(Context context,ShopAttentionListActivity activity, List<DocumentModel> documents,UMSocialService shareService,boolean showShare) {
		this.context = context;
		this.documents = documents;
		this.shareService = shareService;
		this.showShare = showShare;
		this.activity = activity;
		imageLoader = ImageLoader.getInstance();
		defaultDrawable = QuadevikApplication.getInstance()
				.getResources()
				.getDrawable(R.drawable.bg_default_4s);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		DocumentModel document = documents.get(position);
		ShopAttentionHolder shopHolder = null;
		if (convertView == null) {
			shopHolder = new ShopAttentionHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.attention_shop_item_layout, null);
			shopHolder.itemLayout = (RelativeLayout) convertView.findViewById(R.id.attention_item_rl);
			shopHolder.nameText = (TextView) convertView.findViewById(R.id.attention_item_name_tv);
			shopHolder.addressText = (TextView) convertView.findViewById(R.id.attention_item_address_tv);
			shopHolder.imageView = (ImageView) convertView.findViewById(R.id.attention_item_img);
			shopHolder.addressLogo = (ImageView) convertView.findViewById(R.id.attention_item_address_logo_img);
			shopHolder.shareButton = (ImageView) convertView.findViewById(R.id.share_img);
			// Address text and logo are hidden once at inflation and never shown again, so
			// recycled rows come back already hidden.
			shopHolder.addressText.setVisibility(View.GONE);
			shopHolder.addressLogo.setVisibility(View.GONE);
			convertView.setTag(shopHolder);
		} else {
			shopHolder = (ShopAttentionHolder) convertView.getTag();
		}

		if (document != null) {
			// The default image goes in first, so a recycled row does not keep the previous shop's
			// picture.
			shopHolder.imageView.setImageDrawable(defaultDrawable);
			shopHolder.nameText.setText(document.getTitle());
			// The picture URL is stored as the ImageView tag, and the loader receives the same
			// URL.
			shopHolder.imageView.setTag(document.getPicture());
			this.imageLoader.display(document.getPicture(), shopHolder.imageView, defaultDrawable, true);
			// The share button is hidden when there is no share URL, yet its listener is still
			// attached below. A GONE button receives no taps.
			if(StringUtils2.isEmpty(document.getUrl())){
				shopHolder.shareButton.setVisibility(View.GONE);
			}else{
				shopHolder.shareButton.setVisibility(View.VISIBLE);
			}
			// A new listener per bind ties the tap to the document this row currently shows.
			shopHolder.shareButton.setOnClickListener(new ShopShareClickListener2(this, document));
		}
		return convertView;
	}

	@Override
	public int getCount() {
		// A null documents list counts as empty, and getItem then returns null.
		return documents == null ? 0 : documents.size();
	}

	@Override
	public Object getItem(int position) {
		return documents == null ? null : (DocumentModel) documents.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	class ShopAttentionHolder {
		public RelativeLayout itemLayout;
		public TextView       nameText;
		public TextView       addressText;
		public ImageView      imageView;
		public ImageView      addressLogo;
		public ImageView      shareButton;
	}

}
