/*
 * Builds and fills the header above the review list: a picture, per-star-level counts with
 * proportional bars, the average score with a half-star rating, and the total review count. The
 * constructor inflates the layout and looks up each child once. getHeadView hands the root to the
 * caller, and bindData redraws all of it from a PingJiaListHeadData. Bar widths are computed in dp
 * and turned into pixels by dpToPx.
 */
package com.quadevik.activity.XianShiTeHui.ShangPinXiangQing;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quadevik.Application.QuadevikApplication;
import com.quadevik.R;
import com.quadevik.common.log.LogUtils;
import com.quadevik.image.ImageLoader;

/**
 * 评分列表的视图
 * 
 */
public class PingJiaHeaderView {

    
    private Context context = null;
    private LinearLayout headView = null;
    private ImageView pic = null;
    private ImageView fiveStarBar = null;
    private TextView fiveStarCount = null ;
    private ImageView fourStarBar = null;
    private TextView fourStarCount = null ;
    private ImageView threeStarBar = null;
    private TextView threeStarCount = null ;
    private ImageView twoStarBar = null;
    private TextView twoStarCount = null ;
    private ImageView oneStarBar = null;
    private TextView oneStarCount = null ;
    private RatingBar ratingBar = null;
    private TextView scoreText = null;
    private TextView reviewCountText = null ;
    
    private ImageLoader imageLoader ;
    public PingJiaHeaderView(Context context){
        this.context = context;
        initViews();
        imageLoader = ImageLoader.getInstance();
    }
    
    private void initViews(){
        // Inflated with no parent, so the caller attaches the root returned by getHeadView.
        headView = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.item_ping_jia_head, null);
        pic = (ImageView) headView.findViewById(R.id.item_ping_jia_iv_pic);
        fiveStarBar = (ImageView) headView.findViewById(R.id.item_ping_jia_iv_wu_xing_bi_li);
        fiveStarCount = (TextView) headView.findViewById(R.id.item_ping_jia_tv_wu_xing_ren_shu);
        fourStarBar = (ImageView) headView.findViewById(R.id.item_ping_jia_iv_si_xing_bi_li);
    	fourStarCount = (TextView) headView.findViewById(R.id.item_ping_jia_tv_si_xing_ren_shu);
        threeStarBar = (ImageView) headView.findViewById(R.id.item_ping_jia_iv_san_xing_bi_li);
    	threeStarCount = (TextView) headView.findViewById(R.id.item_ping_jia_tv_san_xing_ren_shu);
        twoStarBar = (ImageView) headView.findViewById(R.id.item_ping_jia_iv_er_xing_bi_li);
    	twoStarCount = (TextView) headView.findViewById(R.id.item_ping_jia_tv_er_xing_ren_shu);
    	oneStarBar = (ImageView) headView.findViewById(R.id.item_ping_jia_iv_yi_xing_bi_li);
    	oneStarCount = (TextView) headView.findViewById(R.id.item_ping_jia_tv_yi_xing_ren_shu);
    	ratingBar = (RatingBar) headView.findViewById(R.id.item_ping_jia_rb_ping_jia);
        scoreText = (TextView) headView.findViewById(R.id.item_ping_jia_tv_fen_shu);
        reviewCountText = (TextView) headView.findViewById(R.id.item_ping_jia_tv_ping_jia_ren_shu);
        // Shows five full stars until bindData replaces the value with the rounded score.
        ratingBar.setRating(5.0f);
    }
    
    public LinearLayout getHeadView(){

    	return headView ;
        
    }
    
    public void bindData(PingJiaListHeadData myPingJiaListViewHeadData){
        LogUtils.logDebugFor(this,"myPingJiaListViewHeadData = "+myPingJiaListViewHeadData+";") ;
        
        imageLoader.display(myPingJiaListViewHeadData.picUrl, pic, null, true) ;
        
        // Each count is shown as a number with a fixed suffix; the bars below show the same counts
        // as widths.
        fiveStarCount.setText(myPingJiaListViewHeadData.fiveStarCount +"条") ;
        fourStarCount.setText(myPingJiaListViewHeadData.fourStarCount +"条") ;
        threeStarCount.setText(myPingJiaListViewHeadData.threeStarCount +"条") ;
        twoStarCount.setText(myPingJiaListViewHeadData.twoStarCount +"条");
        oneStarCount.setText(myPingJiaListViewHeadData.oneStarCount +"条");
        
        // A total of zero skips resizing, which avoids dividing by zero and leaves the bars at
        // their earlier size. Each bar is count*90/total dp wide in integer arithmetic and 5 dp
        // tall: 3 five-star reviews out of 7 give 270/7 = 38 dp, which is 76 px at density 2.0.
        if(0 != myPingJiaListViewHeadData.totalCount){
	        fiveStarBar.setLayoutParams(new RelativeLayout.LayoutParams(dpToPx(context,(myPingJiaListViewHeadData.fiveStarCount*90)/myPingJiaListViewHeadData.totalCount),dpToPx(context,5)));
	        fourStarBar.setLayoutParams(new RelativeLayout.LayoutParams(dpToPx(context,(myPingJiaListViewHeadData.fourStarCount*90)/myPingJiaListViewHeadData.totalCount),dpToPx(context,5)));
	        twoStarBar.setLayoutParams(new RelativeLayout.LayoutParams(dpToPx(context,(myPingJiaListViewHeadData.twoStarCount*90)/myPingJiaListViewHeadData.totalCount),dpToPx(context,5)));
	        threeStarBar.setLayoutParams(new RelativeLayout.LayoutParams(dpToPx(context,(myPingJiaListViewHeadData.threeStarCount*90)/myPingJiaListViewHeadData.totalCount),dpToPx(context,5)));
	    	oneStarBar.setLayoutParams(new RelativeLayout.LayoutParams(dpToPx(context,(myPingJiaListViewHeadData.oneStarCount*90)/myPingJiaListViewHeadData.totalCount),dpToPx(context,5)));
        }
        scoreText.setText(myPingJiaListViewHeadData.score+"");
        // The text shows the raw score, while the stars show it rounded by roundToHalfStar.
        ratingBar.setRating((float) roundToHalfStar(myPingJiaListViewHeadData.score));
        reviewCountText.setText(myPingJiaListViewHeadData.totalCount+"条评价");
        
    }
    
    /**
     * Maps a score to half-star steps: whole numbers 1 to 4 stay as they are, a value strictly
     * between n and n+1 becomes n+0.5, anything below 1 (0 included) becomes 0.5, and 5 or more
     * becomes 5.0. For example 3.0 gives 3.0, while 3.2 and 3.9 both give 3.5.
     */
    public double roundToHalfStar(double score) {
        if (score < 1) {
            return 0.5;
        } else if (score == 1) {
            return 1.0;
        } else if (score < 2) {
            return 1.5;
        } else if (score == 2) {
            return 2.0;
        } else if (score < 3) {
            return 2.5;
        } else if (score == 3) {
            return 3.0;
        } else if (score < 4) {
            return 3.5;
        } else if (score == 4) {
            return 4.0;
        } else if (score < 5) {
            return 4.5;
        } else {
            return 5.0;
        }
    }

    /**
     * Converts dp to pixels using the application's display density; adding 0.5 before the int
     * cast rounds positive values to the nearest pixel, so 5 dp at density 1.5 is 7.5 + 0.5 = 8
     * px.
     */
    public static  int dpToPx(Context context, float dp) {
        final QuadevikApplication cla = QuadevikApplication.getInstance();
        float densityDpi = cla.getResources().getDisplayMetrics().density;
        return (int)(dp * densityDpi + 0.5f);
    }
    
}
