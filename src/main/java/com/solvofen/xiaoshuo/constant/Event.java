/*
 * Names the events passed between screens as string constants. Only the values are compared, so
 * every constant must keep a distinct value, and a value may differ from its field name
 * (FROM_WELFARE is "form_welfare_tohome"). Interface fields are implicitly public static final
 * compile-time constants, so callers inline them and must be recompiled after a value changes.
 */
package com.solvofen.xiaoshuo.constant;

public interface Event {
    /**退出登录*/
    String LOGOUT = "logout_success";
    /**第一次让他选完喜欢的，就去主页**/
    String FIRST_FAVORITE_JUMP = "first_favorite_jump";
    /**第一次让他选完喜欢的，就去下一个页面**/
    String FIRST_FAVORITE_NEXT = "first_favorite_next";
    /**登录*/
    String LOGIN = "login_success";
    /**注册*/
    String REGISTER = "register_success";
    /**绑定手机*/
    String BIND_PHONE_SUCCESS = "bind_phone_success";
    /**绑定邀请码*/
    String BIND_INVITE_SUCCESS = "bind_invite_success";
    /**推出自动弹出界面*/
    String PUSH_OUT_AUTO_PAGE = "push_out_auto_page";
    /**绑定支付宝账号*/
    String BINDING_ZHIFUBAO_ACCOUNT = "binding_zhifubao_account";
    /**上报接口错误信息*/
    String REPORT_API_ERROR = "report_api_error_msg";
    /**阅读时间*/
    String READ_TIME = "read_time";
    /**显示批量管理*/
    String TAB_BOOK_MANAGER_TO_SHOW = "tab_book_manager_to_show";
    /**书架收藏删除*/
    String TAB_BOOK_REMOVE = "tab_book_remove";
    /**书架全选是否*/
    String TAB_BOOK_ALL_SELECTED = "tab_book_all_selected";
    /**书架缓存*/
    String TAB_BOOK_CACHE = "tab_book_cache";
    /**书架消息提醒状态*/
    String TAB_BOOK_MESSAGE = "tab_book_message";
    /**关闭批量管理*/
    String TAB_BOOK_MANAGER_TO_GONE = "tab_book_manager_to_gone";


    /**阅读进度*/
    String READ_PROGRESS = "read_progress";

    /** 微信登录*/
    String WECHAT_LOGIN = "wechat_login";
    /** 微信分享*/
    String WECHAT_SHARE = "wechat_share";

    /** 返回主页面的舒库*/
    String FRESHSHUKU = "fresh_shuku";
    /** 个人页面退出登录 舒库也要跟着做处理*/
    String FROMSETTINGLOGOUT = "from_setting_logout";
    /** 刷新广告开关 */
    String REFRESH_AD_SWITCH = "refresh_ad_switch";
    /** 刷新阅读页面广告 */
    String AC_READ_GET_AD_LIST = "ac_read_get_ad_list";
    /** 刷新金币数 */
    String REFRESH_GOLD = "refresh_gold_number";
    /** 刷新阅读页面章节列表*/
    String REFRESH_READ_CHAPTER_LIST = "refresh_read_chapter_list";
    /** 搜索结果页面点击书籍的用户行为 按返回键时，不能直接stack到首页*/
    String AC_SEARCH_RESULT_GO_STACK = "ac_search_result_go_stack";
    /**
     * Carries no doc comment; its value matches its name in lower case.
     */
    String GO_RECOMMEND_SHELF = "go_recommend_shelf";

    /** 刷新阅读页面主题 */
    String REFRESH_READ_THEME_COLOR = "refresh_read_theme_color";
    /** 指引当前是福利页面来的  */
    String FROM_WELFARE = "form_welfare_tohome";

    /** 书架编辑  */
    String ADD_RECOMMEND = "add_recommend";
    /**
     * Belongs with ADD_RECOMMEND under the shelf-edit group above.
     */
    String ALL_ADD_RECOMMEND = "all_add_recommend";
    String DELETE_RECOMMEND = "delete_recommend";
    /**
     * A pair for the two app bar states.
     */
    String APP_BAR_COLLAPSED = "app_bar_collapsed";
    String APP_BAR_EXPANDED = "app_bar_expanded";
}
