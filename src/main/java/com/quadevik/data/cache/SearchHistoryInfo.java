package com.quadevik.data.cache;

/**
 * One search record tagged with the id of the user it belongs to. SearchHistoryStore returns it
 * only to that same user.
 */
public class SearchHistoryInfo {
    private String record = "";
    private String userId = "";

    /**
     * @return the mStrRecord
     */
    public String getRecord() {
        return record;
    }

    /**
     * @param mStrRecord
     *            the mStrRecord to set
     */
    public void setRecord(String mStrRecord) {
        this.record = mStrRecord;
    }

    /**
     * @return the userId
     */
    public String getUserId() {
        return userId;
    }

    /**
     * @param userId
     *            the userId to set
     */
    public void setUserId(String userId) {
        this.userId = userId;
    }

    @Override
    public String toString() {
        return "MySearchHistoryInfo [Record=" + record + ", UserId=" + userId
                + "]";
    }
}
