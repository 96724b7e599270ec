/*
 * Gson-mapped page of VIP orders: the outer bean carries the unpaid total, the page count, the
 * current page and a list of OrdersListBean rows, each row holding one order's ids, customer,
 * goods, addresses, cost and add time. Apart from the int page count, every value stays a string.
 */
package com.gallatro.transport.domain;

import com.gallatro.transport.base.BaseBean;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MyVipBean extends BaseBean {
    /**
     * 尚未收款
     */
    @SerializedName("VIPUnpaid")
    private String VIPUnpaid;
    /**
     * 页数
     */
    @SerializedName("countPage")
    private int countPage;
    /**
     * 当前在第几页
     */
    @SerializedName("nowPage")
    private String nowPage;
    /**
     * 我的vip订单
     */
    @SerializedName("ordersList")
    private List<OrdersListBean> ordersList;

    /**
     * Unpaid amount as raw text from the VIPUnpaid key; any sum or comparison needs a numeric
     * parse first.
     */
    public String getVIPUnpaid() {
        return VIPUnpaid;
    }

    public void setVIPUnpaid(String VIPUnpaid) {
        this.VIPUnpaid = VIPUnpaid;
    }

    /**
     * Total pages as an int; Gson leaves it at 0 when the key is absent, so 0 can mean either no
     * pages or no value.
     */
    public int getCountPage() {
        return countPage;
    }

    public void setCountPage(int countPage) {
        this.countPage = countPage;
    }

    /**
     * Text, unlike countPage, so comparing the two needs a parse first, e.g. Integer.parseInt("2")
     * gives 2 to set against a countPage of 5.
     */
    public String getNowPage() {
        return nowPage;
    }

    public void setNowPage(String nowPage) {
        this.nowPage = nowPage;
    }

    /**
     * Null, not an empty list, when the response lacks ordersList, so loops over it should check
     * first.
     */
    public List<OrdersListBean> getOrdersList() {
        return ordersList;
    }

    public void setOrdersList(List<OrdersListBean> ordersList) {
        this.ordersList = ordersList;
    }

    /**
     * Static nested so Gson can build rows without an outer MyVipBean instance; each JSON array
     * element becomes one row.
     */
    public static class OrdersListBean {
        /**
         * 订单ID
         */
        @SerializedName("orderId")
        private String orderId;
        /**
         * 订单编号
         */
        @SerializedName("orderNumber")
        private String orderNumber;
        /**
         * 客户名称
         */
        @SerializedName("customerName")
        private String customerName;
        /**
         * 商品信息
         */
        @SerializedName("goods")
        private String goods;
        /**
         * 出发地址
         */
        @SerializedName("startingAddress")
        private String startingAddress;
        /**
         * 接收地址
         */
        @SerializedName("receivingAddress")
        private String receivingAddress;
        /**
         * 报价
         */
        @SerializedName("cost")
        private String cost;
        /**
         * 添加时间
         */
        @SerializedName("addTime")
        private String addTime;

        public String getOrderId() {
            return orderId;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public String getOrderNumber() {
            return orderNumber;
        }

        public void setOrderNumber(String orderNumber) {
            this.orderNumber = orderNumber;
        }

        public String getCustomerName() {
            return customerName;
        }

        public void setCustomerName(String customerName) {
            this.customerName = customerName;
        }

        public String getGoods() {
            return goods;
        }

        public void setGoods(String goods) {
            this.goods = goods;
        }

        public String getStartingAddress() {
            return startingAddress;
        }

        public void setStartingAddress(String startingAddress) {
            this.startingAddress = startingAddress;
        }

        public String getReceivingAddress() {
            return receivingAddress;
        }

        public void setReceivingAddress(String receivingAddress) {
            this.receivingAddress = receivingAddress;
        }

        /**
         * Cost as text; no currency or number format is applied here.
         */
        public String getCost() {
            return cost;
        }

        public void setCost(String cost) {
            this.cost = cost;
        }

        /**
         * Add time exactly as sent; the bean does no date parsing.
         */
        public String getAddTime() {
            return addTime;
        }

        public void setAddTime(String addTime) {
            this.addTime = addTime;
        }
    }
}
