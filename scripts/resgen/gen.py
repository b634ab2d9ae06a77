#!/usr/bin/env python3
"""Writes /work/main/src/main/res from the Java sources: a layout for each R.layout name with the
views its classes bind or find, and the values, drawables, mipmaps and anims that the code reads.
usage: gen.py [RES_DIR] (default /work/main/src/main/res); prints a report to stdout."""
import colorsys
import hashlib
import os
import re
import struct
import sys
import zlib
from collections import OrderedDict, defaultdict
from xml.sax.saxutils import escape, quoteattr

sys.dont_write_bytecode = True
sys.path.insert(0, os.path.dirname(os.path.abspath(__file__)))
from javaindex import JClass  # noqa: E402
from analyze import Analyzer, Model, MAIN  # noqa: E402
import styleables  # noqa: E402
from values_data import STRINGS, COLORS, ARRAYS, VIEW_ATTRS, VIEW_CHILDREN, VIEW_WORDS, NOT_PLACED  # noqa: E402
from controls import CJK, ID_WORDS, TYPE_TOKENS, Controls, id_words, unit_for  # noqa: E402

RES = sys.argv[1] if len(sys.argv) > 1 else MAIN + '/src/main/res'
GEN_MARK = '<!-- Written by scripts/resgen/gen.py from the Java sources: rerun it rather than editing. -->'
OLD_PKGS = ('com.torroren.business.activity', 'com.torroren.business.fragment')

_BUILD = []


def in_build(path):
    """Whether pom.xml's compiler includes name the source file (a path under src/main/java)."""
    if not _BUILD:
        pom = open(os.path.join(MAIN, 'pom.xml'), encoding='utf-8').read()
        for p in re.findall(r'<include>([^<]+)</include>', pom) or ['**/*']:
            # Ant globs: ** any folders, * within one name
            rx = re.escape(p).replace(r'\*\*/', '(?:.*/)?').replace(r'\*\*', '.*').replace(r'\*', '[^/]*')
            _BUILD.append(re.compile(rx + '$'))
    rel = os.path.relpath(os.path.realpath(path), os.path.join(MAIN, 'src/main/java'))
    return any(p.match(rel) for p in _BUILD)

# abstract or interface view types → a concrete one that inflates
CONCRETE = {
    'android.view.ViewGroup': 'android.widget.FrameLayout',
    'android.widget.AbsListView': 'android.widget.ListView',
    'android.widget.AdapterView': 'android.widget.ListView',
    'android.widget.AbsSpinner': 'android.widget.Spinner',
    'android.widget.CompoundButton': 'android.widget.CheckBox',
    'android.widget.AbsSeekBar': 'android.widget.SeekBar',
    'android.widget.AbsoluteLayout': 'android.widget.FrameLayout',
    'android.widget.Checkable': 'android.widget.CheckBox',
}
# the placeholder backgrounds of controls, by kind: hues of their own for buttons, entries (rows and
# tabs that the code taps) and images
TAP_HUES = {'button': [0.58, 0.33, 0.08, 0.78, 0.0, 0.45], 'entry': [0.5, 0.14, 0.92, 0.67, 0.25, 0.04],
            'image': [0.25, 0.0]}
# library views that take all the height offered, and the height they get instead
FILL_LIBRARY = [('android.support.v4.view.ViewPager', '320dp')]
# a refresh frame, which sizes its one child to itself (the content it refreshes, in a scroll view), and
# the least height it takes where its parent scrolls (enough for a finger's pull to reach its spinner)
REFRESH = 'android.support.v4.widget.SwipeRefreshLayout'
REFRESH_HEIGHT = '400dp'
# the parts of a row's attribute names that give its buttons' indices
ORDINALS = ('First', 'Second', 'Third', 'Fourth', 'Fifth', 'One', 'Two', 'Three')
# the text colour of the words on those backgrounds
TEXT = '#212121'
# layouts that a word's TextView child can go into without the code noticing
PLAIN_GROUPS = {'android.widget.LinearLayout', 'android.widget.RelativeLayout', 'android.widget.FrameLayout',
                'android.support.v7.widget.CardView'}
FRAMEWORK_PKGS = ('android.widget.', 'android.view.', 'android.webkit.')
# the classes whose main or content layout is a screen, which scrolls where it is taller than the device
SCREEN_OWNERS = ('android.app.Activity', 'android.app.Fragment', 'android.support.v4.app.Fragment', 'android.app.Dialog')
NO_CONSTRAINT_PARENTS = {'android.view.ViewGroup', 'android.view.ViewGroup.MarginLayoutParams',
                         'android.view.ViewGroup.LayoutParams', 'android.support.v7.widget.RecyclerView',
                         'android.view.WindowManager', 'android.widget.AbsListView'}


def out_path(*p):
    path = os.path.join(RES, *p)
    os.makedirs(os.path.dirname(path), exist_ok=True)
    return path


def write(path, text):
    old = open(path, encoding='utf-8').read() if os.path.exists(path) else None
    if old != text:
        with open(path, 'w', encoding='utf-8') as f:
            f.write(text)


# ---------------- colours ----------------
def hue_of(name):
    return int(hashlib.md5(name.encode()).hexdigest()[:6], 16) / float(0xFFFFFF)


def hexrgb(r, g, b, a=None):
    s = '#%02X%02X%02X' % (int(r * 255), int(g * 255), int(b * 255))
    return s if a is None else '#%02X' % a + s[1:]


KEYWORD_HUES = [('red', 0.0), ('orange', 0.08), ('yellow', 0.14), ('green', 0.33), ('blue', 0.6),
                ('bule', 0.6), ('purple', 0.78), ('pink', 0.92), ('female', 0.92), ('male', 0.58)]


def colour_for(name, light=0.80, sat=0.45):
    n = name.lower()
    if 'white' in n:
        return '#FFFFFF'
    if 'transparent' in n:
        return '#00000000'
    if 'black' in n:
        return '#212121'
    if 'gray' in n or 'grey' in n or 'gary' in n or 'disable' in n or 'unselect' in n or 'uncheck' in n:
        v = 0.88 if light > 0.6 else 0.62
        return hexrgb(v, v, v)
    h = None
    for k, hv in KEYWORD_HUES:
        if k in n:
            h = hv
            break
    if h is None:
        h = hue_of(name)
    r, g, b = colorsys.hls_to_rgb(h, light, sat)
    return hexrgb(r, g, b)


# ---------------- PNG ----------------
def png(rgb, size=24):
    r, g, b = [int(rgb[i:i + 2], 16) for i in (1, 3, 5)]
    row = b'\x00' + bytes([r, g, b]) * size
    raw = row * size

    def chunk(t, d):
        c = struct.pack('>I', len(d)) + t + d
        return c + struct.pack('>I', zlib.crc32(t + d) & 0xffffffff)
    return (b'\x89PNG\r\n\x1a\n' + chunk(b'IHDR', struct.pack('>IIBBBBB', size, size, 8, 2, 0, 0, 0))
            + chunk(b'IDAT', zlib.compress(raw, 9)) + chunk(b'IEND', b''))


def write_bin(path, data):
    if not (os.path.exists(path) and open(path, 'rb').read() == data):
        with open(path, 'wb') as f:
            f.write(data)


def xml_text(t):
    """A text as an XML attribute value that aapt reads as given."""
    t = escape(t, {'"': '&quot;'})
    return re.sub(r"^([@?])", r"\\\1", t).replace("'", "\\'") if not t.startswith('@string/') else t


def xml_doc(body):
    return '<?xml version="1.0" encoding="utf-8"?>\n' + GEN_MARK + '\n' + body


A = 'xmlns:android="http://schemas.android.com/apk/res/android"'


class Gen:
    def __init__(self):
        self.an = Analyzer()
        self.an.collect_rnames()
        self.M = Model(self.an)
        self.M.compute()
        self.M.place()
        self.report = defaultdict(list)
        self.written = defaultdict(set)   # type -> names written
        self.known = self.existing_names()
        self.ctl = Controls(self.an, self.M)
        self.tap_used, self.tap_count = set(), defaultdict(int)
        self.kin_hosts = set()
        self.gone = set()
        self.sty, self.sty_notes = styleables.collect(self.an, self.an.rnames)

    def existing_names(self):
        """Names already defined by files in res/ that this script does not write."""
        out = defaultdict(set)
        for d, _, fs in os.walk(RES):
            for f in fs:
                p = os.path.join(d, f)
                if not f.endswith('.xml'):
                    continue
                t = open(p, encoding='utf-8', errors='replace').read()
                if GEN_MARK in t:
                    continue
                if os.path.basename(d).startswith('values'):
                    for m in re.finditer(r'<(string|color|style|dimen|bool|integer|string-array|array|integer-array|attr|declare-styleable|item)\b[^>]*\bname="([^"]+)"', t):
                        typ = {'string-array': 'array', 'integer-array': 'array', 'declare-styleable': 'styleable'}.get(m.group(1), m.group(1))
                        out[typ].add(m.group(2).replace('.', '_'))
                else:
                    out[os.path.basename(d).split('-')[0]].add(f[:-4])
        return out

    # ---------- view types ----------
    def ancestry(self, t):
        ix = self.an.ix
        c = ix.by_fqn.get(t)
        if c is not None:
            return self.an.ancestry(c)
        info = self.an.ext_info.get(t)
        if info:
            return [t] + [x.replace('$', '.') for x in info['supers']]
        return [t]

    def pick_type(self, lay, vid, views):
        ts = []
        for v in views:
            if v.type and v.type not in ts:
                ts.append(v.type)
        specific = [t for t in ts if t != 'android.view.View']
        if not specific:
            return 'android.view.View'
        best = [t for t in specific if all(o in self.ancestry(t) for o in specific)]
        if best:
            return best[0]
        # classes of two versions disagree: one in the build (pom.xml's includes) wins, then the
        # current version's
        cands = [v for v in views if v.type in specific and v.fromcls is not None]
        inb = [v for v in cands if in_build(v.fromcls.file.path)]
        cur = [v.type for v in (inb or cands) if not v.fromcls.fqn.startswith(OLD_PKGS)]
        choice = cur[0] if cur else inb[0].type if inb else specific[0]
        self.report['type conflicts'].append('%s/%s: %s, used %s' % (lay, vid, ', '.join(specific), choice))
        return choice

    def concrete(self, t):
        if t in CONCRETE:
            return CONCRETE[t]
        c = self.an.ix.by_fqn.get(t)
        if c is not None:
            if c.kind == 'interface' or c.abstract:
                subs = [k for k in self.M.all_sub(c) if not k.abstract and k.kind == 'class' and k is not c]
                if subs:
                    return subs[0].fqn
                self.report['abstract view types'].append(t)
            return t
        info = self.an.ext_info.get(t)
        if info and info['abstract']:
            for s in info['supers']:
                if s.replace('$', '.') in CONCRETE:
                    return CONCRETE[s.replace('$', '.')]
            self.report['abstract view types'].append(t)
            return 'android.view.View'
        if info is None and t not in self.an.ix.by_fqn:
            self.report['view types not on the class path'].append(t)
        return t

    def tag(self, t):
        """XML element name and extra attribute for a view type."""
        c = self.an.ix.by_fqn.get(t)
        if c is not None:
            if c.outer is not None:
                return 'view', ' class="%s"' % c.binary
            return t, ''
        info = self.an.ext_info.get(t)
        binary = info['bin'] if info else t
        if '$' in binary:
            return 'view', ' class="%s"' % binary
        for p in FRAMEWORK_PKGS:
            if binary.startswith(p) and '.' not in binary[len(p):]:
                return binary[len(p):], ''
        return binary, ''

    def is_viewgroup(self, t):
        return 'android.view.ViewGroup' in self.ancestry(t)

    # ---------- layouts ----------
    def layouts(self):
        M = self.M
        names = [n for n in self.an.rnames.get('layout', {}) if n not in self.known.get('layout', set())]
        roots = defaultdict(list)
        for c, F in M.facts.items():
            for st in F.sites:
                if st.root_cast:
                    for kind, val in st.sources:
                        if kind == 'lit':
                            t = self.an.type_name(st.root_cast, c.file, c)
                            roots[val].append(t)
        # screens: the main and content layouts of activities, fragments and dialogs, less the rows
        # of side-scrolling lists
        self.screens = set()
        for c in M.facts:
            if any(self.an.is_a(c, k) for k in SCREEN_OWNERS):
                self.screens |= set(M.own_main[c]['layout'] + M.own_main[c]['content'])
        self.screens -= self.ctl.row_layouts
        self.hidden = self.replaced_views()
        for lay in names:
            views = M.layouts.get(lay, OrderedDict())
            children = []
            for vid, vs in views.items():
                if (lay, vid) in NOT_PLACED or self.held_elsewhere(lay, vid, vs):
                    continue
                cur = [v for v in vs if v.fromcls is not None and not v.fromcls.fqn.startswith(OLD_PKGS)]
                if any(self.held_elsewhere(lay, vid, [v]) for v in cur) and not any(
                        lay in M.own_main[v.fromcls]['layout'] and not self.held_elsewhere(lay, vid, [v]) for v in cur):
                    # the current screen holds it in its frame, where its code finds it first; an
                    # older class that inflates this layout alone keeps it, hidden
                    self.hidden.add((lay, vid))
                t = self.concrete(self.pick_type(lay, vid, vs))
                parents = [v.parent for v in vs if v.parent]
                parent = None
                for p in parents:
                    p = self.an.ix.by_fqn[p].fqn if p in self.an.ix.by_fqn else p
                    if p not in NO_CONSTRAINT_PARENTS:
                        parent = p
                children.append((vid, t, parent, vs))
            root = 'android.widget.LinearLayout'
            rc = [r for r in roots.get(lay, []) if r]
            if rc:
                root = rc[0]
            self.write_layout(lay, root, children)
            if not views:
                self.report['layouts without views'].append('%s (%s)' % (lay, '; '.join(sorted(M.layout_owner.get(lay, []))) or 'no class binds or finds views in it'))
            self.written['layout'].add(lay)

    def replaced_views(self):
        """(layout, id) of views that only an older-version screen binds, in a layout that a
        current version's screen shows too, the older one being named by no file
        of the current version: they stay, so that the older class still inflates it, but hidden."""
        M, out = self.M, set()
        cur_files = [f for f in self.an.proj_files if not any(c.fqn.startswith(OLD_PKGS) for c in f.classes)]
        olds, named = [o for o in M.facts if o.fqn.startswith(OLD_PKGS) and not o.name.endswith('_ViewBinding')], {}
        for c in M.facts:
            if c.fqn.startswith(OLD_PKGS) or c.name.endswith('_ViewBinding') or not any(self.an.is_a(c, k) for k in SCREEN_OWNERS):
                continue
            for o in olds:
                if o not in named:
                    named[o] = any(re.search(r'\b' + re.escape(o.fqn) + r'\b', f.s) for f in cur_files)
                if named[o]:
                    continue
                for lay in set(M.own_main[c]['layout'] + M.own_main[c]['content']) & set(M.own_main[o]['layout'] + M.own_main[o]['content']):
                    for vid, vs in M.layouts.get(lay, {}).items():
                        if all(v.fromcls in M.pchain(o) and v.fromcls not in M.pchain(c) for v in vs):
                            out.add((lay, vid))
        return out

    def held_elsewhere(self, lay, vid, views):
        """Whether the classes that want the view hold it in a hand-written layout of their own
        instead: a helper (an adapter or holder of another class) whose rows it is in, or a frame
        that the class's content goes into."""
        if not hasattr(self, 'hand_ids'):
            self.hand_ids = defaultdict(set)
            for n in self.known.get('layout', ()):
                p = os.path.join(RES, 'layout', n + '.xml')
                if os.path.exists(p):
                    self.hand_ids[n] = set(re.findall(r'@\+id/(\w+)', open(p, encoding='utf-8').read()))
            self.owners = defaultdict(set)
            for c in self.M.facts:
                for slot in ('layout', 'content'):
                    for n in self.M.own_main[c][slot]:
                        self.owners[n] |= set(self.M.pchain(c))
        for v in views:
            c = v.fromcls
            if c is None:
                return False
            own = self.M.own_main[c]['layout'] + self.M.own_main[c]['content']
            held = [n for n in re.findall(r'R\s*\.\s*layout\s*\.\s*(\w+)', c.file.s) if vid in self.hand_ids.get(n, ())]
            # the frame that a base gives the class's content (LoadActivity's activity_load)
            frame = next((k for k in self.M.pchain(c) if self.M.own_main[k]['layout']), None)
            if frame is not None and frame is not c:
                own = own + self.M.own_main[frame]['layout']
                held += [n for n in self.M.own_main[frame]['layout'] if vid in self.hand_ids.get(n, ())]
            if not held or (c in self.owners[lay] and not (lay in own and any(n in own for n in held))):
                return False
        return True

    def shown_hosts(self, children):
        """The views that the code hides through a group: a view that the code touches only after
        it shows a plain group of the same layout (host.setVisibility(View.VISIBLE)), in the rest of
        that block or case, lies in that group, which hides it too (a refused refund's row hides its
        buttons by hiding their host). A view set gone beside the shown group is the group's
        alternative, not its content. id -> the id of its group, the innermost one."""
        ids = {c[0] for c in children}
        groups = {vid for vid, t, parent, vs in children
                  if {'android.widget.LinearLayout', 'android.widget.RelativeLayout', 'android.widget.FrameLayout'} & set(self.ancestry(t))}
        files = self.code_files(children)
        stop = re.compile(r'[{}]|\bcase\s[^:;]*:|\bdefault\s*:|\bbreak\s*;')
        within = {}   # id -> the groups that all its uses lie in, None where one lies in none
        for f in files:
            s = f.s
            names = {n: next(iter(v)) for n, v in self.ctl.names(f).items() if len(v) == 1 and next(iter(v)) in ids}
            regions, hidden = [], []   # (start, end, group): the rest of the block or case after the group is shown, hidden
            for n, g in names.items():
                if g not in groups:
                    continue
                for m in re.finditer(r'(?<![\w$.])' + re.escape(n) + r'\s*\.\s*setVisibility\s*\(\s*(?:View\s*\.\s*)?(VISIBLE|GONE|INVISIBLE)\s*\)\s*;', s):
                    opens = [o for o, e in f.braces.items() if o < m.start() < e]
                    # a statement of its own in a block or case (not a braceless branch's)
                    if not opens or s[:m.start()].rstrip()[-1:] not in ';{}:':
                        continue
                    end, depth, i = f.braces[max(opens)], 0, m.end()
                    while True:
                        x = stop.search(s, i, end)
                        if not x:
                            break
                        depth += {'{': 1, '}': -1}.get(x.group(), 0)
                        if depth == 0 and x.group() not in '{}':
                            end = x.start()
                            break
                        i = x.end()
                    (regions if m.group(1) == 'VISIBLE' else hidden).append((m.end(), end, g))
            # a view that the code shows where it hides a group is the group's alternative, not its content
            others = {(vid, g) for n, vid in names.items() for a, b, g in hidden
                      for m in re.finditer(r'(?<![\w$.])' + re.escape(n) + r'\s*\.\s*setVisibility\s*\(\s*(?:View\s*\.\s*)?VISIBLE\s*\)', s[a:b])}
            for n, vid in names.items():
                for m in re.finditer(r'(?<![\w$])' + re.escape(n) + r'\b', s):
                    before = s[max(0, m.start() - 8):m.start()]
                    c = f.class_at(m.start())
                    if (re.search(r'\.\s*$', before) and not re.search(r'\bthis\s*\.\s*$', before)) or c is None \
                            or c.method_at(m.start()) is None or re.match(r'\s*=(?!=)', s[m.end():]):
                        continue   # another's member, a declaration or the binding
                    # a group shown beside the shown one, at its depth, is its sibling (a row of buttons)
                    sib = vid in groups and re.match(r'\s*\.\s*setVisibility\s*\(\s*(?:View\s*\.\s*)?VISIBLE\s*\)', s[m.end():])
                    inside = {g for a, b, g in regions if g != vid and a <= m.start() < b and (vid, g) not in others
                              and not (sib and s[a:m.start()].count('{') == s[a:m.start()].count('}'))}
                    if vid not in within:
                        within[vid] = inside or None
                    elif within[vid] is not None:
                        within[vid] = (within[vid] & inside) or None
        out = {}
        for vid, gs in within.items():
            # the innermost group: the one that the others hold
            inner = [g for g in (gs or ()) if all(h == g or h in (within.get(g) or ()) for h in gs)]
            if inner:
                out[vid] = inner[0]
        for vid in list(out):
            seen, g = {vid}, out[vid]
            while g in out and g not in seen:
                seen.add(g)
                g = out[g]
            if g in seen:
                del out[vid]
        return out

    def code_files(self, children):
        """The files of the classes (and their bases) that bind or find the views."""
        files = []
        for vid, t, parent, vs in children:
            for v in vs:
                if v.fromcls is not None:
                    c = self.an.ix.by_fqn.get(getattr(self.M.facts.get(v.fromcls), 'vb_target', None), v.fromcls)
                    files += [k.file for k in self.M.pchain(c) if k.file not in files]
        return files

    def kind_hosts(self, children, hosts):
        """The groups of kinds: where a switch shows one group a value (a card's kind: case 1 shows
        card_add_time_host), a view that the code uses under one value alone (in its case, in an if
        on the value or a condition with it) lies in that value's group: time_card_add_rule, used
        where type == 1; so do the views that an if shows and hides in both branches beside such a
        view (its unit and its summary), and a tapped view whose case uses such views alone (the gift
        amount's details). A view that the code uses under two or
        more values lies beside the groups (card_add_period, the term that all kinds set), even where
        it is named like one. Updates hosts (id -> its group); returns the groups of the kinds other
        than the one that the subject's field starts with (currentMode = 0, set from setMode's mode),
        which start hidden."""
        ids = {c[0]: c for c in children}
        groups = {vid for vid, t, parent, vs in children
                  if {'android.widget.LinearLayout', 'android.widget.RelativeLayout', 'android.widget.FrameLayout'} & set(self.ancestry(t))}
        ref = lambda n: r'(?<![\w$.])(?:this\s*\.\s*)?%s\b' % re.escape(n)  # noqa: E731
        shows = r'\s*\.\s*setVisibility\s*\(\s*(?:View\s*\.\s*)?(VISIBLE|GONE|INVISIBLE|0|8|4)\s*\)'
        kinds, uses, bodies, first = {}, defaultdict(set), [], set()
        for f in self.code_files(children):
            s = f.s
            names = {n: next(iter(v)) for n, v in self.ctl.names(f).items() if len(v) == 1 and next(iter(v)) in ids}

            def cases(o):
                e, out = f.braces[o], []
                for m in re.finditer(r'\bcase\s+(-?\d+)\s*:', s[o:f.braces[o]]):
                    at = o + m.end()
                    if not any(o < a < at - 1 < b for a, b in f.braces.items() if o < a < e):
                        nxt = self.ctl.case_end(f, at, e)
                        out.append((int(m.group(1)), at, nxt.start() if nxt else e))
                return out
            subjects = {}
            for m in re.finditer(r'\bswitch\s*\(\s*(?:this\s*\.\s*)?(\w+)\s*\)\s*\{', s):
                shown = {k: {names[n] for n in names if names[n] in groups
                             for x in re.finditer(ref(n) + shows, s[a:b]) if x.group(1) in ('VISIBLE', '0')} for k, a, b in cases(m.end() - 1)}
                if len({g for gs in shown.values() for g in gs}) > 1 and all(len(gs) < 2 for gs in shown.values()):
                    meth = f.class_at(m.start()) and f.class_at(m.start()).method_at(m.start())
                    for x in [m.group(1)] + (re.findall(r'(\w+)\s*=\s*%s\s*;' % m.group(1), s[meth.start:meth.end]) if meth else []):
                        subjects.setdefault(x, set()).update(shown)
                        first |= set(re.findall(r'\bint\s+%s\s*=\s*(-?\d+)\s*;' % x, s))
                    kinds.update((k, next(iter(gs))) for k, gs in shown.items() if len(gs) == 1)
            for subj, values in subjects.items():
                spans = [(k, a, b) for m in re.finditer(r'\bswitch\s*\(\s*(?:this\s*\.\s*)?%s\s*\)\s*\{' % subj, s)
                         for k, a, b in cases(m.end() - 1)]
                for m in re.finditer(r'\bif\s*\(\s*\(?\s*(?:this\s*\.\s*)?%s\s*==\s*(-?\d+)\s*\)?\s*(?:\)|&&)' % subj, s):
                    o = s.find('{', m.end())
                    if o in f.braces and ';' not in s[m.end():o]:
                        spans.append((int(m.group(1)), m.start(), f.braces[o]))
                for k, a, b in spans:
                    if k in values:
                        for n, vid in names.items():
                            if re.search(ref(n), s[a:b]):
                                uses[vid].add(k)
            bodies.append((f, s, names))
        held = set(kinds.values())
        for vid, ks in uses.items():
            if vid in held or vid not in ids:
                continue
            if len(ks) > 1 and hosts.get(vid) in held:
                del hosts[vid]   # beside the groups
            g = kinds.get(next(iter(ks))) if len(ks) == 1 else None
            if g and vid != g and vid not in hosts and (not ids[vid][2] or ids[vid][2] in self.ancestry(ids[g][1])):
                hosts[vid] = g
        # beside its members: an if's two branches show and hide them together; a tap that uses them alone
        for f, s, names in bodies:
            for m in re.finditer(r'\bif\s*\(', s):
                o = s.find('{', m.end())
                if o not in f.braces or ';' in s[m.end():o]:
                    continue
                x = re.match(r'\s*else\s*\{', s[f.braces[o] + 1:])
                if not x:
                    continue
                both = [{names[n] for n in names if re.search(ref(n) + shows, s[a:f.braces[a]])} for a in (o, f.braces[o] + x.end())]
                both = both[0] & both[1]
                gs = {hosts[v] for v in both if hosts.get(v) in held}
                if len(gs) == 1:
                    g = gs.pop()
                    hosts.update((v, g) for v in both if v not in hosts and v not in groups and not ids[v][2])
            for m in re.finditer(r'\bcase\s+R\s*\.\s*id\s*\.\s*(\w+)\s*:', s):
                nxt = self.ctl.case_end(f, m.end(), m.end() + 3000)
                body = s[m.end():nxt.start() if nxt else m.end() + 600]
                used = {vid for n, vid in names.items() if vid != m.group(1) and re.search(ref(n), body)}
                gs = {hosts.get(v) for v in used}
                if m.group(1) in ids and m.group(1) not in hosts and len(gs) == 1 and gs <= held and not ids[m.group(1)][2]:
                    hosts[m.group(1)] = gs.pop()
        return {g for k, g in kinds.items() if first and str(k) not in first}

    def span_hosts(self, children, hosts):
        """A group that the code shows and hides and that holds nothing (a custom form's scroll view)
        holds the views bound after it, up to the first that the code shows or hides in a block where
        it sets the group (its alternative or its sibling): recharge_select_card_custom holds
        select_card_type_group ... select_card_reward, up to select_card_submit. So does a plain group
        that the branches of an if on a boolean field show instead of a view after it (card_add_step_one,
        up to card_add_style; recharge_select_card_host, up to the custom form); the two start as the
        field's start value shows them. Updates hosts and self.gone."""
        order = [c[0] for c in children]
        vis = r'(?<![\w$.])(?:this\s*\.\s*)?%s\s*\.\s*setVisibility\s*\(\s*(?:View\s*\.\s*)?(\w*)'
        partners, alts, gone = defaultdict(set), defaultdict(set), set()
        for f in self.code_files(children):
            sets = [(vid, max(((o, e) for o, e in f.braces.items() if o < m.start() < e), default=None), m.group(1))
                    for n, vs in self.ctl.names(f).items() if len(vs) == 1 for vid in vs if vid in order
                    for m in re.finditer(vis % re.escape(n), f.s)]
            # the two branches of an if on a boolean field with a start value (isFirstStep = true, customMode):
            # what the branch that the start value takes hides starts hidden
            toggles = set()
            for x in re.finditer(r'\bboolean\s+(\w+)\s*=\s*(true|false)\s*;', f.s):
                for m in re.finditer(r'\bif\s*\(\s*(!?)\s*%s\s*\)\s*\{' % x.group(1), f.s):
                    o = m.end() - 1
                    y = o in f.braces and re.match(r'\s*else\s*\{', f.s[f.braces[o] + 1:])
                    if y:
                        two = [(o, f.braces[o]), (f.braces[o] + y.end(), f.braces[f.braces[o] + y.end()])]
                        toggles |= set(two)
                        start = two[0] if (x.group(2) == 'true') != bool(m.group(1)) else two[1]
                        gone |= {v for v, b, a in sets if b == start and a == 'GONE'}
            for g, b, a in sets:
                partners[g] |= {v for v, b2, a2 in sets if b2 == b and v != g}
                alts[g] |= {(v, a) for v, b2, a2 in sets if b2 == b in toggles and v != g and {a, a2} == {'VISIBLE', 'GONE'}}
        for i, (g, t, parent, vs) in enumerate(children):
            scroll = {'android.widget.ScrollView', 'android.support.v4.widget.NestedScrollView'} & set(self.ancestry(t))
            # (a plain group: where an if on such a field shows a view after it instead of it, each way round)
            plain = (t in PLAIN_GROUPS or t.startswith('com.zhy.autolayout.')) and {v for v, a in alts[g] if a == 'VISIBLE' and (v, 'GONE') in alts[g]} & set(order[i + 1:])
            if g in hosts or g in hosts.values() or not (scroll and partners[g] & set(order[i + 1:]) or plain):
                continue
            for vid, t2, p2, vs2 in children[i + 1:]:
                if vid in partners[g]:
                    break
                if vid not in hosts and (not p2 or p2 in self.ancestry(t)):
                    hosts[vid] = g
                    self.gone |= {v for v, a in alts[g] | {(g, '')} if v in gone} if plain else set()
        # an empty plain group that the code shows on a condition (a field's: if (groupShiftEnabled) {host shown; ...},
        # a switch's listener: host.setVisibility(isChecked ? VISIBLE : GONE)) holds the views that the code
        # uses where that condition holds (if (slType.isChecked()) {...}) and not in its else
        kinds = {c[0]: c for c in children}
        for f in self.code_files(children):
            s, names = f.s, {n: next(iter(vs)) for n, vs in self.ctl.names(f).items() if len(vs) == 1 and next(iter(vs)) in kinds}
            ref = lambda n: r'(?<![\w$.])(?:this\s*\.\s*)?%s\b' % re.escape(n)  # noqa: E731
            for n, g in names.items():
                t = kinds[g][1]
                if g in hosts or g in hosts.values() or not (t in PLAIN_GROUPS or t.startswith('com.zhy.autolayout.')):
                    continue
                conds = [m.group(1) for m in re.finditer(r'\bif\s*\(\s*(\w+)\s*\)\s*\{', s) if m.end() - 1 in f.braces and any(
                    f.class_at(x.start()) and f.class_at(x.start()).method_at(x.start()) is None
                    for x in re.finditer(r'\bboolean\s+%s\s*[=;]' % m.group(1), s)) and re.search(ref(n) + r'\s*\.\s*setVisibility\s*\(\s*(?:View\s*\.\s*)?VISIBLE', s[m.end():f.braces[m.end() - 1]])]
                conds += [re.escape(m.group(1)) + r'\s*\.\s*isChecked\s*\(\s*\)' for m in re.finditer(
                    r'(\w+)\s*\.\s*setOn\w+Listener\s*\(\s*(\w+)\s*->\s*%s\s*\.\s*setVisibility\s*\(\s*\2\s*\?\s*(?:View\s*\.\s*)?VISIBLE' % ref(n), s)]
                for c in conds:
                    for m in re.finditer(r'\bif\s*\(\s*%s\s*\)\s*\{' % c, s):
                        o = m.end() - 1
                        y = re.match(r'\s*else\s*\{', s[f.braces[o] + 1:])
                        other = s[f.braces[o] + y.end():f.braces[f.braces[o] + y.end()]] if y else ''
                        for n2, v in names.items():
                            if v != g and v not in hosts and v not in hosts.values() and re.search(ref(n2), s[o:f.braces[o]]) \
                                    and not re.search(ref(n2), other) and (not kinds[v][2] or kinds[v][2] in self.ancestry(t)):
                                hosts[v] = g

    def beside(self, host, kin, views):
        """Whether a view named like a group that the code shows and hides lies beside it, not in it:
        the code sets it, in the block where it sets the group or one within, so that it may show
        where the group hides (its alternative: a column shown for one kind of card, the group for
        the others), or its tap (its case, with the methods that it calls) shows the group (a
        dropdown's opener; the dropdown's items hide it)."""
        vis = r'(?<![\w$.])%s\s*\.\s*setVisibility\s*\(([^;]*)\)\s*;'
        lit = lambda arg, v: re.fullmatch(r'(?:View\s*\.\s*)?' + v, arg.strip())  # noqa: E731
        for c in {self.an.ix.by_fqn.get(getattr(self.M.facts.get(v.fromcls), 'vb_target', None), v.fromcls) for v in views if v.fromcls}:
            for f in {k.file for k in self.M.pchain(c)}:
                s, names = f.s, self.ctl.names(f)
                hn = [re.escape(n) for n, ids in names.items() if host in ids]
                sets = [(max(((o, e) for o, e in f.braces.items() if o < m.start() < e), default=(0, 0)), m.group(1))
                        for n in hn for m in re.finditer(vis % n, s) if not lit(m.group(1), 'VISIBLE')]
                for n in [re.escape(n) for n, ids in names.items() if kin in ids]:
                    if any(o < m.start() < e and not lit(m.group(1), 'GONE') and a.strip() != m.group(1).strip()
                           for m in re.finditer(vis % n, s) for (o, e), a in sets):
                        return True
                for m in re.finditer(r'\bcase\s+R\s*\.\s*id\s*\.\s*%s\s*:' % kin, s):
                    nxt = self.ctl.case_end(f, m.end(), m.end() + 3000)
                    body = s[m.end():nxt.start() if nxt else m.end() + 600]
                    body += ''.join(s[k.start:k.end] for k in getattr(f.class_at(m.start()), 'methods', ())
                                    if re.search(r'(?<![\w$.])%s\s*\(' % re.escape(k.name), body))
                    if any(not lit(x.group(1), 'GONE') for n in hn for x in re.finditer(vis % n, body)):
                        return True
        return False

    def write_layout(self, name, root, children):
        rtag, rextra = self.tag(root)
        width = 'wrap_content' if name in self.ctl.row_layouts else 'match_parent'
        # a layout whose inflated root the code taps: a control with the word of what it opens
        tap = name in self.ctl.root_taps and self.is_viewgroup(root)
        if tap:
            rextra += '\n    android:background="@drawable/%s"\n    android:padding="4dp"' % self.tap_drawable('entry', name)
        if not self.is_viewgroup(root):
            if children:
                self.report['root type dropped'].append('%s: %s has children' % (name, root))
                rtag, rextra = 'LinearLayout', ''
            else:
                body = '<%s %s%s\n    android:layout_width="%s"\n    android:layout_height="wrap_content" />\n' % (rtag, A, rextra, width)
                write(out_path('layout', name + '.xml'), xml_doc(body))
                return
        orient = '\n    android:orientation="vertical"' if rtag.endswith('LinearLayout') else ''
        wrap = self.screen_scroll(name, children) if name in self.screens and rtag == 'LinearLayout' else None
        if wrap:
            children = [c for c in children if c is not wrap]
        # The Load* screens bind their content against ll_root (ButterKnife.bind(this, rootLayout)):
        # ll_root is the root, so the title bar and the pager frame lie inside it.
        if rtag.endswith('LinearLayout') and any(c[0] == 'll_root' for c in children):
            children = [c for c in children if c[0] != 'll_root']
            orient = '\n    android:id="@+id/ll_root"' + orient
        lines = ['<%s %s%s\n    android:layout_width="%s"\n    android:layout_height="wrap_content"%s>' % (rtag, A, rextra, width, orient)]
        if tap and not children:
            word = self.ctl.root_taps[name] or id_words(name, '')
            lines.append('    <TextView\n        android:layout_width="wrap_content"\n        android:layout_height="wrap_content"\n        android:text="%s"\n        android:textColor="%s" />' % (xml_text(word), TEXT))
        groups = OrderedDict()
        rooted = lambda p: not p or p in self.ancestry(root if rtag != 'LinearLayout' else 'android.widget.LinearLayout')  # noqa: E731
        hosts = self.shown_hosts([c for c in children if rooted(c[2]) and (name, c[0]) not in self.hidden])
        # a bare View that the code taps as a host (empty_host) is a group holding the views named
        # like it (empty_img, empty_tip, empty_add), so that a tap on its words reaches it
        # (and so, in a view made of others, a plain group that the code taps and fills with nothing:
        # a choice's host holds its mark and words, custom_two_check_first_host: custom_two_check_box_tv_first);
        # a plain group host that the code shows and hides (a tab's page) holds the views of any kind
        # named like it where their parents allow, so that it hides them (vip_member_detail_card_host:
        # vip_member_detail_card_list, vip_member_detail_card_empty)
        lead = name.split('_')
        own = lambda v: {t for i, t in enumerate(v.split('_')) if v.split('_')[:i + 1] != lead[:i + 1]} - TYPE_TOKENS  # noqa: E731
        self.parent_of, self.wrap = {c[0]: c[2] for c in children}, wrap
        for i, (vid, t, parent, vs) in enumerate(children):
            group = t in PLAIN_GROUPS or t.startswith('com.zhy.autolayout.')
            facts = self.ctl.facts(vid, vs)
            plain = name in self.ctl.composite and own(vid) and group and not any(vid in x.kids for x in facts)
            tapped = (t == 'android.view.View' or plain) and vid.endswith('_host') and any(vid in x.tapped for x in facts)
            # (a part of the screen: its name's last word parts it from views named like it otherwise)
            up = vid[:vid[:-5].rfind('_') + 1]
            page = (not tapped and group and vid.endswith('_host') and any(vid in x.shown for x in facts) and not any(vid in x.kids for x in facts)
                    and vid[:-4] != name + '_' and any(c[0].startswith(up) and not c[0].startswith(vid[:-4]) for c in children))
            if tapped or page:
                named = lambda v, h: (v + '_' if page else v).startswith(h[:-4])  # noqa: E731
                kin = [c[0] for c in children if (named(c[0], vid) or tapped and plain and own(c[0]) == own(vid))
                       and c[0] != vid and c[0] not in hosts and c[0] not in hosts.values()
                       and ((not c[2] or c[2] in self.ancestry(t)) and not self.beside(vid, c[0], vs)
                            # the innermost host named like it holds it
                            and not any(h[0] not in (vid, c[0]) and h[0].endswith('_host') and len(h[0]) > len(vid) and named(c[0], h[0]) for h in children)
                            if page else rooted(c[2]) and not self.is_viewgroup(c[1])
                            and not any(c[0] in x.tapped for x in self.ctl.facts(c[0], c[3])))]
                if kin and tapped:
                    # their words are its own
                    self.kin_hosts.add((name, vid))
                    children[i] = (vid, t if plain else 'android.widget.LinearLayout', parent, vs)
                hosts.update((k, vid) for k in kin)
        placed = [c for c in children if rooted(c[2]) and (name, c[0]) not in self.hidden]
        self.gone = self.kind_hosts(placed, hosts)
        self.span_hosts(placed, hosts)
        self.members = defaultdict(list)
        for vid, t, parent, vs in children:
            if vid in hosts:
                self.members[hosts[vid]].append((vid, t, vs))
        children = [c for c in children if c[0] not in hosts]
        whole = self.refresh_frames(name, children, rooted, name in self.screens and rtag == 'LinearLayout')
        children = [c for c in children if c is not whole and not any(c[0] == m[0] for ms in self.members.values() for m in ms)]
        for vid, t, parent, vs in children:
            if not rooted(parent):
                groups.setdefault(parent, []).append((vid, t, vs))
                if len(groups[parent]) == 1:
                    lines.append(('GROUP', parent))
            else:
                lines.append(self.unbounded(self.view_xml(vid, t, '    ', name, vs), t, parent, wrap))
        out = []
        for ln in lines:
            if isinstance(ln, tuple):
                p = ln[1]
                ptag, pextra = self.tag(p)
                po = '\n        android:orientation="vertical"' if ptag.endswith('LinearLayout') else ''
                out.append('    <%s%s\n        android:layout_width="match_parent"\n        android:layout_height="wrap_content"%s>' % (ptag, pextra, po))
                for vid, t, vs in groups[p]:
                    out.append(self.view_xml(vid, t, '        ', name, vs))
                out.append('    </%s>' % ptag)
            else:
                out.append(ln)
        if name in self.screens and rtag == 'LinearLayout' and len(out) > 1:
            # a screen scrolls where it is taller than the device: its content goes into a scroll
            # view (the root stays, for the code's casts and ll_root) in a LinearLayout like the root;
            # the scroll view is the screen's own where the code scrolls one, else one of the start's
            stag, sextra = self.tag(wrap[1]) if wrap else ('android.support.v4.widget.NestedScrollView', '')
            sid = wrap[0] if wrap else 'resgen_scroll'
            body = re.sub(r'(?m)^', '        ', '\n'.join(out[1:]))
            out[1:] = ['    <%s%s\n        android:id="@+id/%s"\n' % (stag, sextra, sid) +
                       '        android:layout_width="match_parent"\n        android:layout_height="wrap_content">',
                       '        <LinearLayout\n            android:layout_width="match_parent"\n'
                       '            android:layout_height="wrap_content"\n            android:orientation="vertical">',
                       body, '        </LinearLayout>', '    </%s>' % stag]
            if whole:
                # the screen's one refresh frame holds its scroll view
                frame = self.view_xml(whole[0], whole[1], '    ', name, whole[3])
                out[1:] = [frame[:-len(' />')] + '>', re.sub(r'(?m)^', '    ', '\n'.join(out[1:])), '    </%s>' % self.tag(whole[1])[0]]
        out.append('</%s>\n' % rtag)
        write(out_path('layout', name + '.xml'), xml_doc('\n'.join(out)))

    def unbounded(self, xml, t, parent, wrap, ind='    '):
        """A list (RecyclerView) in the screen's own ScrollView, whose parent the code leaves open, in a
        RelativeLayout: from Android 6 a ScrollView measures its content with the room left on screen,
        which a LinearLayout hands on and the list's layout manager fills with the rows that fit; a
        RelativeLayout measures it unbounded, so that all its rows are laid out."""
        if parent or not (wrap and 'android.widget.ScrollView' in self.ancestry(wrap[1]) and 'android.support.v7.widget.RecyclerView' in self.ancestry(t)):
            return xml
        return ('%s<RelativeLayout\n%s    android:layout_width="match_parent"\n%s    android:layout_height="wrap_content">\n' % (ind, ind, ind)
                + re.sub(r'(?m)^', '    ', xml) + '\n%s</RelativeLayout>' % ind)

    def refresh_frames(self, lay, children, rooted, scrolled):
        """Gives each refresh frame (SwipeRefreshLayout) of the layout, as its one child, the content
        that it refreshes: the one frame that a scrolled screen shows from the start holds the
        screen's scroll view, which is returned; any other holds, through self.members, the views that
        only its classes bind: a hidden one (an older screen's) the hidden ones, a shown one the
        lists, one list each where several frames of the same classes share them, in the order the
        code binds them."""
        frames = [c for c in children if REFRESH in self.ancestry(c[1]) and rooted(c[2])]
        hidden = lambda c: (lay, c[0]) in self.hidden  # noqa: E731
        gone = lambda c: hidden(c) or any(c[0] in x.shown_on for x in self.ctl.facts(c[0], c[3])) and not any(  # noqa: E731
            c[0] in x.shown_off for x in self.ctl.facts(c[0], c[3]))
        shown = [c for c in frames if not gone(c)]
        whole = shown[0] if scrolled and len(shown) == 1 and len(children) > 1 else None
        classes = lambda c: {k for v in c[3] if v.fromcls is not None for k in self.M.pchain(v.fromcls)}  # noqa: E731
        is_list = lambda c: {'android.widget.AbsListView', 'android.support.v7.widget.RecyclerView'} & set(self.ancestry(c[1]))  # noqa: E731
        taken = set()
        for f in frames:
            if f is whole:
                continue
            mine = classes(f)
            held = [c for c in children if c not in frames and rooted(c[2]) and c[0] not in taken and hidden(c) == hidden(f)
                    and any(v.fromcls is not None for v in c[3]) and all(v.fromcls in mine for v in c[3] if v.fromcls is not None)]
            if not hidden(f):
                held = [c for c in held if is_list(c)]
                if sum(1 for g in frames if g is not whole and classes(g) == mine and not hidden(g)) > 1:
                    held = held[:1]
            if not held:
                self.report['refresh frames holding nothing'].append('%s/%s' % (lay, f[0]))
            taken |= {c[0] for c in held}
            self.members[f[0]] += [(c[0], c[1], c[3]) for c in held]
        return whole

    def screen_scroll(self, lay, children):
        """The screen's own scroll view, where the code scrolls one that it neither hides nor fills
        and that lies in the root: one, or the one that the current version binds."""
        cands = []
        for c in children:
            vid, t, parent, vs = c
            facts = self.ctl.facts(vid, vs)
            if (parent in (None, 'android.widget.LinearLayout') and (lay, vid) not in self.hidden
                    and {'android.widget.ScrollView', 'android.support.v4.widget.NestedScrollView'} & set(self.ancestry(t))
                    and not any(vid in x.shown or vid in x.kids for x in facts)):
                cands.append(c)
        if len(cands) > 1:
            cands = [c for c in cands if any(v.fromcls is not None and not v.fromcls.fqn.startswith(OLD_PKGS) for v in c[3])]
        return cands[0] if len(cands) == 1 else None

    def tap_drawable(self, kind, lay):
        """One of a few placeholder backgrounds with states (pressed, selected, disabled): a hue
        of the control's kind, the next one in the layout so that neighbours differ."""
        n = self.tap_count[(lay, kind)] % len(TAP_HUES[kind])
        self.tap_count[(lay, kind)] += 1
        name = 'resgen_%s_%d' % (kind, n)
        self.tap_used.add((name, TAP_HUES[kind][n]))
        return name

    def fill_height(self, t):
        """A fixed height for a view of type t that takes all the height it is offered (View's own
        measure, with no onMeasure of its own between it and View or ViewGroup): charts get room
        to show, decorations (a triangle, a progress bar) a line's, a pager its pages'."""
        anc = self.ancestry(t)
        for k, h in FILL_LIBRARY:
            if k in anc:
                return h
        c = self.an.ix.by_fqn.get(t)
        for k in (self.an.ix.chain(c) if c is not None else []):
            if isinstance(k, str):
                if k in ('android.view.View', 'android.view.ViewGroup', 'View', 'ViewGroup'):
                    return '160dp' if re.search(r'Chart|Pillar|Histogram|Book|Table', t) else '24dp'
                return None
            if any(m.name == 'onMeasure' for m in k.methods):
                return None
        return None

    def own_measure(self, t):
        """Whether a project class between t and the library measures itself (onMeasure)."""
        c = self.an.ix.by_fqn.get(t)
        return any(isinstance(k, JClass) and any(m.name == 'onMeasure' for m in k.methods)
                   for k in (self.an.ix.chain(c) if c is not None else []))

    def styleable_of(self, t):
        c = self.an.ix.by_fqn.get(t)
        for k in (self.an.ix.chain(c) if c is not None else []):
            if not isinstance(k, JClass):
                break
            m = re.search(r'obtainStyledAttributes\s*\([^;]*?R\s*\.\s*styleable\s*\.\s*(\w+)', k.file.s)
            if m and m.group(1) in self.sty:
                return m.group(1)
        return None

    def control(self, lay, vid, t, views):
        """The type, attributes (android: and app:) and word child of a view: what the code taps
        shows with a size, a placeholder colour and a word; fields get a hint; no view takes more
        height than its content."""
        facts = self.ctl.facts(vid, views, lay)
        has = lambda what: any(vid in getattr(x, what) for x in facts)  # noqa: E731
        # a view whose text a screen gives through its helper's setter (the title bar's right
        # button) is the code's to show
        tapped, checked, text_code = has('tapped') and not has('text_setter'), has('checked'), has('text_code')
        # where one class sets the view's text and another taps it bare, the bare one's words show
        bare = [x for x in facts if vid in x.tapped and vid not in x.text_code]
        wfacts = bare if bare and any(vid in x.text_code for x in facts) else facts
        words = sorted(x.words[vid] for x in wfacts if vid in x.words)
        # screens that each open another one (or menu) through it name no one screen
        if words and words[0][0] >= 2 and len({x.words[vid] for x in wfacts if x.words.get(vid, (0,))[0] == words[0][0]}) > 1:
            words = []
        word = words[0][1] if words else id_words(vid, lay)
        # a word from the table, else that of a menu whose screens name it differently
        if (lay, vid) in VIEW_WORDS or not words and has('menu'):
            word = VIEW_WORDS.get((lay, vid), '更多')
            words = [(0, word)]
        # a row's own button (a view class's button that hands its listener its index): the word
        # that most screens give that index
        idx = next((x.index[vid] for x in facts if vid in x.index), None)
        ws = self.ctl.row_words[idx[0]].get(idx[1], []) if idx else []
        if not words and ws and ws.count(max(ws, key=ws.count)) > 1:
            word = max(ws, key=ws.count)
        if not words and (not CJK.search(word) or word == '右'):
            word = next((x.calls[vid] for x in facts if x.calls.get(vid)), word)
            # a choice that only names its verb: the comment on the method that it calls (selectTwo: 选择2个人)
            if word == ID_WORDS['select']:
                word = next((x.called[vid] for x in facts if x.called.get(vid)), word)
        empty = next((x.empty[vid] for x in facts if vid in x.empty), None)
        hint = '@string/' + empty[1] if empty and empty[0] == 'string' else (empty[1] if empty else word)
        a, app, kid = OrderedDict(), OrderedDict(), None
        if t == 'android.view.View':
            if tapped:
                t = 'android.widget.TextView'
            else:
                a['layout_height'] = '8dp'
        anc = self.ancestry(t)
        if has('shown_on') and not has('shown_off'):
            # a view that every class binding it only ever shows (under a condition) starts hidden
            a['visibility'] = 'gone'
        if t == 'com.torroren.business.view.StartEndTimeView':
            # the date-range dropdown: every screen opens it (toggleVisibility), and it hides itself
            a['visibility'] = 'gone'
        if 'android.widget.EditText' in anc and set().union(*(x.methods.get(vid, set()) for x in facts)) == {'requestFocus'}:
            # a field that the code only gives the focus (to take it off the others): no room, no tap
            a['layout_width'] = a['layout_height'] = '0dp'
            a['clickable'] = 'false'
        elif 'android.widget.EditText' in anc:
            a['hint'] = hint
            if lay in self.screens and any(vid in x.filled for x in facts) and any(
                    v.fromcls is not None and not v.fromcls.fqn.startswith(OLD_PKGS) for v in views):
                # a field that a screen fills with a stored value hides its hint: a label says what it
                # holds (the name that the message for it left empty gives: 姓名不能为空)
                em = re.match(r'^(?:请(?:输入|填写))?(\w{2,6}?)(?:不能为空|为空)$', empty[1]) if empty and empty[0] == 'text' else None
                kid = em.group(1) if em else None
        elif 'android.widget.TextView' in anc and (tapped or 'android.widget.CompoundButton' in anc and (checked or words)):
            # where the code sets or reads the text itself, the word is a hint: it shows while the
            # code gives no text, and the text stays the code's
            # a check's words say what it keeps, not the question (是否点击记住账号: 记住账号)
            if 'android.widget.CompoundButton' in anc:
                word = re.sub(r'^是否(?:点击)?(?=..)', '', word)
            a['hint' if text_code else 'text'] = word
            if text_code:
                a['textColorHint'] = TEXT
            if 'android.widget.CompoundButton' not in anc:
                a['background'] = '@drawable/' + self.tap_drawable('button', lay)
                a['padding'] = '4dp'
                a['textColor'] = TEXT
        elif tapped and 'android.widget.ImageView' in anc:
            a['layout_width'] = a['layout_height'] = '32dp'
            a['background'] = '@drawable/' + self.tap_drawable('image', lay)
            if (words or CJK.search(word)) and word != ID_WORDS['right']:
                # a picture says what it does as a screen reader would
                a['contentDescription'] = word
        elif tapped:
            a['background'] = '@drawable/' + self.tap_drawable('entry', lay)
            plain = t in PLAIN_GROUPS or t.startswith('com.zhy.autolayout.')
            if plain and not has('kids'):
                kid = word
                a['padding'] = '4dp'
            else:
                a['minHeight'] = '32dp'
        if self.fill_height(t):
            a['layout_height'] = self.fill_height(t)
        if has('excel'):
            a['layout_height'] = '320dp'
        # a scrolled screen measures its lists unbounded, which a ListView or GridView answers with
        # one row's height: one that doesn't measure itself gets a height for its rows
        if lay in self.screens and 'android.widget.AbsListView' in anc and not self.own_measure(t):
            a['layout_height'] = '400dp'
        sty = self.styleable_of(t)
        for attr, fmt in (self.sty.get(sty, {}).items() if sty else []):
            if 'string' not in fmt.split('|'):
                continue
            tail = attr[len(sty[:1].lower() + sty[1:]):] if attr.lower().startswith(sty.lower()) else None
            if tail == 'Unit':
                app[attr] = unit_for(vid, word)
            elif tail == 'Hint':
                app[attr] = hint
            elif re.match(r'(Label|Title)(Text|String)?$', tail or ''):
                app[attr] = word
            elif re.match(r'(First|Second|Third|Fourth|Fifth|One|Two|Three)(Item|Radio)?(Text|Title)?$', tail or ''):
                # a button or tab of a row: the word of what its index's branch does, else the text
                # that the code sets on it
                i = ORDINALS.index(re.match(r'[A-Z][a-z]+', tail).group(0)) % 5
                w = next((x.buttons[vid][i] for x in facts if i in x.buttons.get(vid, {})), None)
                w = w or next((x.row_text[vid][i] for x in facts if i in x.row_text.get(vid, {})), None)
                if w:
                    app[attr] = w
        app.update(VIEW_ATTRS.get((lay, vid), {}))
        return t, a, app, kid

    def view_xml(self, vid, t, ind, lay, views):
        t, a, app, kid = self.control(lay, vid, t, views)
        if kid and 'android.widget.EditText' in self.ancestry(t):
            # a field's label, before it
            return ('%s<TextView\n%s    android:layout_width="wrap_content"\n%s    android:layout_height="wrap_content"\n%s    android:text="%s"\n'
                    '%s    android:textColor="%s" />\n' % (ind, ind, ind, ind, xml_text(kid), ind, TEXT)) + self.view_xml_of(vid, t, ind, lay, views, a, app, None)
        return self.view_xml_of(vid, t, ind, lay, views, a, app, kid)

    def view_xml_of(self, vid, t, ind, lay, views, a, app, kid):
        members = self.members.get(vid) if hasattr(self, 'members') else None
        if (lay, vid) in self.kin_hosts and (lay, vid) not in VIEW_WORDS and any('android.widget.TextView' in self.ancestry(mt) for m, mt, mvs in (members or ())):
            kid = None
        if members:
            # a group that the code hides its views through holds them, one under another (a list in a
            # host in the screen's ScrollView in a RelativeLayout, as in the screen)
            member = lambda m, mt, mvs, i: self.view_xml(m, mt, i, lay, mvs) if REFRESH in self.ancestry(t) else self.unbounded(  # noqa: E731
                self.view_xml(m, mt, i, lay, mvs), mt, self.parent_of.get(m), self.wrap, i)
            if 'android.widget.LinearLayout' in self.ancestry(t):
                a.setdefault('orientation', 'vertical')
                inner = '\n'.join(member(m, mt, mvs, ind + '    ') for m, mt, mvs in members)
            else:
                inner = ('%s    <LinearLayout\n%s        android:layout_width="match_parent"\n%s        android:layout_height="wrap_content"'
                         '\n%s        android:orientation="vertical">\n' % (ind, ind, ind, ind)
                         + '\n'.join(member(m, mt, mvs, ind + '        ') for m, mt, mvs in members)
                         + '\n%s    </LinearLayout>' % ind)
                if REFRESH in self.ancestry(t):
                    # a refresh frame's one child is a scroll view, which lays out all it holds
                    inner = ('%s    <android.support.v4.widget.NestedScrollView\n%s        android:layout_width="match_parent"\n'
                             '%s        android:layout_height="wrap_content">\n%s\n%s    </android.support.v4.widget.NestedScrollView>'
                             % (ind, ind, ind, re.sub(r'(?m)^', '    ', inner), ind))
        tag, extra = self.tag(t)
        if app:
            extra += '\n%s    xmlns:app="http://schemas.android.com/apk/res-auto"' % ind
            extra += ''.join('\n%s    app:%s="%s"' % (ind, k, xml_text(v)) for k, v in sorted(app.items()))
        size = OrderedDict([('layout_width', 'match_parent'), ('layout_height', 'wrap_content')])
        size.update(a)
        if REFRESH in self.ancestry(t):
            size['minHeight'] = REFRESH_HEIGHT
        if (lay, vid) in self.hidden or vid in self.gone:
            size['visibility'] = 'gone'
        attrs = ''.join('\n%s    android:%s="%s"' % (ind, k, xml_text(v) if k in ('text', 'hint', 'contentDescription') else v) for k, v in size.items())
        kids = VIEW_CHILDREN.get((lay, vid)) or ([kid] if kid else [])
        if members and kids:
            # its word first, then the views it holds
            inner = ''.join('\n%s    <TextView\n%s        android:layout_width="wrap_content"\n%s        android:layout_height="wrap_content"'
                            '\n%s        android:text="%s"\n%s        android:textColor="%s" />' % (ind, ind, ind, ind, xml_text(k), ind, TEXT) for k in kids)[1:] + '\n' + inner
            kids = []
        if kids:
            inner = ''.join('\n%s    <TextView\n%s        android:layout_width="wrap_content"\n%s        android:layout_height="wrap_content"'
                            '\n%s        android:text="%s"\n%s        android:textColor="%s" />' % (ind, ind, ind, ind, xml_text(k), ind, TEXT) for k in kids)
            return '%s<%s%s\n%s    android:id="@+id/%s"%s>%s\n%s</%s>' % (ind, tag, extra, ind, vid, attrs, inner, ind, tag)
        if members:
            return '%s<%s%s\n%s    android:id="@+id/%s"%s>\n%s\n%s</%s>' % (ind, tag, extra, ind, vid, attrs, inner, ind, tag)
        return '%s<%s%s\n%s    android:id="@+id/%s"%s />' % (ind, tag, extra, ind, vid, attrs)

    # ---------- values ----------
    def names(self, typ):
        return [n for n in self.an.rnames.get(typ, {}) if n not in self.known.get(typ, set())]

    def ids(self):
        in_layouts = set()
        for lay in self.written['layout']:
            in_layouts |= set(self.M.layouts.get(lay, {}))
        self.layout_ids = in_layouts
        pinned = {p[1] for p in self.onclick_numbers() if p[0] == 'id'}
        rest = [n for n in self.an.rnames.get('id', {}) if n not in in_layouts or n in pinned]
        body = '<resources>\n' + ''.join('    <item name="%s" type="id" />\n' % n for n in sorted(rest)) + '</resources>\n'
        write(out_path('values', 'ids.xml'), xml_doc(body))
        self.written['id'] = set(rest) | in_layouts
        self.ids_xml = set(rest)

    def strings(self):
        out = []
        for n in sorted(self.names('string')):
            text = STRINGS.get(n)
            if text is None:
                text = n.replace('_', ' ')
                self.report['strings without a text'].append(n)
            t = escape(text).replace("'", "\\'")
            fmt = ' formatted="false"' if text.count('%') > 1 else ''
            out.append('    <string name="%s"%s>%s</string>\n' % (n, fmt, t))
        write(out_path('values', 'strings_app.xml'), xml_doc('<resources>\n' + ''.join(out) + '</resources>\n'))
        self.written['string'] = set(self.names('string'))

    def colors(self):
        out = []
        for n in sorted(self.names('color')):
            v = COLORS.get(n) or colour_for(n, light=0.45, sat=0.55)
            out.append('    <color name="%s">%s</color>\n' % (n, v))
        write(out_path('values', 'colors.xml'), xml_doc('<resources>\n' + ''.join(out) + '</resources>\n'))
        self.written['color'] = set(self.names('color'))

    def arrays(self):
        out = []
        for n in sorted(self.names('array')):
            items = ARRAYS.get(n)
            if items is None:
                self.report['arrays without items'].append(n)
                items = []
            out.append('    <string-array name="%s">\n%s    </string-array>\n' % (
                n, ''.join('        <item>%s</item>\n' % escape(i) for i in items)))
        write(out_path('values', 'arrays.xml'), xml_doc('<resources>\n' + ''.join(out) + '</resources>\n'))
        self.written['array'] = set(self.names('array'))

    def dimens(self):
        ns = self.names('dimen')
        if ns:
            write(out_path('values', 'dimens.xml'), xml_doc('<resources>\n' + ''.join(
                '    <dimen name="%s">8dp</dimen>\n' % n for n in sorted(ns)) + '</resources>\n'))
        self.written['dimen'] = set(ns)

    def styles(self):
        out = []
        for n in sorted(self.names('style')):
            low = n.lower()
            if low.endswith('anim') or '_anim' in low:
                enter = self.pick_anim('in')
                exit_ = self.pick_anim('out')
                out.append('    <style name="%s">\n        <item name="android:windowEnterAnimation">@anim/%s</item>\n'
                           '        <item name="android:windowExitAnimation">@anim/%s</item>\n    </style>\n' % (n, enter, exit_))
            elif 'dialog' in low or 'sheet' in low:
                out.append('    <style name="%s" parent="Theme.AppCompat.Light.Dialog">\n'
                           '        <item name="windowNoTitle">true</item>\n'
                           '        <item name="android:windowBackground">@android:color/transparent</item>\n    </style>\n' % n)
            else:
                out.append('    <style name="%s" parent="Theme.AppCompat.Light.NoActionBar" />\n' % n)
        write(out_path('values', 'styles_app.xml'), xml_doc('<resources>\n' + ''.join(out) + '</resources>\n'))
        self.written['style'] = set(self.names('style'))

    def pick_anim(self, d):
        anims = list(self.an.rnames.get('anim', {}))
        pref = [a for a in anims if 'bottom' in a and a.endswith('_' + d) or ('bottom' in a and ('_%s_' % d) in a)]
        pref += [a for a in anims if a.startswith('slide_%s' % d)]
        return (pref or [a for a in anims if a.endswith(d)] or ['fade_' + d])[0]

    def anims(self):
        for n in self.names('anim'):
            low = n.lower()
            incoming = low.endswith('_in') or '_in_' in low or low.endswith('show') or low.startswith('slide_in')
            if 'bottom' in low:
                a, b = ('100%', '0') if incoming else ('0', '100%')
                body = ('<translate %s\n    android:duration="250"\n    android:fromYDelta="%s"\n    android:toYDelta="%s" />\n' % (A, a, b))
            elif low.startswith('login_'):
                a, b = ('100%', '0') if incoming else ('0', '-100%')
                body = ('<translate %s\n    android:duration="250"\n    android:fromXDelta="%s"\n    android:toXDelta="%s" />\n' % (A, a, b))
            else:
                a, b = ('0.0', '1.0') if incoming else ('1.0', '0.0')
                body = ('<alpha %s\n    android:duration="200"\n    android:fromAlpha="%s"\n    android:toAlpha="%s" />\n' % (A, a, b))
            write(out_path('anim', n + '.xml'), xml_doc(body))
        self.written['anim'] = set(self.names('anim'))

    def attrs(self):
        sty, notes = self.sty, self.sty_notes
        self.report['styleable notes'] += notes
        out = []
        for name, attrs in sty.items():
            for a, fmt in attrs.items():
                out.append('    <attr name="%s" format="%s" />\n' % (a, fmt))
        for name, attrs in sty.items():
            out.append('    <declare-styleable name="%s">\n%s    </declare-styleable>\n' % (
                name, ''.join('        <attr name="%s" />\n' % a for a in attrs)))
        self.styleables = sty
        for n in self.names('attr'):
            out.append('    <attr name="%s" format="reference" />\n' % n)
        write(out_path('values', 'attrs.xml'), xml_doc('<resources>\n' + ''.join(out) + '</resources>\n'))
        self.written['styleable'] = set(sty) | {s + '_' + a for s, at in sty.items() for a in at}
        self.written['attr'] = set(self.names('attr')) | {a for at in sty.values() for a in at}

    # ---------- drawables and mipmaps ----------
    def bitmap_names(self):
        """drawable/mipmap names decoded as bitmaps, which must be image files."""
        out = set()
        for f in self.an.proj_files:
            for m in re.finditer(r'decodeResource\s*\([^;]*?R\s*\.\s*(drawable|mipmap)\s*\.\s*(\w+)', f.s):
                out.add((m.group(1), m.group(2)))
            for m in re.finditer(r'\(\s*BitmapDrawable\s*\)[^;]*?R\s*\.\s*(drawable|mipmap)\s*\.\s*(\w+)', f.s):
                out.add((m.group(1), m.group(2)))
        return out

    def drawables(self):
        bitmaps = self.bitmap_names()
        for typ in ('drawable', 'mipmap'):
            names = self.names(typ)
            d = typ if typ == 'drawable' else 'mipmap-mdpi'
            for n in names:
                for ext in ('.xml', '.png'):
                    p = out_path(d, n + ext)
                    if os.path.exists(p) and ((typ == 'mipmap' or (typ, n) in bitmaps) != (ext == '.png')):
                        os.remove(p)
                low = n.lower()
                if typ == 'mipmap' or (typ, n) in bitmaps:
                    light = 0.55 if typ == 'mipmap' else 0.7
                    write_bin(out_path(d, n + '.png'), png(colour_for(n, light=light, sat=0.55)))
                    continue
                states = self.state_twin(n, names)
                if states:
                    body = ('<selector %s>\n    <item android:state_pressed="true" android:drawable="@drawable/%s" />\n'
                            '    <item android:state_selected="true">\n        <shape android:shape="rectangle">\n'
                            '            <solid android:color="%s" />\n        </shape>\n    </item>\n'
                            '    <item>\n        <shape android:shape="rectangle">\n            <solid android:color="%s" />\n'
                            '        </shape>\n    </item>\n</selector>\n' % (A, states, colour_for(n + '_selected', light=0.6), colour_for(n)))
                else:
                    shape = 'oval' if ('circle' in low or 'oval' in low or low.startswith('point')) else 'rectangle'
                    corners = '    <corners android:radius="4dp" />\n' if ('round' in low and shape == 'rectangle') else ''
                    size = '    <size android:width="24dp" android:height="24dp" />\n' if not low.startswith('shap') else ''
                    body = ('<shape %s\n    android:shape="%s">\n    <solid android:color="%s" />\n%s%s</shape>\n'
                            % (A, shape, colour_for(n, light=0.6 if low.startswith(('icon', 'management', 'map')) else 0.82), corners, size))
                write(out_path(d, n + '.xml'), xml_doc(body))
            self.written[typ] = set(names)
        for name, h in sorted(self.tap_used):
            r, g, b = colorsys.hls_to_rgb(h, 0.82, 0.55)
            # buttons are rounded, entries and images square
            corners = '            <corners android:radius="6dp" />\n' if '_button_' in name else ''
            states = [('state_enabled="false"', '#E0E0E0'), ('state_pressed="true"', hexrgb(*colorsys.hls_to_rgb(h, 0.62, 0.55))),
                      ('state_selected="true"', hexrgb(*colorsys.hls_to_rgb(h, 0.7, 0.7))), ('', hexrgb(r, g, b))]
            body = '<selector %s>\n%s</selector>\n' % (A, ''.join(
                '    <item%s>\n        <shape>\n            <solid android:color="%s" />\n%s        </shape>\n    </item>\n'
                % ((' android:' + st) if st else '', col, corners) for st, col in states))
            write(out_path('drawable', name + '.xml'), xml_doc(body))
            self.written['drawable'].add(name)

    def state_twin(self, n, names):
        """For X_button with an X_pressed drawable (a control with states), that drawable."""
        if not n.endswith('_button'):
            return None
        base = n[:-len('_button')]
        for m in names:
            if m.endswith('_pressed') and (m[:-len('_pressed')] == base or base.startswith(m[:-len('_pressed')])
                                           or m[:-len('_pressed')].startswith(base[:len(base) - 2])):
                return m
        return None

    # ---------- public ids ----------
    def onclick_numbers(self):
        """Numeric @OnClick lists: the ids they name, matched to the names that the class's
        ViewBinding wires to methods. Ids were numbered in name order, so the sorted numbers pair
        with the sorted names."""
        pins = []
        for f in self.an.proj_files:
            for m in re.finditer(r'@OnClick\s*\(\s*\{([^}]*)\}', f.s):
                nums = [int(x) for x in re.findall(r'\b(\d{9,10})\b', m.group(1))]
                if not nums:
                    continue
                c = f.class_at(m.start())
                vb = self.M.vb.get(c)
                names = []
                if vb is not None:
                    raw = vb.c.file.raw
                    for vm in re.finditer(r'Utils\s*\.\s*findRequiredView\w*\s*\(\s*\w+\s*,\s*R\s*\.\s*(?:id|ViewIds|Id)\s*\.\s*(\w+)\s*,\s*"([^"]*)"', raw):
                        if 'method' in vm.group(2) and vm.group(1) not in names:
                            names.append(vm.group(1))
                named = re.findall(r'R\s*\.\s*(?:id|ViewIds|Id)\s*\.\s*(\w+)', m.group(1))
                names = [n for n in names if n not in named]
                if len(names) != len(nums):
                    self.report['numeric @OnClick lists not matched'].append('%s: %d numbers, %d names' % (c.fqn, len(nums), len(names)))
                    continue
                for num, name in zip(sorted(nums), sorted(names)):
                    pins.append(('id', name, num, c.name))
        return pins

    def permission_pins(self):
        """app/permission/PermissionResources: each value kept by a resource of its type."""
        path = MAIN + '/src/main/java/app/permission/PermissionResources.java'
        if not os.path.exists(path):
            return []
        s = open(path, encoding='utf-8').read()
        kinds = {'StyleRes': 'style', 'StringRes': 'string', 'ResourceTypeRes': 'attr', 'LayoutRes': 'layout',
                 'IdRes': 'id', 'ColorRes': 'color', 'DrawableRes': 'drawable', 'DimenRes': 'dimen',
                 'BoolRes': 'bool', 'ViewIdRes': 'id', 'AnimRes': 'anim', 'AttrRes2': 'attr'}
        pins, cls = [], None
        for line in s.splitlines():
            m = re.search(r'class (\w+)', line)
            if m:
                cls = m.group(1)
            if cls not in kinds:
                continue
            for fm in re.finditer(r'\b(\w+)\s*=\s*(21\d{8})\b', line):
                pins.append((kinds[cls], 'permission_%s_%s' % (cls.lower(), fm.group(1)), int(fm.group(2)), cls))
            if cls == 'AttrRes2':
                for n in re.findall(r'\b(21\d{8})\b', line):
                    if not re.search(r'=\s*' + n, line):
                        pins.append(('attr', None, int(n), cls))
        return pins

    def public(self):
        pins = self.onclick_numbers() + self.permission_pins()
        type_ids = {}
        for typ, name, num, why in pins:
            t = (num >> 16) & 0xff
            type_ids.setdefault(typ, defaultdict(list))[t].append((name, num, why))
        # one type code per type: the one the code's own names (the @OnClick lists) use, else the
        # most common; values of another code cannot land and are reported
        chosen = {}
        for typ, by in type_ids.items():
            from_code = [t for t, lst in by.items() if any(w not in ('IdRes', 'ViewIdRes') and not w.endswith('Res') and not w.endswith('Res2') for _, _, w in lst)]
            chosen[typ] = from_code[0] if from_code else max(by, key=lambda t: len(by[t]))
            if typ == 'attr':
                chosen[typ] = 1  # aapt puts attr first, always type 0x01
        used_codes = {}
        for typ, t in list(chosen.items()):
            if t in used_codes:
                self.report['public type codes in conflict'].append('%s and %s both 0x%02x' % (typ, used_codes[t], t))
            used_codes[t] = typ
        entries, seen_num, placeholders = [], {}, defaultdict(list)
        lost = defaultdict(int)
        by_num_attr = {}
        for typ, name, num, why in pins:
            t = (num >> 16) & 0xff
            if t != chosen[typ]:
                lost[(why, typ, t, chosen[typ])] += 1
                continue
            if name is None:
                if (typ, num) in seen_num:
                    continue
                name = 'permission_attr_%x' % (num & 0xffff)
            if (typ, num) in seen_num:
                continue
            seen_num[(typ, num)] = name
            entries.append((typ, name, num))
            if name.startswith('permission_'):
                placeholders[typ].append(name)
        for (why, typ, t, ct), n in lost.items():
            self.report['numbers that cannot keep their value'].append(
                'PermissionResources.%s: %d %s values of type code 0x%02x; %s is 0x%02x here%s' % (
                    why, n, typ, t, typ, ct, ' (aapt always puts attr first)' if typ == 'attr' else ''))
        body = '<resources>\n' + ''.join('    <public type="%s" name="%s" id="0x%08x" />\n' % e for e in sorted(entries, key=lambda e: e[2])) + '</resources>\n'
        write(out_path('values', 'public.xml'), xml_doc(body))
        # the PermissionResources values are read by no code: plain placeholders hold them
        vals = []
        for typ, names in placeholders.items():
            for n in names:
                if typ == 'string':
                    vals.append('    <string name="%s">-</string>\n' % n)
                elif typ == 'color':
                    vals.append('    <color name="%s">#00000000</color>\n' % n)
                elif typ == 'dimen':
                    vals.append('    <dimen name="%s">0dp</dimen>\n' % n)
                elif typ == 'bool':
                    vals.append('    <bool name="%s">false</bool>\n' % n)
                elif typ == 'attr':
                    vals.append('    <attr name="%s" format="reference" />\n' % n)
                elif typ == 'style':
                    vals.append('    <style name="%s" />\n' % n)
                elif typ == 'id':
                    vals.append('    <item name="%s" type="id" />\n' % n)
                elif typ == 'layout':
                    write(out_path('layout', n + '.xml'), xml_doc('<FrameLayout %s\n    android:layout_width="match_parent"\n    android:layout_height="match_parent" />\n' % A))
                elif typ == 'anim':
                    write(out_path('anim', n + '.xml'), xml_doc('<alpha %s\n    android:duration="200"\n    android:fromAlpha="1.0"\n    android:toAlpha="1.0" />\n' % A))
                elif typ == 'drawable':
                    write(out_path('drawable', n + '.xml'), xml_doc('<shape %s\n    android:shape="rectangle">\n    <solid android:color="#00000000" />\n</shape>\n' % A))
        write(out_path('values', 'permission_placeholders.xml'), xml_doc('<resources>\n' + ''.join(vals) + '</resources>\n'))
        self.pins = entries

    def clean_stale(self):
        """Remove files this script wrote before for names the code no longer reads."""
        keep = {'layout': self.written['layout'], 'anim': self.written['anim'],
                'drawable': self.written['drawable'], 'mipmap-mdpi': self.written['mipmap']}
        for d, names in keep.items():
            p = os.path.join(RES, d)
            if not os.path.isdir(p):
                continue
            for f in os.listdir(p):
                n, ext = os.path.splitext(f)
                if n in names or n.startswith('permission_'):
                    continue
                fp = os.path.join(p, f)
                if ext == '.png' or GEN_MARK in open(fp, encoding='utf-8', errors='replace').read():
                    os.remove(fp)

    def run(self):
        self.layouts()
        self.ids()
        self.strings()
        self.colors()
        self.arrays()
        self.dimens()
        self.anims()
        self.styles()
        self.attrs()
        self.drawables()
        self.public()
        self.clean_stale()
        placed = set(self.layout_ids)
        for c, F in self.M.facts.items():
            if c.name.endswith('_ViewBinding'):
                continue
            ids = {v.id for v in self.M.binds(c) + [x[0] for x in F.finds]} - placed
            if ids:
                self.report['views of classes whose layout no code names (ids only in ids.xml)'].append(
                    '%s: %d (%s)' % (c.fqn, len(ids), ', '.join(sorted(ids)[:3]) + (', ...' if len(ids) > 3 else '')))
        # anything read under a type this script does not write
        for typ, names in self.an.rnames.items():
            if typ in ('layout', 'id', 'string', 'color', 'array', 'dimen', 'anim', 'style', 'styleable',
                       'attr', 'drawable', 'mipmap'):
                continue
            self.report['R types not written'].append('%s: %s' % (typ, ', '.join(names)))
        return self


def main():
    g = Gen().run()
    counts = OrderedDict()
    counts['layouts'] = len(g.written['layout'])
    counts['view ids in layouts'] = len(g.layout_ids)
    counts['ids in ids.xml'] = len(g.ids_xml)
    counts['ids'] = len(g.written['id'])
    for t in ('string', 'color', 'array', 'style', 'anim', 'drawable', 'mipmap', 'styleable', 'attr', 'dimen'):
        counts[t] = len(g.written[t])
    counts['public pins'] = len(g.pins)
    print('resgen:', ', '.join('%s %d' % kv for kv in counts.items()))
    for k, v in g.report.items():
        print('%s (%d):' % (k, len(v)))
        for x in sorted(set(v)):
            print('   ', x)


if __name__ == '__main__':
    main()
