package com.quadevik.ToolUtils.pullrefresh;

public interface ILoadingLayout {

    /**
     * LoadingLayout acts on RESET, PULL_TO_REFRESH, RELEASE_TO_REFRESH, REFRESHING and
     * NO_MORE_DATA. NONE and LOADING reach no handler.
     */
    public enum State {
        /**
         * 初始状态，用户未进行任何操作。
         */
        NONE,

        /**
         * 重置状态。
         */
        RESET,

        /**
         * 用户正在拉动，尚未拉到足以刷新的位置。
         */
        PULL_TO_REFRESH,

        /**
         * 用户已拉到足够的位置，松开后即刷新。
         */
        RELEASE_TO_REFRESH,

        /**
         * 正在刷新。
         */
        REFRESHING,

        /**
         * 与刷新(REFRESHING)作用相同，已弃用
         */
        @Deprecated
        LOADING,

        /**
         * 已无更多数据。
         */
        NO_MORE_DATA,
    }

    /**
     * 设置当前组件状态 {@link State}.
     * 
     * @param curState
     *            当前组件状态
     */
    public void setState(State curState);

    /**
     * 获取当前组件状态值 {@link State}.
     * 
     * @return 获取当前组件状态值
     */
    public State getState();

    /**
     * 下拉时根据高度触发进度改变事件，主要用于动画进度控制
     * 
     * @param pullProgress
     */
    public void setPullProgress(float pullProgress);

    /**
     * 获取该组件内容器高度。
     * 
     * @return 容器高度
     */
    public int getContentSize();
}
