"""declare-styleable contents from the code that reads them: for R.styleable.X read by index,
the attribute at each index with the format its getter reads; for R.styleable.X_y, attr y."""
import re
from collections import OrderedDict, defaultdict

from javaindex import ID, match_parens
from analyze import arg_spans, assigned_var, RPFX

GETTER_FORMAT = {
    'getColor': 'color', 'getColorStateList': 'color|reference',
    'getDimension': 'dimension', 'getDimensionPixelSize': 'dimension', 'getDimensionPixelOffset': 'dimension',
    'getLayoutDimension': 'dimension', 'getString': 'string', 'getText': 'string', 'getNonResourceString': 'string',
    'getTextArray': 'reference', 'getBoolean': 'boolean', 'getInt': 'integer', 'getInteger': 'integer',
    'getFloat': 'float', 'getFraction': 'fraction', 'getResourceId': 'reference', 'getDrawable': 'reference',
    'getFont': 'reference', 'getType': 'reference', 'getValue': 'reference', 'getIndex': 'reference',
}
ANY = 'reference|string|color|dimension|boolean|integer|float'

STY_REF = re.compile(r'(?:' + RPFX + r'(?:styleable|StyleableAttrs)|(?<![\w$])(?:res|AppStyles)\s*\.\s*(?:StyleableAttrs|styleable))\s*\.\s*(' + ID + ')')


def lower_first(s):
    return s[:1].lower() + s[1:]


def cap(s):
    return s[:1].upper() + s[1:]


def name_hint(s, start, end):
    """A name for the value read at s[start:end]: the variable it goes into, or the call it feeds."""
    var, decl, cast = assigned_var(s, start, max(0, start - 300))
    if var == 'text' and re.search(r'\.\s*setHint\s*\(\s*text\s*\)', s[end:end + 400]):
        # a plain "text" that the view shows as its field's hint is the hint
        return 'hint'
    if var:
        return var
    pre = s[max(0, start - 120):start]
    # a value wrapped in a call before it is stored: hint = nullToEmpty(ta.getString(0))
    m = re.search(r'(?<![\w$.])(' + ID + r')\s*=\s*(?:[\w.]+\s*\(\s*)+$', pre)
    if m:
        return m.group(1)
    m = re.search(r'(' + ID + r')\s*\.\s*(set\w+|add\w*)\s*\(\s*(?:[\w.]+\s*\(\s*)*$', pre)
    if m:
        base = re.sub(r'(View|Text|Tv|Iv|Label)$', '', m.group(1)) or m.group(1)
        what = m.group(2)[3:] if m.group(2).startswith('set') else m.group(2)
        if what.lower() in ('text', 'formattedtext', 'content', 'title') and base:
            return lower_first(base) + ('' if what.lower() in ('text', 'formattedtext', 'content') else cap(what))
        return lower_first(base) + cap(what)
    m = re.search(r'(?<![\w.])(set\w+)\s*\(\s*$', pre)
    if m:
        return lower_first(m.group(1)[3:])
    return None


def collect(an, rnames):
    """name -> OrderedDict(attr -> format) and a list of notes."""
    by_index = defaultdict(dict)   # styleable -> idx -> (format set, hints)
    named = defaultdict(OrderedDict)
    notes = []
    all_sty = set(rnames.get('styleable', {}))
    for f in an.proj_files:
        s = f.s
        for m in re.finditer(r'obtainStyledAttributes\s*\(', s):
            args, close = arg_spans(s, m.end() - 1)
            text = s[m.end():close]
            sm = STY_REF.search(text)
            if not sm:
                continue
            sty = sm.group(1)
            var, decl, cast = assigned_var(s, s.rfind('\n', 0, m.start()) + 1 + len(re.match(r'\s*', s[s.rfind('\n', 0, m.start()) + 1:]).group(0)), 0)
            pre = s[max(0, m.start() - 200):m.start()]
            vm = re.search(r'(' + ID + r')\s*=\s*(?:[\w.()]+\s*\.\s*)*$', pre)
            if not vm:
                notes.append('styleable %s: no TypedArray variable at %s:%d' % (sty, f.path, f.line_of(m.start())))
                continue
            ta = vm.group(1)
            end = s.find(ta + '.recycle()', close)
            if end < 0 or end - close > 6000:
                end = min(len(s), close + 4000)
            for g in re.finditer(r'(?<![\w$.])' + re.escape(ta) + r'\s*\.\s*(get\w+)\s*\(', s[close:end]):
                gpos = close + g.start()
                gargs, gclose = arg_spans(s, close + g.end() - 1)
                if not gargs:
                    continue
                a0 = s[gargs[0][0]:gargs[0][1]].strip()
                fmt = GETTER_FORMAT.get(g.group(1))
                if fmt is None:
                    continue
                hint = name_hint(s, gpos, gclose + 1)
                if re.match(r'^\d+$', a0):
                    slot = by_index[sty].setdefault(int(a0), [set(), []])
                    slot[0].add(fmt)
                    if hint:
                        slot[1].append(hint)
                else:
                    nm = STY_REF.search(a0)
                    if nm and nm.group(1).startswith(sty + '_'):
                        attr = nm.group(1)[len(sty) + 1:]
                        named[sty].setdefault(attr, set()).add(fmt)
    out = OrderedDict()
    for sty in sorted(all_sty | set(by_index) | set(named)):
        # X_y names are attributes of X when X is a styleable too
        if any(sty.startswith(o + '_') for o in all_sty | set(by_index) if o != sty):
            continue
        attrs = OrderedDict()
        idx = by_index.get(sty, {})
        used = set()
        if idx:
            for i in range(max(idx) + 1):
                fmts, hints = idx.get(i, [set(), []])
                h = hints[0] if hints else 'attr%d' % i
                h = re.sub(r'^(m)(?=[A-Z])', '', h)
                nm = lower_first(sty) + cap(h)
                while nm in used:
                    nm += str(i)
                used.add(nm)
                attrs[nm] = '|'.join(sorted(set('|'.join(fmts).split('|')))) if fmts else ANY
        for attr, fmts in named.get(sty, {}).items():
            attrs[attr] = '|'.join(sorted(fmts))
        for o in all_sty:
            if o.startswith(sty + '_'):
                attrs.setdefault(o[len(sty) + 1:], ANY)
        if not attrs:
            notes.append('styleable %s: read without attributes' % sty)
        out[sty] = attrs
    return out, notes
