/*
 * Shows a paged list of comments for the document whose id arrives in the "docId" intent extra,
 * and lets the user post a new comment. PagedQuery results come back through CommentListCallback,
 * which parses them with parseComments and either replaces or appends the adapter's items. A send
 * goes from SendClickListener to submitComment to ShareSubmitter, and then to CommentSendCallback.
 * On success that callback reloads page 1 and, after one second, hides the status banner through a
 * Timer that messages HideLoadingHandler. pageIndex, the scroll metrics, commentCount and
 * keyboardVisible are shared fields that the listeners and the back-key handling read and write.
 */
package com.quadevik.activity.comment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnLayoutChangeListener;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quadevik.Application.QuadevikApplication;
import com.quadevik.NetWorkUtil.NetWorkUtil;
import com.quadevik.R;
import com.quadevik.ToolUtils.ToastUtils;
import com.quadevik.activity.Base.BaseActivity;
import com.quadevik.adapter.CommentAdapter;
import com.quadevik.common.log.LogUtils;
import com.quadevik.common.text.StringUtils2;
import com.quadevik.database.UserInfo;
import com.quadevik.location.LocationInfo;
import com.quadevik.model.ServiceItemModel;
import com.quadevik.net.PagedQuery;
import com.quadevik.net.ResultCallback;
import com.quadevik.net.ShareSubmitter;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DocCommentActivtity extends BaseActivity implements OnLayoutChangeListener {
    private View rootView;
    CommentAdapter adapter;
    ListView commentList;
    EditText commentInput;
    private TextView sendButton;
    RelativeLayout loadingLayout;
    TextView loadingTip;
    private Timer hideTimer;
    private TimerTask hideTimerTask;
    /**
     * Backing list handed to CommentAdapter in initData. It starts empty and is filled only
     * through the adapter's setItems and appendItems calls.
     */
    private ArrayList<ServiceItemModel> comments=new  ArrayList<ServiceItemModel>();
    private ServiceItemModel commentDtoData;
    /**
     * One-based page number sent with every PagedQuery. CommentScrollListener increments it, and a
     * successful send resets it to 1.
     */
    int pageIndex=1;
    private int pageSize=10;
    /**
     * sourceType and subjectType are fixed values passed unchanged to ShareSubmitter on every
     * send.
     */
    private int sourceType=7;
    private int subjectType=3;
    private String docId;
    /**
     * Written by CommentScrollListener.onScroll and read when deciding whether to page and where
     * to jump.
     */
    int lastVisibleIndex;
    int visibleItemCount;
    /**
     * Server-reported total from the "count" field, returned to the caller as the "commentCount"
     * result extra when the activity closes.
     */
    int commentCount;
    int totalItemCount;
    /**
     * Set by onLayoutChange and read by onKeyDown to decide whether Back only closes the keyboard.
     */
    private boolean keyboardVisible=false;


    /**
     * 评论列表  AND 发表评论，公用
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comment_details_page);
        // Order matters: bindListeners attaches listeners to views found here, and loadComments
        // needs the adapter and docId set up in initData.
        initViews();
        bindListeners();
        initData();
        loadComments(false);
    }

    private void initViews() {
        TextView commontitle=(TextView)findViewById(R.id.common_title_tv);
        commontitle.setText("评论");
        rootView=this.findViewById(R.id.root_view);
        loadingTip=(TextView)findViewById(R.id.loading_tip_tv);
        loadingLayout=(RelativeLayout)findViewById(R.id.loading_rl);
        commentList =(ListView)findViewById(R.id.comment_details_list);
        commentInput=(EditText)findViewById(R.id.comment_list_edit);
        sendButton=(TextView)findViewById(R.id.comment_send_btn);
    }

    private void bindListeners() {
        commentInput.addTextChangedListener(new CommentTextWatcher(this));
        sendButton.setOnClickListener(new SendClickListener(this));
        commentList.setOnScrollListener(new CommentScrollListener(this));
        rootView.addOnLayoutChangeListener(this);
    }

    private void initData() {
        adapter = new CommentAdapter(context, R.layout.activity_comment_details_page_list, comments);
        commentList.setAdapter(adapter);
        Bundle extras = getIntent().getExtras();
        // If the extra is missing, docId stays null and is still passed to PagedQuery and
        // ShareSubmitter.
        if (extras != null && extras.containsKey("docId")) {
            this.docId = extras.getString("docId");
        }
    }
    private void loadComments(boolean isMoreRequest) {
        // The query object is not kept. Its result reaches the activity only through
        // CommentListCallback, which carries isMoreRequest to choose between replacing and
        // appending.
        new PagedQuery(context, this.docId, pageIndex, pageSize, new CommentListCallback(this,isMoreRequest));
    }

	
    /**
     * Handles the submit response. Code 0 and code 888 show their own banners; null, placeholder,
     * unparsable responses and other codes hide the banner and show a failure toast.
     */
    static class CommentSendCallback implements ResultCallback {
        final DocCommentActivtity activity;

		CommentSendCallback(DocCommentActivtity arg) {
			this.activity = arg;
		}

		@Override
        public void onResult(String data) {
            if (!StringUtils2.isNullOrPlaceholder(data)) {
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    switch (jsonObject.getInt("code")) {
                        // The banner keeps the C61 background that submitComment set. Reloading
                        // with isMoreRequest true makes CommentListCallback replace the list with
                        // page 1 instead of appending a duplicate of it.
                        case 0:
                            activity.loadingLayout.setVisibility(View.VISIBLE);
                            activity.loadingTip.setText("评论发送成功！");
                            activity.commentInput.setText("");
                            activity.scrollToTop();
                            activity.pageIndex=1;
                            activity.loadComments(true);
                            activity.scheduleHideLoading();
                            break;
                        // Unlike the default branch, code 888 reports failure inside the banner
                        // with a C81 background and lets the timer hide it after a second. No
                        // toast is shown.
                        case 888:
                            activity.loadingLayout.setVisibility(View.VISIBLE);
                            activity.loadingTip.setText("评论发送失败，请稍后重试！");
                            activity.loadingLayout.setBackgroundColor(QuadevikApplication.getInstance().
                                    getResources().getColor(R.color.C81));
                            activity.scheduleHideLoading();
                            break;
                        default:
                            activity.hideSendingWithError();
                            break;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    activity.hideSendingWithError();
                }
            } else {
                activity.hideSendingWithError();
            }
        }
    }

    /**
     * Hides the banner at once, with no delay, and reports the failure through a toast instead.
     */
    private void hideSendingWithError() {
        loadingLayout.setVisibility(View.GONE);
        ToastUtils.showToast("评论发送失败，请稍后重试！");
    }


    /**
     * Builds one model per array entry, and any missing key leaves that field unset. A
     * JSONException stops the loop, so the entries parsed before the bad one are still returned.
     */
    private ArrayList<ServiceItemModel>  parseComments(JSONArray array)  {
    	ArrayList<ServiceItemModel> result=new ArrayList<ServiceItemModel>();
    	try {
            for (int i = 0; i < array.length(); i++) {
                JSONObject JSONObject = array.getJSONObject(i);
                // The model is stored in a field rather than a local, so after the loop
                // commentDtoData refers to the last parsed entry.
                commentDtoData=new ServiceItemModel();
                if (JSONObject.has("id")) {
                    commentDtoData.setId(JSONObject.getInt("id"));
                }
                if (JSONObject.has("operTime")) {
                    commentDtoData.setTime(JSONObject.getString("operTime"));
                }
                if (JSONObject.has("petName")) {
                    commentDtoData.setName(JSONObject.getString("petName"));
                }
                if (JSONObject.has("pic")) {
                    commentDtoData.setIconUrl(JSONObject.getString("pic"));
                }
                if (JSONObject.has("remarkMsg")) {
                    commentDtoData.setContent(JSONObject.getString("remarkMsg"));
                }
                result.add(commentDtoData);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    	return result;
	}

	/**
	 * Only a zero-length input is rejected, so text made only of spaces is still sent. The last
	 * logged-in user is loaded again on every send to supply the user id.
	 */
	final void submitComment() {
        String commentContent = this.commentInput.getText().toString();
        if (commentContent.isEmpty()) {
            ToastUtils.showToast("评论内容不能为空！");
        } else {
            loadingLayout.setVisibility(View.VISIBLE);
            loadingTip.setText("评论发送中...");
            loadingLayout.setBackgroundColor(QuadevikApplication.getInstance().getResources().getColor(R.color.C61));
            UserInfo user = new UserInfo();
            user.loadLastLoginUser();
            new ShareSubmitter(context, this.docId, user.userId,DocCommentActivtity.this.subjectType, sourceType,commentContent,new CommentSendCallback(this));
        }
    }
    /**
     * Created in a field initializer with the no-argument Handler constructor, so it runs on the
     * looper of the thread that builds the activity. Message 0 hides the banner, and any other
     * message is ignored.
     */
    private static class HideLoadingHandler extends Handler {
        final DocCommentActivtity activity;

		HideLoadingHandler(DocCommentActivtity activity) {
			this.activity = activity;
		}

		@Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    activity.loadingLayout.setVisibility(View.GONE);
                    break;
                default:
                    break;
            }
        }
    }

    Handler hideLoadingHandler = new HideLoadingHandler(this);

    /**
     * Runs on the Timer's own thread, so it only posts message 0 rather than touching the banner
     * view directly.
     */
    private static class HideLoadingTask extends TimerTask {
        final DocCommentActivtity activity;

		HideLoadingTask(DocCommentActivtity activity) {
			this.activity = activity;
		}

		@Override
        public void run() {
            activity.hideLoadingHandler.sendEmptyMessage(0);
        }
    }

    /**
     * Every call creates a new Timer and a new task that fire once, 1000 ms later.
     */
    public void scheduleHideLoading() {
        hideTimer = new Timer();
        hideTimerTask = new HideLoadingTask(this);
        hideTimer.schedule(hideTimerTask,1000L);
    }
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is always consumed. With the keyboard open, the first press only hides the
        // keyboard. Otherwise the activity sets RESULT_OK with commentCount and finishes, so the
        // caller receives the count. Other keys go to the default handling.
        boolean result = true;
        if (keyCode == KeyEvent.KEYCODE_BACK){
        	InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        	if (this.keyboardVisible&&(imm !=null)) {
        		imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
        		result = false;
        	}else {
        		LogUtils.logInfo("aaaa", "**onKeyDown**"+this.commentCount);
        		Intent intent=new Intent();
        		intent.putExtra("commentCount", this.commentCount);
        		this.setResult(RESULT_OK, intent );
        		result = false;
        		
        		finish();
			}
        }else {
        	result = super.onKeyDown(keyCode, event);
		}
        return result;
    }
    // 根布局底部变化超过屏幕高度的四分之一时，判定软键盘弹出或收起
    @Override
	public void onLayoutChange(View view, int leftNew, int topNew,
			int rightNew, int bottomNew, int leftOld, int topOld, int rightOld,
			int bottomOld) {
		// Threshold is a quarter of the display height; for example, 1920 gives 480. A root bottom
		// that drops from 1800 to 1000 (800 > 480) marks the keyboard as shown, and the reverse
		// change marks it as hidden. A zero old or new bottom, as on the first layout, changes
		// nothing.
		int max=getWindowManager().getDefaultDisplay().getHeight()/4;
		if ((bottomOld != 0) && (bottomNew != 0) && (bottomOld - bottomNew > max)) {
			this.keyboardVisible=true;
		}else if ((bottomOld != 0) && (bottomNew != 0) && (bottomNew - bottomOld > max)) {
			this.keyboardVisible=false;
		}
	}
	/**
	 * Selects row 0 right away, then every 100 ms ScrollToTopTask selects it again for as long as
	 * the first visible position is above 0.
	 */
	final void scrollToTop(){
		this.commentList.setSelection(0);
		final Handler iHandler=new Handler();
		iHandler.postDelayed(new ScrollToTopTask(this,iHandler), 100L);
	}
	static class SendClickListener implements OnClickListener{
		final DocCommentActivtity activity;

		SendClickListener(DocCommentActivtity arg) {
			this.activity = arg;
		}

		@Override
		public void onClick(View v) {
			// With no network the click does nothing at all: no toast is shown and the keyboard
			// stays open.
			if(NetWorkUtil.isNetworkAvailable()){
				InputMethodManager imm = (InputMethodManager)activity.getSystemService(INPUT_METHOD_SERVICE);
				if (imm !=null) {
					imm.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 0);
				}
				activity.submitComment();
			}	
		}
	}
	 static class ScrollToTopTask implements Runnable{
		private final Handler handler;
		final DocCommentActivtity activity;

		ScrollToTopTask(DocCommentActivtity arg,Handler handler) {
			this.activity = arg;
			this.handler = handler;
		}

		@Override
		public void run() {
			if(activity.commentList.getFirstVisiblePosition()>0){
				activity.commentList.setSelection(0);
				// Re-posts itself on the same Handler, so the checks repeat until the list's first
				// visible row is 0.
				this.handler.postDelayed(this, 100L);
			}
		}
	}
	static class CommentListCallback implements ResultCallback {
	    final DocCommentActivtity activity;
		private final boolean isMoreRequest;

		CommentListCallback(DocCommentActivtity arg,boolean isMoreRequest) {
			this.activity = arg;
			this.isMoreRequest = isMoreRequest;
		}

		@Override
	    public void onResult(String data) {
	        // Null or placeholder responses, non-zero codes and unparsable JSON all leave the list
	        // unchanged, with no message to the user.
	        if (!StringUtils2.isNullOrPlaceholder(data)) {
	            try {
	                JSONObject jsonObject = new JSONObject(data);
	                switch (jsonObject.getInt("code")) {
	                    case 0:
	                        if (jsonObject.has("data")) {
	                            JSONObject dataObject = jsonObject.getJSONObject("data");
	                            if (dataObject.has("count")) {
	                                activity.commentCount = dataObject.getInt("count");
	                            }
	                            if (dataObject.has("list")) {
	                                JSONArray userJsonArr=dataObject.getJSONArray("list");
	                                ArrayList<ServiceItemModel> comments=activity.parseComments(userJsonArr);
	                                // A true flag replaces the adapter's items; loadComments
	                                // passes true only after a successful send. A false flag, used
	                                // for the first load and for paging, appends.
	                                if (isMoreRequest) {
										activity.adapter.setItems(comments);
									}else {
					                	activity.adapter.appendItems(comments);
									}
	                            }
	                        }
	                        break;
	                    default:
	                        break;
	                }

	            } catch (JSONException e) {
	                e.printStackTrace();

	            }
	        }
	    }
	}
	static class CommentScrollListener implements OnScrollListener{
	    final DocCommentActivtity activity;

		CommentScrollListener(DocCommentActivtity arg) {
			this.activity = arg;
		}

		@Override
	    public void onScrollStateChanged(AbsListView view, int scrollState) {
	        // Fetches the next page when scrolling stops with the last row visible, but only if
	        // not every row fits on screen. For example, 6 visible rows out of 10 triggers page 2,
	        // while 10 visible out of 10 does not.
	        if ((scrollState == OnScrollListener.SCROLL_STATE_IDLE && view.getLastVisiblePosition() == view.getCount() - 1) &&
	                (activity.visibleItemCount != activity.totalItemCount)) {
	            activity.pageIndex++;
	            activity.loadComments(false);
	            // Jumps to the position just past the last visible row recorded by onScroll; for
	            // example, first row 4 with 6 visible gives 10.
	            activity.commentList.setSelection(activity.lastVisibleIndex);
	        }
	    }

	    @Override
	    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
	        // The sum is one past the last visible row, not that row's own index.
	        activity.lastVisibleIndex = firstVisibleItem + visibleItemCount;
	        activity.visibleItemCount=visibleItemCount;
	        activity.totalItemCount=totalItemCount;
	    }
	}
	static class CommentTextWatcher implements TextWatcher{
		final DocCommentActivtity activity;

		CommentTextWatcher(DocCommentActivtity arg) {
			this.activity = arg;
		}

		@Override
		public void afterTextChanged(Editable editable) {
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
			LogUtils.logInfo("liming", "---------------"+s+"|"+start+"|"+before+"|"+count);
			// At 300 or more characters the toast appears on every further change. The text itself
			// is not shortened here.
			if (s.length()>=300) {
				ToastUtils.showToast("评论字数已到极限300了~");
			}
		}
	}
}
