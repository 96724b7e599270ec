/*
 * Wraps the address list that SearchManager turns into JSON and back. Default Gson naming stores
 * the list under mFillAddressEvents, so renaming that field stops saved history from loading.
 */
package com.gallatro.transport.domain.sendGoods;

import com.gallatro.transport.base.BaseBean;
import com.gallatro.transport.domain.event.FillAddressEvent;

import java.util.List;

public class SearchHisoryBean extends BaseBean {
    private List<FillAddressEvent> mFillAddressEvents;

    public SearchHisoryBean(List<FillAddressEvent> fillAddressEvents) {
        mFillAddressEvents = fillAddressEvents;
    }

    public List<FillAddressEvent> getFillAddressEvents() {
        return mFillAddressEvents;
    }

    public void setFillAddressEvents(List<FillAddressEvent> fillAddressEvents) {
        mFillAddressEvents = fillAddressEvents;
    }
}
