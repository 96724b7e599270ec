/*
 * Plain holder, with no BaseBean parent or Gson annotations, for an extra message, a money amount
 * kept as text and an editable flag; the single three-argument constructor fills all of them.
 */
package com.gallatro.transport.domain;

public class OrderExtraBean {
    public boolean isIseditable() {
        return iseditable;
    }

    public void setIseditable(boolean iseditable) {
        this.iseditable = iseditable;
    }

    private String extraMsg;
    private String extraMoney;
    private boolean iseditable = true;

    public String getExtraMsg() {
        return extraMsg;
    }

    public void setExtraMsg(String extraMsg) {
        this.extraMsg = extraMsg;
    }

    public OrderExtraBean(String extraMsg, String extraMoney, boolean iseditable) {
        this.extraMsg = extraMsg;
        this.extraMoney = extraMoney;
        this.iseditable = iseditable;
    }

    public String getExtraMoney() {
        return extraMoney;
    }

    public void setExtraMoney(String extraMoney) {
        this.extraMoney = extraMoney;
    }

    /**
     * Wraps the two text fields in single quotes and prints the flag bare, e.g.
     * OrderExtraBean{extraMsg='x', extraMoney='5', iseditable=true}.
     */
    @Override
    public String toString() {
        return "OrderExtraBean{" +
                "extraMsg='" + extraMsg + '\'' +
                ", extraMoney='" + extraMoney + '\'' +
                ", iseditable=" + iseditable +
                '}';
    }
}
