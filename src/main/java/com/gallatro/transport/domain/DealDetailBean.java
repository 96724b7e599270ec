/*
 * Gson model of a journal page: the page numbers plus that page's rows, each with a title, amount
 * and time, all kept as strings.
 */
package com.gallatro.transport.domain;

import com.gallatro.transport.base.BaseBean;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 交易明细: one page of the wallet journal.
 */
public class DealDetailBean extends BaseBean {
    /**
     * Sent as a string holding an integer.
     */
    @SerializedName("nowPage")
    private String nowPage;
    /**
     * Comparing this with nowPage needs Integer.parseInt, which throws on a null or non-numeric
     * nowPage.
     */
    @SerializedName("countPage")
    private int countPage;
    /**
     * Null when the key is missing, not an empty list.
     */
    @SerializedName("journalsList")
    private List<JournalsListBean> journalsList;

    public String getNowPage() {
        return nowPage;
    }

    public int getCountPage() {
        return countPage;
    }

    public List<JournalsListBean> getJournalsList() {
        return journalsList;
    }

    public static class JournalsListBean {
        @SerializedName("title")
        private String title;
        @SerializedName("money")
        private String money;
        @SerializedName("addTime")
        private String addTime;

        public String getTitle() {
            return title;
        }

        public String getMoney() {
            return money;
        }

        public String getAddTime() {
            return addTime;
        }
    }
}
