"""What the code does with each view, for the words and shapes that gen.py gives a layout's views:
which views it taps or whose check it reads, whose text it sets or reads itself or through a
helper's setter, the word that its own
comment on the handler or binding gives (else the title of the screen that a tap opens), the
message it shows when a field is left empty, lists whose layout manager needs a height, and the
rows of side-scrolling lists."""
import bisect
import re
from collections import defaultdict

from analyze import IDREF, RPFX, arg_spans
from javaindex import ID, JClass
from values_data import STRINGS

CJK = re.compile(r'[\u4e00-\u9fff]')
STRREF = RPFX + r'string\s*\.\s*(' + ID + ')'
NAME_OPS = ('setOnButtonClickListener', 'setOnSelectListener', 'setOnLabelSelectListener', 'setOnClickListener', 'setText', 'getText', 'isChecked', 'setOnCheckedChangeListener', 'addView',
            'removeAllViews', 'getChildAt', 'getChildCount', 'setLayoutManager', 'setAdapter', 'setVisibility')
CLICK_HELPERS = r'(?:setOnClickListener|addOnClickListener|setOnClick)'
# parts of an id that name the view's type or place, not what it does
TYPE_TOKENS = {'tv', 'iv', 'll', 'rl', 'fl', 'btn', 'bt', 'et', 'rv', 'lv', 'img', 'cb', 'rb', 'sw', 'ib', 'tb',
               'layout', 'view', 'host', 'text', 'button', 'activity', 'fragment', 'item', 'dialog', 'pop', 'ly',
               'lin', 'rel', 'tab', 'txt', 'edit', 'icon', 'pic', 'image', 'ctv', 'custom', 'bar', 'opt', 'window',
               'bg', 'popup', 'popwindow'}
# the common words of ids, for a screen in the app's language
ID_WORDS = {
    'add': '添加', 'save': '保存', 'submit': '确定', 'confirm': '确定', 'ok': '确定', 'sure': '确定', 'cancel': '取消',
    'delete': '删除', 'del': '删除', 'edit': '编辑', 'modify': '修改', 'search': '搜索', 'back': '返回', 'close': '关闭',
    'more': '更多', 'next': '下一步', 'last': '上一个', 'pre': '上一个', 'select': '选择', 'choose': '选择', 'all': '全部',
    'login': '登录', 'register': '注册', 'forget': '忘记密码', 'code': '验证码', 'password': '密码', 'psd': '密码',
    'phone': '电话', 'call': '拨打', 'order': '订单', 'vip': '会员', 'member': '会员', 'customer': '客户', 'shop': '门店',
    'room': '房间', 'project': '项目', 'tech': '技师', 'card': '卡', 'cash': '收银', 'pay': '支付', 'money': '金额',
    'price': '价格', 'time': '时间', 'date': '日期', 'start': '开始', 'end': '结束', 'share': '分享', 'scan': '扫码',
    'map': '地图', 'location': '位置', 'filter': '筛选', 'reset': '重置', 'clear': '清空', 'send': '发送', 'get': '获取',
    'info': '信息', 'detail': '详情', 'details': '详情', 'setting': '设置', 'set': '设置', 'open': '开通', 'report': '报表',
    'analysis': '分析', 'market': '营销', 'month': '月份', 'current': '当前', 'history': '历史', 'experience': '体验',
    'alipay': '支付宝', 'wechat': '微信', 'wx': '微信', 'qrcode': '二维码', 'upload': '上传', 'photo': '照片',
    'tag': '标签', 'label': '标签', 'remark': '备注', 'name': '名称', 'sex': '性别', 'gender': '性别', 'birthday': '生日',
    'address': '地址', 'type': '类型', 'category': '分类', 'status': '状态', 'print': '打印', 'refund': '退款',
    'leave': '请假', 'day': '日', 'week': '周', 'today': '今天', 'goods': '商品', 'product': '产品', 'stock': '库存',
    'amount': '金额', 'account': '账户', 'bill': '账单', 'schedule': '排班', 'attendance': '考勤', 'staff': '员工',
    'evaluate': '评价', 'comment': '评论', 'recharge': '充值', 'charge': '充值', 'buy': '购买', 'coupon': '优惠券',
    'sms': '短信', 'message': '消息', 'notice': '通知', 'help': '帮助', 'about': '关于', 'version': '版本',
    'logout': '退出登录', 'exit': '退出', 'agree': '同意', 'protocol': '协议', 'left': '返回', 'right': '右', 'up': '上',
    'down': '下', 'first': '第一项', 'second': '第二项', 'third': '第三项', 'yes': '是', 'no': '否', 'switch': '切换',
    'value': '数值', 'content': '内容', 'keyword': '关键词', 'key': '关键词', 'count': '数量', 'num': '数量', 'show': '显示', 'hide': '隐藏',
    'period': '有效期', 'female': '女', 'male': '男', 'video': '视频', 'group': '拼团', 'discount': '折扣', 'total': '合计',
    'tip': '提示', 'clock': '上钟', 'input': '输入', 'times': '次数', 'service': '服务', 'book': '预约', 'source': '来源',
    'reward': '奖励', 'during': '时长', 'finish': '完成', 'record': '记录', 'original': '原价', 'change': '更改',
    'invite': '邀请', 'gift': '赠品', 'tomorrow': '明天', 'express': '快递', 'morning': '早班', 'noon': '中班',
    'night': '晚班', 'full': '全天', 'refuse': '拒绝', 'reject': '拒绝', 'accept': '接受', 'reply': '回复', 'bank': '银行',
    'weixin': '微信', 'user': '用户', 'title': '标题', 'minus': '减', 'plus': '加', 'decrease': '减少', 'delay': '延时', 'balance': '余额',
    'settle': '结算', 'revoke': '撤销', 'operator': '操作人', 'live': '直播', 'bind': '绑定', 'desc': '说明', 'rule': '规则',
    'turn': '轮牌', 'point': '点钟', 'process': '流程', 'capacity': '容纳人数', 'weight': '权重', 'style': '样式',
    'role': '角色', 'mode': '方式', 'fee': '费用', 'income': '收入', 'free': '免费', 'business': '营业', 'birth': '生日',
    'describe': '描述', 'range': '范围', 'new': '新建', 'sale': '销售', 'channel': '渠道', 'review': '审核',
    'consume': '消费', 'verify': '验证',
    'recruit': '招募', 'present': '赠送', 'env': '环境', 'min': '最低', 'max': '最高', 'onsite': '上门', 'site': '上门',
    # the leave types, as their handlers name them (personal, sick, work injury)
    'shi': '事假', 'bing': '病假', 'gong': '工伤假',
    'preview': '预览', 'publish': '发布', 'pass': '通过', 'passed': '已通过', 'refused': '已拒绝', 'init': '待处理',
    'other': '其他',
    # words of ids that the screens showed untranslated
    'note': '备注', 'manager': '管理', 'anchor': '定位', 'sub': '减', 'instance': '立即', 'instant': '立即', 'top': '置顶',
    'addclock': '加钟', 'dian': '点钟', 'lun': '轮钟', 'none': '无',
    'timescard': '次卡', 'vipcard': '会员卡', 'become': '成为', 'build': '创建', 'operate': '操作',
    'extend': '扩展', 'number': '编号', 'blank': '空白', 'door': '门牌号', 'cut': '扣减', 'self': '自己', 'rate': '比例',
    'friend': '好友', 'waitpay': '待付款', 'payed': '已付款', 'trade': '交易', 'log': '日志', 'click': '点击',
    'prefer': '优惠', 'unbind': '解绑', 'techs': '技师', 'repay': '重新支付', 'copy': '复制', 'extra': '附加',
    'commission': '佣金', 'response': '回复', 'holiday': '节日', 'little': '小项', 'calc': '计算', 'begin': '开始',
    'position': '位置', 'test': '测试', 'banded': '已绑定', 'unbanded': '未绑定', 'legal': '法人', 'enterprise': '企业', 'person': '人',
    'authorize': '授权', 'weipay': '微信支付', 'recommend': '推荐', 'tel': '电话', 'recommender': '推荐人',
    'referrer': '推荐人', 'contain': '包含', 'receive': '领取', 'picture': '图片', 'commit': '提交', 'shadow': '遮罩',
    'human': '人工', 'amt': '金额', 'keepdiscount': '保留折扣', 'qq': 'QQ', 'qzone': 'QQ空间', 'empty': '空',
    'offline': '线下', 'online': '线上', 'platincome': '平台收入', 'orderamt': '订单金额', 'memberamt': '会员金额',
    'spendamt': '消费金额', 'timescardamt': '次卡金额', 'timescardspendamt': '次卡消费金额', 'sort': '排序',
    'health': '健康', 'use': '使用', 'list': '列表', 'distribution': '分销', 'distribute': '分销', 'withdraw': '提现',
    'apply': '申请', 'activity': '活动', 'mt': '美团', 'dz': '大众点评', 'ti': '提成', 'color': '颜色', 'random': '随机', 'months': '按月', 'fixed': '固定', 'some': '部分',
    'tile': '标题', 'container': '内容', 'root': '条目', 'nm': '糯米', 'sniping': '秒杀', 'effect': '功效',
}
# words that an id's parts mean where a method's would not (project_no: 编号, selectNo: 否), and its phrases
ID_ONLY = {'no': '编号', 'by_self': '自提'}
# the words of the type parts of an id, where nothing else in it tells the view apart (project_add_image)
TYPE_WORDS = {'image': '图片', 'img': '图片', 'pic': '图片', 'photo': '照片'}
# what a field's name is, from the message the code shows when its content is wrong ("加钟提成输入有误")
WRONG_INPUT = re.compile(r'^(?:请(?:输入|填写)正确的?)?(\w{2,8}?)(?:输入有误|输入错误|格式不正确|格式错误)$')
# the verbs of handler methods that say what a tap does
ACTIONS = ('preview', 'publish', 'submit', 'save', 'add', 'delete', 'edit', 'modify', 'select', 'choose', 'share', 'scan', 'reset',
           'clear', 'send', 'upload', 'confirm', 'cancel', 'search', 'call', 'print', 'refund')
UNITS = [('元', r'price|amount|money|cost|cut|reward|fee|discount_money|average|min\b|least|balance|commission'),
         ('分钟', r'during|duration|minute|time_long'), ('天', r'period|days?\b|天'),
         ('人', r'people|person|capacity|limit_count|人'), ('次', r'times|次')]


def clean_comment(c):
    """The word that a comment gives: its first short phrase, if in the app's language."""
    c = re.sub(r'^[\s/*]+|[\s/*]+$', '', c or '')
    # "点击 限制项", "跳转 赠送金额": what the tap is on
    c = re.sub(r'^(?:点击|跳转)\s+(?=\S*[\u4e00-\u9fff])', '', c)
    for sep in '，,。;；(（:：!！ \t':
        part = c.split(sep)[0]
        if CJK.search(part):
            c = part
    c = c.strip().strip('"\'“”‘’「」')
    if not CJK.search(c) or len(c) > 12:
        return None
    return c


def string_text(name):
    t = STRINGS.get(name)
    return t if t and '%' not in t else None


class Facts:
    def __init__(self):
        self.tapped, self.text_code, self.text_setter, self.checked, self.kids = set(), set(), set(), set(), set()
        self.shown = set()   # ids whose visibility the code sets
        self.shown_on, self.shown_off = set(), set()   # ids that it sets VISIBLE, and otherwise (GONE, a condition)
        self.words = {}      # id -> (priority, word)
        self.empty = {}      # id -> ('string', name) | ('text', literal)
        self.excel = set()   # list ids whose layout manager needs a height
        self.calls = {}      # id -> the words of what its handler does (submitEdit: 提交编辑)
        self.buttons = {}    # id -> {index: word} of a button row whose listener takes the button's index
        self.row_text = {}   # id -> {index: text} that the code sets on a row's button (setFirstText("下一步"))
        self.index = {}      # id -> (class, index) that a row's own button hands its listener
        self.menu = set()    # ids whose tap shows a menu
        self.called = {}     # id -> what the one method of the class that its handler calls shows, or its comment
        self.methods = defaultdict(set)   # id -> the methods that the code calls on it
        self.filled = set()  # fields that the code fills with a stored value

    def word(self, vid, w, prio):
        if w and (vid not in self.words or prio < self.words[vid][0]):
            self.words[vid] = (prio, w)


class Controls:
    def __init__(self, an, M):
        self.an, self.M = an, M
        self.by_file = defaultdict(Facts)
        self.row_layouts = set()      # item layouts of side-scrolling lists
        self.root_taps = {}           # layout -> word for a layout whose inflated root is tapped
        self.titles = {}
        self.opens_of = {}
        self.names_of = {}
        self.helper_users = defaultdict(set)   # id -> classes that reach it through a helper's field
        self.field_names = {n for F in M.facts.values() for n in getattr(F, 'fields', {})}
        # the layouts of views made of others, which inflate them into themselves
        self.composite = {m for f in an.proj_files for m in re.findall(
            r'inflate\s*\(\s*' + RPFX + r'layout\s*\.\s*(' + ID + r')\s*,\s*this\s*,\s*true\s*\)', f.s)}
        self.setters = self.find_setters()
        self.field_words = self.find_field_words()
        for f in an.proj_files:
            self.scan(f)
        # the words that the screens give each button of a row class, by index
        self.row_words = defaultdict(lambda: defaultdict(list))
        for X in self.by_file.values():
            for vid, words in X.buttons.items():
                types = {v.type for views in M.layouts.values() for v in views.get(vid, ()) if v.type}
                for t in types:
                    for i, w in words.items():
                        self.row_words[t][i].append(w)

    def find_setters(self):
        """Methods that hand their parameter on as a view's text (TitleBar.setRightText): the
        class and method name -> the ids."""
        out = defaultdict(set)
        for f in self.an.proj_files:
            names = self.names(f)
            for c in f.classes:
                for meth in c.methods:
                    params = [n for n, t in meth.param_names()]
                    for m in re.finditer(r'(?<![\w$])(\w+)\s*\.\s*setText\s*\(\s*(\w+)\s*\)', f.s[meth.start:meth.end]):
                        if m.group(1) in names and m.group(2) in params:
                            out[(c, meth.name)] |= names[m.group(1)]
        return out

    def find_field_words(self):
        """The words of the project's fields that a comment on their line gives (a bean's
        `public boolean isMemcardMsg; // 会员卡消息提示`): name -> word, where all agree."""
        out = {}
        for f in self.an.proj_files:
            for m in re.finditer(r'(?m)^[ \t]*(?:(?:public|protected|private|static|final)\s+)*[\w.<>\[\], ]+?\s(\w+)\s*(?:=[^;\n]*)?;[ \t]*//(.*)$', f.raw):
                w = clean_comment(m.group(2))
                if w:
                    out[m.group(1)] = w if out.get(m.group(1), w) == w else None
        return {k: v for k, v in out.items() if v}

    # ---------- helpers ----------
    def names(self, f):
        if f.path in self.names_of:
            return self.names_of[f.path]
        out = self.names_of[f.path] = defaultdict(set)
        for c in f.classes:
            F = self.M.facts.get(c)
            if F is None:
                continue
            for n, vid in F.fields.items():
                out[n].add(vid)
            vb = self.M.vb.get(c)
            if vb is not None:
                for n, vid in vb.fields.items():
                    out[n].add(vid)
        # the views that a helper the class holds finds (titleBar.rightView, titleBar.rightIcon)
        for m in re.finditer(r'(?<![\w$.])(\w+)\s*\.\s*(\w+)(?=\s*\.\s*\w+\s*\()', f.s):
            c = f.class_at(m.start())
            if m.group(2) not in self.field_names:
                continue
            for b in (self.M.pchain(c) if c else []):
                t = self.an.decl_type(b, c.method_at(m.start()) if b is c else None, m.group(1))
                if t:
                    k = self.an.ix.resolve(t, b.file, b)
                    vid = getattr(self.M.facts.get(k), 'fields', {}).get(m.group(2)) if isinstance(k, JClass) else None
                    if vid and k is not c:
                        out[m.group(0)].add(vid)
                        self.helper_users[vid].add(c)
                    break
        return out

    @staticmethod
    def line_comment(f, pos):
        """A comment from pos to the end of its line."""
        end = f.raw.find('\n', pos)
        end = len(f.raw) if end < 0 else end
        for i in range(pos, end - 1):
            if f.raw[i] == '/' and f.raw[i + 1] in '/*' and f.s[i] == ' ':
                return f.raw[i:end]
        return None

    @staticmethod
    def prev_comment(f, pos):
        """The comment on the lines just above the line holding pos (a javadoc or // lines)."""
        ls = f.raw.rfind('\n', 0, pos)
        lines = []
        while ls > 0:
            ps = f.raw.rfind('\n', 0, ls)
            line = f.raw[ps + 1:ls].strip()
            if line.startswith('@'):
                ls = ps
                continue
            if not (line.startswith('//') or line.startswith('*') or line.startswith('/*')):
                break
            lines.insert(0, line)
            ls = ps
        for line in lines:
            w = clean_comment(line)
            if w:
                return w
        return None

    def next_line_comment(self, f, pos):
        end = f.raw.find('\n', pos)
        nxt = f.raw.find('\n', end + 1)
        line = f.raw[end + 1:nxt if nxt > 0 else len(f.raw)].strip()
        return line if line.startswith('//') else None

    def title(self, c):
        """The title that screen class c sets, else the word of its class comment."""
        if c in self.titles:
            return self.titles[c]
        self.titles[c] = None
        f, w = c.file, None
        # the screen's own title, not a dialog's or notification's (builder.setTitle)
        m = next((x for x in re.finditer(r'(?:setTitleText|setTitle|[Tt]itle\w*\s*\.\s*setText)\s*\(\s*(?:getString\s*\(\s*)?(?:' + STRREF + r'|")',
                                         f.s[c.start:c.end])
                  if not re.search(r'(?:\)|(?<![\w$])(?!this\b)(?![\w$]*(?:[Tt]itle|[Bb]ar))[\w$]+)\s*\.\s*$', f.s[max(c.start, c.start + x.start() - 80):c.start + x.start()])), None)
        if m:
            if m.group(1):
                w = string_text(m.group(1))
            else:
                p = c.start + m.end()
                w = f.raw[p:f.raw.find('"', p)]
        w = clean_comment(w) if w else None
        # else the bar's title that the screen gives whole (initTitleBar("扫一扫"))
        m = None if w else re.search(r'\binitTitleBar\s*\(\s*"', f.s[c.start:c.end])
        if m:
            p = c.start + m.end()
            q = f.raw.find('"', p)
            w = clean_comment(f.raw[p:q]) if re.match(r'"\s*\)', f.raw[q:]) else None
            # or with the shop's word for its techs in it ("添加" + PrefsUtil.getTechTitle())
            tm = re.match(r'"\s*\+\s*PrefsUtil\s*\.\s*getTechTitle\s*\(\s*\)\s*(?:\+\s*"([^"]*)"\s*)?\)', f.raw[q:])
            if tm:
                w = clean_comment(f.raw[p:q] + ID_WORDS['tech'] + (tm.group(1) or ''))
        if not w:
            w = self.prev_comment(f, c.hstart)
        if not w:
            sup = self.an.ix.superclass(c)
            if isinstance(sup, JClass) and sup.file.project and not sup.abstract:
                w = self.title(sup)
        self.titles[c] = w
        return w

    def opened_title(self, f, a, b):
        """The title of a screen that the code from a to b opens; of several (one a case chooses),
        the part that their titles share (编辑项目拼团, 编辑秒杀: 编辑)."""
        cls = f.class_at(a)
        found = []
        for m in re.finditer(r'(?<![\w$.])(' + ID + r')\s*\.\s*class\b', f.s[a:b]):
            # one that only a branch of an if with an else opens is that case's, not the tap's
            p = a + m.start()
            opens = self.opens(f)
            if any(re.search(r"\belse\s*$", f.s[max(0, o - 12):o]) or re.match(r'\s*else\b', f.s[f.braces[o] + 1:f.braces[o] + 16])
                   for o in opens[bisect.bisect_right(opens, a):bisect.bisect_left(opens, p)] if p < f.braces[o]):
                continue
            k = self.an.ix.resolve(m.group(1), f, cls)
            if isinstance(k, JClass) and k.file.project and k is not cls and self.an.is_a(k, 'android.app.Activity'):
                w = self.title(k)
                if w and w not in found:
                    found.append(w)
        n = 0
        while len(found) > 1 and all(len(w) > n and w[n] == found[0][n] for w in found):
            n += 1
        return found[0][:n] if n > 1 else (found[0] if found else None)

    def opens(self, f):
        if f.path not in self.opens_of:
            self.opens_of[f.path] = sorted(f.braces)
        return self.opens_of[f.path]

    def called_title(self, f, a, b):
        """The title of a screen that a method of the class which opens one (openThirdSet), called
        by the code from a to b, opens."""
        cls = f.class_at(a)
        for m in re.finditer(r'(?<![\w$.])((?:open|go|to|start|jump|show)[A-Z]\w*)\s*\(', f.s[a:b]):
            meth = next((k for k in (cls.methods if cls else []) if k.name == m.group(1)), None)
            w = self.opened_title(f, meth.start, meth.end) if meth else None
            if w:
                return w
        return None

    def called_comment(self, f, a, b):
        """What the method of the class that the code from a to b only calls shows (selectTwo:
        countLabel.setText("2人")), else the comment on it."""
        cls = f.class_at(a)
        m = re.match(r'\s*(?:this\s*\.\s*)?(\w+)\s*\(\s*\)\s*;\s*(?:break\s*;\s*)?$', f.s[a:b])
        meth = next((k for k in (cls.methods if cls and m else []) if k.name == m.group(1)), None)
        tm = re.search(r'\.\s*setText\s*\(\s*"', f.s[meth.start:meth.end]) if meth else None
        text = f.raw[meth.start + tm.end():f.raw.find('"', meth.start + tm.end())] if tm else None
        return (text if text and CJK.search(text) else None) or (self.prev_comment(f, meth.start) if meth else None)

    def page_title(self, f, a, b):
        """The title of a page (a fragment) that the code from a to b creates, else of a screen
        that it opens: its title, its class comment, else its name's words."""
        cls = f.class_at(a)
        for m in re.finditer(r'\bnew\s+(' + ID + r')\s*\(', f.s[a:b]):
            k = self.an.ix.resolve(m.group(1), f, cls)
            if isinstance(k, JClass) and k.file.project and any(self.an.is_a(k, x) for x in (
                    'android.app.Fragment', 'android.support.v4.app.Fragment')):
                # its class comment ("营销订单 -> 活动订单": the last part, "活动分销Fragment")
                cm = re.search(r'/\*\*((?:[^*]|\*(?!/))*)\*/\s*(?:@\w+\s*)*(?:(?:public|final|abstract|static)\s+)*$', k.file.raw[:k.hstart])
                w = clean_comment(re.sub(r'(?i)fragment\b', '', re.split(r'->|\s-\s', cm.group(1))[-1])) if cm else None
                if not w:
                    # its name's words, less those of the screen that holds it (Withdraw: 申请, 记录)
                    host = {t.lower() for t in re.findall(r'[A-Z][a-z]*', cls.name)[:-1]} if cls else set()
                    toks = [t.lower() for t in re.findall(r'[A-Z][a-z]*', k.name)]
                    toks = [t for t in toks if t != 'list'][:-1]
                    toks = [t for t in toks if t not in host] or toks
                    w = ''.join(ID_WORDS[t] for t in toks if t in ID_WORDS) or None
                if w:
                    return w
        return self.opened_title(f, a, b)

    def menu_word(self, f, a, b):
        """The word of a tap that shows a menu (a popup given a list of items): its one item, else
        the part that all its items share (一键添加技师, 手动添加技师: 添加), else 更多."""
        if not re.search(r'\.\s*setItems\s*\(', f.s[a:b]):
            return None
        lm = re.search(r'(?:Arrays\s*\.\s*asList|new\s+String\s*\[\s*\]\s*)\s*[({]', f.s[a:b])
        if not lm:
            return None
        p = a + lm.end() - 1
        q = self.arg_end(f, p) if f.s[p] == '(' else f.braces.get(p, p)
        items = [t.strip() for t in re.findall(r'"((?:[^"\\]|\\.)*)"', f.raw[p:q]) if t.strip()]
        if len(items) == 1:
            return clean_comment(items[0])
        for n in range(min(map(len, items or [''])), 1, -1):
            for part in ({t[:n] for t in items}, {t[-n:] for t in items}):
                if len(part) == 1 and CJK.search(next(iter(part))):
                    return next(iter(part))
        return '更多' if items else None

    def case_end(self, f, a, b):
        """The next case, default or break from a, past the blocks that open after a."""
        rx = re.compile(r'[{}]|\bcase\s|\bdefault\s*:|\bbreak\s*;')
        m = rx.search(f.s, a, b)
        while m and m.group(0) == '{' and m.start() in f.braces:
            m = rx.search(f.s, f.braces[m.start()] + 1, b)
        return m if m and m.group(0) != '{' else None

    def arg_end(self, f, open_paren):
        return arg_spans(f.s, open_paren)[1]

    # ---------- one file ----------
    def scan(self, f):
        s, raw = f.s, f.raw
        X = self.by_file[f.path]
        names = self.names(f)
        # taps and the other uses of named views
        if names:
            rx = re.compile(r'(?<![\w$])(' + '|'.join(re.escape(n) for n in sorted(names, key=len, reverse=True))
                            + r')\s*\.\s*(' + '|'.join(NAME_OPS) + r')\s*\(')
            for m in rx.finditer(s):
                self.use(f, X, names[m.group(1)], m.group(2), m)
        if names:
            # every method the code calls on each view (a field it only focuses is a focus anchor)
            rx = re.compile(r'(?<![\w$])(' + '|'.join(re.escape(n) for n in sorted(names, key=len, reverse=True))
                            + r')\s*\.\s*(\w+)\s*\(')
            for m in rx.finditer(s):
                for vid in names[m.group(1)]:
                    X.methods[vid].add(m.group(2))
        if names:
            # a check that the code sets from a field: the field's own comment is its word
            rx = re.compile(r'(?<![\w$])(' + '|'.join(re.escape(n) for n in sorted(names, key=len, reverse=True))
                            + r')\s*\.\s*setChecked\s*\(\s*[\w.]*?(\w+)\s*\)')
            for m in rx.finditer(s):
                for vid in names[m.group(1)]:
                    X.checked.add(vid)
                    X.word(vid, self.field_words.get(m.group(2)), 1)
            # and one whose state the code writes to a field (redPackage.isBuyActivitySend = slBuy.isOn())
            rx = re.compile(r'(\w+)\s*=\s*(' + '|'.join(re.escape(n) for n in sorted(names, key=len, reverse=True))
                            + r')\s*\.\s*(?:isOn|isChecked)\s*\(\s*\)\s*;')
            for m in rx.finditer(s):
                for vid in names[m.group(2)]:
                    X.word(vid, self.field_words.get(m.group(1)), 1)
        if names:
            rx = re.compile(r'(?<![\w$])(' + '|'.join(re.escape(n) for n in sorted(names, key=len, reverse=True))
                            + r')\s*\.\s*set(First|Second|Third|Fourth)(?:Text|Label)\s*\(\s*"')
            for m in rx.finditer(s):
                i = ('First', 'Second', 'Third', 'Fourth').index(m.group(2))
                text = raw[m.end():raw.find('"', m.end())]
                for vid in names[m.group(1)]:
                    X.row_text.setdefault(vid, {}).setdefault(i, text)
        for m in re.finditer(r'findViewById\s*\(\s*' + IDREF + r'\s*\)\s*\)?\s*\.\s*(' + '|'.join(NAME_OPS) + r')\s*\(', s):
            self.use(f, X, {m.group(1)}, m.group(2), m)
        for m in re.finditer(r'\b(' + CLICK_HELPERS + r'|setText)\s*\(\s*' + IDREF, s):
            (X.text_code if m.group(1) == 'setText' else X.tapped).add(m.group(2))
        case_cmts = {}
        for m in re.finditer(r'\bcase\s+' + IDREF + r'\s*:', s):
            vid = m.group(1)
            X.tapped.add(vid)
            cmt = self.line_comment(f, m.end()) or self.next_line_comment(f, m.end())
            X.word(vid, clean_comment(cmt), 0)
            case_cmts[vid] = cmt
            # the handler: past the labels that share it, up to the next one or a break (not those
            # of a switch or block within)
            a = re.compile(r'(?:\s*case\s+[^:;]+:)*').match(s, m.end()).end()
            nxt = self.case_end(f, a, a + 1200)
            X.word(vid, self.opened_title(f, a, nxt.start() if nxt else a + 600)
                   or self.called_title(f, a, nxt.start() if nxt else a + 600), 2)
            X.called.setdefault(vid, self.called_comment(f, a, nxt.start() if nxt else a + 600))
            # what it does, to the end of a long handler
            nxt = re.compile(r'\bcase\s|\bdefault\s*:|\bbreak\s*;').search(s, a, a + 3000)
            X.calls.setdefault(vid, call_words(s[a:nxt.start() if nxt else a + 600]))
            # a row's own button that hands its listener its index (listener.onSelected(1))
            im = re.search(r'\.\s*on\w+\s*\(\s*(\d)\s*\)', s[a:nxt.start() if nxt else a + 600])
            if im and f.class_at(m.start()) is not None:
                X.index.setdefault(vid, (f.class_at(m.start()).fqn, int(im.group(1))))
        for m in re.finditer(r'==\s*' + IDREF + r'|' + IDREF + r'\s*==', s):
            vid = m.group(1) or m.group(2)
            X.tapped.add(vid)
            X.word(vid, clean_comment(self.line_comment(f, m.end())), 0)
            br = s.find('{', m.end(), m.end() + 80)
            if br >= 0 and br in f.braces:
                X.word(vid, self.opened_title(f, br, f.braces[br]), 2)
                X.calls.setdefault(vid, call_words(s[br:f.braces[br]]))
        for m in re.finditer(r'@(OnClick|OnCheckedChanged|OnLongClick)\s*\(\s*\{?([^)]*)\)', s):
            ids = re.findall(IDREF, m.group(2))
            for vid in ids:
                (X.tapped if m.group(1) != 'OnCheckedChanged' else X.checked).add(vid)
            if len(ids) == 1:
                X.word(ids[0], self.prev_comment(f, m.start()), 1)
                br = s.find('{', m.end())
                if br in f.braces:
                    X.word(ids[0], self.opened_title(f, br, f.braces[br]), 2)
        for m in re.finditer(r'findRequiredView\w*\s*\(\s*\w+\s*,\s*' + IDREF + r'\s*,\s*"[^"]*method', raw):
            X.tapped.add(m.group(1))
        # the comments on bindings
        for m in re.finditer(r'@BindView\s*\(\s*' + IDREF + r'\s*\)[^;]*;', s):
            X.word(m.group(1), clean_comment(self.line_comment(f, m.end()) or self.line_comment(f, m.start())), 1)
        for m in re.finditer(r'=\s*(?:\(\s*[\w.]+\s*\)\s*)?(?:\w+\s*\.\s*)?findViewById\s*\(\s*' + IDREF + r'\s*\)\s*;', s):
            X.word(m.group(1), clean_comment(self.line_comment(f, m.end())), 1)
        for (k, mname), ids in self.setters.items():
            for m in re.finditer(r'(?<![\w$.])(\w+)\s*\.\s*' + mname + r'\s*\(', s):
                c = f.class_at(m.start())
                # the receiver's declared type, here or in a base class (titleBar of SimpleActivity)
                for b in (self.M.pchain(c) if c else []):
                    t = self.an.decl_type(b, c.method_at(m.start()) if b is c else None, m.group(1))
                    if t:
                        if self.an.ix.resolve(t, b.file, b) is k:
                            X.text_setter |= ids
                        break
        # labels whose comments start alike (受邀员工，本月 / 受邀员工，今日): the part that tells them apart
        before = dict(X.words)
        for vid, cmt in case_cmts.items():
            same = [v for v in case_cmts if v != vid and before.get(v) == before.get(vid)]
            last = clean_comment(re.split(r'[，,]', cmt)[-1]) if cmt and same and before.get(vid, (1,))[0] == 0 else None
            if last:
                X.words[vid] = (0, last)
        self.empty_messages(f, X, names)
        self.lists(f, X, names)
        self.root_tapped(f)

    def use(self, f, X, ids, op, m):
        s = f.s
        if op == 'setOnClickListener':
            # a listener handed in by the method's caller: whether it taps is the caller's
            meth = f.class_at(m.start()).method_at(m.start()) if f.class_at(m.start()) else None
            arg = s[m.end():self.arg_end(f, m.end() - 1)].strip()
            if meth is not None and arg in [n for n, t in meth.param_names()]:
                return
            X.tapped |= ids
            w = clean_comment(self.line_comment(f, m.start())) or self.prev_comment(f, m.start())
            end = self.arg_end(f, m.end() - 1)
            # a comment over a group of such lines ("// 初始化") heads them all, not the first
            nl = f.raw.find('\n', end)
            if w and 'setOnClickListener' in f.raw[nl:f.raw.find('\n', nl + 1)] and not clean_comment(self.line_comment(f, m.start())):
                for vid in ids:
                    X.calls.setdefault(vid, w)   # still better than an id's own words
                w = None
            t = self.opened_title(f, m.end(), end)
            menu = self.menu_word(f, m.end(), end)
            for vid in ids:
                X.word(vid, w, 1)
                X.word(vid, t, 2)
                X.word(vid, menu, 3)
                if menu:
                    X.menu.add(vid)
        elif op in ('setOnButtonClickListener', 'setOnSelectListener', 'setOnLabelSelectListener'):
            # a row of buttons or tabs that hands its listener the index: each branch on the index
            # says what that button does (if (pos == 0) preview(); else submit();), or which page
            # the tab shows (case 1: new CardOrderListFragment())
            a, b = m.end(), self.arg_end(f, m.end() - 1)
            # a method that takes the index (this::showTab, tab -> showTab(tab)): its branches
            ref = (re.match(r'\s*this\s*::\s*(\w+)\s*$', s[a:b])
                   or re.match(r'\s*\(?\s*(?:\w+)\s*\)?\s*->\s*\{?\s*(\w+)\s*\(\s*\w+\s*\)\s*;?\s*\}?\s*$', s[a:b]))
            cls = f.class_at(m.start())
            if ref and cls is not None:
                meth = next((k for k in cls.methods if k.name == ref.group(1)), None)
                if meth is None:
                    return
                a, b = meth.start, meth.end
                a = s.find('{', a, b) + 1
            words, last, skip = {}, None, a
            for bm in re.finditer(r'\b(?:\w+\s*==\s*(\d)|(\d)\s*==\s*\w+)\s*\)|\belse\b(?!\s*if\b)|\bcase\s+(\d)\s*:', s[a:b]):
                if a + bm.start() < skip:
                    continue   # inside the branch before: an if or else of its own
                i = bm.group(1) or bm.group(2) or bm.group(3)
                i = int(i) if i else (last + 1 if last is not None else None)
                if i is None:
                    continue
                last = i
                # the branch: a block, else one statement or a case's statements; its comment,
                # else what it calls, else the title of the page it shows or the screen it opens
                at = a + bm.end() + len(s[a + bm.end():b]) - len(s[a + bm.end():b].lstrip())
                if s[at:at + 1] == '{' and at in f.braces and re.search(r'\bcase\s+\d\s*:', s[at:f.braces[at]]):
                    last = i - 1 if i else None   # a switch on the index within: its cases say
                    continue
                if s[at:at + 1] == '{' and at in f.braces:
                    body, w = s[at:f.braces[at]], clean_comment(self.line_comment(f, at) or self.next_line_comment(f, at))
                    skip = f.braces[at]
                elif bm.group(3):
                    nxt = re.compile(r'\bcase\s|\bdefault\s*:|\bbreak\s*;').search(s, at, b)
                    body, w = s[at:nxt.start() if nxt else b], clean_comment(self.line_comment(f, a + bm.end()) or self.next_line_comment(f, a + bm.end()))
                else:
                    body, w = s[at:s.find(';', at, b) + 1], clean_comment(self.line_comment(f, at))
                w = (w if w and not re.search('[A-Za-z]', w) else None) or call_words(body, verb=True) or self.page_title(f, at, at + len(body))
                # else the words of the part of the screen that it shows
                # (here, or in a method of the class that it calls: showRateInputs())
                vis = r'(?<![\w$.])(\w+)\s*\.\s*setVisibility\s*\(\s*(?:View\s*\.\s*)?VISIBLE\s*\)'
                vm = None if w or op == 'setOnButtonClickListener' else re.search(vis, body)
                for cm in ([] if w or vm or op == 'setOnButtonClickListener' or cls is None
                           else re.finditer(r'(?<![\w$.])(\w+)\s*\(\s*\)', body)):
                    meth = next((k for k in cls.methods if k.name == cm.group(1)), None)
                    vm = re.search(vis, s[meth.start:meth.end]) if meth else None
                    if vm:
                        break
                if vm and self.names(f).get(vm.group(1)):
                    vid = sorted(self.names(f)[vm.group(1)])[0]
                    w = id_words(vid, next((n for n, vs in self.M.layouts.items() if vid in vs), ''))
                if w and i not in words:
                    words[i] = w
            for vid in ids:
                X.buttons.setdefault(vid, words)
        elif op in ('getText', 'setText'):
            X.text_code |= ids
            # a field that the code fills with a stored value (etName.setText(staffManager.staffName))
            if op == 'setText' and re.search(r'[A-Za-z_]\w*\s*\.\s*[a-z]\w*(?!\s*\()', s[m.end():self.arg_end(f, m.end() - 1)]):
                X.filled |= ids
        elif op in ('isChecked', 'setOnCheckedChangeListener'):
            X.checked |= ids
        elif op in ('addView', 'removeAllViews', 'getChildAt', 'getChildCount'):
            X.kids |= ids
        elif op == 'setVisibility':
            X.shown |= ids
            arg = s[m.end():self.arg_end(f, m.end() - 1)].strip()
            (X.shown_on if re.match(r'(?:View\s*\.\s*)?VISIBLE$', arg) else X.shown_off).update(ids)
        elif op == 'setLayoutManager':
            arg = s[m.end():self.arg_end(f, m.end() - 1)].strip()
            cls = f.class_at(m.start())
            nm = re.match(r'new\s+(' + ID + ')', arg)
            if not nm and re.match(ID + '$', arg):
                nm = re.search(r'(?<![\w$.])' + re.escape(arg) + r'\s*=\s*new\s+(' + ID + ')', s)
            k = self.an.ix.resolve(nm.group(1), f, cls) if nm else None
            if isinstance(k, JClass) and k.file.project and re.search(r'LayoutManager$', k.ext or ''):
                X.excel |= ids

    # ---------- empty fields ----------
    def empty_messages(self, f, X, names):
        s, raw = f.s, f.raw
        alias = defaultdict(set)
        if names:
            rx = re.compile(r'(?<![\w$.])(' + ID + r')\s*=\s*(?:this\s*\.\s*)?(' + '|'.join(re.escape(n) for n in names)
                            + r')\s*\.\s*(?:getText|getContent|getValue|getEditText)\s*\(')
            for m in rx.finditer(s):
                alias[m.group(1)] |= names[m.group(2)]
        known = dict(names)
        for k, v in alias.items():
            known.setdefault(k, set()).update(v)
        if not known:
            return
        chk = re.compile(r'\b(?:isEmpty|isBlank|isNull|isContentEmpty|isEmptyText|isNullOrEmpty)\s*\(|\.\s*length\s*\(\s*\)\s*(?:==\s*0|<\s*1)|\.\s*equals\s*\(\s*""\s*\)')
        word = re.compile(r'(?<![\w$.])(' + '|'.join(re.escape(n) for n in known) + r')\b')
        for m in chk.finditer(s):
            ifm = re.search(r'\bif\s*\(([^;{}]*)$', s[max(0, m.start() - 160):m.start()])
            if not ifm or re.search(r'!\s*[\w$.]*$', s[max(0, m.start() - 80):m.start()]):
                continue   # no check, or the branch for a field that is not empty
            subj = ifm.group(1)[-80:] + s[m.start():m.end() + 60].split(')')[0] + s[m.start():m.end() + 80].split('{')[0]
            ids = set()
            for w in word.findall(subj):
                ids |= known[w]
            if not ids:
                continue
            body = s[m.end():m.end() + 300]
            cut = body.find('}')
            body_end = m.end() + (cut if cut >= 0 else 300)
            msg = None
            sm = re.search(STRREF, s[m.end():body_end])
            lm = re.search(r'"', s[m.end():body_end])
            if sm and (not lm or sm.start() < lm.start()):
                msg = ('string', sm.group(1))
            elif lm:
                # the literal parts of the message, without what the code puts between them
                p = m.end() + lm.start()
                end = s.find(';', p)
                text = ''.join(re.findall(r'"((?:[^"\\]|\\.)*)"', raw[p:end]))
                if CJK.search(text):
                    msg = ('text', text)
            if msg:
                for vid in ids:
                    X.empty.setdefault(vid, msg)
        # the name of a field that the message for its wrong content gives ("加钟提成输入有误")
        for m in re.finditer(r'\bif\s*\(', s):
            close = self.arg_end(f, m.end() - 1)
            ids = set()
            for w in re.findall(r'(?<![\w$.])(\w+)\s*\.\s*(?:getContent|getText|getValue|getIntValue|getDoubleValue)\s*\(', s[m.end():close]):
                ids |= known.get(w, set())
            lm = re.match(r'\s*\{?\s*[\w.]*(?:showToast|show\w*)\s*\(\s*"((?:[^"\\]|\\.)*)"\s*\)', raw[close + 1:close + 200])
            wm = WRONG_INPUT.match(lm.group(1)) if lm and len(ids) == 1 else None
            if wm:
                X.word(ids.pop(), wm.group(1), 1.5)

    # ---------- lists ----------
    def lists(self, f, X, names):
        s = f.s
        horiz = set()
        for m in re.finditer(r'(?<![\w$.])(' + ID + r')\s*\.\s*setLayoutManager\s*\(\s*new\s+LinearLayoutManager\s*\([^;]*HORIZONTAL', s):
            horiz.add(m.group(1))
        for m in re.finditer(r'(?<![\w$.])(' + ID + r')\s*\.\s*setOrientation\s*\(\s*\w*\.?HORIZONTAL', s):
            for lm in re.finditer(r'(?<![\w$.])(' + ID + r')\s*\.\s*setLayoutManager\s*\(\s*' + re.escape(m.group(1)) + r'\s*\)', s):
                horiz.add(lm.group(1))
        for rv in horiz:
            for am in re.finditer(r'(?<![\w$.])' + re.escape(rv) + r'\s*\.\s*setAdapter\s*\(\s*(?:new\s+(' + ID + r')|(' + ID + r'))', s):
                name = am.group(1)
                if not name:
                    nm = re.search(r'(?<![\w$.])' + re.escape(am.group(2)) + r'\s*=\s*new\s+(' + ID + ')', s)
                    name = nm.group(1) if nm else None
                k = self.an.ix.resolve(name, f, f.class_at(am.start())) if name else None
                if isinstance(k, JClass) and k.file.project:
                    files = [k.file]
                    for hm in re.finditer(r'new\s+(' + ID + r')\s*\(', k.file.s):
                        h = self.an.ix.resolve(hm.group(1), k.file, k)
                        if isinstance(h, JClass) and h.file.project and h.file not in files:
                            files.append(h.file)
                    for hf in files:
                        self.row_layouts |= set(re.findall(RPFX + r'layout\s*\.\s*(' + ID + ')', hf.s))

    def root_tapped(self, f):
        for c in f.classes:
            F = self.M.facts.get(c)
            if F is None:
                continue
            for st in F.sites:
                if st.use[0] != 'var' or st.method is None:
                    continue
                a, b = st.method.start, st.method.end
                m = re.compile(r'(?<![\w$.])' + re.escape(st.use[1]) + r'\s*\.\s*setOnClickListener\s*\(').search(f.s, a, b)
                if not m:
                    continue
                w = self.opened_title(f, m.end(), self.arg_end(f, m.end() - 1)) or self.prev_comment(f, st.method.start)
                for kind, lay in st.sources:
                    if kind == 'lit':
                        self.root_taps.setdefault(lay, w)

    # ---------- per layout ----------
    def facts(self, vid, views, lay=None):
        """The facts of the files whose classes bind or find the view (with their bases), and of
        the screens whose layout lay is and that reach it through a helper (titleBar.rightIcon)."""
        files = []
        for c in (self.helper_users.get(vid, ()) if lay else ()):
            if lay in next((self.M.own_main[k]['layout'] for k in self.M.pchain(c) if self.M.own_main[k]['layout']), []):
                files += [k.file.path for k in self.M.pchain(c) if k.file.path not in files]
        for v in views:
            c = v.fromcls
            if c is None:
                continue
            tgt = getattr(self.M.facts.get(c), 'vb_target', None)
            if tgt in self.an.ix.by_fqn:
                c = self.an.ix.by_fqn[tgt]
            for k in self.M.pchain(c):
                if k.file.path not in files:
                    files.append(k.file.path)
        out = [self.by_file[p] for p in files if p in self.by_file]
        return out


def id_words(vid, lay):
    """The words of an id: its parts less those naming the view's type and the screen, or the
    text of the string that the rest names."""
    low = re.sub(r'\d+', '', vid.lower())
    for k in ID_ONLY:
        low = re.sub(r'(?<![^_])' + k + r'(?![^_])', k.replace('_', ''), low)
    toks = [t for t in low.split('_') if t and t not in TYPE_TOKENS]
    lay_toks = set(lay.split('_'))
    core = list(toks)
    while len(core) > 1 and core[0] in lay_toks:
        core.pop(0)
    for cand in ('_'.join(toks), '_'.join(core)):
        t = string_text(cand)
        if t:
            return t
    # an id whose other parts only name the screen: what its type part names (project_add_image)
    kinds = [TYPE_WORDS[t] for t in vid.lower().split('_') if t in TYPE_WORDS]
    if kinds and all(t in lay_toks for t in toks):
        return kinds[-1]
    core = core or toks or [vid]
    # the words in the app's language where the id has any, else its own
    words = dict(ID_WORDS, **{k.replace('_', ''): w for k, w in ID_ONLY.items()})
    out = [words[t] for t in core if t in words] or core
    out = [w for i, w in enumerate(out) if i == 0 or out[i - 1] != w]
    return ('' if CJK.search(out[0]) else ' ').join(out)


def call_words(code, verb=False):
    """The words of the last call in a handler that names an action (submitEdit, saveMember), or
    its last action alone (confirmPreview: 预览)."""
    out = None
    for m in re.finditer(r'(?<![\w$.])(?:go|do|to)?(' + '|'.join(ACTIONS) + r')([A-Z]\w*)?\s*\(', code, re.I):
        toks = [m.group(1).lower()] + [t.lower() for t in re.findall(r'[A-Z][a-z]*', m.group(2) or '')]
        if m.group(0)[0].isupper() and not m.group(0).lower().startswith(('go', 'do', 'to')):
            continue
        acts = [t for t in toks if t in ACTIONS]
        # submitEdit, saveModify: the edit is what is submitted
        if len(acts) > 1 and acts[-1] in ('edit', 'modify'):
            acts = acts[:-1]
        if verb and acts == ['confirm'] and len(toks) > 1:
            continue   # confirmOffShelf: a question before what it names, which no word here says
        toks = acts[-1:] if verb else toks
        if verb and out:
            break   # a branch's first action: what it does in its first case
        out = ''.join(ID_WORDS[t] for t in toks if t in ID_WORDS)
    # a handler that only hands its result on and closes the screen confirms it
    if not out and re.search(r'(?<![\w$.])(?:this\s*\.\s*)?finish\s*\(\s*\)', code):
        out = ID_WORDS['confirm']
    return out


def unit_for(vid, word):
    text = vid + ' ' + (word or '')
    for unit, rx in UNITS:
        if re.search(rx, text):
            return unit
    return ''
