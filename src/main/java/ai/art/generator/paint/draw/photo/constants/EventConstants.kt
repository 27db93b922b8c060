/*
 * Declares the string values used as event names, parameter keys and route values, plus a lookup
 * table from some of those event names to token strings. Every declaration is a top-level const
 * val or val, so there is no shared state or call order to respect. Only adjustTokenMap is built
 * at run time, once, when the file's class is first loaded. Events are grouped by screen or flow,
 * usually as show, click, start, succeed and fail steps of one feature. Members marked internal
 * are visible only inside this module, while the rest can be read from any module.
 */
package ai.art.generator.paint.draw.photo.constants

/**
 * Because these are const val, each value is inlined into the code that reads it, so changing a
 * string takes effect only where that code is recompiled. The string, not the Kotlin name, is the
 * value that other code compares.
 */
const val EVENT_SPLASH_PAGE_SHOW = "splash_page_show"

/**
 * Holds a parameter key rather than an event name, as its prefix shows, and it is the only
 * EVENT_PARAM_ constant in the file.
 */
const val EVENT_PARAM_ID = "id"
/**
 * The splash notification permission flow has three values: the guide prompt shows, the user taps
 * enable, and permission is obtained. The same show, enable click and permission get triple recurs
 * for image loading, swap loading and filter loading.
 */
const val EVENT_SPLASH_GUIDE_NOTIFI_PERMISSION_SHOW = "splash_guide_notifi_permission_show"
const val EVENT_SPLASH_NOTIFI_PERMISSION_GET = "splash_notifi_permission_get"
const val EVENT_SPLASH_NOTIFI_ENABLE_CLICK = "splash_notifi_enable_click"
/**
 * Its enable click and permission get partners are declared further down, apart from it, but
 * complete the same triple.
 */
const val EVENT_IMG_LOADING_NOTIFI_PERMISSION_SHOW = "img_loading_notifi_permission_show"
const val EVENT_IMG2IMG_PHOTO_CLICK = "img2img_photo_click"

/**
 * From here the internal modifier limits these names to this module, so code in another module
 * fails to compile against them until their visibility is widened.
 */
internal const val EVENT_GUIDE1_PAGE_SHOW = "guide1_page_show"
internal const val EVENT_GUIDE2_PAGE_SHOW = "guide2_page_show"
internal const val EVENT_GUIDE3_PAGE_SHOW = "guide3_page_show"

/**
 * The tick click pairs with the show event of the same language screen.
 */
internal const val EVENT_SELECT_LANGUAGE_SHOW = "select_language_show"
internal const val EVENT_SELECT_LANGUAGE_TICK_CLICK = "select_language_tick_click"

/**
 * Each tab has its own show value instead of one event that carries the tab as a parameter.
 */
internal const val EVENT_ART_GENERATE_START = "art_generate_start"
internal const val EVENT_GENERATE_TAB_SHOW = "generate_tab_show"
internal const val EVENT_SWAP_TAB_SHOW = "swap_tab_show"
internal const val EVENT_FILTER_TAB_SHOW = "filter_tab_show"
internal const val EVENT_SWITCH_TO_GENERATE = "switch_to_generate"

/**
 * The banner trio is public, unlike the home page events just below it.
 */
const val EVENT_HOME_BANNER_IMP = "home_banner_imp"
const val EVENT_HOME_BANNER_CLICK = "home_banner_click"
const val EVENT_HOME_BANNER_RESULT= "home_banner_result"

internal const val EVENT_HOME_PAGE_SHOW = "home_page_show"
internal const val EVENT_SHOW_SUB_PAGE = "show_sub_page"


/**
 * The txt2img prefix here differs from the text2img prefix used further down, so
 * EVENT_TXT2IMG_GENERATOR_BTN_CLICK and EVENT_TEXT2IMG_GENERATOR_BTN_CLICK are two distinct
 * strings, and both exist.
 */
internal const val EVENT_IMG2IMG_GENERATE_ENABLE = "img2img_generate_enable"
internal const val EVENT_TXT2IMG_GENERATE_ENABLE = "txt2img_generate_enable"
internal const val EVENT_TXT2IMG_GENERATOR_BTN_CLICK = "txt2img_generator_btn_click"
internal const val EVENT_IMG2IMG_CAMERA_CLICK = "img2img_camera_click"
internal const val EVENT_IMG2IMG_ADD_IMG_CLICK = "img2img_add_img_click"

/**
 * Each list tag has its own event value rather than a shared event with the tag as a parameter, so
 * adding a tag means adding a constant here.
 */
internal const val EVENT_IMG2IMG_LIST_PICK_MAN = "img2img_list_pick_man" // 男人标签
internal const val EVENT_IMG2IMG_LIST_PICK_GIRL = "img2img_list_pick_girl" // 女孩标签
internal const val EVENT_IMG2IMG_LIST_PICK_COUPLE = "img2img_list_pick_couple" // 情侣标签
internal const val EVENT_IMG2IMG_LIST_PICK_CAR = "img2img_list_pick_car" // 交通标签

/**
 * Upload sits beside a start, succeed and fail triple, the same shape used by the swap and filter
 * groups below.
 */
internal const val EVENT_IMG2IMG_IMG_UPLOADED = "img2img_img_uploaded"
internal const val EVENT_IMG2IMG_GENERATE_START = "img2img_generate_start"
internal const val EVENT_IMG2IMG_GENERATE_SUCCEED = "img2img_generate_succeed"
internal const val EVENT_IMG2IMG_GENERATE_FAIL = "img2img_generate_fail"

internal const val EVENT_IMG2IMG_GENERATOR_BTN_CLICK = "img2img_generator_btn_click"


// watermark 水印提示点击
internal const val EVENT_WATERMARK_REMOVE_CLICK = "watermark_remove_click"
/**
 * The wr_popup_ values cover the popup's show, remove click and watch click, and they follow the
 * watermark remove click declared above.
 */
internal const val EVENT_WR_POPUP_REMOVE_CLICK = "wr_popup_remove_click"
internal const val EVENT_WR_POPUP_SHOW = "wr_popup_show"
internal const val EVENT_WR_POPUP_WATCH_CLICK = "wr_popup_watch_click"

/**
 * The swap flow has its own copies of these two, public rather than internal, declared further
 * down with a swap_ prefix.
 */
internal const val EVENT_UNLIMITED_POPUP_REMOVE_CLICK = "unlimited_popup_remove_click"
internal const val EVENT_UNLIMITED_POPUP_SHOW = "unlimited_popup_show"

internal const val EVENT_SWAP_LIST_TAG_SWITCH = "swap_list_tag_switch"
// swap模版选图
internal const val EVENT_SWAP_LIST_PIC_SELECT = "swap_list_pic_select"

// swap 换脸
internal const val EVENT_SWAP_RESULT_SHARE_CLICK = "swap_result_share_click"
/**
 * Swap result events share a shape with the filter and text2img result groups: page show, share
 * and save, then a feedback show with good, bad or plain feedback clicks.
 */
internal const val EVENT_SWAP_RESULT_SAVE_CLICK = "swap_result_save_click"
internal const val EVENT_SWAP_RESULT_PAGE_SHOW = "swap_result_page_show"
internal const val EVENT_SWAP_RESULT_FEEDBACK_BAD_CLICK = "swap_result_feedback_bad_click"
internal const val EVENT_SWAP_RESULT_FEEDBACK_GOOD_CLICK = "swap_result_feedback_good_click"
internal const val EVENT_SWAP_RESULT_FEEDBACK_CLICK = "swap_result_feedback_click"
internal const val EVENT_SWAP_RESULT_FEEDBACK_SHOW= "swap_result_feedback_show"
internal const val EVENT_SWAP_RESULT_CHANGE_CLICK = "swap_result_change_click"


/**
 * Reface page events separate choosing a face by source, camera or photos, from adding one.
 */
internal const val EVENT_SWAP_STYLE_REFACE_CAMERA_CLICK = "swap_style_reface_camera_click"
internal const val EVENT_SWAP_STYLE_REFACE_PHOTOS_CLICK = "swap_style_reface_photos_click"
internal const val EVENT_SWAP_STYLE_REFACE_PAGE_SHOW = "swap_style_reface_page_show"
internal const val EVENT_SWAP_STYLE_REFACE_ADD_CLICK = "swap_style_reface_add_click"
internal const val EVENT_SWAP_STYLE_REFACE_ADD_SWITCH = "swap_style_reface_add_switch"
/**
 * Face detection reports start, failed and succeed as three separate values.
 */
internal const val EVENT_SWAP_FACE_DETACT_START   = "swap_face_detact_start"
internal const val EVENT_SWAP_FACE_DETACT_FAILED  = "swap_face_detact_failed"
internal const val EVENT_SWAP_FACE_DETACT_SUCCEED = "swap_face_detact_succeed"
internal const val EVENT_SWAP_FACE_OK_RETURN = "swap_face_ok_return"

/**
 * These are the swap run outcomes, and the internal filter group near the end has the same three
 * steps.
 */
internal const val EVENT_SWAP_START = "swap_start"
internal const val EVENT_SWAP_SUCCEED = "swap_succeed"
internal const val EVENT_SWAP_FAIL = "swap_fail"

/**
 * This is a swap copy of the public noads popup trio declared further down, differing only by the
 * swap_ prefix on name and value.
 */
internal const val EVENT_SWAP_NOADS_POPUP_SHOW = "swap_noads_popup_show"
internal const val EVENT_SWAP_NOADS_POPUP_PRO_CLICK = "swap_noads_popup_pro_click"
internal const val EVENT_SWAP_NOADS_POPUP_TRY_CLICK = "swap_noads_popup_try_click"

internal const val EVENT_SWAP_CONTINUE_ENABLE = "swap_continue_enable"
internal const val EVENT_SWAP_CONTINUE_CLICK = "swap_continue_click"

/**
 * These three are public, although the neighbouring swap events are internal.
 */
const val EVENT_SWAP_UNLIMITED_POPUP_REMOVE_CLICK = "swap_unlimited_popup_remove_click"
const val EVENT_SWAP_UNLIMITED_POPUP_SHOW = "swap_unlimited_popup_show"
const val EVENT_SWAP_WATERMARK_REMOVE_CLICK = "swap_watermark_remove_click"

const val EVENT_FEEDBACK_POPUP_CLICK = "feedback_popup_click"
const val EVENT_FEEDBACK_SUBMIT_CLICK = "feedback_submit_click"

/**
 * Notifications come in show and click pairs, one pair each for install, daily, alive and
 * permanent notifications.
 */
const val EVENT_INSTALL_NOTIFY_SHOW = "install_notify_show"
const val EVENT_INSTALL_NOTIFY_CLICK = "install_notify_click"
const val EVENT_DAILY_NOTIFY_SHOW = "daily_notify_show"
const val EVENT_DAILYL_NOTIFY_CLICK = "dailyl_notify_click"
const val EVENT_ALIVE_NOTIFY_SHOW = "alive_notify_show"
const val EVENT_ALIVE_NOTIFY_CLICK = "alive_notify_click"
const val EVENT_PERMANENT_NOTIFY_SHOW = "permanent_notify_show"
const val EVENT_PERMANENT_NOTIFY_CLICK = "permanent_notify_click"

/**
 * Settings has one page show plus one click value per settings entry.
 */
const val EVENT_SETTING_PAGE_SHOW = "setting_page_show"
const val EVENT_SETTING_PRO_CLICK = "setting_pro_click"
const val EVENT_SETTING_RATEUS_CLICK = "setting_rateus_click"
const val EVENT_SETTING_SHARE_CLICK = "setting_share_click"
const val EVENT_SETTING_FAQ_CLICK = "setting_faq_click"
const val EVENT_SETTING_FEEDBACK_CLICK = "setting_feedback_click"
const val EVENT_SETTING_ABOUT_CLICK = "setting_about_click"

const val EVENT_IMG_LOADING_NOTIFI_ENABLE_CLICK = "img_loading_notifi_enable_click"
const val EVENT_IMG_LOADING_NOTIFI_PERMISSION_GET = "img_loading_notifi_permission_get"

/**
 * Report reasons are carried in the event name, one value per reason, in addition to the report
 * click itself.
 */
const val EVENT_IMG_RESULT_REPORT_CLICK = "img_result_report_click"
const val EVENT_IMG_RESULT_REPORT_VIOLENCE_PICK = "img_result_report_violence_pick"
const val EVENT_IMG_RESULT_REPORT_RACISM_PICK = "img_result_report_racism_pick"
const val EVENT_IMG_RESULT_REPORT_SEX_PICK = "img_result_report_sex_pick"
const val EVENT_IMG_RESULT_REPORT_JOKES_PICK = "img_result_report_jokes_pick"
const val EVENT_IMG_RESULT_REPORT_OTHER_PICK = "img_result_report_other_pick"

const val EVENT_MANAGE_SUBSCRIPTION_CLICK = "manage_subscription_click"

/**
 * Subscription page close and return to main sit beside the main pro click value.
 */
const val EVENT_SUBS_RETURN_MAIN = "subs_return_main"
const val EVENT_SUBS_PAGE_CLOSE_CLICK = "subs_page_close_click"
const val EVENT_MAIN_PRO_CLICK = "main_pro_click"

/**
 * This is the public, non-swap version of the noads popup trio.
 */
const val EVENT_NOADS_POPUP_SHOW = "noads_popup_show"
const val EVENT_NOADS_POPUP_PRO_CLICK = "noads_popup_pro_click"
const val EVENT_NOADS_POPUP_TRY_CLICK = "noads_popup_try_click"


const val EVENT_BLACKLIST_CONTAIN = "blacklist_contain"

// storage permission
const val EVENT_STORAGE_APPLY_YES_CLICK = "storage_apply_yes_click"
/**
 * Storage permission values cover a yes or no prompt, an all-granted result, and a storage page
 * with grant and openset steps, each of which has a show and a success value.
 */
const val EVENT_STORAGE_APPLY_NO_CLICK = "storage_apply_no_click"
const val EVENT_STORAGE_APPLY_SUCCESS_ALL = "storage_apply_success_all"
const val EVENT_STORAGEPAGE_GRANT_SHOW = "storagepage_grant_show"
const val EVENT_STORAGEPAGE_GRANT_SUCCESS = "storagepage_grant_success"
const val EVENT_STORAGEPAGE_OPENSET_SHOW = "storagepage_openset_show"
const val EVENT_STORAGEPAGE_SET_SUCCESS = "storagepage_set_success"

/**
 * The swap loading page has home receive and notification click values, page show and close, and a
 * busy state with busy show, busy wait and busy_cacel values. The generate and filter loading
 * groups below repeat this set.
 */
const val EVENT_SWAP_LOADING_PAGE_HOME_RECEIVE = "swap_loading_page_home_receive"
const val EVENT_SWAP_LOADING_PAGE_HOME_CLICK_NOTI = "swap_loading_page_home_click_noti"
const val EVENT_SWAP_LOADING_PAGE_SHOW = "swap_loading_page_show"
const val EVENT_SWAP_LOADING_PAGE_CLOSE_CLICK = "swap_loading_page_close_click"
const val EVENT_SWAP_LOADING_PAGE_BUSY_SHOW = "swap_loading_page_busy_show"
const val EVENT_SWAP_LOADING_PAGE_BUSY_WAIT = "swap_loading_page_busy_wait"
const val EVENT_SWAP_LOADING_PAGE_BUSY_CACEL = "swap_loading_page_busy_cacel"
const val EVENT_SWAP_LOADING_NOTIFI_PERMISSION_SHOW = "swap_loading_notifi_permission_show"
const val EVENT_SWAP_LOADING_NOTIFI_ENABLE_CLICK = "swap_loading_notifi_enable_click"
const val EVENT_SWAP_LOADING_NOTIFI_PERMISSION_GET = "swap_loading_notifi_permission_get"

/**
 * This is the same set as the swap loading page in a different order, and the filter loading group
 * further down has no home receive value.
 */
const val EVENT_GENERATE_LOADING_PAGE_CLOSE_CLICK = "generate_loading_page_close_click"
const val EVENT_GENERATE_LOADING_PAGE_HOME_CLICK_NOTI = "generate_loading_page_home_click_noti"
const val EVENT_GENERATE_LOADING_PAGE_SHOW = "generate_loading_page_show"
const val EVENT_GENERATE_LOADING_PAGE_HOME_RECEIVE = "generate_loading_page_home_receive"
const val EVENT_GENERATE_LOADING_PAGE_BUSY_SHOW = "generate_loading_page_busy_show"
const val EVENT_GENERATE_LOADING_PAGE_BUSY_WAIT = "generate_loading_page_busy_wait"
const val EVENT_GENERATE_LOADING_PAGE_BUSY_CACEL = "generate_loading_page_busy_cacel"

// 订阅弹窗
// route params
const val PARAM_SUBSCRIBE_ROUTE = "SUBSCRIBE_ROUTE"
/**
 * These route values go with the PARAM_SUBSCRIBE_ROUTE key above. They are mixed-case words, so an
 * equality check against them is case-sensitive. A startsWith check on Swap would match FROM_SWAP,
 * FROM_SWAPWATERMARK, FROM_SWAPREMOVELIMITS and FROM_SWAPSWITCHPRO alike.
 */
const val FROM_WATERMARK = "WaterMark"
const val FROM_REMOVEADS = "RemoveAds"
const val FROM_REMOVELIMITS = "RemoveLimits"
const val FROM_SWITCHPRO = "SwitchPro"
const val FROM_SWAPWATERMARK = "SwapWatermark"
const val FROM_SWAPREMOVELIMITS = "SwapRemoveLimits"
const val FROM_SWAPSWITCHPRO = "SwapSwitchPro"
const val FROM_SWAP = "Swap"
const val FROM_GENERATE = "Generate"
const val FROM_AVATAR_PAY = "Avatarpay"
const val FROM_HOMEICON = "Homeicon"
const val FROM_GENERATE_AGAIN = "Generate_again "
const val FROM_SET = "Set"
const val FROM_AI_FILTER = "AIFilter"
const val FROM_FIRSTOPENAPP = "FirstopenApp"
const val FROM_ARTWORKPOPUP = "Artworkpopup"
const val FROM_GENERATE_BOOST = "GenerateBoost"



// avator
const val EVENT_CHOOSE_GENDER_FEMALE = "choose_gender_female"
/**
 * Gender choice has one value per gender plus a generic click.
 */
const val EVENT_CHOOSE_GENDER_MALE = "choose_gender_male"
const val EVENT_CHOOSE_GENDER_CLICK = "choose_gender_click"
const val EVENT_AVATARS_UPLOAD_PIC_DELETE_CLICK = "avatars_upload_pic_delete_click"
const val EVENT_GET_INSPIRED_CLICK = "get_inspired_click"


/**
 * Both keys hold their own constant names as values, so the key text and the Kotlin name are
 * identical.
 */
const val PARAM_NEED_TRY_TO_SHOW_RV = "PARAM_NEED_TRY_TO_SHOW_RV" //需要展示激励视频广告
const val PARAM_NEED_TRY_TO_SHOW_RV_FROM = "PARAM_NEED_TRY_TO_SHOW_RV_FROM" //激励视频广告是从哪里来


/**
 * The watermark button has one value for each direction of the toggle.
 */
const val EVENT_WATERMARK_BTN_CLOSE = "watermark_btn_close"
const val EVENT_WATERMARK_BTN_OPEN = "watermark_btn_open"

// 50
const val EVENT_CLICK_50AVATARS_BUY = "click_50avatars_buy"
/**
 * Each avatar pack size has a click and a success value for a one-time buy and, in the sub
 * variants, for a subscription. The 50, 100 and 200 click and success values all have entries in
 * adjustTokenMap.
 */
const val EVENT_AVATARS50_BUY_SUCCESS = "avatars50_buy_success"
// 50 sub
const val EVENT_CLICK_50AVATARS_SUBBUY = "click_50avatars_subbuy"
const val EVENT_AVATARS50_SUBBUY_SUCCESS = "avatars50_subbuy_success"

// 100
const val EVENT_CLICK_100AVATARS_BUY = "click_100avatars_buy"
const val EVENT_AVATARS100_BUY_SUCCESS = "avatars100_buy_success"
// 100 sub
const val EVENT_CLICK_100AVATARS_SUBBUY = "click_100avatars_subbuy"
const val EVENT_AVATARS100_SUBBUY_SUCCESS = "avatars100_subbuy_success"
/**
 * These show and return values for the buy and subbuy panels are not split by pack size.
 */
const val EVENT_AVATAR_SUBBUY_SHOW = "avatar_subbuy_show"
const val EVENT_AVATAR_BUY_SHOW = "avatar_buy_show"
const val EVENT_AVATAR_SUBBUY_RETURN = "avatar_subbuy_return"
const val EVENT_AVATAR_BUY_RETURN = "avatar_buy_return"

// 60
const val EVENT_CLICK_60AVATARS_BUY = "click_60avatars_buy"
/**
 * The 60 pack has only a buy, with no sub variant. Only its success value is in adjustTokenMap, so
 * looking up EVENT_CLICK_60AVATARS_BUY there returns null.
 */
const val EVENT_AVATARS60_BUY_SUCCESS = "avatars60_buy_success"


// 200
const val EVENT_CLICK_200AVATARS_BUY = "click_200avatars_buy"
const val EVENT_AVATARS200_BUY_SUCCESS = "avatars200_buy_success"
// 200 sub
const val EVENT_CLICK_200AVATARS_SUBBUY = "click_200avatars_subbuy"
const val EVENT_AVATARS200_SUBBUY_SUCCESS = "avatars200_subbuy_success"

//all avatar
const val EVENT_ALL_AVATARS_SUCCESS = "all_avatars_success"
//生成卡片弹窗
const val EVENT_CREATEARTWORK_POPUP_SHOW = "CreateArtwork_popup_show"
/**
 * These values start with capital letters, unlike the lowercase snake_case values elsewhere, so
 * CreateArtwork_popup_show and createartwork_popup_show are different strings to any exact
 * comparison.
 */
const val EVENT_CREATEARTWORK_POPUP_CLOSE = "CreateArtwork_popup_close"
const val EVENT_CREATEARTWORK_POPUP_AD_CLICK = "CreateArtwork_popup_ad_click"
const val EVENT_CREATEARTWORK_POPUP_PRO_CLICK = "CreateArtwork_popup_pro_click"

//无水印弹窗
const val EVENT_NOWATERMARK_POPUP_SHOW = "Nowatermark_popup_show"
/**
 * This group has the same four-step popup shape as the CreateArtwork group: show, close, ad click
 * and pro click.
 */
const val EVENT_NOWATERMARK_POPUP_CLOSE = "Nowatermark_popup_close"
const val EVENT_NOWATERMARK_POPUP_AD_CLICK = "Nowatermark_popup_ad_click"
const val EVENT_NOWATERMARK_POPUP_PRO_CLICK = "Nowatermark_popup_pro_click"

/**
 * These panel events for the 60 pack are in addition to the generic avatar buy show and return
 * values above.
 */
const val EVENT_AVATAR60_BUY_SHOW = "avatar60_buy_show"
const val EVENT_AVATAR60_BUY_CLOSE = "avatar60_buy_close"
const val EVENT_AVATAR60_BUY_RETURN = "avatar60_buy_return"


/**
 * Inspirations have a list item click plus two try clicks, one from the list item and one from the
 * detail view.
 */
const val EVENT_INSPIRATIONS_LIST_ITEM_CLICK = "inspirations_list_item_click"
const val EVENT_INSPIRATIONS_DETAIL_TRY_BTN_CLICK = "inspirations_detail_try_btn_click"
const val EVENT_INSPIRATIONS_LIST_ITEM_TRY_CLICK = "inspirations_list_item_try_click"

const val EVENT_RESULT_DISCORD_POPUP_SHOW = "result_discord_popup_show"
const val EVENT_RESULT_DISCORD_CLICK = "result_discord_click"

/**
 * The rate dialog show value is followed by separate values for the no, bad feedback and good
 * direct outcomes.
 */
const val EVENT_RATEUS_DIALOG_SHOW = "rateus_dialog_show"
const val EVENT_RATEUS_DIALOG_NO_CLICKK = "rateus_dialog_no_clickk"
const val EVENT_RATEUS_DIALOG_BAD_FEEDBACK_SHOWK = "rateus_dialog_bad_feedback_showk"
const val EVENT_RATEUS_DIALOG_GOOD_DIRECTK = "rateus_dialog_good_directk"

/**
 * The boost banner has a show and a pro click value.
 */
const val EVENT_BOOST_BANNER_PRO_CLICK = "boost_banner_pro_click"
const val EVENT_BOOST_BANNER_PRO_SHOW = "boost_banner_pro_show"

// filter 模版选图
const val EVENT_FILTER_LIST_PIC_SELECT = "filter_list_pic_select"
// filter
const val EVENT_FILTER_GUIDE_SHOW = "filter_guide_show"
/**
 * Filter guide values cover show, close and button click.
 */
const val EVENT_FILTER_GUIDE_CLOSE = "filter_guide_close"
const val EVENT_FILTER_GUIDE_BTN_CLICK = "filter_guide_btn_click"
const val EVENT_FILTER_STYLE_PAGE_SHOW = "filter_style_page_show"
const val EVENT_FILTER_STYLE_DEMO_CLICK = "filter_style_demo_click"
const val EVENT_FILTER_STYLE_PHOTOS_CLICK = "filter_style_photos_click"
const val EVENT_FILTER_STYLE_CAMERA_CLICK = "filter_style_camera_click"
const val EVENT_FILTER_STYLE_PIC_CLICK = "filter_style_pic_click"
const val EVENT_FILTER_LOADING_PAGE_HOME_CLICK_NOTI = "filter_loading_page_home_click_noti"
const val EVENT_FILTER_LOADING_PAGE_SHOW = "filter_loading_page_show"
const val EVENT_FILTER_LOADING_PAGE_CLOSE_CLICK = "filter_loading_page_close_click"
const val EVENT_FILTER_LOADING_PAGE_BUSY_SHOW = "filter_loading_page_busy_show"
const val EVENT_FILTER_LOADING_PAGE_BUSY_WAIT = "filter_loading_page_busy_wait"
const val EVENT_FILTER_LOADING_PAGE_BUSY_CACEL = "filter_loading_page_busy_cacel"
const val EVENT_FILTER_LOADING_NOTIFI_PERMISSION_SHOW = "filter_loading_notifi_permission_show"
const val EVENT_FILTER_LOADING_NOTIFI_ENABLE_CLICK = "filter_loading_notifi_enable_click"
const val EVENT_FILTER_LOADING_NOTIFI_PERMISSION_GET = "filter_loading_notifi_permission_get"
const val EVENT_FILTER_PIC_GENERATOR_BTN_CLICK = "filter_pic_generator_btn_click"
const val EVENT_FILTER_RESULT_PAGE_SHOW = "filter_result_page_show"
const val EVENT_FILTER_RESULT_SHARE_CLICK = "filter_result_share_click"
const val EVENT_FILTER_RESULT_SAVE_CLICK = "filter_result_save_click"
const val EVENT_FILTER_RESULT_FEEDBACK_BAD_CLICK = "filter_result_feedback_bad_click"
const val EVENT_FILTER_RESULT_FEEDBACK_GOOD_CLICK = "filter_result_feedback_good_click"
const val EVENT_FILTER_RESULT_FEEDBACK_CLICK = "filter_result_feedback_click"
const val EVENT_FILTER_RESULT_FEEDBACK_SHOW= "filter_result_feedback_show"
const val EVENT_FILTER_RESULT_CHANGE_CLICK = "filter_result_change_click"
/**
 * The filter run outcome triple is internal, although the rest of the filter group is public.
 */
internal const val EVENT_FILTER_START = "filter_start"
internal const val EVENT_FILTER_SUCCEED = "filter_succeed"
internal const val EVENT_FILTER_FAIL = "filter_fail"


//ai_txt2img 文本转图
const val EVENT_TEXT2IMG_GENERATOR_BTN_CLICK = "text2img_generator_btn_click"
/**
 * Text-to-image guide pages are numbered one to three, and each has a show value, a got value and
 * its own click variant.
 */
const val EVENT_TEXT2IMG_TOTAL_GUIDE_ICON_CLICK = "text2img_total_guide_icon_click"
const val EVENT_TEXT2IMG_GUIDEPAGE1_SHOW = "text2img_guidepage1_show"
const val EVENT_TEXT2IMG_GUIDEPAGE1_INSPIRED_CLICK = "text2img_guidepage1_inspired_click"
const val EVENT_TEXT2IMG_GUIDEPAGE1_GOT = "text2img_guidepage1_got"
const val EVENT_TEXT2IMG_GUIDEPAGE1_DE_CLICK = "text2img_guidepage1_de_click"
const val EVENT_TEXT2IMG_GUIDEPAGE2_SHOW = "text2img_guidepage2_show"
const val EVENT_TEXT2IMG_GUIDEPAGE2_CLICK = "text2img_guidepage2_click"
const val EVENT_TEXT2IMG_GUIDEPAGE2_GOT = "text2img_guidepage2_got"
const val EVENT_TEXT2IMG_GUIDEPAGE3_SHOW = "text2img_guidepage3_show"
const val EVENT_TEXT2IMG_GUIDEPAGE3_BUT_CLICK = "text2img_guidepage3_but_click"
const val EVENT_TEXT2IMG_GUIDEPAGE3_GOT = "text2img_guidepage3_got"
const val EVENT_TEXT2IMG_RESULT_PAGE_SHOW = "text2img_result_page_show"
const val EVENT_TEXT2IMG_RESULT_SHARE_CLICK = "text2img_result_share_click"
const val EVENT_TEXT2IMG_RESULT_SAVE_CLICK = "text2img_result_save_click"
const val EVENT_TEXT2IMG_RESULT_EDIT_TXT_CLICK = "text2img_result_edit_txt_click"
const val EVENT_TEXT2IMG_RESULT_REGENERATE_CLICK = "text2img_result_regenerate_click"
const val EVENT_TEXT2IMG_RESULT_EDIT_TXT_GENERATE_CLICK = "text2img_result_edit_txt_generate_click"
const val EVENT_TEXT2IMG_RESULT_FEEDBACK_BAD_CLICK = "text2img_result_feedback_bad_click"
const val EVENT_TEXT2IMG_RESULT_FEEDBACK_GOOD_CLICK = "text2img_result_feedback_good_click"
const val EVENT_TEXT2IMG_RESULT_FEEDBACK_CLICK = "text2img_result_feedback_click"
const val EVENT_TEXT2IMG_RESULT_FEEDBACK_SHOW= "text2img_result_feedback_show"


/**
 * Besides start, succeed and fail, text2img has a violate show value that the img2img outcome
 * group lacks.
 */
const val EVENT_TEXT2IMG_GENERATE_START = "text2img_generate_start"
const val EVENT_TEXT2IMG_GENERATE_SUCCEED = "text2img_generate_succeed"
const val EVENT_TEXT2IMG_GENERATE_VIOLATE_SHOW = "text2img_generate_violate_show"
const val EVENT_TEXT2IMG_GENERATE_FAIL = "text2img_generate_fail"

//framework
const val EVENT_ADSDK_INSTALL_TEST_EVENT = "adsdk_install_test_event"

/**
 * Init and init done form a start and finish pair, while the install test value above has no
 * partner.
 */
const val EVENT_ADSDK_INIT = "adsdk_init"
const val EVENT_ADSDK_INIT_DONE = "adsdk_init_done"

//sub event
const val EVENT_CLICK_50PERCENT_FREE = "click_50percent_free"
/**
 * Of these purchase values, click_lifetime and the three purchased success values have
 * adjustTokenMap entries. click_50percent_free, click_sub_weekly and click_sub_yearly have none.
 */
const val EVENT_CLICK_SUB_WEEKLY = "click_sub_weekly"
const val EVENT_CLICK_SUB_YEARLY = "click_sub_yearly"
const val EVENT_CLICK_LIFETIME = "click_lifetime"
const val EVENT_PURCHASED_WEEKLY_SUCCESS = "purchased_weekly_success"
const val EVENT_PURCHASED_YEARLY_SUCCESS = "purchased_yearly_success"
const val EVENT_PURCHASED_LIFETIME_SUCCESS = "purchased_lifetime_success"

//new push
const val EVENT_NEWPUSH_SWAP_SHOW = "newpush_swap_show"
const val EVENT_NEWPUSH_SWAP_CLICK = "newpush_swap_click"

//event, split_test
const val EVENT_FB_PURCHASED_YEARLY_SPLIT = "purchased_yearly_split_android"

//android event
const val EVENT_FIRST_ALLIAP_SUCCESS = "first_alliap_success"
/**
 * This value carries an _android suffix that its constant name lacks, as does the yearly split
 * value above, so a search by the Kotlin name will not find the string value.
 */
const val EVENT_FB_ALLIAP_SUCCESS_SPLIT = "first_alliap_success_split_android" // 首单事件
const val EVENT_TOTAL_REVENUE = "total_revenue"


//adj
const val ADJUST_IAP_PRODUCT_ID = "iap_product_id"


/**
 * The decimal literal makes this a Double constant, so arithmetic that mixes it with an Int
 * produces a Double.
 */
const val FB_YEARLY_SPLIT = 5.0
/**
 * Maps 22 event-name constants to token strings in a read-only map, built once from Pair entries
 * and iterated in declaration order. Keys are the plain string values, so a lookup with the
 * literal text finds the same entry as one with the constant. An event without an entry, for
 * example EVENT_CLICK_SUB_WEEKLY, yields null from get, so callers must handle a missing token. If
 * two pairs ever share a key, mapOf keeps the last one, so each event must appear at most once.
 */
val adjustTokenMap = mapOf(
    Pair(EVENT_CLICK_50AVATARS_BUY, "p8iwj6"),  //procedure 预览面板 Buy 50 Avatars
    Pair(EVENT_CLICK_100AVATARS_BUY, "33tlvw"),  //procedure 预览面板 Buy 100 Avatars
    Pair(EVENT_CLICK_200AVATARS_BUY, "pvk8sv"),  //procedure 预览面板 Buy 200 Avatars
    Pair(EVENT_CLICK_50AVATARS_SUBBUY, "obswgv"),  //procedure 预览面板点击（订阅）50 头像包
    Pair(EVENT_CLICK_100AVATARS_SUBBUY, "835yv6"),  //procedure 预览面板点击（订阅）100 头像包
    Pair(EVENT_CLICK_200AVATARS_SUBBUY, "tce5c3"),  //procedure 预览面板点击（订阅）200 头像包
    Pair(EVENT_AVATARS50_BUY_SUCCESS, "4c7xb7"),  //procedure buy 50 头像包成功
    Pair(EVENT_AVATARS100_BUY_SUCCESS, "9sto8q"),  //procedure buy 100 头像包成功
    Pair(EVENT_AVATARS200_BUY_SUCCESS, "xxl67t"),  //procedure buy 200 头像包成功
    Pair(EVENT_AVATARS50_SUBBUY_SUCCESS, "3sd66d"),  //procedure sub 50 头像包
    Pair(EVENT_AVATARS100_SUBBUY_SUCCESS, "jhwu06"),  //procedure sub 100 头像包
    Pair(EVENT_AVATARS200_SUBBUY_SUCCESS, "yvfe1r"),  //procedure sub 200 头像包
    Pair(EVENT_ALL_AVATARS_SUCCESS, "k38mip"),  //procedure 所有的头像包生成
    Pair(EVENT_CLICK_LIFETIME, "jy1i07"),  //purchase 点击 lifetime
    Pair(EVENT_PURCHASED_LIFETIME_SUCCESS, "ngeufg"),  //purchase lifetime
    Pair(EVENT_PURCHASED_YEARLY_SUCCESS, "6oesqd"),  //purchase yearly
    Pair(EVENT_PURCHASED_WEEKLY_SUCCESS, "hy4p4v"),  //purchase weekly

    Pair(EVENT_FIRST_ALLIAP_SUCCESS, "rofo03"),  //purchase
    Pair(EVENT_TOTAL_REVENUE, "qdga6p"),  //purchase

    Pair(EVENT_AVATARS60_BUY_SUCCESS, "ml9s1k"),
    Pair(EVENT_FB_PURCHASED_YEARLY_SPLIT, "ghgnz9"),
    Pair(EVENT_FB_ALLIAP_SUCCESS_SPLIT, "iu2gv4")
)
