"""A light Java source index: comments and literals blanked, classes with their bodies, methods,
imports and supertypes. Enough to follow the resource names that the code reads."""
import os
import re

ID = r'[A-Za-z_$][\w$]*'


def strip(src):
    """Blank comments and the insides of string/char literals, keeping offsets and newlines."""
    out = list(src)
    i, n = 0, len(src)
    while i < n:
        c = src[i]
        if c == '/' and i + 1 < n and src[i + 1] == '/':
            j = src.find('\n', i)
            j = n if j < 0 else j
            for k in range(i, j):
                out[k] = ' '
            i = j
        elif c == '/' and i + 1 < n and src[i + 1] == '*':
            j = src.find('*/', i + 2)
            j = n if j < 0 else j + 2
            for k in range(i, j):
                if out[k] != '\n':
                    out[k] = ' '
            i = j
        elif c == '"' or c == "'":
            j = i + 1
            while j < n and src[j] != c and src[j] != '\n':
                j += 2 if src[j] == '\\' else 1
            for k in range(i + 1, min(j, n)):
                out[k] = ' '
            i = j + 1
        else:
            i += 1
    return ''.join(out)


def match_braces(s):
    m, st = {}, []
    for i, c in enumerate(s):
        if c == '{':
            st.append(i)
        elif c == '}' and st:
            m[st.pop()] = i
    return m


def match_parens(s, i):
    """Index of the ')' closing the '(' at i."""
    d = 0
    for j in range(i, len(s)):
        if s[j] == '(':
            d += 1
        elif s[j] == ')':
            d -= 1
            if d == 0:
                return j
    return len(s) - 1


class Method:
    def __init__(self, name, params, start, end, cls):
        self.name, self.params, self.start, self.end, self.cls = name, params, start, end, cls

    def param_names(self):
        out = []
        for p in split_top(self.params):
            p = re.sub(r'@\w+(\([^)]*\))?', '', p).strip()
            m = re.search(r'([\w$.<>\[\], ?]+?)\s+(' + ID + r')\s*$', p)
            if m:
                out.append((m.group(2), re.sub(r'\s+', '', m.group(1)).replace('final', '')))
        return out


def drop_generics(s):
    out, d = '', 0
    for c in s:
        if c == '<':
            d += 1
        elif c == '>':
            d -= 1
        elif d == 0:
            out += c
    return out


def split_top(s):
    parts, d, cur = [], 0, ''
    for c in s:
        if c in '(<[{':
            d += 1
        elif c in ')>]}':
            d -= 1
        if c == ',' and d == 0:
            parts.append(cur)
            cur = ''
        else:
            cur += c
    if cur.strip():
        parts.append(cur)
    return parts


class JClass:
    def __init__(self, f, name, kind, header, start, end, outer):
        self.file, self.name, self.kind, self.header = f, name, kind, header
        self.start, self.end, self.outer = start, end, outer  # body braces
        self.inner = []
        self.methods = []
        self.ext = None
        header = drop_generics(header)
        m = re.search(r'\bextends\s+([\w$.]+)', header)
        if m and kind == 'class':
            self.ext = m.group(1)
        self.impl = re.findall(r'[\w$.]+', (re.search(r'\bimplements\s+(.*)', header) or [None, ''])[1]
                               if re.search(r'\bimplements\s+(.*)', header) else '')
        self.abstract = False
        self.static = False

    @property
    def fqn(self):
        if self.outer:
            return self.outer.fqn + '.' + self.name
        return (self.file.pkg + '.' if self.file.pkg else '') + self.name

    @property
    def binary(self):
        if self.outer:
            return self.outer.binary + '$' + self.name
        return self.fqn

    def own_spans(self):
        """Body ranges not inside nested named classes."""
        spans, pos = [], self.start + 1
        for c in sorted(self.inner, key=lambda c: c.hstart):
            spans.append((pos, c.hstart))
            pos = c.end + 1
        spans.append((pos, self.end))
        return spans

    def own_text(self):
        s = self.file.s
        return ''.join(s[a:b] if True else '' for a, b in self.own_spans())

    def own_iter(self, regex):
        """Matches of regex in own code (text positions in the file)."""
        s = self.file.s
        for a, b in self.own_spans():
            for m in regex.finditer(s, a, b):
                yield m

    def method_at(self, pos):
        for m in self.methods:
            if m.start <= pos <= m.end:
                return m
        return None

    def __repr__(self):
        return 'JClass(%s)' % self.fqn


CLASS_RE = re.compile(r'(?<![\w$.@])(class|interface|enum)\s+(' + ID + r')')
METHOD_HEAD = re.compile(r'(' + ID + r')\s*\(([^()]*(?:\([^()]*\)[^()]*)*)\)\s*(?:throws\s+[\w$.,\s]+)?$')


class JFile:
    def __init__(self, path, root):
        self.path = path
        self.raw = open(path, encoding='utf-8', errors='replace').read()
        self.s = strip(self.raw)
        self.project = root
        m = re.search(r'^\s*package\s+([\w.]+)\s*;', self.s, re.M)
        self.pkg = m.group(1) if m else ''
        self.imports = {}
        self.wild = []
        self.static_imports = []
        for m in re.finditer(r'^\s*import\s+(static\s+)?([\w.$]+)(\.\*)?\s*;', self.s, re.M):
            if m.group(1):
                self.static_imports.append(m.group(2) + (m.group(3) or ''))
            elif m.group(3):
                self.wild.append(m.group(2))
            else:
                self.imports[m.group(2).split('.')[-1]] = m.group(2)
        self.braces = match_braces(self.s)
        self.classes = []
        self._parse()

    def _parse(self):
        s = self.s
        found = []
        for m in CLASS_RE.finditer(s):
            j = m.end()
            # header up to the body's '{', skipping generics
            d = 0
            while j < len(s):
                c = s[j]
                if c == '<':
                    d += 1
                elif c == '>':
                    d -= 1
                elif c in '{;' and d <= 0:
                    break
                j += 1
            if j >= len(s) or s[j] != '{' or j not in self.braces:
                continue
            hstart = m.start()
            # include modifiers before the keyword on the same declaration
            pre = s[max(0, hstart - 200):hstart]
            mods = re.search(r'((?:\b(?:public|private|protected|static|final|abstract)\s+)*)$', pre)
            c = JClass(self, m.group(2), m.group(1), s[m.end():j], j, self.braces[j], None)
            c.hstart = hstart
            c.abstract = 'abstract' in (mods.group(1) if mods else '') or m.group(1) == 'interface'
            c.static = 'static' in (mods.group(1) if mods else '')
            found.append(c)
        found.sort(key=lambda c: c.start)
        stack = []
        for c in found:
            while stack and not (stack[-1].start < c.start < stack[-1].end):
                stack.pop()
            if stack:
                c.outer = stack[-1]
                stack[-1].inner.append(c)
            stack.append(c)
        self.classes = found
        for c in found:
            self._methods(c)

    def _methods(self, c):
        s = self.s
        inner_spans = [(k.hstart, k.end) for k in c.inner]
        i = c.start + 1
        seg_start = i
        while i < c.end:
            ch = s[i]
            if any(a <= i <= b for a, b in inner_spans):
                b = [b for a, b in inner_spans if a <= i <= b][0]
                i = b + 1
                seg_start = i
                continue
            if ch in ';}':
                seg_start = i + 1
            elif ch == '{':
                end = self.braces.get(i, c.end)
                head = s[seg_start:i].strip()
                head = re.sub(r'@\w+(\.\w+)*(\s*\([^)]*\))?', ' ', head).strip()
                m = METHOD_HEAD.search(head)
                if m and m.group(1) not in ('if', 'for', 'while', 'switch', 'catch', 'synchronized'):
                    c.methods.append(Method(m.group(1), m.group(2), i, end, c))
                i = end
                seg_start = i + 1
            i += 1

    def class_at(self, pos):
        best = None
        for c in self.classes:
            if c.hstart <= pos <= c.end and (best is None or c.hstart > best.hstart):
                best = c
        return best

    def line_of(self, pos):
        return self.s.count('\n', 0, pos) + 1


class Index:
    def __init__(self, roots):
        self.files = []
        for root, project in roots:
            for d, ds, fs in os.walk(root):
                ds.sort()
                for f in sorted(fs):
                    if f.endswith('.java'):
                        self.files.append(JFile(os.path.join(d, f), project))
        self.by_fqn = {}
        self.by_simple = {}
        self.pkgs = {}
        for f in self.files:
            for c in f.classes:
                self.by_fqn.setdefault(c.fqn, c)
                self.by_simple.setdefault(c.name, []).append(c)
                if not c.outer:
                    self.pkgs.setdefault(f.pkg, {})[c.name] = c

    def resolve(self, name, ctx_file, ctx_class=None):
        """A type name as written in ctx_file → JClass or a dotted external name (str)."""
        name = re.sub(r'<.*', '', name).strip()
        if not name:
            return None
        first, _, rest = name.partition('.')
        base = None
        # nested classes visible from the context class and its outers
        k = ctx_class
        while k is not None and base is None:
            for i in k.inner:
                if i.name == first:
                    base = i
            if base is None and k.name == first:
                base = k
            k = k.outer
        if base is None:
            for c in ctx_file.classes:
                if c.outer is None and c.name == first:
                    base = c
        if base is None and first in ctx_file.imports:
            q = ctx_file.imports[first]
            base = self.by_fqn.get(q, q)
        if base is None and first in self.pkgs.get(ctx_file.pkg, {}):
            base = self.pkgs[ctx_file.pkg][first]
        if base is None:
            for w in ctx_file.wild:
                if w + '.' + first in self.by_fqn:
                    base = self.by_fqn[w + '.' + first]
                    break
        if base is None and name in self.by_fqn:
            return self.by_fqn[name]
        if base is None:
            for w in ctx_file.wild:
                if w.startswith('android') or w.startswith('com.zhy') or w.startswith('java'):
                    base = w + '.' + first
                    break
        if base is None:
            return None if '.' not in name else name
        if not rest:
            return base
        if isinstance(base, str):
            q = base + '.' + rest
            return self.by_fqn.get(q, q)
        cur = base
        for part in rest.split('.'):
            nxt = [i for i in cur.inner if i.name == part]
            if not nxt:
                return cur.fqn + '.' + rest
            cur = nxt[0]
        return cur

    def superclass(self, c):
        if not isinstance(c, JClass) or not c.ext:
            return None
        return self.resolve(c.ext, c.file, c.outer or c)

    def chain(self, c):
        out, seen = [], set()
        while c is not None and id(c) not in seen:
            seen.add(id(c))
            out.append(c)
            if isinstance(c, str):
                break
            c = self.superclass(c)
        return out
