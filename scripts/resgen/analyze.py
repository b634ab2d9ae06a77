"""Works out, from the Java sources, every R name that the code reads and, for each layout, the
views (id, type, parent type) that the classes inflating it bind or find."""
import os
import re
import subprocess
import tempfile
from collections import OrderedDict, defaultdict

from javaindex import Index, JClass, ID, match_parens, split_top

MAIN = os.path.realpath(os.path.join(os.path.dirname(os.path.abspath(__file__)), '..', '..'))
RPFX = r'(?<![\w$.])(?:com\s*\.\s*torroren\s*\.\s*business\s*\.\s*)?R\s*\.\s*'
IDREF = r'(?:' + RPFX + r'(?:id|ViewIds|Id)|(?<![\w$.])ViewIds)\s*\.\s*(' + ID + ')'
LAYREF = RPFX + r'layout\s*\.\s*(' + ID + ')'
RREF = re.compile(RPFX + r'(' + ID + r')\s*\.\s*(' + ID + r')')
TYPE_ALIASES = {'ViewIds': 'id', 'Id': 'id', 'StyleableAttrs': 'styleable'}
R_TYPES = {'layout', 'id', 'string', 'color', 'dimen', 'array', 'style', 'styleable', 'attr', 'drawable',
           'mipmap', 'anim', 'raw', 'xml', 'menu', 'integer', 'bool', 'plurals', 'animator',
           'interpolator', 'font', 'fraction'}

FIND_RE = re.compile(r'\b(findViewById|findView)\s*\(\s*' + IDREF + r'\s*\)')
BINDVIEW_RE = re.compile(r'@BindView\s*\(\s*' + IDREF + r'\s*\)\s*((?:(?:public|private|protected|static|final|transient|volatile)\s+)*)([\w$.]+(?:<[^;=]*?>)?)\s+(' + ID + r')\s*;')
CONTAINER_RE = re.compile(r'\.\s*(?:add|replace|a)\s*\(\s*' + IDREF + r'\s*,')
LAYOUT_RE = re.compile(LAYREF)
MAIN_LAYOUT_METHODS = {'getLayoutId': 'layout', 'getContentLayoutId': 'content'}


class View:
    __slots__ = ('id', 'type', 'optional', 'src', 'parent', 'fromcls')

    def __init__(self, id, type, optional=False, src='', parent=None, fromcls=None):
        self.id, self.type, self.optional, self.src, self.parent, self.fromcls = id, type, optional, src, parent, fromcls

    def __repr__(self):
        return '%s:%s%s' % (self.id, self.type, '?' if self.optional else '')


def back_expr(s, i):
    """Start of the receiver expression that ends just before s[i] (s[i-1] is '.')."""
    j = i - 1
    while j >= 0 and s[j].isspace():
        j -= 1
    if j < 0 or s[j] != '.':
        return i, ''
    j -= 1
    start = j + 1
    while j >= 0:
        while j >= 0 and s[j].isspace():
            j -= 1
        if j >= 0 and s[j] in ')]':
            d, k = 0, j
            while k >= 0:
                if s[k] in ')]':
                    d += 1
                elif s[k] in '([':
                    d -= 1
                    if d == 0:
                        break
                k -= 1
            j = k - 1
            while j >= 0 and s[j].isspace():
                j -= 1
            # a call: name before the parens
            k = j
            while k >= 0 and (s[k].isalnum() or s[k] in '_$'):
                k -= 1
            if k == j:  # a parenthesised expression or cast
                start = j + 1
                break
            j = k
        else:
            k = j
            while k >= 0 and (s[k].isalnum() or s[k] in '_$'):
                k -= 1
            if k == j:
                break
            j = k
        start = j + 1
        while j >= 0 and s[j].isspace():
            j -= 1
        if j >= 0 and s[j] == '.':
            j -= 1
            continue
        break
    return start, re.sub(r'\s+', '', s[start:i - 1].strip() if s[i - 1] == '.' else s[start:i].strip()).rstrip('.')


CAST_BEFORE = re.compile(r'\(\s*([\w$.]+)\s*(?:<[^()]*>)?\s*\)\s*\(?\s*$')


def cast_before(s, pos):
    m = CAST_BEFORE.search(s[max(0, pos - 160):pos])
    if m and re.search(r'(^|\.)[A-Z][\w$]*$', m.group(1)):
        return m.group(1)
    return None


class Analyzer:
    def __init__(self):
        self.ix = Index([(MAIN + '/src/main/java', True), (MAIN + '/stubs', False)])
        self.proj_files = [f for f in self.ix.files if f.project]
        self.ext_info = {}
        self.rnames = defaultdict(OrderedDict)  # type -> name -> [where]
        self.notes = []

    # ---------- R names ----------
    def collect_rnames(self):
        for f in self.proj_files:
            s = f.s
            for m in RREF.finditer(s):
                t, n = m.group(1), m.group(2)
                t = TYPE_ALIASES.get(t, t)
                if t not in R_TYPES:
                    continue
                self.rnames[t].setdefault(n, []).append((f.path, f.line_of(m.start())))
            if re.search(r'import\s+com\.torroren\.business\.R\.ViewIds\s*;', s):
                for m in re.finditer(r'(?<![\w$.])ViewIds\s*\.\s*(' + ID + ')', s):
                    self.rnames['id'].setdefault(m.group(1), []).append((f.path, f.line_of(m.start())))
            for m in re.finditer(r'(?<![\w$])(?:res|AppStyles)\s*\.\s*(?:StyleableAttrs|styleable)\s*\.\s*(' + ID + ')', s):
                self.rnames['styleable'].setdefault(m.group(1), []).append((f.path, f.line_of(m.start())))

    # ---------- external class facts ----------
    def load_ext(self, names):
        names = [n for n in set(names) if n and n not in self.ext_info]
        if not names:
            return
        cp = subprocess.run('echo $(ls target/aar/*/classes.jar target/aar/*/libs/*.jar 2>/dev/null | paste -sd:):$(cat target/cp.txt)',
                            shell=True, capture_output=True, text=True, cwd=MAIN).stdout.strip()
        with tempfile.TemporaryDirectory() as tmp:
            here = os.path.dirname(os.path.abspath(__file__))
            subprocess.run(['javac', '-d', tmp, os.path.join(here, 'ClassInfo.java')], check=True)
            out = subprocess.run(['java', '-cp', cp + ':' + tmp, 'ClassInfo'], input='\n'.join(names),
                                 capture_output=True, text=True, cwd=MAIN).stdout
        for line in out.splitlines():
            p = line.split('|')
            if len(p) >= 4:
                self.ext_info[p[0]] = {'abstract': p[1] == 'abstract', 'supers': [x for x in p[2].split(',') if x], 'bin': p[3]}
            else:
                self.ext_info[p[0]] = None

    def ancestry(self, c):
        """Dotted names of every class above c (project classes by fqn, then library ones)."""
        out = []
        for k in self.ix.chain(c):
            if isinstance(k, JClass):
                out.append(k.fqn)
            else:
                out.append(k)
                info = self.ext_info.get(k)
                if info:
                    out += [x.replace('$', '.') for x in info['supers']]
        return out

    def is_a(self, c, name):
        return name in self.ancestry(c)

    # ---------- per-class facts ----------
    def type_name(self, t, f, c):
        """A written type → dotted name (project classes by fqn)."""
        t = re.sub(r'<.*', '', t).strip()
        if not t:
            return None
        r = self.ix.resolve(t, f, c)
        if isinstance(r, JClass):
            return r.fqn
        if r:
            return r
        if t in ANDROID_SIMPLE:
            return ANDROID_SIMPLE[t]
        return t


ANDROID_SIMPLE = {}
FV_OWNERS = ('android.view.View', 'android.app.Activity', 'android.app.Dialog', 'android.view.Window')


class Site:
    """A place where a layout is inflated or set: its source(s) and where the view goes."""

    def __init__(self, cls, pos, method, sources, use, root_cast=None):
        self.cls, self.pos, self.method, self.sources, self.use, self.root_cast = cls, pos, method, sources, use, root_cast

    def __repr__(self):
        return 'Site(%s@%d %s %s)' % (self.cls.name, self.cls.file.line_of(self.pos), self.sources, self.use)


def enclosing_call(s, a, lo):
    """For an expression starting at a, the call it is an argument of: (callee text, is_new, argidx,
    open paren pos) or None."""
    d, j = 0, a - 1
    commas = 0
    while j >= lo:
        ch = s[j]
        if ch in ')]}':
            d += 1
        elif ch in '([{':
            if d == 0:
                if ch != '(':
                    return None
                k = j - 1
                while k >= lo and s[k].isspace():
                    k -= 1
                e = k + 1
                while k >= lo and (s[k].isalnum() or s[k] in '_$.'):
                    k -= 1
                callee = s[k + 1:e]
                k2 = k
                while k2 >= lo and s[k2].isspace():
                    k2 -= 1
                # generic args of new X<...>(
                is_new = s[max(lo, k2 - 2):k2 + 1] == 'new'
                if not callee:
                    return None
                return callee, is_new, commas, j
            d -= 1
        elif ch == ',' and d == 0:
            commas += 1
        elif ch == ';' and d == 0:
            return None
        j -= 1
    return None


def layout_source(arg):
    lits = re.findall(LAYREF, arg)
    if lits:
        return [('lit', x) for x in lits]
    a = arg.strip()
    m = re.match(r'^(?:this\s*\.\s*|super\s*\.\s*)?(' + ID + r')\s*\((.*)\)$', a, re.S)
    if m:
        return [('meth', m.group(1))]
    m = re.match(r'^(?:this\s*\.\s*)?(' + ID + r')$', a)
    if m and not a[0].isupper():
        return [('ident', m.group(1))]
    return []


def stmt_start(s, pos, lo):
    """Start of the statement holding pos."""
    d, j = 0, pos - 1
    while j >= lo:
        ch = s[j]
        if ch in ')]':
            d += 1
        elif ch in '([':
            d -= 1
        elif ch in ';{}' and d <= 0:
            return j + 1
        j -= 1
    return lo


def assigned_var(s, a, lo):
    """If the expression at a is the right side of 'v = ' (maybe with a cast), v and whether it is
    declared there (local), and the cast type."""
    pre = s[max(lo, a - 200):a]
    cast = None
    m = re.search(r'\(\s*([\w$.]+)\s*\)\s*\(?\s*$', pre)
    if m and re.search(r'(^|\.)[A-Z][\w$]*$', m.group(1)):
        cast = m.group(1)
        pre = pre[:m.start()]
    m = re.search(r'(?:([\w$.]+(?:<[^;=()]*>)?(?:\[\])?)\s+)?(?:this\s*\.\s*)?(' + ID + r')\s*=\s*\(?\s*$', pre)
    if m and not re.search(r'[=!<>]\s*$', pre[:m.start(2)].rstrip()[-1:] or ''):
        decl = m.group(1)
        if decl in ('return', 'else', 'new', 'case'):
            decl = None
        return m.group(2), decl, cast
    return None, None, cast


class Facts:
    def __init__(self, c):
        self.c = c
        self.binds = []        # View from the ViewBinding / @BindView
        self.fields = {}       # field/var name -> id
        self.finds = []        # (View, recv, method, pos)
        self.containers = []   # View
        self.sites = []
        self.news = []         # (JClass H, args[list of str], argpos[list], pos, method)
        self.returns = []      # (method name, layout name)
        self.parent_req = {}   # name (field/var) -> LayoutParams owner type
        self.supercalls = []   # (args, argpos)
        self.calls_with_layout = []  # (callee, argidx, layout, pos)


def arg_spans(s, open_paren):
    close = match_parens(s, open_paren)
    out, d, st = [], 0, open_paren + 1
    for j in range(open_paren + 1, close):
        ch = s[j]
        if ch in '([{':
            d += 1
        elif ch in ')]}':
            d -= 1
        elif ch == ',' and d == 0:
            out.append((st, j))
            st = j + 1
    if s[st:close].strip():
        out.append((st, close))
    return out, close


VB_CALL = re.compile(r'Utils\s*\.\s*(findRequiredView|findRequiredViewAsType|findOptionalView|findOptionalViewAsType|castView)\s*\(')
NEW_RE = re.compile(r'(?<![\w$.])new\s+([\w$.]+)\s*(?:<[^()]*?>)?\s*\(')
INFLATE_RE = re.compile(r'\binflate\s*\(')
SETCONTENT_RE = re.compile(r'\bsetContentView\s*\(')
LP_CAST = re.compile(r'\(\s*\(?\s*([\w$.]*LayoutParams)\s*\)\s*(' + ID + r')\s*\.\s*getLayoutParams\s*\(\s*\)')
LP_SET = re.compile(r'(?<![\w$])(' + ID + r')\s*\.\s*setLayoutParams\s*\(\s*(?:new\s+([\w$.]*LayoutParams)\s*\(|(' + ID + r')\s*\))')


def scan_class(an, c):
    f, s = c.file, c.file.s
    F = Facts(c)
    ctx = c
    # ViewBinding class
    if c.name.endswith('_ViewBinding'):
        m = re.search(r'\b' + re.escape(c.name) + r'\s*\(\s*(?:final\s+)?([\w$.]+)(?:<[^()]*>)?\s+\w+\s*,\s*(?:final\s+)?View\s+\w+\s*\)', s)
        F.vb_target = an.type_name(m.group(1), f, c) if m else None
        casts = {}
        for m in VB_CALL.finditer(s, c.start, c.end):
            args, close = arg_spans(s, m.end() - 1)
            a = [s[x:y].strip() for x, y in args]
            if len(a) < 2:
                continue
            im = re.search(IDREF, a[1]) or re.search(r'(?<![\w$.])(' + ID + r')$', a[1])
            if not im:
                continue
            vid = im.group(1)
            typ = None
            if m.group(1).endswith('AsType') or m.group(1) == 'castView':
                tm = re.match(r'([\w$.]+)\s*\.\s*class$', a[-1])
                typ = an.type_name(tm.group(1), f, c) if tm else None
            if m.group(1) == 'castView':
                casts[vid] = typ
                continue
            # the field it is stored into
            pre = s[stmt_start(s, m.start(), c.start):m.start()]
            fm = re.search(r'(?<![\w$.])\w+\s*\.\s*(' + ID + r')\s*=\s*$', pre)
            F.binds.append(View(vid, typ or 'android.view.View', 'Optional' in m.group(1), 'vb', fromcls=c))
            if fm:
                F.fields[fm.group(1)] = vid
        for v in F.binds:
            if v.type == 'android.view.View' and casts.get(v.id):
                v.type = casts[v.id]
        for m in re.finditer(r'(?<![\w$.])\w+\s*\.\s*(' + ID + r')\s*=\s*Utils\s*\.\s*castView\s*\(\s*\w+\s*,\s*' + IDREF, s):
            F.fields[m.group(1)] = m.group(2)
        m = re.search(r'extends\s+([\w$.]+)_ViewBinding', c.header)
        F.vb_super = m.group(1) if m else None
        return F
    for m in c.own_iter(re.compile(r'@OnClick\s*\(\s*\{?([^)]*)\)')):
        for im in re.finditer(IDREF, m.group(1)):
            F.binds.append(View(im.group(1), 'android.view.View', False, 'onclick', fromcls=c))
    for m in c.own_iter(BINDVIEW_RE):
        t = an.type_name(m.group(3), f, c)
        F.binds.append(View(m.group(1), t, False, 'bindview', fromcls=c))
        F.fields[m.group(4)] = m.group(1)
    # finds
    for m in c.own_iter(FIND_RE):
        meth = c.method_at(m.start())
        rs, recv = back_expr(s, m.start())
        if recv in ('this', 'super'):
            recv = ''
        typ = cast_before(s, rs)
        var, decl, _ = assigned_var(s, rs, c.start)
        if typ is None and m.group(1) == 'findViewById' and s[rs - 1:rs] == '(':
            typ = cast_before(s, rs - 1)
        if typ is None and var:
            if decl and decl not in ('final',):
                typ = decl
            else:
                typ = an.decl_type(c, meth, var)
        if typ is None:
            # argument of a typed call? no: plain View
            typ = 'android.view.View'
        typ = an.type_name(typ, f, c) if typ else None
        if typ and typ.startswith('java.'):
            typ = 'android.view.View'
        after = s[m.end():m.end() + 30]
        optional = bool(re.match(r'\s*\)?\s*(!=|==)\s*null', after))
        if var and meth:
            tail = s[m.end():min(meth.end, m.end() + 400)]
            if re.search(r'(?<![\w$.])' + re.escape(var) + r'\s*(==|!=)\s*null|null\s*(==|!=)\s*' + re.escape(var) + r'\b', tail):
                optional = True
        if var:
            F.fields[var] = m.group(2)
        v = View(m.group(2), typ, optional, 'find', fromcls=c)
        F.finds.append((v, recv, meth, m.start()))
    for m in c.own_iter(CONTAINER_RE):
        F.containers.append(View(m.group(1), 'android.widget.FrameLayout', False, 'container', fromcls=c))
    # LayoutParams needs
    for m in c.own_iter(LP_CAST):
        F.parent_req[m.group(2)] = m.group(1)
    for m in c.own_iter(LP_SET):
        t = m.group(2)
        if not t and m.group(3):
            meth = c.method_at(m.start())
            t = an.decl_type(c, meth, m.group(3))
        if t and t.endswith('LayoutParams'):
            F.parent_req.setdefault(m.group(1), t)
    # layout sites
    seen_lits = set()
    for m in c.own_iter(INFLATE_RE):
        meth = c.method_at(m.start())
        args, close = arg_spans(s, m.end() - 1)
        a = [s[x:y].strip() for x, y in args]
        rs, recv = back_expr(s, m.start())
        if re.search(r'(^|\.)View$', recv) and len(a) >= 2:
            lay, root, attach = a[1], (a[2] if len(a) > 2 else 'null'), None
            attach = root != 'null'
            laypos = args[1][0]
        elif a:
            lay, root = a[0], (a[1] if len(a) > 1 else 'null')
            attach = (a[2] == 'true') if len(a) > 2 else root != 'null'
            laypos = args[0][0]
        else:
            continue
        srcs = layout_source(lay)
        if not srcs:
            continue
        for x in re.finditer(LAYREF, s[laypos:close]):
            seen_lits.add(laypos + x.start())
        use = an.site_use(c, meth, rs, close + 1)
        if root == 'this' and attach:
            use = ('main',)
        F.sites.append(Site(c, m.start(), meth, srcs, use, root_cast=use[-1] if use[0] == 'cast' else an.site_cast(s, rs, c)))
    for m in c.own_iter(SETCONTENT_RE):
        meth = c.method_at(m.start())
        args, close = arg_spans(s, m.end() - 1)
        if not args:
            continue
        a = s[args[0][0]:args[0][1]].strip()
        srcs = layout_source(a)
        if not srcs or srcs[0][0] == 'ident':
            continue
        for x in re.finditer(LAYREF, a):
            seen_lits.add(args[0][0] + x.start())
        rs, recv = back_expr(s, m.start())
        if recv in ('', 'this', 'super'):
            use = ('main',)
        else:
            use = ('var', re.sub(r'^this\.', '', recv).split('.')[0], False)
        F.sites.append(Site(c, m.start(), meth, srcs, use))
    # other literal layout references: returns, constructor/method args
    for m in c.own_iter(LAYOUT_RE):
        if m.start() in seen_lits:
            continue
        meth = c.method_at(m.start())
        st = stmt_start(s, m.start(), c.start)
        head = s[st:m.start()]
        if re.match(r'\s*return\b', head) and meth:
            F.returns.append((meth.name, m.group(1)))
            continue
        call = enclosing_call(s, m.start(), st)
        if call:
            callee, is_new, idx, op = call
            F.calls_with_layout.append((callee, is_new, idx, m.group(1), m.start(), meth))
        else:
            an.notes.append('layout %s referenced outside a call in %s:%d' % (m.group(1), f.path, f.line_of(m.start())))
            F.calls_with_layout.append((None, False, 0, m.group(1), m.start(), meth))
    # new H(...)
    for m in c.own_iter(NEW_RE):
        h = an.ix.resolve(m.group(1), f, c)
        if not isinstance(h, JClass) or not h.file.project:
            continue
        args, close = arg_spans(s, m.end() - 1)
        F.news.append((h, [s[x:y].strip() for x, y in args], args, m.start(), c.method_at(m.start())))
    for m in c.own_iter(re.compile(r'(?<![\w$.])super\s*\(')):
        args, close = arg_spans(s, m.end() - 1)
        F.supercalls.append(([s[x:y].strip() for x, y in args], m.start()))
    return F


KEYWORDS = {'return', 'new', 'else', 'case', 'throw', 'final', 'static', 'public', 'private', 'protected',
            'instanceof', 'import', 'package', 'class', 'extends', 'implements', 'this', 'super'}


def _decl_type(self, c, meth, var):
    s = c.file.s
    # also the later names of a declaration of several: "A first, second;"
    pat = re.compile(r'([\w$.]+)(?:<[^;=()]*?>)?(?:\[\])?\s+(?:[\w$]+\s*,\s*)*' + re.escape(var) + r'\s*[=;,)]')
    spans = [(meth.start, meth.end)] if meth else []
    if meth:
        # parameters
        for n, t in meth.param_names():
            if n == var:
                return re.sub(r'<.*', '', t)
    spans += c.own_spans()
    k = c.outer
    while k is not None:
        spans += k.own_spans()
        k = k.outer
    spans.append((0, len(s)))
    for a, b in spans:
        for m in pat.finditer(s, a, b):
            if m.group(1) not in KEYWORDS and not m.group(1)[0].isdigit():
                return m.group(1)
    return None


def _site_use(self, c, meth, rs, after):
    s = c.file.s
    lo = meth.start if meth else c.start
    var, decl, cast = assigned_var(s, rs, lo)
    if var:
        return ('var', var, decl is not None)
    st = stmt_start(s, rs, lo)
    pre = s[st:rs]
    if re.match(r'\s*return\s*(\(\s*[\w$.]+\s*\)\s*)?$', pre):
        return ('return',)
    call = enclosing_call(s, rs, st)
    if call:
        callee, is_new, idx, op = call
        name = callee.split('.')[-1]
        qual = callee[:-len(name)].rstrip('.')
        if is_new:
            return ('new', callee, idx)
        if name == 'setContentView':
            if qual in ('', 'this', 'super'):
                return ('main',)
            return ('var', re.sub(r'^this\.', '', qual).split('.')[0], False)
        if name == 'addView' and qual in ('', 'this'):
            return ('main',)
        if qual in ('', 'this'):
            return ('call', name, idx)
        # receiver is an expression: x.setView(v) etc.
        return ('arg', callee, idx)
    if cast:
        return ('cast', cast)
    return ('none',)


def _site_cast(self, s, rs, c):
    t = cast_before(s, rs)
    return t


Analyzer.decl_type = _decl_type
Analyzer.site_use = _site_use
Analyzer.site_cast = _site_cast


GENERIC_TOKENS = {'activity', 'fragment', 'item', 'layout', 'tv', 'iv', 'll', 'rl', 'fl', 'lv', 'rv', 'et', 'btn',
                  'view', 'text', 'img', 'pic', 'dialog', 'pop', 'window', 'custom', 'home', 'manager', 'me'}


def score(vid, lay):
    a = set(vid.split('_')) - GENERIC_TOKENS
    b = set(lay.split('_')) - GENERIC_TOKENS
    return len(a & b)


class Model:
    """Everything the writers need."""

    def __init__(self, an):
        self.an = an
        ix = an.ix
        self.facts = {}
        for f in an.proj_files:
            for c in f.classes:
                self.facts[c] = scan_class(an, c)
        # external classes' ancestry, for View/Activity/Dialog tests and view types
        ext = set()
        for c in self.facts:
            for k in ix.chain(c):
                if isinstance(k, str):
                    ext.add(k)
        for F in self.facts.values():
            for v in F.binds + [x[0] for x in F.finds]:
                if v.type and not ix.by_fqn.get(v.type):
                    ext.add(v.type)
        for c in [c for f in ix.files if not f.project for c in f.classes]:
            for k in ix.chain(c):
                if isinstance(k, str):
                    ext.add(k)
        an.load_ext(ext)
        # ViewBinding classes by target
        self.vb = {}
        for c, F in self.facts.items():
            if c.name.endswith('_ViewBinding') and getattr(F, 'vb_target', None):
                t = ix.by_fqn.get(F.vb_target)
                if t is not None:
                    self.vb[t] = F
        self.subclasses = defaultdict(list)
        for c in self.facts:
            sup = ix.superclass(c)
            if isinstance(sup, JClass):
                self.subclasses[sup].append(c)
        self.layouts = OrderedDict()    # name -> OrderedDict(id -> [View])
        self.roots = defaultdict(set)   # name -> root types
        self.layout_owner = defaultdict(set)  # name -> descriptions of how it was matched
        self.unplaced = []

    # --- helpers ---
    def all_sub(self, c):
        out, todo = [], [c]
        while todo:
            k = todo.pop()
            out.append(k)
            todo += self.subclasses.get(k, [])
        return out

    def pchain(self, c):
        return [k for k in self.an.ix.chain(c) if isinstance(k, JClass)]

    def is_fv_owner(self, c):
        anc = self.an.ancestry(c)
        if any(x in anc for x in FV_OWNERS):
            return True
        return any(m.name in ('findViewById', 'findView') for k in self.pchain(c) for m in k.methods)

    def binds(self, c):
        out = []
        F = self.facts.get(c)
        vbf = self.vb.get(c)
        seen = set()
        if vbf is not None:
            for v in vbf.binds:
                out.append(View(v.id, v.type, v.optional, 'vb', fromcls=c))
                seen.add(v.id)
        for v in (F.binds if F else []):
            if v.id not in seen:
                out.append(v)
            else:
                # a more exact type from the field
                for o in out:
                    if o.id == v.id and o.type == 'android.view.View':
                        o.type = v.type
        return out

    def prepare(self):
        ix = self.an.ix
        # methods whose returned layout is a main layout
        self.mainish = dict(MAIN_LAYOUT_METHODS)
        for c, F in self.facts.items():
            for site in F.sites:
                for kind, val in site.sources:
                    if kind == 'meth' and self.site_is_main(c, site) and val not in self.mainish:
                        self.mainish[val] = 'layout'
        # own main layouts
        self.own_main = defaultdict(lambda: {'layout': [], 'content': []})
        for c, F in self.facts.items():
            for mname, lay in F.returns:
                if mname in self.mainish:
                    self.own_main[c][self.mainish[mname]].append(lay)
            for site in F.sites:
                if self.site_is_main(c, site):
                    for kind, val in site.sources:
                        if kind == 'lit':
                            self.own_main[c]['layout'].append(val)
        # layouts handed to a base class's constructor (adapters that inflate what they are given)
        self.super_ids = []
        for c, F in self.facts.items():
            for callee, is_new, idx, lay, pos, meth in F.calls_with_layout:
                if callee == 'super' and meth is not None and meth.name == c.name:
                    if not (self.own_main[c]['layout'] or self.own_main[c]['content']):
                        self.own_main[c]['layout'].append(lay)
                    args, close = arg_spans(c.file.s, c.file.s.rfind('(', 0, pos + 1) if False else self._open_paren(c.file.s, pos))
                    for x, y in args:
                        for im in re.finditer(IDREF, c.file.s[x:y]):
                            self.super_ids.append((lay, im.group(1), c))
        # method layouts (returned by a method that a base inflates elsewhere)
        self.meth_returns = defaultdict(list)  # (class, method) -> layouts
        for c, F in self.facts.items():
            for mname, lay in F.returns:
                self.meth_returns[(c, mname)].append(lay)

    def _open_paren(self, s, pos):
        d, j = 0, pos
        while j > 0:
            if s[j] == ')':
                d += 1
            elif s[j] == '(':
                if d == 0:
                    return j
                d -= 1
            j -= 1
        return pos

    def site_is_main(self, c, site):
        u = site.use
        if u[0] == 'main':
            return True
        if u[0] == 'return' and site.method and site.method.name in ('onCreateView', 'onCreateDialog'):
            return True
        if u[0] == 'var':
            return self.var_is_main(c, site.method, u[1], u[2])
        return False

    def scope_spans(self, c, meth, local):
        if local and meth:
            return [(meth.start, meth.end)]
        return c.own_spans()

    def var_is_main(self, c, meth, v, local):
        s = c.file.s
        pat = re.compile(r'(?<![\w$.])(?:this\s*\.\s*)?setContentView\s*\(\s*(?:this\s*\.\s*)?' + re.escape(v) + r'\s*\)'
                         r'|(?<![\w$.])(?:this\s*\.\s*)?addView\s*\(\s*(?:this\s*\.\s*)?' + re.escape(v) + r'\s*[,)]')
        for a, b in self.scope_spans(c, meth, local):
            if pat.search(s, a, b):
                return True
        for m in c.methods:
            if m.name in ('onCreateView',) and re.search(r'\breturn\s+(?:this\s*\.\s*)?' + re.escape(v) + r'\s*;', s[m.start:m.end]):
                if not local or m is meth:
                    return True
        return False

    def route_sources(self, c, sources):
        """Sources → set of layout names, or 'main'."""
        out = set()
        for kind, val in sources:
            if kind == 'lit':
                out.add(val)
            elif kind == 'meth':
                if val in self.mainish:
                    return 'main'
                got = set()
                for k in self.all_sub(c):
                    got |= set(self.meth_returns.get((k, val), []))
                if not got:
                    for k in self.pchain(c):
                        got |= set(self.meth_returns.get((k, val), []))
                out |= got
            elif kind == 'ident':
                out |= self.ident_layouts(c, val)
        return out

    def ident_layouts(self, c, p):
        """Layouts that reach the field/parameter p of class c from callers."""
        s = c.file.s
        names = {p}
        for a, b in c.own_spans():
            for m in re.finditer(r'(?:this\s*\.\s*)?' + re.escape(p) + r'\s*=\s*(' + ID + r')\s*;', s[a:b]):
                names.add(m.group(1))
        targets = []  # (method name or ctor, index)
        for m in c.methods:
            for i, (n, t) in enumerate(m.param_names()):
                if n in names:
                    targets.append((m.name, i))
        out = set()
        for k, F in self.facts.items():
            for callee, is_new, idx, lay, pos, meth in F.calls_with_layout:
                if callee is None:
                    continue
                for mname, i in targets:
                    if i != idx:
                        continue
                    if mname == c.name:  # constructor
                        if is_new and self.an.ix.resolve(callee, k.file, k) is c:
                            out.add(lay)
                        elif callee == 'super' and self.an.ix.superclass(k) is c:
                            out.add(lay)
                        elif callee == 'this' and k is c:
                            out.add(lay)
                    elif callee.split('.')[-1] == mname and not is_new:
                        if k in self.all_sub(c) or k is c or '.' in callee:
                            out.add(lay)
        return out

    def var_sources(self, c, meth, v, depth=0):
        """Sources of the layout held by variable v as seen at a place in meth; None if v holds none."""
        F = self.facts[c]
        srcs = []
        local_decl = meth is not None and re.search(r'[\w$>\]]\s+' + re.escape(v) + r'\s*[=;]', c.file.s[meth.start:meth.end])
        for site in F.sites:
            u = site.use
            if u[0] == 'var' and u[1] == v:
                if u[2] or local_decl:
                    if site.method is not meth:
                        continue
                srcs += site.sources
        if srcs:
            return srcs
        # an alias: v = other; or a field of an outer class
        if c.outer is not None and v not in [n for n, t in (meth.param_names() if meth else [])]:
            r = self.var_sources(c.outer, None, v, depth + 1) if depth < 3 and c.outer in self.facts else None
            if r:
                return r
        # a parameter fed by callers in this class
        if meth and depth < 2:
            params = [n for n, t in meth.param_names()]
            if v in params:
                i = params.index(v)
                s = c.file.s
                found = []
                other = False
                for a, b in c.own_spans():
                    for m in re.finditer(r'(?<![\w$.])(?:this\s*\.\s*)?' + re.escape(meth.name) + r'\s*\(', s[a:b]):
                        op = a + m.end() - 1
                        args, close = arg_spans(s, op)
                        if re.match(r'\s*(\{|throws\b)', s[close + 1:close + 40]):
                            continue
                        if len(args) != len(params):
                            continue
                        arg = s[args[i][0]:args[i][1]].strip()
                        cm = c.method_at(op)
                        if re.match(r'^' + ID + r'$', arg):
                            r = self.var_sources(c, cm, arg, depth + 1)
                            if r:
                                found += r
                            else:
                                other = True
                        else:
                            lits = re.findall(LAYREF, arg)
                            if lits:
                                found += [('lit', x) for x in lits]
                            else:
                                other = True
                if found and not other:
                    return found
        return None

    def route_recv(self, c, meth, recv):
        """'main', or a set of layout names, for a find on recv in c."""
        if recv == '':
            return 'main'
        lits = re.findall(LAYREF, recv)
        if 'inflate(' in recv.replace(' ', '') and lits:
            return set(lits)
        m = re.match(r'^(?:this\.)?(' + ID + r')', recv)
        if not m:
            m = re.match(r'^\(+\s*(?:\([\w$.]+\)\s*)?(' + ID + r')', recv)
        if not m:
            return 'main'
        v = m.group(1)
        srcs = self.var_sources(c, meth, v)
        if not srcs:
            return 'main'
        r = self.route_sources(c, srcs)
        return r if r else 'main'

    def fv_owner(self, c):
        k = c
        while k is not None:
            if self.is_fv_owner(k):
                return k
            k = k.outer
        return c

    def compute(self):
        self.prepare()
        ix = self.an.ix
        # ext_own: what each class needs from its own (main) view; routed: what goes to named layouts
        self.ext_own = defaultdict(list)
        self.meth_req = defaultdict(list)   # (class, method) -> views needed by callers' main
        routed = []                          # (layout, View, how)
        # SimpleActivity sets up its TitleBar only when the layout holds bar_left and bar_title;
        # a screen whose own code uses the bar (setTitleText, titleBar, initTitleBar) needs them.
        for c, F in self.facts.items():
            body = c.file.s[c.start:c.end]
            if ('com.torroren.business.frame.SimpleActivity' in self.an.ancestry(c)
                    and re.search(r'\b(setTitleText|initTitleBar)\s*\(|\btitleBar\s*\.', body)):
                self.ext_own[c] += [View('bar_left', 'android.widget.ImageView', False, 'titlebar', fromcls=c),
                                    View('bar_title', 'android.widget.TextView', False, 'titlebar', fromcls=c),
                                    View('bar_right', 'android.widget.TextView', False, 'titlebar', fromcls=c)]
            # The older screens' BaseActivity holds bar_title/bar_right in TextView fields that
            # its screens write to (barTitle.setText, submitView.setOnClickListener, ...).
            elif ('com.torroren.business.activity.BaseActivity' in self.an.ancestry(c)
                    and re.search(r'\b(barTitle|titleText|titleView|tvTitle|detailTitleText|optButtonTitle|barRight|rightText'
                                  r'|rightButton|rightView|titleRight|titleRightView|tvRight|submitView|submitText)\s*\.', body)):
                self.ext_own[c] += [View('bar_left', 'android.widget.ImageView', False, 'titlebar', fromcls=c),
                                    View('bar_title', 'android.widget.TextView', False, 'titlebar', fromcls=c),
                                    View('bar_right', 'android.widget.TextView', False, 'titlebar', fromcls=c)]
        for c, F in self.facts.items():
            if c.name.endswith('_ViewBinding'):
                continue
            fields = dict(F.fields)
            vbf = self.vb.get(c)
            if vbf:
                fields.update(vbf.fields)
            preq = {}
            for name, t in F.parent_req.items():
                if name in fields:
                    preq[fields[name]] = self.an.type_name(t.rsplit('.', 1)[0], c.file, c) if '.' in t else t
            self.preq = getattr(self, 'preq', {})
            for vid, t in preq.items():
                self.preq[(c, vid)] = t
            for v in self.binds(c):
                self.ext_own[c].append(v)
            for v, recv, meth, pos in F.finds:
                r = self.route_recv(c, meth, recv)
                if r == 'main':
                    owner = self.fv_owner(c) if recv == '' else c
                    self.ext_own[owner].append(v)
                else:
                    for lay in r:
                        routed.append((lay, v, 'find in %s' % c.name))
            for v in F.containers:
                self.ext_own[c].append(v)
        # holders and helpers: new H(x)
        for c, F in self.facts.items():
            for h, args, spans, pos, meth in F.news:
                for i, arg in enumerate(args):
                    a0 = spans[i][0]
                    dest = None
                    if 'inflate' in arg or re.search(LAYREF, arg):
                        sites = [st for st in F.sites if a0 <= st.pos <= spans[i][1]]
                        if sites:
                            d = set()
                            for st in sites:
                                r = self.route_sources(c, st.sources)
                                if r == 'main':
                                    d = 'main'
                                    break
                                d |= r
                            dest = d
                    elif re.match(r'^(this|' + ID + r'\.this|getView\(\)|itemView|rootView|mRootView|getWindow\(\)|getActivity\(\)|mActivity|activity)$', arg):
                        if self.param_takes_view(h, len(args), i) and (arg != 'this' or self.is_fv_owner(c)):
                            dest = 'main'
                    elif re.match(r'^(?:this\.)?' + ID + r'$', arg):
                        srcs = self.var_sources(c, meth, arg.replace('this.', ''))
                        if srcs:
                            dest = self.route_sources(c, srcs) or None
                    if dest is None:
                        continue
                    need = self.ext_full(h)
                    self.routed_classes = getattr(self, 'routed_classes', set())
                    for k in self.pchain(h):
                        self.routed_classes.add(k)
                    if not need:
                        continue
                    if dest == 'main':
                        if self.has_main(c) or not meth:
                            self.ext_own[c] += need
                        else:
                            self.meth_req[(c, meth.name)] += need
                    else:
                        for lay in dest:
                            for v in need:
                                routed.append((lay, v, 'holder %s' % h.name))
                            self.layout_owner[lay].add('new %s(...) in %s' % (h.name, c.name))
        self.routed = routed

    def param_takes_view(self, h, n, i):
        """Whether a constructor of h with n parameters takes a View, Activity, Dialog or Window
        at position i."""
        for m in h.methods:
            if m.name != h.name:
                continue
            ps = m.param_names()
            if len(ps) != n:
                continue
            t = self.an.type_name(ps[i][1], h.file, h)
            anc = [t]
            k = self.an.ix.by_fqn.get(t)
            if k is not None:
                anc = self.an.ancestry(k)
            else:
                info = self.an.ext_info.get(t)
                if info is None and t not in self.an.ext_info:
                    self.an.load_ext([t])
                    info = self.an.ext_info.get(t)
                if info:
                    anc = [t] + [x.replace('$', '.') for x in info['supers']]
            if any(x in anc for x in FV_OWNERS):
                return True
        return False

    def calls(self, c, mname):
        s = c.file.s
        for a, b in c.own_spans():
            for m in re.finditer(r'(?<![\w$.])(?:this\s*\.\s*|super\s*\.\s*)?' + re.escape(mname) + r'\s*\(', s[a:b]):
                pre = s[max(0, a + m.start() - 40):a + m.start()]
                w = re.search(r'([\w$>\]]+)\s+$', pre)
                if w and w.group(1) not in ('return', 'else', 'throw', 'case', 'new', 'yield', 'await'):
                    continue  # a declaration
                return True
        return False

    def has_main(self, c):
        return any(self.own_main[k]['layout'] or self.own_main[k]['content'] for k in self.pchain(c))

    def ext_full(self, h):
        out = []
        for k in self.pchain(h):
            out += self.ext_own.get(k, [])
        return out

    def add(self, lay, v, how, cls=None):
        d = self.layouts.setdefault(lay, OrderedDict())
        v2 = View(v.id, v.type, v.optional, v.src, fromcls=v.fromcls)
        if cls is not None and (cls, v.id) in self.preq:
            v2.parent = self.preq[(cls, v.id)]
        elif v.fromcls is not None and (v.fromcls, v.id) in self.preq:
            v2.parent = self.preq[(v.fromcls, v.id)]
        d.setdefault(v.id, []).append(v2)

    def place(self):
        ix = self.an.ix
        for lay, v, how in self.routed:
            self.add(lay, v, how)
        for lay, vid, c in self.super_ids:
            self.add(lay, View(vid, 'android.widget.TextView', False, 'super', fromcls=c), 'super')
            self.layout_owner[lay].add('super(...) of %s' % c.name)
        for c in self.facts:
            if c.name.endswith('_ViewBinding'):
                continue
            chain = self.pchain(c)
            eff = {}
            for slot in ('content', 'layout'):
                for k in chain:
                    if self.own_main[k][slot]:
                        eff[slot] = (k, self.own_main[k][slot])
                        break
            own = self.own_main[c]
            for lay in own['layout'] + own['content']:
                self.layout_owner[lay].add('main of %s' % c.name)
            for x in chain:
                reqs = list(self.ext_own.get(x, []))
                helper = []
                # views needed by helper calls that this class makes
                if x is c:
                    for (k, mname), need in self.meth_req.items():
                        if k in chain and self.calls(c, mname):
                            helper += need
                if not reqs and not helper:
                    continue
                if x is c:
                    targets = own['content'] or own['layout'] or (eff.get('content') or eff.get('layout') or (None, []))[1]
                    htargets = own['layout'] or own['content'] or (eff.get('layout') or eff.get('content') or (None, []))[1]
                    for lay in htargets:
                        for v in helper:
                            self.add(lay, v, 'main', cls=x)
                    # the title bar is set up right after setContentView, before the content shows
                    if own['layout'] and own['content']:
                        for lay in own['layout']:
                            for v in reqs:
                                if v.src == 'titlebar':
                                    self.add(lay, v, 'main', cls=x)
                        reqs = [v for v in reqs if v.src != 'titlebar']
                    side = [l for (k, m), ls in self.meth_returns.items() if k is c and m not in self.mainish for l in ls]
                    if side and targets:
                        rest = []
                        for v in reqs:
                            best_main = max(score(v.id, l) for l in targets)
                            best_side = max(side, key=lambda l: score(v.id, l))
                            if score(v.id, best_side) > best_main:
                                self.add(best_side, v, 'side', cls=x)
                            else:
                                rest.append(v)
                        reqs = rest
                else:
                    xo = self.own_main[x]
                    if xo['layout'] or xo['content']:
                        slots = [sl for sl in ('content', 'layout') if xo[sl] and eff.get(sl, (None, None))[0] is not x]
                        if not slots:
                            continue
                        targets = eff[slots[0]][1]
                    else:
                        reqs = [v for v in reqs if not v.optional]
                        targets = (eff.get('content') or eff.get('layout') or (None, []))[1]
                for lay in targets:
                    for v in reqs:
                        self.add(lay, v, 'main', cls=x)
                if not targets and x is c:
                    self.unplaced.append((c, reqs))
