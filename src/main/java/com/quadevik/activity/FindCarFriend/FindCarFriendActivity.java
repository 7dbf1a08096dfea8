/*
 * Screen for finding another user by phone number. onCreate loads the logged-in user's own phone
 * from the local database, then looks up the views and binds the listeners. Its package-private
 * fields are shared with the helper classes. SearchClickListener writes searchKeyword and calls
 * searchUser. CarFriendSearchTask writes friendUserId and opens the profile screen. Pressing back
 * returns isFresh to the caller with RESULT_OK.
 */
package com.quadevik.activity.FindCarFriend;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.SQLException;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.quadevik.Application.QuadevikApplication;
import com.quadevik.R;
import com.quadevik.activity.Base.BaseActivity;
import com.quadevik.database.DBAdapter;

public class FindCarFriendActivity extends BaseActivity
{
	
	/**
	 * Log tag that ShowKeyboardListener uses.
	 */
	String tag = "FindCarFriendActivity";
	Context context = this;
	private ImageView clearButton = null;
	private Button searchButton = null;
	EditText searchInput = null;
	private String userId = null;
	String friendUserId = null;
	String searchKeyword = null;
	/**
	 * Defaults to false and is sent back to the caller when the user presses back.
	 */
	private boolean isFresh;
	/**
	 * Stays null when the local USER table has no row for the logged-in id, which turns off the
	 * self-search check in SearchClickListener.
	 */
	String ownPhone = null;
	
	public void onCreate(Bundle paramBundle)
	{
		super.onCreate(paramBundle);
		setContentView(R.layout.find_carfriend); 
		// Loads the phone first, so ownPhone is already set before any search click compares
		// against it.
		loadOwnPhone();
		initViews();
		// Must run after initViews, which finds the views these listeners attach to.
		bindListeners();
	}
	
	protected void onActivityResult(int paramInt1, int paramInt2, Intent paramIntent)
	{
		super.onActivityResult(paramInt1, paramInt2, paramIntent);
		switch (paramInt1)
		{
		case 0:
			// isFresh changes only on RESULT_OK with data. In that case a missing "isFresh" extra
			// resets it to false.
			if ((paramInt2 == RESULT_OK) && (paramIntent != null))
			{
				isFresh = false;
				if (paramIntent.hasExtra("isFresh")) {
					isFresh = paramIntent.getBooleanExtra("isFresh", false);
				}
			}
			break;
		default: 
			break;
		}
	}
	
	private void initViews()
	{
		((TextView)findViewById(R.id.common_title_tv)).setText("查找车友");
		clearButton = ((ImageView)findViewById(R.id.find_carfriend_clean));
		searchButton = ((Button)findViewById(R.id.find_carfriend_search)); 
		searchInput = ((EditText)findViewById(R.id.find_carfriend_searchInput));
	}
	
	private void bindListeners()
	{	
		searchInput.setOnClickListener(new ShowKeyboardListener(this));
		clearButton.setOnClickListener(new ClearInputListener(this));
		searchButton.setOnClickListener(new SearchClickListener(this));
	}
	
	private void loadOwnPhone()
	{
		userId = QuadevikApplication.loginUserId;
		try
		{
			DBAdapter localDBAdapter = new DBAdapter();
			localDBAdapter.open();
			Cursor localCursor = localDBAdapter.rawQuery("select user_phone from USER where user_id = " + userId, null);
			// Only the first column of the first matching row is used.
			if ((localCursor != null) && (localCursor.getCount() > 0))
			{
				localCursor.moveToFirst();
				ownPhone = localCursor.getString(0);
			}
			
			localCursor.close();
			localDBAdapter.close();
		}
		catch (SQLException localSQLException)
		{
			localSQLException.printStackTrace();
		}
	}
	
	final void searchUser(String phone)
	{
		// The single empty string is a placeholder argument, since CarFriendSearchTask.setRequest
		// builds the URL and parameters itself.
		new CarFriendSearchTask(this, context, phone).execute(new String[] { "" });
	}
	
	public boolean onKeyDown(int paramInt, KeyEvent paramKeyEvent)
	{
		// On back, hides the keyboard if it is showing, reports isFresh with RESULT_OK and
		// finishes. The event is still passed to super afterwards.
		if (paramInt == KeyEvent.KEYCODE_BACK)
		{
			InputMethodManager inputMsg =(InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			if	 (inputMsg.isActive() && getCurrentFocus() != null)
			{
				inputMsg.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
			}
			
			Intent localIntent = new Intent();
			localIntent.putExtra("isFresh", isFresh);
			setResult(RESULT_OK, localIntent);
			finish();
		}
		return super.onKeyDown(paramInt, paramKeyEvent);
	}
}
