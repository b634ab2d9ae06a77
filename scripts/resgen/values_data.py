# -*- coding: utf-8 -*-
"""Texts, colours and arrays for the names that the code reads. Each text says what its name
says; the arrays hold what the code that reads them expects (see the comments)."""

STRINGS = {
    'app_name': None,  # kept in strings.xml
    'cancel': '取消',
    'ok': '确定',
    'warning': '提示',
    'upload': '上传',
    'uploading': '正在上传…',
    'downloading': '正在下载…',
    'connect_server_fail': '连接服务器失败，请稍后再试',
    'code_empty': '请输入验证码',
    'phone_empty': '请输入手机号',
    'phone_format_error': '手机号格式不正确',
    'password_empty': '请输入密码',
    'password_length_short': '密码长度不能少于6位',
    'password_repeat_empty': '请再次输入密码',
    'password_twice_diff': '两次输入的密码不一致',
    'register_success': '注册成功',
    'install_wx_tip': '请先安装微信',
    'customer_report_member': '会员报表',
    'product_category_empty': '请先添加商品分类',
    'project_gift_hint': '请输入赠品内容',
    'project_process_hint': '请输入服务流程',
    'project_report_project': '项目报表',
    'self_setting': '设置',
    'setting_edit_psd': '修改密码',
    'management_shop': '门店管理',
    # login
    'login_code_send_success': '验证码已发送',
    'login_format_error': '账号或密码格式不正确',
    'login_get_code': '获取验证码',
    'login_invite_bound_cancel': '暂不绑定',
    'login_invite_bound_ok': '立即绑定',
    'login_phone_format_error': '手机号格式不正确',
    'login_phone_not_null': '手机号不能为空',
    'login_success': '登录成功',
    'login_wait_reget_code': '秒后重新获取',
    'login_wait_temp': '%d秒后重新获取',
    # main tabs
    'main_achievement': '业绩',
    'main_home_right': '切换门店',
    'main_home_title': '首页',
    'main_manager': '管理',
    'main_self': '我的',
    # home
    'home_account': '撤销结账',  # the title of the checkout-revoking screen (ManageShopItem's 撤销结账)
    'home_analysis': '经营分析',
    'home_appointment': '预约',
    'home_available_room': '可用房间',
    'home_back_one_more_time': '再按一次退出程序',
    'home_bill': '账单',
    'home_collect_money': '收银',
    'home_customer': '客户',
    'home_in_use_room': '使用中房间%s',
    'home_market_activity': '营销活动',
    'home_market_order': '营销订单',
    'home_member': '会员',
    'home_order': '订单',
    'home_schedule': '排班',
    'home_time': '上钟',
    'home_toker': '拓客',
    'home_usable_room': '可用房间%s',
    'home_vip_buy': '会员购卡',
    'home_vip_charge': '会员充值',
    'home_vip_select': '选择会员',
    'home_write_off': '核销',
    # manager
    'manager_add_little': '添加小项',
    'manager_add_little_name_not_null': '小项名称不能为空',
    'manager_add_little_price_not_null': '小项价格不能为空',
    'manager_add_little_upload': '上传小项',
    'manager_add_project': '添加项目',
    'manager_add_project_ai': '艾灸',
    'manager_add_project_edit_gift': '编辑赠品',
    'manager_add_project_edit_gift_hint': '请输入赠品内容',
    'manager_add_project_edit_service_process': '编辑服务流程',
    'manager_add_project_edit_service_process_hint': '请输入服务流程',
    'manager_add_project_huo': '火疗',
    'manager_add_project_image_not_null': '请上传项目图片',
    'manager_add_project_massage': '按摩',
    'manager_add_project_massage_inoffice': '办公室按摩',
    'manager_add_project_name_not_null': '项目名称不能为空',
    'manager_add_project_service_process_not_null': '服务流程不能为空',
    'manager_add_project_service_time_not_null': '服务时长不能为空',
    'manager_add_project_spa': 'SPA',
    'manager_add_project_type_both': '到店和上门',
    'manager_add_project_type_door_only': '仅上门',
    'manager_add_project_type_shop_only': '仅到店',
    'manager_add_project_zuliao': '足疗',
    'manager_ask_leave': '请假',
    'manager_get_cash_format_error': '提现金额格式不正确',
    'manager_get_cash_not_null': '提现金额不能为空',
    'manager_get_cash_success': '提现申请已提交',
    'manager_get_cash_text1': '可提现金额',
    'manager_get_cash_text2': '元',
    'manager_little_info': '小项详情',
    'manager_little_info_add': '添加小项',
    'manager_little_info_name_not_null': '小项名称不能为空',
    'manager_little_info_offline_little': '下架小项',
    'manager_little_info_online_little': '上架小项',
    'manager_little_info_price_not_null': '小项价格不能为空',
    'manager_project': '项目管理',
    'manager_project_info': '项目详情',
    # orders
    'order_arrange_room': '安排房间',
    'order_cant_recent_money': '暂不能收款',
    'order_confirmpay_change': '找零',
    'order_confirmpay_charge': '还需支付',
    'order_detail': '订单详情',
    'order_detail_create_time': '下单时间：',
    'order_detail_door_service': '上门服务',
    'order_detail_pay_type_head_deposit': '定金',
    'order_detail_pay_type_head_rest': '尾款',
    'order_detail_pay_type_head_shop': '到店支付',
    'order_detail_pay_type_not_pay': '未支付',
    'order_detail_pay_type_offline': '线下支付',
    'order_detail_pay_type_online': '在线支付',
    'order_detail_pay_type_online_and_redpacket1': '在线支付+红包（单号',
    'order_detail_pay_type_online_and_redpacket2': '）',
    'order_detail_pay_type_redpacket': '红包支付',
    'order_detail_pay_type_vip': '会员卡支付',
    'order_detail_pay_type_vip_and_redpacket1': '会员卡+红包（单号',
    'order_detail_pay_type_vip_and_redpacket2': '）',
    'order_detail_shop_service': '到店服务',
    'order_detail_type_shop': '门店订单',
    'order_detail_type_shop_appointment': '门店预约',
    'order_detail_type_user': '用户订单',
    'order_detail_unkonw_service': '未知服务方式',
    'order_no_name_room': '未命名房间',
    'order_real_money': '实收金额',
    'order_recent_money': '收款',
    'order_room': '号房',
}

# colour values by name; names not here get one from colour_for()
COLORS = {
    'white': '#FFFFFF', 'black': '#000000', 'transparent': '#00000000',
    'red': '#E53935', 'red_price': '#E53935', 'red_tip': '#F44336', 'version_red': '#D32F2F',
    'blue': '#1E88E5', 'bule': '#1E88E5', 'blue_light': '#BBDEFB',
    'green': '#43A047', 'green_light': '#C8E6C9',
    'gray': '#9E9E9E', 'gray_light': '#E0E0E0', 'gray_alph_bg': '#80000000',
    'yellow': '#FDD835', 'orange_light': '#FFCC80', 'orange_yellow': '#FFA000',
    'one_level': '#212121', 'two_level': '#424242', 'three_level': '#757575',
    'four_level': '#9E9E9E', 'five_level': '#BDBDBD',
    'background_app': '#F5F5F5', 'background_bar': '#FFFFFF',
    'divider_line': '#E0E0E0', 'line': '#E0E0E0', 'year_line': '#E0E0E0',
    'first_line': '#CFD8DC', 'second_line': '#B0BEC5',
    'price': '#E53935', 'dot': '#F44336', 'point_bg': '#FF5252',
    'sex_blue': '#42A5F5', 'sex_pink': '#EC407A',
    'tab_unselected': '#9E9E9E', 'pillar_unselected': '#CFD8DC',
    'morning': '#FFB74D', 'noon': '#4FC3F7', 'night': '#7986CB', 'full': '#81C784',
    'rest': '#BDBDBD', 'holiday': '#F06292',
    'first_full': '#66BB6A', 'second_full': '#26A69A',
    'busy_on_bg': '#E3F2FD', 'busy_on_text_color': '#1565C0', 'busy_wait_bg': '#FFF3E0',
    'busy_leave_line_color': '#BDBDBD', 'busy_leave_text_color': '#757575',
    'wait_state': '#FB8C00', 'all_clock_bg': '#E8F5E9', 'turn_bg': '#FFF8E1',
    'add_bg': '#E1F5FE', 'confirm_bg': '#1E88E5', 'drag_bg': '#ECEFF1', 'project_bg': '#FAFAFA',
    'y_axis_left': '#1E88E5', 'y_axis_left_second': '#90CAF9', 'y_axis_right': '#FB8C00',
}

# arrays: hours are indexed by the hour, minutes by minute / 30 (ShopInfoActivity), the date
# dialogs look values up by two-digit text; settle_hours index 12 switches to minute_one.
ARRAYS = {
    'hours': ['%02d' % i for i in range(24)],
    'settle_hours': ['%02d' % i for i in range(13)],
    'minute': ['00', '30'],
    'minute_one': ['00'],
    'months': ['%02d' % i for i in range(1, 13)],
    'days_28': ['%02d' % i for i in range(1, 29)],
    'days_29': ['%02d' % i for i in range(1, 30)],
    'days_30': ['%02d' % i for i in range(1, 31)],
    'days_31': ['%02d' % i for i in range(1, 32)],
    # card palette: hex without '#', as CardStyleLayout.pickedColor ("F45757")
    'card_color': ['F45757', 'FF8A3D', 'F5B83D', '5DBB63', '3DBFA0', '3DA5F5', '5B6CF0', '9B5DE5', 'E55DB5', '8D99AE'],
    # filters: positions follow the switch in SmsFilterActivity / CustomerFilterActivity
    'filter_type': ['不限', '会员', '非会员'],
    'filter_birthday': ['不限', '3天内', '7天内', '自定义'],
    'filter_during': ['不限', '30天', '90天', '自定义'],
    'filter_times': ['不限', '0-3次', '0-10次', '自定义'],
    'filter_month_times': ['不限', '0-3次', '0-6次', '自定义'],
    'filter_total': ['不限', '0-10000元', '0-50000元', '自定义'],
    'filter_month_total': ['不限', '0-500元', '0-2000元', '自定义'],
    'filter_balance': ['不限', '欠费', '0-500元', '自定义'],
    'filter_source': ['不限'],
}


# Attributes of a view that the code reads from its layout, by (layout, view id): custom views'
# styleable values (written as app:NAME="VALUE").
VIEW_ATTRS = {
    # Top-up of a card without an end: the days to add stay at their initial 0 (the field is hidden).
    ('activity_card_recharge', 'card_recharge_period'): {'customWrapEditUnitLayoutText': '0'},
    # The two submit buttons' words, as their handlers use them: 0 saves and keeps the form open
    # for another, 1 saves and closes; on the review filter 0 resets and 1 applies.
    ('activity_manager_room_add', 'room_add_tb_submit'): {'customTwoButtonLayoutFirstText': '保存并继续添加',
                                                          'customTwoButtonLayoutSecondText': '保存'},
    ('activity_manager_tech_add', 'tech_add_tb_submit'): {'customTwoButtonLayoutFirstText': '保存并继续添加',
                                                          'customTwoButtonLayoutSecondText': '保存'},
    ('activity_manager_evaluate_filter', 'evaluate_filter_tb_submit'): {'customTwoButtonLayoutFirstText': '重置',
                                                                        'customTwoButtonLayoutSecondText': '确定'},
    # 0 saves the member and returns, 1 saves and opens the card sale
    ('activity_vip_member_add', 'vip_member_add_tb_submit'): {'customTwoButtonLayoutFirstText': '保存',
                                                              'customTwoButtonLayoutSecondText': '保存并办卡'},
    # rows whose index only sets a flag for one shared handler: 0 saves and keeps the form open
    # for another (isAddAnother, continueAdding, keepAdding), 1 saves and closes
    ('activity_manager_project_add', 'project_add_tb_submit'): {'customTwoButtonLayoutFirstText': '保存并继续添加',
                                                                'customTwoButtonLayoutSecondText': '保存'},
    ('activity_manager_staff_add', 'staff_add_tb_submit'): {'customTwoButtonLayoutFirstText': '保存并继续添加',
                                                            'customTwoButtonLayoutSecondText': '保存'},
    ('activity_manager_recommend_add', 'recommend_add_tb_submit'): {'customTwoButtonLayoutFirstText': '保存并继续添加',
                                                                    'customTwoButtonLayoutSecondText': '保存'},
    # 0 saves and stays on the scope picker for more (event 70 reloads it), 1 saves and closes it (69)
    ('activity_manager_distribution_scope_set', 'distribution_scope_set_submit'): {
        'customTwoButtonLayoutFirstText': '保存并继续设置', 'customTwoButtonLayoutSecondText': '保存'},
    # the answer to the question the card's screen asks (keep the recharge performance?):
    # deleteCard(number == 0), and on the member's screen deleteMember(index == 0) deletes all
    ('activity_member_not_consume', 'member_not_consume_submit'): {'customTwoButtonLayoutFirstText': '是',
                                                                   'customTwoButtonLayoutSecondText': '否'},
    # the card kinds' tabs (recharge, times, discount, period fragments), named as
    # FormatUtils.cardTypeName names them
    ('activity_manager_card', 'card_types'): {'customFourLabelLayoutFirstTitle': '充值卡', 'customFourLabelLayoutSecondTitle': '疗程卡',
                                              'customFourLabelLayoutThirdTitle': '折扣卡', 'customFourLabelLayoutFourthTitle': '期限卡'},
    # 0 opens the manager of the marketing kind that the guide shows, 1 the system mall
    ('activity_manager_market_guide', 'manager_market_guide_opt'): {'customTwoButtonLayoutFirstText': '进入管理'},
    # the two checks as the code reads them: a product's sale channels (saleFlag 1 offline, 2
    # online), a promoter's withdraw ways (setChecked(isCashBankCard, isCashWechatWallet))
    ('activity_manager_product_add', 'product_add_sale_channel'): {'customTwoCheckBoxFirst': '线下',
                                                                   'customTwoCheckBoxSecond': '线上'},
    ('fragment_distribution_customer_rule', 'distribution_customer_rule_get_channel'): {
        'customTwoCheckBoxFirst': '银行卡', 'customTwoCheckBoxSecond': '微信零钱'},
    # the steps that the tabs show: the form (llStepOneHost) and the card's style; the activity
    # card's as its checks name them (步骤1：基础信息校验, 步骤2：价格与库存校验) and its style
    ('activity_manager_card_add', 'card_add_step_guide'): {'customTwoStepLayoutOne': '基础信息'},
    ('activity_manager_activity_card_add', 'activity_card_add_step'): {
        'customThreeStepLayoutOne': '基础信息', 'customThreeStepLayoutTwo': '价格与库存', 'customThreeStepLayoutThree': '样式'},
    # AutoTabLayout.setCategories gives each tab's view its share of the screen's width itself: the
    # tabs add no padding of their own (TabLayout's 12dp on each side made two tabs wider than the
    # screen, and picking the second scrolled the first off its left edge)
    ('auto_tab_layout', 'tl_layout'): {'tabPaddingStart': '0dp', 'tabPaddingEnd': '0dp'},
    # the days a times card's top-up adds to its term start at 0 (setValue("0") for a card with an
    # end); a card without one hides the field, which the check still needs filled
    ('activity_card_time_recharge', 'card_time_recharge_period'): {'customWrapEditUnitLayoutText': '0'},
    # 0 saves, 1 checks the prices and goes on to the style step (showStepThree)
    ('activity_manager_activity_card_add', 'activity_card_add_tb_submit'): {'customTwoButtonLayoutSecondText': '下一步'},
    # the times rule the card's projects are picked under (CardProjectActivity): 0 a count on each
    # project, any other value the total times; a period card always picks under rule 2, by kind
    ('activity_manager_card_add', 'time_card_add_rule'): {'customCardRuleLayoutFirst': '按项目计次',
                                                          'customCardRuleLayoutSecond': '按总次数'},
    ('activity_manager_card_add', 'period_card_add_rule'): {'customCardRuleLayoutFirst': '按项目种类',
                                                            'customCardRuleLayoutSecond': '按总次数'},
    ('activity_recharge_select_card', 'select_card_time_rule'): {'customCardRuleLayoutFirst': '按项目计次',
                                                                 'customCardRuleLayoutSecond': '按总次数'},
    ('activity_recharge_select_card', 'select_card_period_rule'): {'customCardRuleLayoutFirst': '按项目种类',
                                                                   'customCardRuleLayoutSecond': '按总次数'},
    # the card's background: 0 the default colour, 1 a picked colour, 2 a picture
    ('card_style_layout', 'card_style_bg_type'): {'customThreeRadioLayoutFirstRadioTitle': '默认'},
    # the group's simulated completion, as the tip beside it says (开启模拟自动成团后…)
    ('custom_auto_group_layout', 'auto_group_switch'): {'customSwitchLayoutLabel': '模拟自动成团'},
    # red packet use: the first option (selected 1) shows the limit amount, the second has none
    ('activity_manager_red_package_group_add', 'red_package_group_add_use'): {
        'customTwoOptionLayoutOneValue': '限制', 'customTwoOptionLayoutTwoValue': '不限制'},
    # a red packet sent on the first opening (isFirstOpenSend: 开启首次发放代金券时)
    ('activity_manager_full_red_package_add', 'full_add_first_switch'): {'customWrapSwitchLayoutTitle': '首次发放'},
    # and after a group buy (isBuyActivitySend: 开启购买拼团活动后，送此代金券)
    ('activity_manager_full_red_package_add', 'full_add_buy_switch'): {'customWrapSwitchLayoutTitle': '购买拼团后发放'},
    # the relation rules (relationExpire, relationPromoter) are 0/1 choices, which the same bean's
    # others read as 0 not allowed, 1 allowed (promoterRecruit: 0不允许，1允许)
    ('fragment_distribution_customer_rule', 'distribution_customer_rule_rebuild'): {
        'customTwoRadioSimpleLayoutFirstRadioTitle': '不允许', 'customTwoRadioSimpleLayoutSecondRadioTitle': '允许'},
    ('fragment_distribution_customer_rule', 'distribution_customer_rule_customer_rebuild'): {
        'customTwoRadioSimpleLayoutFirstRadioTitle': '不允许', 'customTwoRadioSimpleLayoutSecondRadioTitle': '允许'},
    ('fragment_distribution_tech_rule', 'distribution_tech_rule_rebuild'): {
        'customTwoRadioSimpleLayoutFirstRadioTitle': '不允许', 'customTwoRadioSimpleLayoutSecondRadioTitle': '允许'},
    ('fragment_distribution_tech_rule', 'distribution_tech_rule_customer_rebuild'): {
        'customTwoRadioSimpleLayoutFirstRadioTitle': '不允许', 'customTwoRadioSimpleLayoutSecondRadioTitle': '允许'},
    # a new tech is a woman until another is picked (sexIndex 0, which resetForm shows as 女)
    ('activity_manager_tech_add', 'tech_add_sex'): {'customSelectLayoutContent': '女'},
    # the reward's base, as the tip that each choice shows names it (rewardModel 0: 按订单原价, 1:
    # 按订单实收金额)
    ('activity_manager_set_reward', 'set_reward_calc'): {
        'customTwoRadioLayoutFirstRadioTitle': '按原价', 'customTwoRadioLayoutSecondRadioTitle': '按实收'},
    # whether a paid and an unpaid booking are accepted by themselves (isReserveChargeAutoAccept,
    # isReserveNotChargeAutoAccept: 0 false, 1 true)
    ('activity_manager_set_book', 'set_book_pay_accept'): {'customTwoRadioLayoutLabel': '付费预约接受',
        'customTwoRadioLayoutFirstRadioTitle': '手动接受', 'customTwoRadioLayoutSecondRadioTitle': '自动接受'},
    ('activity_manager_set_book', 'set_book_not_pay_accept'): {'customTwoRadioLayoutLabel': '免费预约接受',
        'customTwoRadioLayoutFirstRadioTitle': '手动接受', 'customTwoRadioLayoutSecondRadioTitle': '自动接受'},
}

# Texts of the children a view group holds in its layout, by (layout, view id): groups whose code
# works on their children (CardTypeGroupLayout: a child's index is the card type it picks).
VIEW_CHILDREN = {
    ('activity_recharge_select_card', 'select_card_type_group'): ['充值卡', '疗程卡', '折扣卡', '期限卡'],
}

# Words of controls that no rule in the code can tell, by (layout, view id).
VIEW_WORDS = {
    # the shop's main business (MyShopInfoActivity sets the bean's mainBusinessName; 主营业务 on the forms)
    ('activity_my_shop_info', 'my_shop_info_business'): '主营业务',
    # the card kinds that the guide's buttons add (type 0-3), as SelectCardTypeDialog's cases name them
    ('activity_manager_card_add_guide', 'card_type_charge'): '储值卡',
    ('activity_manager_card_add_guide', 'card_type_time'): '次卡',
    ('activity_manager_card_add_guide', 'card_type_discount'): '折扣卡',
    ('activity_manager_card_add_guide', 'card_type_period'): '期限卡',
    # the clock table's second action opens ChangeRoundActivity (修改技师轮次页面)
    ('dialog_clock', 'clock_dialog_set'): '修改轮次',
    # sorts the techs by rewardNum (可领奖励个数)
    ('fragment_reward_collect', 'reward_collect_number_host'): '可领奖励个数',
    # a member card's operations: the anchor opens the panel; "up" upgrades (as the recharge's
    # 升级新折扣); the undo entries open the recharge and cut records to undo (撤销充值卡充值)
    ('item_vip_member_card_list', 'item_vip_member_card_list_opt'): '操作',
    ('item_vip_member_card_list', 'item_vip_member_card_list_desc_host'): '查看项目',
    ('custom_card_opt_layout', 'custom_card_opt_up'): '升级',
    ('custom_card_opt_layout', 'custom_card_opt_recharge_back'): '撤销充值',
    ('custom_card_opt_layout', 'custom_card_opt_cut_back'): '撤销扣减',
    # the choices of a card's discount, use limit and period (selectNoDiscount, selectNoLimit,
    # 设置界面：永久 / 有限), and their values
    ('custom_card_discount_layout', 'custom_card_discount_not'): '不打折',
    ('custom_card_discount_layout', 'custom_card_discount_value'): '折扣',
    ('custom_card_limit_layout', 'custom_card_limit_not'): '不限次',
    ('custom_card_limit_layout', 'custom_card_limit_value'): '限制次数',
    ('custom_card_period_layout', 'custom_card_period_forever'): '永久',
    ('custom_card_period_layout', 'custom_card_period_value'): '有效天数',
    ('custom_card_limit_layout', 'custom_card_limit_value_host'): '限次',
    ('custom_card_period_layout', 'custom_card_period_value_host'): '限期',
    # the detail form's commissions, named as the add form's messages name the same fields
    # (ProjectAddActivity: 轮钟提成输入有误, 点钟提成输入有误, 加钟提成输入有误)
    ('activity_manager_project_info', 'project_info_turn'): '轮钟提成',
    ('activity_manager_project_info', 'project_info_point'): '点钟提成',
    ('activity_manager_project_info', 'project_info_add'): '加钟提成',
    # the score filters beside 门店全部 and 技师全部, as their cases set them (NORMAL, GOOD)
    ('activity_manager_evaluate_filter', 'evaluate_filter_shop_middle'): '门店中评',
    ('activity_manager_evaluate_filter', 'evaluate_filter_shop_good'): '门店好评',
    ('activity_manager_evaluate_filter', 'evaluate_filter_tech_middle'): '技师中评',
    ('activity_manager_evaluate_filter', 'evaluate_filter_tech_good'): '技师好评',
    # a tech's skill tags, which TagActivity edits under type 2 (擅长)
    ('activity_manager_tech_add', 'tech_add_skill'): '擅长',
    # the store's order tabs, as OrderFragment names them (全部，待发货，待取货，已完结)
    ('fragment_store_order', 'store_order_rl_primed'): '待发货',
    ('fragment_store_order', 'store_order_rl_take'): '待取货',
    ('fragment_store_order', 'store_order_rl_finish'): '已完结',
    # a purchase limit; left empty it is none (setCount: 不限)
    ('custom_limit_count', 'custom_limit_count_et_content'): '限购数量',
}

# Views that the analysis places in a layout although the code finds them elsewhere, by (layout,
# view id): the older member screen finds home_vip_list in the member list fragment that it hosts.
NOT_PLACED = {('activity_home_vip', 'home_vip_list')}
