/*
 * Holds the shared keys and fixed values the app uses for screen-to-screen extras, preference
 * storage, push payloads, analytics events and store product ids, plus a few web page addresses.
 * Everything is a compile-time constant except the purchase id list. Both sides of any extra or
 * preference read must use the same constant, because several keys have similar names but
 * different strings.
 */
package ai.art.generator.paint.draw.photo.constants

const val CATE_ID = "cateId"

const val STYLE_ID = "styleId"

const val FEEDBACK_BASE_URL = "https://feedback.company.example/"

const val TOOL_TYPE = "toolType"

const val PLAY_APP_PREFIX = "https://play.google.com/store/apps/details?id="

/**
 * Differs from CATE_ID ("cateId") in both spelling and case, so a value put under one key is not
 * found under the other.
 */
const val EXTRA_CATE_ID = "cate_id"
const val EXTRA_INSP_ID = "insp_id"

const val EXTRA_IMAGE_PATH = "image_path"
/**
 * Unlike the other EXTRA_ values this one is camelCase, so it has to be read with this constant
 * rather than a guessed snake_case key.
 */
const val EXTRA_REQUEST_ID = "requestId"
const val EXTRA_RESULT_URL = "result_url"
const val EXTRA_FROM_CHANGE = "from_change"
const val EXTRA_IS_MORE = "is_more"
const val EXTRA_FROM = "from"
const val EXTRA_IS_FROM_HOTSPOT = "is_from_hotspot"

/**
 * Its value keeps the extra_ prefix, unlike most other extras; PREF_DEFAULT_UID is a separate
 * preference key and does not share its string.
 */
const val EXTRA_UID = "extra_uid"
const val EXTRA_IS_FROM_CAMERA = "is_from_camera"
const val EXTRA_SHOW_WATERMARK = "show_watermark"

const val EXTRA_IMG_PROPORTION = "img_proportion"

const val EXTRA_FACE_CATE_ID = "face_cate_id"
const val EXTRA_FACE_CATE_NAME = "face_cate_name"
const val EXTRA_FACE_STY_ID = "face_sty_id"
const val EXTRA_FILTER_CATE_ID = "filter_cate_id"
const val EXTRA_FILTER_CATE_NAME = "filter_cate_name"
const val EXTRA_FILTER_STY_ID = "filter_sty_id"
const val EXTRA_FILTER_STY_DISPLAY = "filter_sty_display"
const val EXTRA_NOTIFICATION_FROM = "extra_notification_from"

/**
 * Ends in an underscore, so it reads as the start of a longer preference key that callers
 * complete.
 */
const val PREF_NEW_REFACE_PREFIX = "new_reface_"
const val PREF_REFACE_SELECT_FILE_PATH = "pref_reface_select_file_path"
const val PREF_SHOULD_SHOW_WELCOME = "pref_should_show_welcome"
const val PREF_LAST_REQUEST_INFO = "pref_last_request_info"
const val PREF_FILTER_LAST_REQUEST_INFO = "pref_filter_last_request_info"
const val PREF_OPEN_APP_COUNT = "pref_open_app_count"
const val PREF_AUTO_SHOW_FEEDBACK_DIALOG = "pref_auto_show_feedback_dialog"
const val PREF_FILTER_AUTO_SHOW_FEEDBACK_DIALOG = "pref_filter_auto_show_feedback_dialog"
const val PREF_SWAP_AUTO_SHOW_FEEDBACK_DIALOG = "pref_swap_auto_show_feedback_dialog"
const val PREF_UPLOAD_SUCCESS_TOKEN = "pref_upload_success_token"
const val PREF_HAS_PURCHASED_TRY = "pref_has_purchased_try"
const val PREF_MAIN_GUIDE1_CLICKED = "pref_main_guide1_clicked"
const val PREF_MAIN_GUIDE1_PROMPT = "pref_main_guide1_prompt"
const val FROM_FILTER_GENERATE_PAGE = "from_filter_generate_page"
const val FROM_FILTER_NOTICE_OR_DIALOG = "from_filter_notice_or_dialog"
const val PREF_IS_BILLING_SHOWED = "pref_is_billing_showed"
const val PREF_HAS_SHOWN_GUIDE_NOTIFICATION = "pref_has_shown_guide_notification"
const val PREF_PROMPT_INDEX = "pref_prompt_index"
const val PREF_SHOULD_SHOW_CREATION_GUIDE = "pref_should_show_creation_guide"
const val PREF_SHOULD_SHOW_FILTER_DIALOG_GUIDE = "pref_should_show_filter_dialog_guide"
const val PREF_LAST_DAILY_REWARDS_PUSH_DAY = "pref_last_daily_rewards_push_day"
const val PREF_WATERMARK_SWITCH_ON = "pref_watermark_switch_on"
const val PREF_DEFAULT_UID = "pref_default_uid"
/**
 * Four flags, one per content type, named for whether that content should be fetched again from
 * the server.
 */
const val PREF_NEED_FETCH_FILTER_FROM_SERVER = "pref_need_fetch_filter_from_server"
const val PREF_NEED_FETCH_INSP_FROM_SERVER = "pref_need_fetch_insp_from_server"
const val PREF_NEED_FETCH_FACE_FROM_SERVER = "pref_need_fetch_face_from_server"
const val PREF_NEED_FETCH_AVATAR_STYLE_FROM_SERVER = "pref_need_fetch_avatar_style_from_server"

const val PREF_SHOULD_OPEN_STORAGE_SETTING = "pref_should_open_storage_setting"
const val PREF_SHOULD_OPEN_CAMERA_SETTING = "pref_should_open_camera_setting"
const val PREF_SHOULD_OPEN_NOTICE_SETTING = "pref_should_open_notice_setting"
const val PREF_LAST_SHOW_INTER_TIME = "pref_last_show_inter_time"
const val PREF_NEED_FILLING_PROMPT = "pref_need_filling_prompt"
const val PREF_RESULT_TIPS_SHOW = "pref_result_tips_show"

/**
 * SIGNATURE and SURPRISE_MSG are opaque strings; nothing in this file reads or checks them.
 */
const val SIGNATURE =
    "xKaMs7p5bwnG3V7grp8KC0tgyUc="

const val SURPRISE_MSG =
    "YWkuYXJ0LmdlbmVyYXRvci5wYWludC5kcmF3LnBob3Rv"

/**
 * Terms, privacy, community rules and FAQ pages; as compile-time constants, changing an address
 * needs a new build.
 */
const val USER_AGREEMENT_URL = "https://studio.example/artgenerator-terms-of-use/"
const val PRIVACY_POLICY_URL = "https://studio.example/artgenerator-privacy-policy/"
const val COMMUNITY_GUIDELINES_URL = "https://studio.example/community-guidelines/"
const val FAQ_URL = "https://studio.example/aiart-faqs/"

//票种 订阅
const val PURCHASE_TYPE_SUB = "sub"

//票种 内购
const val PURCHASE_TYPE_IAP = "iap"

//旧产品周订阅id
const val OLD_SUB_ID_ONE_WEEK = "aigenerator_one_week_sub"
//旧产品年订阅id
const val OLD_SUB_ID_ONE_YEAR = "aigenerator_one_year_sub"

//新产品周订阅id
const val SUB_ID_ONE_WEEK = "aigenerator_one_week_subnotrial"
//新产品年订阅id
const val SUB_ID_ONE_YEAR = "aigenerator_one_year_subnotrial"

//新产品终身订阅id
const val PURCHASE_ID_LIFETIME = "aag_purchase_lifetime"

//订阅商品列表
val SUB_LIST =
    arrayListOf(SUB_ID_ONE_WEEK, SUB_ID_ONE_YEAR, OLD_SUB_ID_ONE_WEEK, OLD_SUB_ID_ONE_YEAR, PURCHASE_ID_LIFETIME)


//60次购买的id
const val PURCHASE_ID_ONETIME_60 = "aag_60avatars_buy"

//新50次购买的id
const val PURCHASE_ID_ONETIME1 = "aag_50avatars_buy"

//新50次订阅+购买的id
const val PURCHASE_ID_ONETIME1_VIP = "aag_50avatars_subbuy"

//新100次购买的id
const val PURCHASE_ID_ONETIME2 = "aag_100avatars_buy"

//新100次订阅+购买的id
const val PURCHASE_ID_ONETIME2_VIP = "aag_100avatars_subbuy"

//新200次购买的id
const val PURCHASE_ID_ONETIME3 = "aag_200avatars_buy"

//新200次订阅+购买的id
const val PURCHASE_ID_ONETIME3_VIP = "aag_200avatars_subbuy"


//引入了初检才显示自动填充提示词功能的版本
const val AUTO_FILLING_PROMPT_VERSION_CODE_CONDITION = 111

//avatar style 类型
const val AVATAR_TYPE = "type"

//avatar style id对应的styleId
const val AVATAR_STYLE_ID = "style_id"

//avatar style 对应的url
const val AVATAR_STYLE_URL = "style_url"

//avatar style name
const val AVATAR_STYLE_NAME = "style_name"

//错误
const val STATUS_FAILED = "failed"
//成功
const val STATUS_SUCCESS = "success"

//推送通知用到的key
const val PUSH_TYPE = "type"
/**
 * These sit with PUSH_TYPE, whose value "type" is the same string as AVATAR_TYPE, so the two keys
 * cannot be told apart by value.
 */
const val PUSH_TITLE = "title"
const val PUSH_DES = "des"

/**
 * Values expected under PUSH_TYPE; comparisons are exact, so case and spacing must match.
 */
const val PUSH_TYPE_NEW = "new"
const val PUSH_TYPE_TXT2IMG = "txt2img"
const val PUSH_TYPE_IMG2IMG = "img2img"
const val PUSH_TYPE_REFACE = "reface"
/**
 * Contains a space, unlike the others, and differs from PUSH_TYPE_REFACE only by the leading word.
 */
const val PUSH_TYPE_NEW_REFACE = "new reface"
const val PUSH_TYPE_FILTER = "filter"

/**
 * Hour number for the daily rewards push; PREF_LAST_DAILY_REWARDS_PUSH_DAY is the key for the last
 * such day.
 */
const val DAILY_REWARDS_PUSH_HOUR = 8

//广告总收入统计事件
const val EVENT_TOTAL_ADS_REVENUE_001 = "Total_Ads_Revenue_001"
//广告收入统计参数
const val REVENUE = "revenue"

//崩溃统计
const val EXCEPTION = "Exception"
/**
 * Crash names are plain text, not class references, so renaming an exception class does not change
 * them.
 */
const val FILE_NOT_FOUND_EXCEPTION = "FileNotFoundException"

//Swap功能
const val FUNCTION_NAME_SWP = "Swap"
//AI Filter功能
const val FUNCTION_NAME_AI_FILTER = "AI Filter"
const val FUNCTION_NAME_CREATION = "Creation"
/**
 * A tag string containing a space; any lookup by this tag must use this same constant to match
 * exactly.
 */
const val ONE_HOUR_REGULAR_WORK_TAG = "OneHour RegularWork"

//默认缓存图片的blur值
const val BLUR_RADIUS_VALUE = 20f
