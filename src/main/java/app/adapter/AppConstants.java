/*
 * Shared compile-time values for the app: numeric aliases, integer codes, two base URLs, string
 * keys for stored preferences and passed parameters, names of activity kinds, and nested groups of
 * status strings for tables, shelf items, orders, customers, payments, coupons and reward coupons.
 * Every field of an interface is implicitly public, static and final, and nested interfaces are
 * implicitly static. Values are therefore reached by path, for example
 * AppConstants.OrderConstants.OrderPayStatus.PAID. These are constant expressions, so the compiler
 * copies each value into the classes that use it, and changing one means rebuilding those classes
 * too.
 */
package app.adapter;

/**
 * 全局常量类
 */

public interface AppConstants {

    String EMPTY_STRING = "";

    /**
     * Each name spells out its value, so changing a value without renaming the constant leaves the
     * name wrong; add a new constant instead.
     */
    int ZERO = 0;
    int ONE = 1;
    int TWO = 2;
    int THREE = 3;
    int FOUR = 4;
    int FIVE = 5;
    int SIX = 6;
    int SEVEN = 7;
    int EIGHT = 8;
    int NINE = 9;
    int TEN = 10;

    int TWENTY_ONE = 21;
    int TWENTY_TWO = 22;

    /**
     * Named only by their number, not by meaning; FOUR_HUNDRED below holds the same value as
     * CODE_400, so either name matches 400.
     */
    int CODE_200 = 200;
    int CODE_300 = 300;
    int CODE_400 = 400;
    int CODE_500 = 500;
    int CODE_600 = 600;
    int CODE_900 = 900;
    int CODE_1000 = 1000;
    int CODE_2000 = 2000;
    int CODE_3000 = 3000;
    int CODE_5000 = 5000;
    int CODE_8000 = 8000;
    int CODE_200000 = 200000;
    /**
     * ZERO_ALT to THREE_ALT, ZERO_DEFAULT and TEN_DEFAULT repeat the values of ZERO to THREE and
     * TEN, but they are separate constants, so changing one does not change the others.
     */
    int ZERO_ALT = 0;
    int ONE_ALT = 1;
    int TWO_ALT = 2;
    int THREE_ALT = 3;

    int ZERO_DEFAULT = 0;
    int TEN_DEFAULT = 10;

    int FOUR_HUNDRED = 400;


    /**
     * Both end in a slash, so a relative path is appended directly, e.g. base + "a.jpg"; a path
     * that starts with "/" would give a double slash.
     */
    String MEDIA_BASE_URL = "https://media.example/";
    String PIC_BASE_URL = "https://pic.example/";


    /**
     * SignInterceptor reads the token, shop ID and mid from preferences with its own literal keys
     * "token", "shop_id" and "mid", and sets "User-Agent" by literal too. These equal TOKEN_KEY,
     * SHOP_ID_KEY, MID_KEY and USER_AGENT_HEADER, so renaming a constant alone would split the
     * stored value from the sent one.
     */
    String TOKEN_KEY = "token";
    String USER_AGENT_HEADER = "User-Agent";

    String SHOP_ID_KEY = "shop_id";  //门店ID

    String MID_KEY = "mid";
    String SHARE_URL_KEY = "shareUrl"; //分享的
    String PHONE_KEY = "phone";
    String URL_KEY = "url";
    /**
     * Upload credentials come in pairs, a token key with a matching time key, one pair for images
     * and one for video.
     */
    String QI_NIU_TOKEN_KEY = "qiNiuToken";
    String QI_NIU_VIDEO_TOKEN_KEY = "qiNiuVideoToken";
    String QI_NIU_TIME_KEY = "qiNiuTime";
    String QI_NIU_VIDEO_TIME_KEY = "qiNiuVideoTime";
    String INDEX_KEY = "index";
    String POSITION_KEY = "position";
    String AMOUNT_KEY = "amount";

    String RULE_KEY = "rule";
    String HINT_KEY = "hint";
    String TITLE_KEY = "title";
    String SHOP_COUNT_KEY = "shop_count";
    String CONTENT_KEY = "content";

    String SELECT_KEY = "select";
    String START_KEY = "start";
    String END_KEY = "end";

    /**
     * Flag keys mix camelCase ("isLogined") and snake_case ("is_custom"), so copy the exact string
     * when reading or writing a value.
     */
    String IS_LOGINED_KEY = "isLogined";
    String IS_LOCAL_KEY = "isLocal";
    String IS_CUSTOM_KEY = "is_custom";

    String SHOP_NAME_KEY = "shop_name";
    String SHOP_LOGO_KEY = "shopLogo";
    String SHOP_SERVICE_NAME_KEY = "shopServiceName";
    String SHOP_PHONE_KEY = "shop_phone";
    String CLOSE_TIP_IN_ROOM_KEY = "closeTipInUsingRoom";

    String IS_CONSUME_VERIFY_KEY = "is_consume_verify";
    String ONE_KEY_SHARE_KEY = "one_key_share";

    /**
     * key
     */
    String DATA_KEY = "data";
    /**
     * Most keys below are snake_case, but goodsId, deviceId, activityId and isSevenGuide are
     * camelCase; a key must match exactly.
     */
    String SPEND_TYPE_KEY = "spend_type";
    String SPEND_SUB_TYPE_KEY = "spend_sub_type";
    String ID_KEY = "id";
    String MEMBER_ID_KEY = "member_id";
    String MEMBER_NAME_KEY = "member_name";
    String MEMBER_PHONE_KEY = "member_phone";
    String MANAGE_ITEM_KEY = "manage_item";
    String ORDER_ID_KEY = "order_id";
    String PROJECT_ID_KEY = "project_id";
    String CARD_ID_KEY = "card_id";
    String CARD_TYPE_KEY = "card_type";
    String TECH_KEY = "tech";
    String TECH_ID_KEY = "tech_id";
    String TECH_NO_KEY = "tech_no";
    String TECH_NAME_KEY = "tech_name";
    String TECH_TITLE_KEY = "tech_title";
    String GOODS_ID_KEY = "goodsId";
    String YEAR_SELECT_KEY = "year_select";
    String MONTH_SELECT_KEY = "month_select";
    String DAY_SELECT_KEY = "day_select";
    String HOUR_SELECT_KEY = "hour_select";
    String MINUTE_SELECT_KEY = "minute_select";
    String END_YEAR_SELECT_KEY = "end_year_select";
    String END_MONTH_SELECT_KEY = "end_month_select";
    String END_DAY_SELECT_KEY = "end_day_select";
    String IS_OPEN_KEY = "is_open";
    String IS_BUY_MINI_PROGRAM_KEY = "is_buy_mini_program";
    String TYPE_KEY = "type";
    String IS_SEVEN_GUIDE_KEY = "isSevenGuide";
    String IS_CHAIN_KEY = "is_chain";
    String EVALUATE_ID_KEY = "evaluate_id";
    String EDIT_REMARK_KEY = "edit_remark";
    String EDITABLE_KEY = "editable";
    String CATEGORY_KEY = "category";
    String MAP_KEY = "map";
    String FILTER_KEY = "filter";
    String DEVICE_ID_KEY = "deviceId";
    String PROJECT_KEY = "project";
    String MAX_LENGTH_KEY = "max_length";
    String REWARD_MODEL_KEY = "reward_model";
    String IS_BUY_GROUP_KEY = "is_buy_group";
    String ACTIVITY_ID_KEY = "activityId";


    /**
     * state
     */
    String ITEM_TYPE = "ITEM";
    /**
     * Each kind name equals its constant name in upper case, e.g. SECKILL_TYPE is "SECKILL";
     * String.equals is case sensitive, so "seckill" does not match.
     */
    String BARGAIN_TYPE = "BARGAIN";
    String SECKILL_TYPE = "SECKILL";
    String GOODS_TYPE = "GOODS";
    String CENT_GROUP_TYPE = "CENT_GROUP";
    String CARD_GROUP_TYPE = "CARD_GROUP";
    String PROJECT_GROUP_TYPE = "PROJECT_GROUP";
    String CARD_SECKILL_TYPE = "CARD_SECKILL";
    String ACTIVITY_CARD_TYPE = "ACTIVITY_CARD";
    String REDPACKET_TYPE = "REDPACKET";

    /**
     * 开台状态
     */
    interface TableStatus {
        /**
         * Four table state strings, each equal to its constant name.
         */
        String FREE = "FREE";
        String TAKE_UP = "TAKE_UP";
        String WAIT_CLEAN = "WAIT_CLEAN";
        String CLEANING = "CLEANING";
    }

    /**
     * 商品状态
     */
    interface ShelfStatus {
        /**
         * Three shelf state strings; WAITON is one word with no underscore.
         */
        String ON = "ON";
        String DOWN = "DOWN";
        String WAITON = "WAITON";
    }


    /**
     * 订单常量
     * 支付状态:
     * UNPAID:未支付,PAID:已支付，PART_PAID:部分支付,HANG:挂账
     * <p>
     * 订单状态:
     * NORMAL:正常，CANCELED:取消
     * <p>
     * 订单来源:
     * FRONT:前台消费,WEIXIN:微信点单，SCANCODE:扫码点单
     * FRONT_RESERVE:前台预约,TECH_RESERVE:技师预约,KOUBEI:口碑预约,MAKE_UP:补单
     */
    interface OrderConstants {
        interface OrderPayStatus {

            String UNPAID = "UNPAID";
            String PAID = "PAID";
            String HANG = "HANG";
            String PART_PAID = "PART_PAID";
        }

        interface OrderSource {
            String FRONT = "FRONT";
            String WEIXIN = "WEIXIN";
            String SCANCODE = "SCANCODE";
            String FRONT_RESERVE = "FRONT_RESERVE";
            String TECH_RESERVE = "TECH_RESERVE";
            String KOUBEI = "KOUBEI";
            String MAKE_UP = "MAKE_UP";
        }

        interface OrderState {
            String NORMAL = "NORMAL";
            String CANCELED = "CANCELED";
        }
    }

    /**
     * Two customer kinds: a plain CUSTOMER or a MEMBER.
     */
    interface CustomerTypes {
        interface CustomerKind {
            String CUSTOMER = "CUSTOMER";
            String MEMBER = "MEMBER";
        }
    }

    /**
     * Four payment status strings, each equal to its constant name.
     */
    interface PaymentState {
        interface PaymentStatus {
            String WAIT_BUYER_PAY = "WAIT_BUYER_PAY";
            String PAY_SUCCESS = "PAY_SUCCESS";
            String PAY_TIMEOUT = "PAY_TIMEOUT";
            String PAY_CANCEL = "PAY_CANCEL";
        }
    }

    /**
     * Four coupon state strings, each equal to its constant name.
     */
    interface CouponStatus {
        interface CouponState {
            String UN_START = "UN_START";
            String EXPIRED = "EXPIRED";
            String TODAY_END = "TODAY_END";
            String FUTURE_END = "FUTURE_END";
        }
    }

    String EMPTY_STRING_2 = "";
    String EMPTY_STRING_3 = "";

    String QQ_APP_ID = "YOUR_QQ_APP_ID";
    String QQ_SHARE_ID = "YOUR_QQ_SHARE_ID";
    String WECHAT_APP_ID = "YOUR_WECHAT_APP_ID";

    /**
     * 优惠券类型
     * <p>
     * ADD:加钟券
     * TURN:转钟券
     * POINT:指定技师
     */
    interface RewardType {
        String ADD = "ADD";
        String TURN = "TURN";
        String POINT = "POINT";
    }

}
