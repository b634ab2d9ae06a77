"""What the code does with each view, for the words and shapes that gen.py gives a layout's views:
which views it taps or whose check it reads, whose text it sets or reads itself or through a
helper's setter, the word that its own
comment on the handler or binding gives (else the title of the screen that a tap opens), the
message it shows when a field is left empty, lists whose layout manager needs a height, and the
rows of side-scrolling lists."""
import re
from collections import defaultdict

from analyze import IDREF, RPFX, arg_spans
from javaindex import ID, JClass
from values_data import STRINGS

CJK = re.compile(r'[\u4e00-\u9fff]')
STRREF = RPFX + r'string\s*\.\s*(' + ID + ')'
NAME_OPS = ('setOnButtonClickListener', 'setOnClickListener', 'setText', 'getText', 'isChecked', 'setOnCheckedChangeListener', 'addView',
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
    'weixin': '微信', 'user': '用户', 'title': '标题', 'minus': '减', 'plus': '加', 'delay': '延时', 'balance': '余额',
    'settle': '结算', 'revoke': '撤销', 'operator': '操作人', 'live': '直播', 'bind': '绑定', 'desc': '说明', 'rule': '规则',
    'turn': '轮牌', 'point': '点钟', 'process': '流程', 'capacity': '容纳人数', 'weight': '权重', 'style': '样式',
    'role': '角色', 'mode': '方式', 'fee': '费用', 'income': '收入', 'free': '免费', 'business': '营业', 'birth': '生日',
    'describe': '描述', 'range': '范围', 'new': '新建', 'sale': '销售', 'channel': '渠道', 'review': '审核',
    'recruit': '招募', 'present': '赠送', 'env': '环境', 'min': '最低', 'max': '最高', 'onsite': '上门', 'site': '上门',
    # the leave types, as their handlers name them (personal, sick, work injury)
    'shi': '事假', 'bing': '病假', 'gong': '工伤假',
    'preview': '预览', 'publish': '发布', 'pass': '通过', 'passed': '已通过', 'refused': '已拒绝', 'init': '待处理',
    'other': '其他',
}
# the verbs of handler methods that say what a tap does
ACTIONS = ('preview', 'publish', 'submit', 'save', 'add', 'delete', 'edit', 'modify', 'select', 'choose', 'share', 'scan', 'reset',
           'clear', 'send', 'upload', 'confirm', 'cancel', 'search', 'call', 'print', 'refund')
UNITS = [('元', r'price|amount|money|cost|cut|reward|fee|discount_money|average|min\b|least|balance|commission'),
         ('分钟', r'during|duration|minute|time_long'), ('天', r'period|days?\b|天'),
         ('人', r'people|person|capacity|limit_count|人'), ('次', r'times|次')]


def clean_comment(c):
    """The word that a comment gives: its first short phrase, if in the app's language."""
    c = re.sub(r'^[\s/*]+|[\s/*]+$', '', c or '')
    for sep in '，,。;；(（:：!！ \t':
        part = c.split(sep)[0]
        if CJK.search(part):
            c = part
    c = c.strip()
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
        self.words = {}      # id -> (priority, word)
        self.empty = {}      # id -> ('string', name) | ('text', literal)
        self.excel = set()   # list ids whose layout manager needs a height
        self.calls = {}      # id -> the words of what its handler does (submitEdit: 提交编辑)
        self.buttons = {}    # id -> {index: word} of a button row whose listener takes the button's index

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
        self.setters = self.find_setters()
        self.field_words = self.find_field_words()
        for f in an.proj_files:
            self.scan(f)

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
        out = defaultdict(set)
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
        m = re.search(r'(?:setTitleText|setTitle|[Tt]itle\w*\s*\.\s*setText)\s*\(\s*(?:getString\s*\(\s*)?(?:' + STRREF + r'|")',
                      f.s[c.start:c.end])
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
        if not w:
            w = self.prev_comment(f, c.hstart)
        if not w:
            sup = self.an.ix.superclass(c)
            if isinstance(sup, JClass) and sup.file.project and not sup.abstract:
                w = self.title(sup)
        self.titles[c] = w
        return w

    def opened_title(self, f, a, b):
        """The title of a screen that the code from a to b opens."""
        cls = f.class_at(a)
        for m in re.finditer(r'(?<![\w$.])(' + ID + r')\s*\.\s*class\b', f.s[a:b]):
            k = self.an.ix.resolve(m.group(1), f, cls)
            if isinstance(k, JClass) and k.file.project and k is not cls and self.an.is_a(k, 'android.app.Activity'):
                w = self.title(k)
                if w:
                    return w
        return None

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
            # a check that the code sets from a field: the field's own comment is its word
            rx = re.compile(r'(?<![\w$])(' + '|'.join(re.escape(n) for n in sorted(names, key=len, reverse=True))
                            + r')\s*\.\s*setChecked\s*\(\s*[\w.]*?(\w+)\s*\)')
            for m in rx.finditer(s):
                for vid in names[m.group(1)]:
                    X.checked.add(vid)
                    X.word(vid, self.field_words.get(m.group(2)), 1)
        for m in re.finditer(r'findViewById\s*\(\s*' + IDREF + r'\s*\)\s*\)?\s*\.\s*(' + '|'.join(NAME_OPS) + r')\s*\(', s):
            self.use(f, X, {m.group(1)}, m.group(2), m)
        for m in re.finditer(r'\b(' + CLICK_HELPERS + r'|setText)\s*\(\s*' + IDREF, s):
            (X.text_code if m.group(1) == 'setText' else X.tapped).add(m.group(2))
        for m in re.finditer(r'\bcase\s+' + IDREF + r'\s*:', s):
            vid = m.group(1)
            X.tapped.add(vid)
            X.word(vid, clean_comment(self.line_comment(f, m.end()) or self.next_line_comment(f, m.end())), 0)
            # the handler: past the labels that share it, up to the next one or a break
            a = re.compile(r'(?:\s*case\s+[^:;]+:)*').match(s, m.end()).end()
            nxt = re.compile(r'\bcase\s|\bdefault\s*:|\bbreak\s*;').search(s, a, a + 1200)
            X.word(vid, self.opened_title(f, a, nxt.start() if nxt else a + 600), 2)
            # what it does, to the end of a long handler
            nxt = re.compile(r'\bcase\s|\bdefault\s*:|\bbreak\s*;').search(s, a, a + 3000)
            X.calls.setdefault(vid, call_words(s[a:nxt.start() if nxt else a + 600]))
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
            t = self.opened_title(f, m.end(), end)
            for vid in ids:
                X.word(vid, w, 1)
                X.word(vid, t, 2)
        elif op == 'setOnButtonClickListener':
            # a row of buttons that hands its listener the button's index: each branch on the index
            # says what that button does (if (pos == 0) preview(); else submit();)
            a, b = m.end(), self.arg_end(f, m.end() - 1)
            words, last = {}, None
            for bm in re.finditer(r'\b(?:\w+\s*==\s*(\d)|(\d)\s*==\s*\w+)\s*\)|\belse\b(?!\s*if\b)', s[a:b]):
                i = bm.group(1) or bm.group(2)
                i = int(i) if i else (last + 1 if last is not None else None)
                if i is None:
                    continue
                last = i
                # the branch: a block, else one statement; its comment, else what it calls
                at = a + bm.end() + len(s[a + bm.end():b]) - len(s[a + bm.end():b].lstrip())
                if s[at:at + 1] == '{' and at in f.braces:
                    body, w = s[at:f.braces[at]], clean_comment(self.line_comment(f, at) or self.next_line_comment(f, at))
                else:
                    body, w = s[at:s.find(';', at, b) + 1], clean_comment(self.line_comment(f, at))
                w = w or call_words(body, verb=True)
                if w and i not in words:
                    words[i] = w
            for vid in ids:
                X.buttons.setdefault(vid, words)
        elif op in ('getText', 'setText'):
            X.text_code |= ids
        elif op in ('isChecked', 'setOnCheckedChangeListener'):
            X.checked |= ids
        elif op in ('addView', 'removeAllViews', 'getChildAt', 'getChildCount'):
            X.kids |= ids
        elif op == 'setVisibility':
            X.shown |= ids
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
            if not ifm:
                continue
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
    def facts(self, vid, views):
        """The facts of the files whose classes bind or find the view (with their bases)."""
        files = []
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
    toks = [t for t in re.sub(r'\d+', '', vid.lower()).split('_') if t and t not in TYPE_TOKENS]
    lay_toks = set(lay.split('_'))
    core = list(toks)
    while len(core) > 1 and core[0] in lay_toks:
        core.pop(0)
    for cand in ('_'.join(toks), '_'.join(core)):
        t = string_text(cand)
        if t:
            return t
    core = core or toks or [vid]
    # the words in the app's language where the id has any, else its own
    out = [ID_WORDS[t] for t in core if t in ID_WORDS] or core
    out = [w for i, w in enumerate(out) if i == 0 or out[i - 1] != w]
    return ('' if CJK.search(out[0]) else ' ').join(out)


def call_words(code, verb=False):
    """The words of the last call in a handler that names an action (submitEdit, saveMember), or
    its last action alone (confirmPreview: 预览)."""
    out = None
    for m in re.finditer(r'(?<![\w$.])(' + '|'.join(ACTIONS) + r')([A-Z]\w*)?\s*\(', code):
        toks = [m.group(1)] + [t.lower() for t in re.findall(r'[A-Z][a-z]*', m.group(2) or '')]
        toks = [t for t in toks if t in ACTIONS][-1:] if verb else toks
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
