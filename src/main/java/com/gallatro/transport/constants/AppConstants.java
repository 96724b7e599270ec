/*
 * Holds app-wide constants: third-party app keys, a Handler message code, photo-source tags, and
 * nested interfaces that group SP keys, response, paging, order-status, payment and file-pick
 * codes. Every status and payment code is a String, so callers must compare them with equals
 * rather than parse or use ==. Fields declared in the nested interfaces are implicitly public
 * static final, so they are reached as AppConstants.PayType.ALI and so on.
 */
package com.gallatro.transport.constants;

/**
 * 全局常量类
 */

public class AppConstants {
    public static final String BUGLY_APP_ID = "YOUR_BUGLY_APP_ID";
    // 微信key
    public static final String APP_ID_WECHAT = "YOUR_WECHAT_APP_ID";
    public static final String APP_ID_UM = "";
    // QQ key
    public static final String APP_ID_QQ = "";
    public static final String APP_APPSECRET_WECHAT = "";
    public static final String APP_APPSECRET_QQ = "";
    /**
     * 高德定位Handler what
     */
    public static final int ALI_HANDLER_WHAT = 1;
    /**
     * 相册值
     */
    public static final String ALBUM = "album";
    /**
     * 拍照
     */
    public static final String PHOTO = "photo";

    // 保存到SP中的Key定义在这里
    public interface Sp_key_list {
        /**
         * Key under which the location entry is saved in SP; renaming it leaves values already
         * stored under the old key unreachable.
         */
        String KEY_LOCATION = "sp_location";
    }

    public interface NET_CODE {
        /**
         * The only response code defined here as success.
         */
        int SUCCESS = 200;
    }

    public interface Page {
        /**
         * Page length of 10 items for paged lists.
         */
        int PAGE_SIZE = 10;
    }


    //货主订单状态：

    /**
     * - 0待物流公司接单
     * - 1待发车
     * - 2运输中
     * - 3待收货
     * - 4待评价
     */

    public interface ClientOrderStatus {
        /**
         * The codes are the strings "0" to "4", not ints, so an incoming status must be matched
         * with equals against these values.
         */
        public static final String WAIT_RECEIVER = "0";
        public static final String WAIT_SEND = "1";
        public static final String WAIT_ING = "2";
        public static final String WAIT_SIGN = "3";
        public static final String WAIT_EVALUATION = "4";
    }

    public interface ServiceOrderStatus {
        String CUR_ORDER = "0";
        String HIS_ORDER = "1";
    }

    public interface PayType {
        String ALI = "1";
        String WECHAT = "2";
        String WYB = "3";
        //VIP充值
        String VIP = "4";
    }

    public interface FilePick {
        /**
         * Upper bound of 5 on the number of files taken in one pick.
         */
        int MAX_NUM = 5;
    }


    // 轮询的订单状态
    public interface PARAMS_ORDER_STATUS {
        /**
         * 3装货（给接货截图）,装车完毕（送货截图，装车中）。
         */
        String PARAMS_TRANS = "3";

        /**
         * 待评价（来源：装车完毕 ）
         */
        String PARAMS_FINISH_IS_EVALUATION = "1";

        /**
         * 待发车（来源：待接货 ）
         */
        String PARAMS_SEND = "2";

        /**
         * 等待接单（来源：待签到）
         */
        String PARAMS_SEND_SIX = "6";


        /**
         * 4到货（给送货时的截图，送货签到时填写车数程度） 装车中
         */
        String PARAMS_SIGN = "4";

        /**
         * 接单，等价物流公司接单（来源：开始推单的时候）
         */
        String PARAMS_WAITING = "0";


        /**
         * 已完成，不需要评价（来源：装车完毕 ）
         */
        String PARAMS_FINISH_NO_EVALUATION = "5";

    }

}
