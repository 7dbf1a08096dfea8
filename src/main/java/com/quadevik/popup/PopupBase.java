/*
 * Base for full-screen popups: a subclass supplies the layout through createContentView and the
 * showing and hiding steps through onShow and onHide. The constructor builds the layout at once,
 * while the PopupWindow itself is made only on the first show.
 */
package com.quadevik.popup;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;

/**
 * 弹出窗口基类,添加一些属性与方法
 * 
 */
public abstract class PopupBase {

    /**
     * 定位到某控件视图,布局中相对此控件定位
     */
    protected View anchorView = null;

    /**
     * 弹出窗口
     */
    protected PopupWindow popupWindow = null;

    /**
     * 布局填充器
     */
    protected LayoutInflater inflater = null;

    /**
     * 弹出窗口布局
     */
    protected View contentView = null;

    /**
     * 上下文
     */
    protected Context context = null;

    /**
     * 活动
     */
    protected Activity activity = null;

    /**
     * 构造方法
     * 
     * @param context
     *            上下文
     * @param activity
     *            活动
     * @param anchorView
     *            定位到某控件视图
     * @param fillScreen
     *            填充屏幕
     */
    public PopupBase(Context context, Activity activity, View anchorView, boolean fillScreen) {
        this.context = context;
        this.activity = activity;
        this.anchorView = anchorView;
        // Java runs this subclass method before the subclass's own field initializers and
        // constructor body, so createContentView must not rely on fields the subclass sets there.
        contentView = createContentView(fillScreen);
    }

    /**
     * 展示弹出窗口
     * 
     */
    public void show() {
        // The window is created once and reused; onShow runs only when it is not already showing,
        // so repeated show calls do nothing while it is visible.
        if (popupWindow == null)
            createPopup(contentView);
        if (!popupWindow.isShowing()) {
            onShow();
        }
    }

    /**
     * 创建弹出窗口
     * 
     * @param contentView
     *            弹出窗口布局
     */
    protected void createPopup(View contentView) {
        // The window is focusable and fills its parent in both directions regardless of
        // fillScreen; subclasses can override this method to size it differently.
        popupWindow = new PopupWindow(contentView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, true);
    }

    /**
     * 方法：创建弹出窗口布局
     * 
     * @param fillScreen
     *            是否填充屏幕
     * @return 弹出窗口布局
     */
    protected abstract View createContentView(boolean fillScreen);

    /**
     * 抽象方法：展示弹出窗口
     */
    protected abstract void onShow();

    /**
     * 抽象方法：隐藏弹出窗口
     */
    protected abstract void onHide();
}
