/*
 * Binds a list of DocumentModel rows, each showing a title, picture, date, attention state and
 * share icon, and gives each row three click actions: open the document, toggle attention after
 * login, and share. getView builds new listeners on each bind from the row's current document, so
 * a recycled row acts on the document it now shows. An attention toggle goes to the server through
 * AttentionClickListener and returns through AttentionResponseHandler, which updates the public
 * documents list and calls notifyDataSetChanged.
 */
package com.quadevik.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quadevik.Application.QuadevikApplication;
import com.quadevik.R;
import com.quadevik.ToolUtils.DateUtils;
import com.quadevik.ToolUtils.StringUtils2;
import com.quadevik.activity.user.UserLoginActivity;
import com.quadevik.activity.user.util.UserInfoUpdater;
import com.quadevik.image.ImageLoader;
import com.quadevik.model.DocumentModel;
import com.quadevik.net.OperationReporter;
import com.umeng.socialize.controller.UMSocialService;

import java.util.List;

public class DocumentAdapter extends BaseAdapter {  

    Context context;
    
    /**
     * Public so AttentionResponseHandler can find entries by id and update them; while it is null,
     * getCount returns 0 and getItem returns null.
     */
    public List<DocumentModel> documents = null;
    public ImageLoader imageLoader = null;
    
    /**
     * The share service, share flag and hosting activity are read by DocumentShareClickListener
     * and passed on to WeixinShareHelper.
     */
    UMSocialService shareService = null;
    boolean shareEnabled = true;
    
    Activity activity = null;
    
    public DocumentAdapter(Context context, Activity activity, List<DocumentModel> documents, UMSocialService shareService, boolean shareEnabled) {
        this.context = context ;
        this.documents = documents;
        this.shareService = shareService;
        this.shareEnabled = shareEnabled;
        this.activity = activity;
        imageLoader = ImageLoader.getInstance();
        
    }
    
    
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

	    DocumentViewHolder holder;	
	    
	    DocumentModel document = documents.get(position);
	    
		// A new row inflates the layout and caches its views in a holder stored as the view tag; a
		// recycled row reuses that holder, so each view bound below is set on every branch, or it
		// would keep the previous row's value.
		if(convertView  == null) {
		    holder = new DocumentViewHolder();
		    convertView = LayoutInflater.from(context).inflate(R.layout.document_list_item_layout, null);
		    
		    holder.itemLayout = (RelativeLayout) convertView.findViewById(R.id.document_item_rl);  
		    holder.attentionLayout = (RelativeLayout) convertView.findViewById(R.id.item_attention_rl);
		    holder.titleText = (TextView)convertView.findViewById(R.id.document_item_title_tv);
		    holder.attentionText = (TextView)convertView.findViewById(R.id.attend_tv);
		    holder.dateText = (TextView)convertView.findViewById(R.id.date_tv);
		    holder.dateTipText = (TextView)convertView.findViewById(R.id.date_tip_tv);
		    holder.itemImage = (ImageView)convertView.findViewById(R.id.document_item_img);
		    holder.attentionImage = (ImageView)convertView.findViewById(R.id.attend_doc_img);
		    holder.shareImage = (ImageView)convertView.findViewById(R.id.share_img);
		    
		    convertView.setTag(holder);	    		    
		} else {
            holder = (DocumentViewHolder)convertView.getTag();
		}
	    
		// A null entry leaves the recycled row's text, images and listeners as they were.
		if(document != null) {
		    holder.titleText.setText(document.getTitle());
		    // getAttention() of 1 shows the attended text and icon; any other value shows the
		    // not-attended pair.
		    if(1 == document.getAttention()) {
		        holder.attentionText.setText("已关注");
                holder.attentionImage.setImageDrawable(QuadevikApplication.getInstance().getResources().getDrawable(R.drawable.attended_document));
		    } else {
		        holder.attentionText.setText("未关注");
                holder.attentionImage.setImageDrawable(QuadevikApplication.getInstance().getResources().getDrawable(R.drawable.attend_document));
		    }
		   
		    
		    // The tag records which picture the view should show; with no picture, both the tag
		    // and the drawable are cleared so a recycled row does not keep the previous picture.
		    if(!StringUtils2.isEmpty(document.getPicture())) {
		        holder.itemImage.setTag(document.getPicture());
		        imageLoader.display(document.getPicture(), holder.itemImage, null, true); 
		    } else {
		        holder.itemImage.setTag(null);
		        holder.itemImage.setImageDrawable(null);
		    }
		    
		    // The formatted string picks one of four layouts. An empty string hides both date
		    // views. A string longer than two characters with no comma shows only in the tip view.
		    // A longer string with a comma is split, so "ab,cd" puts "ab" in the date view and
		    // "cd" in the tip view. Anything else, such as a two-character "12", goes in the date
		    // view beside a fixed tip text.
		    String date = DateUtils.formatReleaseDate(document.getEffectTime());
		    
		    if(StringUtils2.isEmpty(date)) {
                holder.dateText.setVisibility(View.GONE);
                holder.dateTipText.setVisibility(View.GONE);
            } else if(date.length() > 2 && date.indexOf(",") == -1) {		    
	            holder.dateText.setVisibility(View.GONE);
	            holder.dateTipText.setVisibility(View.VISIBLE);
	            holder.dateTipText.setText(date);
	            
	            
	            
	        } else if(date.length() > 2 && date.indexOf(",") != -1) {	            
	            holder.dateText.setVisibility(View.VISIBLE);
	            holder.dateTipText.setVisibility(View.VISIBLE);	            
	            String[] tmpDate = date.split(",");	            
	            holder.dateText.setText(tmpDate[0]);
	            holder.dateTipText.setText(tmpDate[1]);
	            
	        } else {
	            	            
                holder.dateText.setVisibility(View.VISIBLE);
                holder.dateTipText.setVisibility(View.VISIBLE);
	            holder.dateText.setText(date);
	            holder.dateTipText.setText("今日推荐");
	        }
		    
		    
		    // The share listener uses getUrl() as a URL with no checks, so the icon stays
		    // GONE when it is empty and cannot be clicked.
		    if(StringUtils2.isEmpty(document.getUrl())) {
                holder.shareImage.setVisibility(View.GONE);            
		    } else {
		        holder.shareImage.setVisibility(View.VISIBLE);
		        
		    }
		   
		    // Each listener captures this row's document; the attention listener reaches the
		    // adapter through its inner-class outer reference.
		    holder.itemLayout.setOnClickListener(new DocumentItemClickListener(this, document));	
		    holder.attentionLayout.setOnClickListener(new AttentionClickListener(document));
		    holder.shareImage.setOnClickListener(new DocumentShareClickListener(this, document));
		}
		
		return convertView; 

	}


    @Override
	public int getCount() {
		return documents == null ? 0 : documents.size();
	}

	@Override
	public Object getItem(int pos) {
		return documents == null ? null : documents.get(pos);
	}

	@Override
	public long getItemId(int pos) {
		// Item ids are positions, so an id follows the position and not the document when the list
		// changes.
		return pos;
	}	
	
	
	class DocumentViewHolder {
	    RelativeLayout itemLayout;
	    RelativeLayout attentionLayout;
	    TextView titleText;
	    TextView attentionText;
	    TextView dateText;
	    TextView dateTipText;	    
	    ImageView itemImage;
	    ImageView attentionImage;
	    ImageView shareImage;
	}
	
	/**
	 * An inner class so it can read context and pass the enclosing adapter on to
	 * AttentionResponseHandler. It never changes the attention value itself; that waits for a
	 * successful reply.
	 */
	class AttentionClickListener implements View.OnClickListener {
	    
	    DocumentModel document;
	    
	    // outer adapter, used by the response handler
	    final DocumentAdapter adapter = DocumentAdapter.this;
	    
	    public AttentionClickListener(DocumentModel document) {
	        this.document = document;	        
	    }
	    
        @Override
        public void onClick(View v) {
            
            // A user who is not logged in is sent to UserLoginActivity, and nothing is reported.
            if(UserInfoUpdater.hasUserLoggedIn(context)) {
                String reportType = "";
                // The report type depends on the state before the toggle: "5" when the document is
                // currently attended (1), and "2" otherwise.
                if(1 == document.getAttention()) {
                    reportType = "5";
                } else {
                    reportType = "2";
                }
                new OperationReporter(context, document.getId(), "3", reportType, "0", true, new AttentionResponseHandler(this));
                
                
                
            } else {
                
                Intent intent = new Intent(context, UserLoginActivity.class);
                context.startActivity(intent);
            }
        }	    
	}
	
	
	
    
};
