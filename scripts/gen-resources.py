#!/usr/bin/env python3
"""Generates the resource holders and the plain resources that the code names.

Scans the Java sources for resource names (holder classes such as ViewIds/StringIds in
com.privenex.polarisoffice.entbiz.drawable, R.type.name of the app, com.solmetro.launcher.R and
com.solmetro.gd.R) and src/main/res for what the layouts and hand-written values already define, then
writes:
  - the holder classes (each field holds the generated R field of its resource),
  - res/values/generated_*.xml with every id, string, colour, dimen, integer, bool and array that is
    named but defined nowhere else (strings read from their names, with the format arguments the
    callers pass),
  - res/values/public.xml pinning com.solmetro.gd.R and the numbered holders to their numbers,
  - placeholder drawables (one solid shape each; state lists for controls), anims and menus that are
    named but missing.
Files it writes carry a "gen-resources" mark; it rewrites or removes only those. Hand-written
resources win: a name defined in any other file is left to that file.
Run from the project root: python3 scripts/gen-resources.py
"""
import collections
import colorsys
import hashlib
import os
import re
import struct
import sys
import zlib

ROOT = os.path.abspath(os.path.join(os.path.dirname(__file__), '..'))
RES = os.path.join(ROOT, 'src/main/res')
SRC_ROOTS = ['src/main/java', 'stubs/main']
ENT = 'com.privenex.polarisoffice.entbiz'
HOLDER_PKG = ENT + '.drawable'
HOLDER_DIR = os.path.join(ROOT, 'src/main/java', HOLDER_PKG.replace('.', '/'))
MARK = 'gen-resources'

# holder class -> resource type
HOLDERS = {
    'ViewIds': 'id', 'Ids': 'id', 'ButtonIds': 'id',
    'StringIds': 'string', 'Strings': 'string', 'LabelIds': 'string', 'Messages': 'string',
    'PanelIcons': 'string', 'FileLabelRes': 'string',
    'DrawableIds': 'drawable', 'ImageIds': 'drawable', 'Drawables': 'drawable', 'FileIconRes': 'drawable',
    'LayoutIds': 'layout', 'Layouts': 'layout',
    'ArrayIds': 'array',
    'ColorIds': 'color', 'Colors': 'color',
    'DimenRes': 'dimen', 'Dimens': 'dimen',
    'StyleRes': 'style', 'StyleIds': 'style', 'Styles': 'style',
    'AnimIds': 'anim', 'MenuIds': 'menu',
    'StyleableRes': 'styleable',
}
HOLDER_DOC = {
    'id': 'View ids', 'string': 'Strings', 'drawable': 'Drawables', 'layout': 'Layouts',
    'array': 'Arrays', 'color': 'Colours', 'dimen': 'Dimensions', 'style': 'Styles',
    'anim': 'Animations', 'menu': 'Menus', 'styleable': 'Styleables',
}
R_TYPES = set('id string layout drawable color dimen array style styleable anim menu integer bool attr raw xml '
              'plurals animator font mipmap interpolator fraction'.split())
FILE_TYPES = {'layout', 'drawable', 'anim', 'menu', 'raw', 'xml', 'animator', 'mipmap', 'font', 'interpolator'}
VALUE_TAGS = {'string': 'string', 'color': 'color', 'dimen': 'dimen', 'integer': 'integer', 'bool': 'bool',
              'style': 'style', 'string-array': 'array', 'integer-array': 'array', 'array': 'array',
              'attr': 'attr', 'declare-styleable': 'styleable', 'drawable': 'drawable', 'plurals': 'plurals',
              'fraction': 'fraction'}


# ---------------------------------------------------------------- names

def snake(name):
    s = re.sub(r'([A-Z]+)([A-Z][a-z])', r'\1_\2', name)
    s = re.sub(r'([a-z0-9])([A-Z])', r'\1_\2', s)
    return s.lower()


def norm(name):
    return name.lower().replace('_', '')


def words(name):
    return [w for w in re.split(r'_|(?<=[a-z])(?=[0-9])', snake(name)) if w]


def valid_file_name(name):
    return re.fullmatch(r'[a-z0-9_]+', name) is not None


# ---------------------------------------------------------------- Java scan

def strip_java(src):
    out = []
    i, n = 0, len(src)
    while i < n:
        c = src[i]
        if src.startswith('//', i):
            j = src.find('\n', i)
            j = n if j < 0 else j
            out.append(' ' * (j - i))
            i = j
        elif src.startswith('/*', i):
            j = src.find('*/', i + 2)
            j = n if j < 0 else j + 2
            out.append(' ' * (j - i) if '\n' not in src[i:j] else re.sub(r'[^\n]', ' ', src[i:j]))
            i = j
        elif c in '"\'':
            j = i + 1
            while j < n and src[j] != c and src[j] != '\n':
                if src[j] == '\\':
                    j += 1
                j += 1
            out.append(c + ' ' * (j - i - 1) + (c if j < n else ''))
            i = j + 1
        else:
            out.append(c)
            i += 1
    return ''.join(out)


class Use:
    __slots__ = ('kind', 'name', 'origin', 'file', 'pos', 'text', 'raw')

    def __init__(self, kind, name, origin, file, pos, text, raw):
        self.kind, self.name, self.origin, self.file, self.pos, self.text, self.raw = \
            kind, name, origin, file, pos, text, raw


def java_files():
    for r in SRC_ROOTS:
        for d, _, fs in os.walk(os.path.join(ROOT, r)):
            for f in sorted(fs):
                if f.endswith('.java'):
                    yield os.path.join(d, f)


def scan_java():
    uses = []
    for path in java_files():
        if os.path.dirname(path) == HOLDER_DIR and os.path.basename(path)[:-5] in HOLDERS:
            continue
        raw = open(path, encoding='utf-8', errors='replace').read()
        s = strip_java(raw)
        rel = os.path.relpath(path, ROOT)
        m = re.search(r'^\s*package\s+([\w.]+)\s*;', s, re.M)
        pkg = m.group(1) if m else ''
        imports = re.findall(r'^\s*import\s+([\w.]+)\s*;', s, re.M)
        holders = set()
        for im in imports:
            last = im.rsplit('.', 1)[-1]
            if last in HOLDERS and any(im.startswith(ENT + p) for p in ('.drawable.', '.R.', '.AppResources.', '.ids.')):
                holders.add(last)
        if pkg == HOLDER_PKG:
            holders.update(HOLDERS)
        if ENT + '.R' in imports or ENT + '.drawable.R' in imports:
            r_owner = 'app'
        elif 'com.solmetro.launcher.R' in imports or pkg == 'com.solmetro.launcher':
            r_owner = 'launcher'
        elif 'com.solmetro.gd.R' in imports or pkg == 'com.solmetro.gd':
            r_owner = 'gd'
        else:
            r_owner = 'app'
        ids_imported = ENT + '.ids' in imports

        def add(kind, name, origin, pos):
            uses.append(Use(kind, name, origin, rel, pos, s, raw))

        for m in re.finditer(r'\b' + re.escape(ENT) + r'\.(?:drawable|R|AppResources|ids)\.([A-Z]\w*)\.(\w+)', s):
            if m.group(1) in HOLDERS:
                add(HOLDERS[m.group(1)], m.group(2), 'holder:' + m.group(1), m.start(2))
        for m in re.finditer(r'(?<![\w.])(ids\.|R\.)?([A-Z]\w*)\s*\.\s*([A-Za-z_]\w*)', s):
            pre, h, name = m.groups()
            if h not in HOLDERS:
                continue
            if pre == 'ids.' and not ids_imported:
                continue
            if pre == 'R.' and r_owner != 'app':
                continue
            if pre is None and h not in holders:
                continue
            add(HOLDERS[h], name, 'holder:' + h, m.start(3))
        for m in re.finditer(r'(?<![\w])((?:[a-z]\w*\.)*)R\.(\w+)\.(\w+)', s):
            q, t, name = m.groups()
            if t not in R_TYPES:
                continue
            q = q.rstrip('.')
            if q == 'android':
                continue
            if q in (ENT, HOLDER_PKG):
                owner = 'app'
            elif q == 'com.solmetro.launcher':
                owner = 'launcher'
            elif q == 'com.solmetro.gd':
                owner = 'gd'
            elif q == '':
                owner = r_owner
            else:
                continue
            add(t, name, 'R:' + owner, m.start(3))
    return uses


def line_of(use):
    start = use.text.rfind('\n', 0, use.pos) + 1
    end = use.text.find('\n', use.pos)
    return use.raw[start:end if end >= 0 else len(use.raw)].strip()


# --------------------------------------------------- call analysis (format args, array reads)

def enclosing_call(s, pos):
    """(function name, args as (start, end) spans, index of the arg holding pos, call start) or None."""
    depth = 0
    i = pos
    while i > 0:
        i -= 1
        c = s[i]
        if c in ')]}':
            depth += 1
        elif c in '([{':
            if depth == 0:
                if c != '(':
                    return None
                break
            depth -= 1
        elif c == ';' and depth == 0:
            return None
    else:
        return None
    open_paren = i
    m = re.search(r'([\w$]+)\s*$', s[:open_paren])
    fname = m.group(1) if m else ''
    call_start = m.start(1) if m else open_paren
    args, depth, start, j = [], 0, open_paren + 1, open_paren + 1
    while j < len(s):
        c = s[j]
        if c in '([{':
            depth += 1
        elif c in ')]}':
            if depth == 0:
                args.append((start, j))
                break
            depth -= 1
        elif c == ',' and depth == 0:
            args.append((start, j))
            start = j + 1
        j += 1
    idx = next((k for k, (a, b) in enumerate(args) if a <= pos <= b), -1)
    # extend call start over a receiver chain (a.b().getString)
    return fname, args, idx, call_start


GETTERS = {'getString', 'getText'}


def format_args(use):
    """How many format arguments the caller passes with this string, or None when it formats none."""
    s = use.text
    call = enclosing_call(s, use.pos)
    if not call:
        return None
    fname, args, idx, start = call
    if fname in ('getString',) and idx == 0 and len(args) > 1:
        return len(args) - 1
    if fname in GETTERS and idx == 0:
        outer = enclosing_call(s, start)
        if outer and outer[0] == 'format':
            ofn, oargs, oidx, _ = outer
            first = s[oargs[0][0]:oargs[0][1]].strip()
            fmt_idx = 1 if first.startswith('Locale') or first.endswith('Locale.getDefault()') else 0
            if oidx == fmt_idx:
                return len(oargs) - fmt_idx - 1
        # String x = getString(id); ... String.format(x, ...)
        stmt_start = s.rfind(';', 0, start) + 1
        m = re.search(r'(\w+)\s*=\s*$', s[stmt_start:start]) or re.search(r'(\w+)\s*=\s*[^=;]*$', s[stmt_start:start])
        if m:
            var = m.group(1)
            stmt_end = s.find(';', use.pos)
            tail = s[stmt_end:stmt_end + 4000]
            fm = re.search(r'\bformat\s*\(\s*(?:Locale[\w.()]*\s*,\s*)?' + re.escape(var) + r'\s*,', tail)
            if fm:
                c2 = enclosing_call(tail, fm.end())
                if c2:
                    a = c2[1]
                    first = tail[a[0][0]:a[0][1]].strip()
                    return len(a) - (2 if first.startswith('Locale') else 1)
    if fname == 'format' and idx == 0:
        return len(args) - 1
    return None


def array_read(use):
    """How the code reads an array: ('int'|'string'|'typed'|'setup', count or None)."""
    s = use.text
    call = enclosing_call(s, use.pos)
    if not call:
        return None, None
    fname, args, idx, _ = call
    if fname == 'getIntArray':
        return 'int', None
    if fname in ('getStringArray', 'getTextArray'):
        return 'string', None
    if fname == 'obtainTypedArray':
        return 'typed', None
    if fname.startswith('setup') and args:
        first = s[args[0][0]:args[0][1]].strip()
        if re.fullmatch(r'\d+', first):
            return 'setup', int(first)
        return 'setup', None
    if fname == 'createFromResource':
        return 'string', None
    return None, None


# ---------------------------------------------------------------- res scan

def is_generated(path):
    base = os.path.basename(path)
    if path.endswith('.png'):
        try:
            with open(path, 'rb') as f:
                return MARK.encode() in f.read(200)
        except OSError:
            return False
    if os.path.basename(os.path.dirname(path)).startswith('values'):
        return base.startswith('generated_') or base == 'public.xml'
    try:
        with open(path, encoding='utf-8', errors='replace') as f:
            return MARK in f.read(300)
    except OSError:
        return False


class ResTree:
    def __init__(self):
        self.defined = collections.defaultdict(set)       # hand/other-helper definitions (type -> names)
        self.gen_files = set()                            # files written earlier by this script
        self.layout_ids = set()                           # @+id declared in layouts/menus
        self.refs = collections.defaultdict(set)          # @type/name referenced in non-generated XML
        self.icon_refs = set()                            # drawables shown as images (src, drawableLeft...)
        for d in sorted(os.listdir(RES)) if os.path.isdir(RES) else []:
            full = os.path.join(RES, d)
            if not os.path.isdir(full):
                continue
            rtype = d.split('-')[0]
            for f in sorted(os.listdir(full)):
                p = os.path.join(full, f)
                if f.startswith('.') or not os.path.isfile(p):
                    continue
                gen = is_generated(p)
                if gen:
                    self.gen_files.add(p)
                if rtype == 'values':
                    if not gen:
                        self.read_values(p)
                    continue
                name = f.split('.')[0]
                if not gen:
                    self.defined[rtype].add(name)
                if f.endswith('.xml') and not gen:
                    self.read_xml_refs(p)

    def read_values(self, path):
        text = open(path, encoding='utf-8', errors='replace').read()
        text = re.sub(r'<!--.*?-->', '', text, flags=re.S)
        for m in re.finditer(r'<([\w-]+)\s+([^>]*?)/?>', text):
            tag, attrs = m.groups()
            name = re.search(r'\bname\s*=\s*"([^"]+)"', attrs)
            if not name:
                continue
            name = name.group(1)
            if tag == 'item':
                t = re.search(r'\btype\s*=\s*"([^"]+)"', attrs)
                if t:
                    self.defined[t.group(1)].add(name)
                continue
            if tag == 'public':
                continue
            t = VALUE_TAGS.get(tag)
            if t:
                self.defined[t].add(name)
                if t == 'styleable':
                    pass
        for m in re.finditer(r'<declare-styleable\s+name="([^"]+)"\s*>(.*?)</declare-styleable>', text, re.S):
            for a in re.findall(r'<attr\s+name="([^"]+)"', m.group(2)):
                self.defined['styleable'].add(m.group(1) + '_' + a.replace('android:', 'android_'))
        for m in re.finditer(r'@(?:\+)?(\w+)/([\w.]+)', text):
            if m.group(1) != 'android':
                self.refs[m.group(1)].add(m.group(2))
        for block in re.findall(r'<array\b.*?</array>', text, re.S):
            self.icon_refs.update(re.findall(r'@drawable/(\w+)', block))

    def read_xml_refs(self, path):
        text = open(path, encoding='utf-8', errors='replace').read()
        text = re.sub(r'<!--.*?-->', '', text, flags=re.S)
        for m in re.finditer(r'@\+id/([\w.]+)', text):
            self.layout_ids.add(m.group(1))
        for m in re.finditer(r'(?:(\w+:\w+)\s*=\s*")?(?<![\w+])@(\w+)/([\w.]+)', text):
            if m.group(2) not in ('android', '+id'):
                self.refs[m.group(2)].add(m.group(3))
                if m.group(2) == 'drawable' and m.group(1) and not re.search(r'background|divider', m.group(1), re.I):
                    self.icon_refs.add(m.group(3))


# ---------------------------------------------------------------- gd R (numbers given in source)

def read_gd_r():
    path = os.path.join(ROOT, 'src/main/java/com/solmetro/gd/R.java')
    out = []
    cur = None
    if not os.path.exists(path):
        return out
    for line in open(path, encoding='utf-8'):
        m = re.match(r'\s*public static final class (\w+)', line)
        if m:
            cur = m.group(1)
            continue
        m = re.match(r'\s*public static final int (\w+)\s*=\s*(\d+|0x[0-9a-fA-F]+)\s*;', line)
        if m and cur:
            out.append((cur, m.group(1), int(m.group(2), 0)))
    return out


# Holders given with numbers: (holder file, field) -> (type, resource name).
NUMBERED = {
    ('ResourceIds', 'firstResourceId'): ('integer', 'firstResourceId'),
    ('ResourceIds', 'secondResourceId'): ('integer', 'secondResourceId'),
    ('LauncherResourceIds', 'enterAnimId'): ('attr', 'state_node_selected'),
    ('LauncherResourceIds', 'exitAnimId'): ('attr', 'state_node_expanded'),
}


def read_numbered():
    out = []
    for (cls, field), (rtype, rname) in NUMBERED.items():
        p = os.path.join(HOLDER_DIR, cls + '.java')
        if not os.path.exists(p):
            continue
        m = re.search(r'\b' + field + r'\s*=\s*(\d+|0x[0-9a-fA-F]+)\s*;', open(p, encoding='utf-8').read())
        if m:
            out.append((rtype, rname, int(m.group(1), 0)))
    return out


# ---------------------------------------------------------------- texts

ACRONYMS = {'ok': 'OK', 'pdf': 'PDF', 'url': 'URL', 'hwp': 'HWP', 'doc': 'DOC', 'docx': 'DOCX', 'xls': 'XLS',
            'xlsx': 'XLSX', 'ppt': 'PPT', 'pptx': 'PPTX', 'txt': 'TXT', 'rtf': 'RTF', 'csv': 'CSV', 'id': 'ID',
            'tts': 'TTS', 'sd': 'SD', 'usb': 'USB', 'wifi': 'Wi-Fi', 'gd': 'GD', 'ui': 'UI', 'pps': 'PPS',
            'ppsx': 'PPSX', 'odt': 'ODT', 'zip': 'ZIP', 'html': 'HTML', 'xlsm': 'XLSM', 'api': 'API', 'dpi': 'DPI'}
DROP_PREFIX = {'str', 'msg', 'dm', 'cm', 'se', 'string', 'txt', 'lbl', 'label', 'text', 'gd', 'po', 'hc', 'btn', 'button',
               'tooltip', 'desc', 'st', 'e', 's'}


def text_from_name(name, nargs):
    ws = words(name)
    while len(ws) > 1 and ws[0] in DROP_PREFIX:
        ws = ws[1:]
    low = [w for w in ws]
    is_title = low and low[-1] in ('title', 'header', 'caption', 'heading')
    is_format = low and low[-1] in ('format', 'fmt', 'template', 'pattern')
    if is_title and len(low) > 1:
        low = low[:-1]
    if is_format and len(low) > 1:
        low = low[:-1]
    if low and low[-1] in ('message', 'msg', 'text', 'label', 'description', 'desc', 'string', 'str', 'hint') and len(low) > 1:
        low = low[:-1]
    out = []
    for w in low:
        out.append(ACRONYMS.get(w, w))
    if is_title:
        text = ' '.join(w if w.isupper() or '-' in w else w.capitalize() for w in out)
    else:
        text = ' '.join(out)
        text = text[:1].upper() + text[1:]
    if nargs:
        if nargs == 1:
            text += ': %1$s'
        else:
            text += ': ' + ', '.join('%%%d$s' % (i + 1) for i in range(nargs))
    return text


def xml_escape(text):
    text = text.replace('&', '&amp;').replace('<', '&lt;').replace('>', '&gt;')
    text = text.replace("'", "\\'").replace('"', '\\"')
    if text.startswith('@') or text.startswith('?'):
        text = '\\' + text
    return text


# ---------------------------------------------------------------- colours

NAMED_COLOURS = {
    'white': (255, 255, 255), 'black': (0, 0, 0), 'red': (211, 47, 47), 'blue': (25, 118, 210),
    'green': (56, 142, 60), 'orange': (245, 124, 0), 'purple': (123, 31, 162), 'yellow': (251, 192, 45),
    'gray': (128, 128, 128), 'grey': (128, 128, 128), 'pink': (216, 27, 96), 'brown': (121, 85, 72),
}


def hue_of(name):
    return int(hashlib.md5(name.encode()).hexdigest()[:6], 16) / float(0xFFFFFF)


def hex_rgb(rgb, alpha=255):
    return '#%02x%02x%02x%02x' % ((alpha,) + tuple(rgb))


def hsv(h, s, v):
    r, g, b = colorsys.hsv_to_rgb(h, s, v)
    return int(r * 255), int(g * 255), int(b * 255)


def colour_value(name):
    ws = set(words(name))
    for w, rgb in NAMED_COLOURS.items():
        if w in ws:
            return hex_rgb(rgb)
    h = hue_of(name)
    if ws & {'transparent'}:
        return '#00000000'
    if ws & {'disabled', 'disable', 'hint', 'dim'}:
        return hex_rgb((158, 158, 158))
    if ws & {'text', 'texts', 'foreground', 'title', 'font', 'label'}:
        return hex_rgb(hsv(h, 0.5, 0.25))
    if ws & {'background', 'bg', 'surface', 'page', 'sidebar', 'dialog'}:
        return hex_rgb(hsv(h, 0.08, 0.97))
    if ws & {'divider', 'line', 'border', 'stroke', 'edge', 'outline', 'spacer', 'frame'}:
        return hex_rgb(hsv(h, 0.1, 0.7))
    if ws & {'highlight', 'highlighter', 'selection', 'glow', 'marker'}:
        return hex_rgb(hsv(h, 0.6, 0.95), 0xcc)
    return hex_rgb(hsv(h, 0.6, 0.8))


# ---------------------------------------------------------------- dimens

def dimen_value(name):
    ws = words(name)
    w = set(ws)
    if w & {'size'} and w & {'text', 'font', 'label'} or 'textsize' in norm(name):
        return '14sp'
    if w & {'padding', 'margin', 'spacing', 'offset', 'gap', 'indent'}:
        return '8dp'
    if w & {'line'} and w & {'width'}:
        return '1dp'
    if w & {'width'}:
        return '280dp' if w & {'dialog', 'popup', 'menu', 'memo', 'search', 'view'} else '72dp'
    if w & {'height'}:
        return '200dp' if w & {'dialog', 'memo', 'panel'} else '48dp'
    if w & {'x', 'y'}:
        return '8dp'
    return '16dp'


# ---------------------------------------------------------------- PNG placeholders

FONT = {  # 5x7, rows top to bottom, bit 4 = leftmost column
    'A': [14, 17, 17, 31, 17, 17, 17], 'B': [30, 17, 17, 30, 17, 17, 30], 'C': [14, 17, 16, 16, 16, 17, 14],
    'D': [30, 17, 17, 17, 17, 17, 30], 'E': [31, 16, 16, 30, 16, 16, 31], 'F': [31, 16, 16, 30, 16, 16, 16],
    'G': [14, 17, 16, 23, 17, 17, 15], 'H': [17, 17, 17, 31, 17, 17, 17], 'I': [14, 4, 4, 4, 4, 4, 14],
    'J': [7, 2, 2, 2, 2, 18, 12], 'K': [17, 18, 20, 24, 20, 18, 17], 'L': [16, 16, 16, 16, 16, 16, 31],
    'M': [17, 27, 21, 21, 17, 17, 17], 'N': [17, 17, 25, 21, 19, 17, 17], 'O': [14, 17, 17, 17, 17, 17, 14],
    'P': [30, 17, 17, 30, 16, 16, 16], 'Q': [14, 17, 17, 17, 21, 18, 13], 'R': [30, 17, 17, 30, 20, 18, 17],
    'S': [15, 16, 16, 14, 1, 1, 30], 'T': [31, 4, 4, 4, 4, 4, 4], 'U': [17, 17, 17, 17, 17, 17, 14],
    'V': [17, 17, 17, 17, 17, 10, 4], 'W': [17, 17, 17, 21, 21, 21, 10], 'X': [17, 17, 10, 4, 10, 17, 17],
    'Y': [17, 17, 10, 4, 4, 4, 4], 'Z': [31, 1, 2, 4, 8, 16, 31],
    '0': [14, 17, 19, 21, 25, 17, 14], '1': [4, 12, 4, 4, 4, 4, 14], '2': [14, 17, 1, 2, 4, 8, 31],
    '3': [31, 2, 4, 2, 1, 17, 14], '4': [2, 6, 10, 18, 31, 2, 2], '5': [31, 16, 30, 1, 1, 17, 14],
    '6': [6, 8, 16, 30, 17, 17, 14], '7': [31, 1, 2, 4, 8, 8, 8], '8': [14, 17, 17, 14, 17, 17, 14],
    '9': [14, 17, 17, 15, 1, 2, 12], ' ': [0] * 7,
}


def png_bytes(w, h, pixels):
    def chunk(t, data):
        c = struct.pack('>I', len(data)) + t + data
        return c + struct.pack('>I', zlib.crc32(t + data) & 0xffffffff)
    raw = b''.join(b'\x00' + bytes(pixels[y * w * 4:(y + 1) * w * 4]) for y in range(h))
    return (b'\x89PNG\r\n\x1a\n' + chunk(b'IHDR', struct.pack('>IIBBBBB', w, h, 8, 6, 0, 0, 0))
            + chunk(b'tEXt', b'Software\x00' + MARK.encode())
            + chunk(b'IDAT', zlib.compress(raw, 9)) + chunk(b'IEND', b''))


def draw_png(fill, border=None, lines=(), size=(48, 48), cross=False):
    w = max(size[0], 6 * max([len(l) for l in lines] or [0]) + 6)
    h = max(size[1], 9 * len(lines) + 6)
    px = bytearray()
    for y in range(h):
        for x in range(w):
            c = fill
            if border and (x < 3 or y < 3 or x >= w - 3 or y >= h - 3):
                c = border
            px += bytes(c)
    if cross:
        for i in range(min(w, h)):
            for (x, y) in ((i * w // min(w, h), i * h // min(w, h)), (w - 1 - i * w // min(w, h), i * h // min(w, h))):
                o = (y * w + x) * 4
                px[o:o + 4] = bytes((120, 120, 120, 255))
    if lines:
        lum = 0.299 * fill[0] + 0.587 * fill[1] + 0.114 * fill[2]
        ink = (0, 0, 0, 255) if lum > 140 else (255, 255, 255, 255)
        top = (h - (9 * len(lines) - 2)) // 2
        for row, word in enumerate(lines):
            x0 = (w - (6 * len(word) - 1)) // 2
            y0 = top + 9 * row
            for k, ch in enumerate(word):
                for ry, bits in enumerate(FONT.get(ch, FONT[' '])):
                    for rx in range(5):
                        if bits & (16 >> rx):
                            o = ((y0 + ry) * w + x0 + 6 * k + rx) * 4
                            px[o:o + 4] = bytes(ink)
    return png_bytes(w, h, px)


def draw_nine_patch(fill, border=None, size=(24, 24)):
    """A .9.png: the outer pixel ring marks the middle as stretchable and as the content area."""
    w, h = size
    W, H = w + 2, h + 2
    px = bytearray()
    black, clear = (0, 0, 0, 255), (0, 0, 0, 0)
    for y in range(H):
        for x in range(W):
            edge_x, edge_y = x in (0, W - 1), y in (0, H - 1)
            if edge_x and edge_y:
                c = clear
            elif edge_y:
                c = black if 3 <= x <= W - 4 else clear
            elif edge_x:
                c = black if 3 <= y <= H - 4 else clear
            elif border and (x < 3 or y < 3 or x >= W - 3 or y >= H - 3):
                c = border
            else:
                c = fill
            px += bytes(c)
    return png_bytes(W, H, px)


STATE_WORDS = {
    'pressed': 'pressed', 'press': 'pressed', 'down': 'pressed', 'p': None,
    'disabled': 'disabled', 'disable': 'disabled', 'dim': 'disabled', 'dis': 'disabled', 'inactive': 'disabled',
    'selected': 'selected', 'select': 'selected', 'sel': 'selected', 'on': 'selected', 'active': 'selected',
    'focused': 'selected', 'focus': 'selected', 'highlight': 'selected', 'highlighted': 'selected',
    'checked': 'checked', 'check': 'checked',
    'normal': 'normal', 'off': 'normal', 'unchecked': 'normal', 'default': 'normal', 'unselected': 'normal',
}
BACKGROUND_WORDS = {'background', 'bg', 'frame', 'panel', 'divider', 'line', 'shadow', 'border', 'selector', 'bar',
                    'backgroud', 'pattern', 'fill', 'popup', 'window', 'dialog', 'box', 'layout', 'stroke', 'base'}
CONTROL_WORDS = {'selector', 'btn', 'button', 'tab', 'radio', 'toggle', 'switch', 'checkbox'}
ICON_STOP = {'ic', 'icon', 'icons', 'btn', 'button', 'img', 'image', 'white', 'black', 'normal', 'pressed', 'disabled',
             'selected', 'on', 'off', 'n', 'p', 's', 'd', 'alt', 'drawable', 'actionbar', 'action', 'bar', 'menu',
             'toolbar', 'res', 'item', 'the', 'type', 'icn', 'dark', 'light', 'default', 'cn', 'cf', 'hc', 'new',
             'symbol', 'images', 'icons'}


def drawable_style(name):
    ws = words(name)
    state = 'normal'
    base = []
    for w in ws:
        st = STATE_WORDS.get(w)
        if st:
            state = st
        else:
            base.append(w)
    base_name = '_'.join(base) or name
    wset = set(ws)
    background = bool(wset & BACKGROUND_WORDS) or name.lower().endswith('background') or 'bg' in name.lower()[-3:]
    control = bool(wset & CONTROL_WORDS) or 'selector' in name.lower()
    return base_name, state, background, control


def state_colours(base_name, state, background):
    h = hue_of(base_name)
    if background:
        normal = hsv(h, 0.10, 0.96)
        return {'normal': normal, 'pressed': hsv(h, 0.25, 0.80), 'selected': hsv(h, 0.35, 0.92),
                'checked': hsv(h, 0.45, 0.90), 'disabled': (224, 224, 224)}[state]
    return {'normal': hsv(h, 0.55, 0.80), 'pressed': hsv(h, 0.65, 0.50), 'selected': hsv(h, 0.85, 0.95),
            'checked': hsv((h + 0.5) % 1, 0.70, 0.75), 'disabled': (189, 189, 189)}[state]


def icon_words(name):
    """The word a placeholder shows: the name's words without generic ones, one line each (at most 4)."""
    ws = [w for w in words(name) if w not in ICON_STOP and w not in STATE_WORDS]
    if not ws:
        ws = [w for w in words(name) if w not in STATE_WORDS] or words(name)
    lines = []
    for w in ws:
        w = ''.join(c for c in w.upper() if c in FONT)[:8]
        if not w:
            continue
        if lines and len(lines[-1]) + len(w) <= 8 and (w.isdigit() or len(lines) >= 4):
            lines[-1] += w
        elif len(lines) < 4:
            lines.append(w)
    return lines


# Art that is no button carries no word. DocTypeResources hands out per document type the
# backgrounds of rows, panels and fields (cursor_pdf under a menu row, label_sheet under a format
# button) and marks (a check box's tick, a size bar's thumb; the PDF one is icon_pdf_mark, as icon_pdf is
# the PDF type icon of file lists, which reads PDF as icon_docx reads DOCX); the insert-table grid and the text
# editor's banner lie under other views: plain backgrounds. Handles
# (also those the page draws, see handle_art), presence dots and storage chips stand beside or over
# text: plain marks in their own colours.
PLAIN_BACKGROUND = re.compile(r'^((badge|cursor|description|label|menu|status|title)_(pdf|sheet|slide|common)|table_grid_level\d|\w*banner)$')
PLAIN_MARK = re.compile(r'^((icon|toolbar)_(sheet|slide|common)|toolbar_pdf|icon_pdf_mark)$|handle|presence|storage|^file_icon_|^ic_popover_item_|^popover_item_icon$|^menu_icon_item')
# Thumbnails (templates, a recent file's stand-in, the guide's pages) stand over their names: plain
# pale pages. File type icons and the text editor's menu rows' icons stand beside names: marks.
PLAIN_THUMBNAIL = re.compile(r'^(template_\w+|thumbnail_(type\d+|default)|guide_thumbnail\d)$')
# Strips under bars (the find bar, the PDF bar, the slide list's bars): solid shapes with no size.
STRIP = re.compile(r'^(bar_(fixed|word|sheet|slide|pdf|(portrait|landscape)_(normal|selected)(_alt)?)|actionbar_bg)$')
# States told apart by their own colours: presence (online green, busy red, do not disturb dark red,
# away amber, idle paler, offline grey) and the sort order (ascending blue, pointing up; descending
# orange, pointing down).
STATE_MARKS = {
    'presence_status_online': (46, 125, 50), 'presence_status_online_idle': (156, 204, 101),
    'presence_status_busy': (229, 57, 53), 'presence_status_busy_idle': (239, 154, 154),
    'presence_status_dnd': (127, 0, 0), 'presence_status_away': (255, 160, 0), 'presence_status': (158, 158, 158),
    'sort_ascending': (25, 118, 210), 'sort_descending': (230, 81, 0),
}


def draw_triangle(fill, size, up):
    w, h = size
    px = bytearray()
    for y in range(h):
        r = (y if up else h - 1 - y) / 2.0
        px += b''.join(bytes(fill) if abs(x - (w - 1) / 2.0) <= r else bytes(4) for x in range(w))
    return png_bytes(w, h, px)


# Calls that put an icon on a menu or list row beside the row's label (ActionPopupMenu, ListItem).
ROW_CALLS = {'addItemIfAvailable', 'addIconItem', 'addTextItem', 'ListItem'}


def drawable_png(name, state_override=None, icon=False, background_only=False, mark=False, row_icon=False):
    base_name, state, background, control = drawable_style(name)
    background = (background and not icon) or background_only
    background = background or bool(PLAIN_BACKGROUND.match(name))
    mark = not background and (mark or bool(PLAIN_MARK.search(name)))
    if name in STATE_MARKS:
        fill = STATE_MARKS[name] + (255,)
        return draw_triangle(fill, (16, 16), name == 'sort_ascending') if name.startswith('sort') else draw_png(fill, None, (), (24, 24))
    if state_override:
        state = state_override
    fill = state_colours(base_name, state, background) + (255,)
    border = None
    if state in ('selected', 'checked'):
        border = hsv(hue_of(base_name), 0.9, 0.45) + (255,)
    if PLAIN_THUMBNAIL.match(name):
        return draw_png(state_colours(base_name, state, True) + (255,), hsv(hue_of(base_name), 0.5, 0.6) + (255,), (), (48, 48))
    if background:
        return draw_png(fill, border, (), (16, 16))
    if mark:
        return draw_png(fill, border, (), (24, 24), cross=(state == 'disabled'))
    if row_icon:
        return draw_png(fill, border, (), (48, 48), cross=(state == 'disabled'))
    return draw_png(fill, border, icon_words(base_name), (48, 48), cross=(state == 'disabled'))


# Button backgrounds that DocTypeResources hands out per document type (first, middle and last
# button of a row, wheel minus and plus): state lists like the controls.
BUTTON_BACKGROUNDS = re.compile(r'^(highlight|accent|outline|decrease_background|increase_background)_(pdf|sheet|slide|common)$')


def selector_xml(name, states):
    items = []
    order = [('disabled', 'android:state_enabled="false"'), ('pressed', 'android:state_pressed="true"'),
             ('checked', 'android:state_checked="true"'), ('selected', 'android:state_selected="true"'),
             ('selected', 'android:state_activated="true"')]
    for st, attr in order:
        items.append('    <item %s android:drawable="@drawable/%s" />' % (attr, states[st]))
    items.append('    <item android:drawable="@drawable/%s" />' % states['normal'])
    return ('<?xml version="1.0" encoding="utf-8"?>\n<!-- %s: state list of %s -->\n'
            '<selector xmlns:android="http://schemas.android.com/apk/res/android">\n%s\n</selector>\n'
            % (MARK, name, '\n'.join(items)))


def shape_xml(name):
    base_name, state, background, control = drawable_style(name)
    c = state_colours(base_name, state, True if background else background)
    return ('<?xml version="1.0" encoding="utf-8"?>\n<!-- %s: placeholder %s -->\n'
            '<shape xmlns:android="http://schemas.android.com/apk/res/android" android:shape="rectangle">\n'
            '    <solid android:color="%s" />\n</shape>\n' % (MARK, name, hex_rgb(c)))


def colour_selector_xml(name):
    h = hue_of(name)
    base = colour_value(name)
    return ('<?xml version="1.0" encoding="utf-8"?>\n<!-- %s: colour states of %s -->\n'
            '<selector xmlns:android="http://schemas.android.com/apk/res/android">\n'
            '    <item android:state_enabled="false" android:color="#ff9e9e9e" />\n'
            '    <item android:state_pressed="true" android:color="%s" />\n'
            '    <item android:state_selected="true" android:color="%s" />\n'
            '    <item android:state_checked="true" android:color="%s" />\n'
            '    <item android:color="%s" />\n</selector>\n'
            % (MARK, name, hex_rgb(hsv(h, 0.8, 0.55)), hex_rgb(hsv(h, 0.9, 0.75)), hex_rgb(hsv(h, 0.9, 0.75)), base))


# ---------------------------------------------------------------- anims

def anim_xml(name):
    ws = set(words(name))
    head = '<?xml version="1.0" encoding="utf-8"?>\n<!-- %s: %s -->\n' % (MARK, name)
    ns = 'xmlns:android="http://schemas.android.com/apk/res/android"'
    out = bool(ws & {'out', 'exit', 'hide', 'close', 'dismiss'})
    if ws & {'fade', 'fadein', 'fadeout', 'alpha', 'help'}:
        a, b = ('1.0', '0.0') if out or 'fadeout' in ws else ('0.0', '1.0')
        return head + '<alpha %s android:duration="200" android:fromAlpha="%s" android:toAlpha="%s" />\n' % (ns, a, b)
    if ws & {'zoom', 'scale', 'grow', 'shrink', 'view', 'mobile'}:
        a, b = ('1.0', '0.5') if out else ('0.5', '1.0')
        return head + ('<scale %s android:duration="200" android:fromXScale="%s" android:toXScale="%s" '
                       'android:fromYScale="%s" android:toYScale="%s" android:pivotX="50%%" android:pivotY="50%%" />\n'
                       % (ns, a, b, a, b))
    if ws & {'rotate', 'spin'}:
        return head + ('<rotate %s android:duration="300" android:fromDegrees="0" android:toDegrees="360" '
                       'android:pivotX="50%%" android:pivotY="50%%" />\n' % ns)
    if ws & {'drag', 'drop'}:
        return head + '<alpha %s android:duration="200" android:fromAlpha="0.5" android:toAlpha="1.0" />\n' % ns
    if ws & {'bottom', 'dock', 'popup', 'show', 'option', 'options'}:
        frm, to = ('0%', '100%') if out else ('100%', '0%')
        return head + ('<translate %s android:duration="200" android:fromYDelta="%s" android:toYDelta="%s" />\n'
                       % (ns, frm, to))
    # slides, flips, shifts: content moves leftwards (next, left) or rightwards (prev, right, reverse)
    rightwards = bool(ws & {'prev', 'previous', 'right', 'reverse', 'back'})
    if out:
        frm, to = '0%', ('100%' if rightwards else '-100%')
    else:
        frm, to = ('-100%' if rightwards else '100%'), '0%'
    return head + '<translate %s android:duration="200" android:fromXDelta="%s" android:toXDelta="%s" />\n' % (ns, frm, to)


# ---------------------------------------------------------------- writing

def write_file(path, data):
    if isinstance(data, str):
        data = data.encode('utf-8')
    if os.path.exists(path):
        with open(path, 'rb') as f:
            if f.read() == data:
                return False
    os.makedirs(os.path.dirname(path), exist_ok=True)
    tmp = path + '.tmp~'
    tmp = os.path.join(os.path.dirname(os.path.dirname(path)), '.' + os.path.basename(path) + '.tmp')
    with open(tmp, 'wb') as f:
        f.write(data)
    os.replace(tmp, path)
    return True


def values_file(entries, comment):
    return ('<?xml version="1.0" encoding="utf-8"?>\n<!-- %s: %s -->\n<resources>\n%s</resources>\n'
            % (MARK, comment, ''.join('    %s\n' % e for e in entries)))


# ---------------------------------------------------------------- main

def main():
    uses = scan_java()
    res = ResTree()
    gd = read_gd_r()
    numbered = read_numbered()
    by_kind = collections.defaultdict(lambda: collections.defaultdict(list))
    for u in uses:
        if u.origin == 'R:gd':
            continue
        by_kind[u.kind][u.name].append(u)

    overrides = {}
    for path in ('/tmp/coord/layout-names.txt', os.path.join(ROOT, 'scripts/resource-aliases.txt')):
        if os.path.exists(path):
            for line in open(path):
                m = re.match(r'\s*(\w+)\.(\w+)\s*->\s*(\w+)', line)
                if m:
                    overrides[(HOLDERS.get(m.group(1), m.group(1)), m.group(2))] = m.group(3)

    gd_names = collections.defaultdict(set)
    for t, n, v in gd:
        gd_names[t].add(n)
    for t, n, v in numbered:
        gd_names[t].add(n)

    # names that must exist exactly (direct R uses, XML refs, pins)
    exact = collections.defaultdict(set)
    for kind, names in by_kind.items():
        for n, us in names.items():
            if any(u.origin.startswith('R:') for u in us):
                exact[kind].add(n)
    for t, names in res.refs.items():
        exact[t].update(names)
    for t, names in gd_names.items():
        exact[t].update(names)

    def defined(kind, n):
        if n in res.defined[kind]:
            return True
        if kind == 'id' and n in res.layout_ids:
            return True
        return False

    # ---- canonical names for holder fields
    canon = {}        # (kind, holder name) -> resource name (or None when missing)
    need = collections.defaultdict(set)   # kind -> names to generate (values) / files to generate
    holder_fields = collections.defaultdict(dict)  # holder class -> {field: (kind, resname)}
    groups = collections.defaultdict(lambda: collections.defaultdict(set))
    for kind, names in by_kind.items():
        for n in names:
            groups[kind][norm(n)].add(n)
        for n in exact[kind]:
            groups[kind][norm(n)].add(n)
        for n in res.defined[kind] | (res.layout_ids if kind == 'id' else set()):
            groups[kind][norm(n)].add(n)

    str_args = {}
    for n, us in by_kind['string'].items():
        counts = {a for a in (format_args(u) for u in us) if a}
        str_args[n] = max(counts) if counts else 0
        if len(counts) > 1:
            print('note: string %s is formatted with %s arguments' % (n, sorted(counts)), file=sys.stderr)

    def resolve(kind, n):
        if (kind, n) in overrides:
            r = overrides[(kind, n)]
            return None if kind == 'layout' and not defined('layout', r) else r
        if kind == 'styleable':
            if n in res.defined['styleable']:
                return n
            ends = sorted(d for d in res.defined['styleable'] if d.endswith('_' + n))
            return ends[0] if ends else n
        file_kind = kind in FILE_TYPES
        if defined(kind, n):
            return n
        if file_kind and defined(kind, snake(n)):
            return snake(n)
        grp = sorted(groups[kind][norm(n)])
        dfn = [g for g in grp if defined(kind, g)]
        if kind == 'string':
            dfn = [g for g in dfn if str_args.get(g, 0) == str_args.get(n, 0)]
        if dfn:
            return sorted(dfn, key=lambda g: (g != snake(g), g))[0]
        if kind == 'layout':
            return None
        if file_kind:
            return snake(sorted(grp, key=lambda g: (g not in exact[kind], g != snake(g), g))[0])
        cands = [g for g in grp if kind != 'string' or str_args.get(g, 0) == str_args.get(n, 0)]
        ex = [g for g in cands if g in exact[kind]]
        if ex:
            return sorted(ex)[0]
        return sorted(cands, key=lambda g: (g != snake(g), g))[0]

    for kind, names in by_kind.items():
        for n, us in names.items():
            holders_here = {u.origin[7:] for u in us if u.origin.startswith('holder:')}
            r = resolve(kind, n) if holders_here else None
            if holders_here:
                canon[(kind, n)] = r
                for h in holders_here:
                    holder_fields[h][n] = (kind, r)
                if r is not None and not defined(kind, r) and kind != 'styleable':
                    need[kind].add(r)
            if any(u.origin.startswith('R:') for u in us):
                if not defined(kind, n):
                    need[kind].add(n)
    for t, names in res.refs.items():
        for n in names:
            if not defined(t, n):
                need[t].add(n)
    for t, names in gd_names.items():
        for n in names:
            if not defined(t, n):
                need[t].add(n)

    written = set()

    def out(path, data):
        write_file(path, data)
        written.add(path)

    # ---- string arguments for needed strings (merge over the group that maps to each)
    gen_str_args = collections.defaultdict(int)
    for (kind, n), r in canon.items():
        if kind == 'string' and r:
            gen_str_args[r] = max(gen_str_args[r], str_args.get(n, 0))
    for n in by_kind['string']:
        gen_str_args[n] = max(gen_str_args[n], str_args.get(n, 0))

    # ---- values
    vdir = os.path.join(RES, 'values')
    ids = sorted(need['id'] | gd_names['id'])   # aapt wants pinned ids defined in values
    out(os.path.join(vdir, 'generated_ids.xml'),
        values_file(['<item type="id" name="%s" />' % n for n in ids], 'view ids the code names'))
    strings = []
    for n in sorted(need['string']):
        strings.append('<string name="%s">%s</string>' % (n, xml_escape(text_from_name(n, gen_str_args.get(n, 0)))))
    out(os.path.join(vdir, 'generated_strings.xml'), values_file(strings, 'strings read from their names'))

    # colours: state lists where the code asks for a ColorStateList
    csl = set()
    for n, us in by_kind['color'].items():
        for u in us:
            c = enclosing_call(u.text, u.pos)
            if c and c[0] in ('getColorStateList', 'loadColorStateList'):
                csl.add(canon.get(('color', n)) or n)
    colours = []
    for n in sorted(need['color']):
        if n in csl:
            out(os.path.join(RES, 'color', snake(n) + '.xml'), colour_selector_xml(n))
            if not valid_file_name(n):
                colours.append('<item type="color" name="%s">@color/%s</item>' % (n, snake(n)))
        else:
            colours.append('<color name="%s">%s</color>' % (n, colour_value(n)))
    out(os.path.join(vdir, 'generated_colors.xml'), values_file(colours, 'colours the code names'))
    out(os.path.join(vdir, 'generated_dimens.xml'), values_file(
        ['<dimen name="%s">%s</dimen>' % (n, dimen_value(n)) for n in sorted(need['dimen'])], 'dimensions the code names'))
    out(os.path.join(vdir, 'generated_integers.xml'), values_file(
        ['<integer name="%s">0</integer>' % n for n in sorted(need['integer'])], 'integers the code names'))
    styles = []
    for n in sorted(need['style']):
        ws = set(words(n))
        parent = ('@android:style/Animation.Dialog' if 'animation' in ws else
                  '@android:style/Theme.Material.Light.Dialog' if ws & {'dialog', 'popup'} else
                  '@android:style/TextAppearance.Material' if ws & {'text', 'font', 'label'} else
                  '@android:style/Theme.Material.Light')
        styles.append('<style name="%s" parent="%s" />' % (n, parent))
    out(os.path.join(vdir, 'generated_styles.xml'), values_file(styles, 'styles the code names'))
    out(os.path.join(vdir, 'generated_bools.xml'), values_file(
        ['<bool name="%s">false</bool>' % n for n in sorted(need['bool'])], 'bools the code names'))

    # arrays the hand-written arrays.xml does not hold: read how the code reads each
    arrays = []
    for n in sorted(need['array']):
        us = [u for m, ul in by_kind['array'].items() for u in ul if (canon.get(('array', m)) or m) == n]
        kinds = [array_read(u) for u in us]
        how = [k for k, c in kinds if k]
        count = max([c for k, c in kinds if c] or [4])
        if 'int' in how:
            arrays.append('<integer-array name="%s">%s</integer-array>' % (n, ''.join('<item>%d</item>' % i for i in range(count))))
        elif 'string' in how:
            arrays.append('<string-array name="%s">%s</string-array>' % (n, ''.join(
                '<item>%s %d</item>' % (xml_escape(text_from_name(n, 0)), i + 1) for i in range(count))))
        else:
            items = []
            for i in range(count):
                dn = '%s_%d' % (snake(n), i + 1)
                items.append('<item>@drawable/%s</item>' % dn)
                if not defined('drawable', dn):
                    need['drawable'].add(dn)
            arrays.append('<array name="%s">%s</array>' % (n, ''.join(items)))
    out(os.path.join(vdir, 'generated_arrays.xml'), values_file(arrays, 'arrays the code names (items by how it reads them)'))

    # aliases: layouts/drawables named with capitals in R.x.camelCase uses
    aliases = []
    for kind in ('layout', 'drawable', 'anim', 'menu'):
        for n in sorted(need[kind]):
            if not valid_file_name(n):
                target = snake(n)
                if kind == 'layout' and not defined('layout', target):
                    continue
                aliases.append('<item type="%s" name="%s">@%s/%s</item>' % (kind, n, kind, target))
                need[kind].add(target)
    out(os.path.join(vdir, 'generated_aliases.xml'), values_file(aliases, 'names with capitals, for the snake_case files'))

    # pins: com.solmetro.gd.R and the numbered holders
    pins = ['<public type="%s" name="%s" id="0x%08x" />' % (t, n, v) for t, n, v in sorted(gd + numbered, key=lambda x: x[2])]
    out(os.path.join(vdir, 'public.xml'), values_file(pins, 'numbers given in source (com.solmetro.gd.R, ResourceIds, LauncherResourceIds)'))

    # ---- drawables
    ddir = os.path.join(RES, 'drawable')
    code_drawables = set()
    for (kind, n), r in canon.items():
        if kind == 'drawable' and r:
            code_drawables.add(r)
    code_drawables |= {n for n, us in by_kind['drawable'].items() if any(u.origin.startswith('R:') for u in us)}
    code_drawables |= gd_names['drawable']
    # drawables the code decodes as bitmaps or casts to a bitmap/nine-patch class must be images
    bitmap_only, nine_patch, row_icons = set(), set(), set()
    for m, us in by_kind['drawable'].items():
        r = canon.get(('drawable', m)) or m
        for u in us:
            c = enclosing_call(u.text, u.pos)
            ln = line_of(u)
            if c and c[0] == 'decodeResource' or '(BitmapDrawable)' in ln:
                bitmap_only.add(r)
            if '(NinePatchDrawable)' in ln:
                nine_patch.add(r)
            if (c and c[0] in ROW_CALLS and (c[0] != 'ListItem' or c[2] == 1)
                    or re.match(r'[\w.]*\s*,\s*(StringIds|Strings|LabelIds)\.\w+\s*\}', u.text[u.pos:])
                    or u.file.endswith('PhCellDialogAdapter.java')):
                row_icons.add(r)   # an icon/label table row {icon, label}, a menu row's icon or a cell dialog row's icon
    # drawables set on a view whose states the same file changes get a state list too
    stateful = set()
    for m, us in by_kind['drawable'].items():
        r = canon.get(('drawable', m)) or m
        for u in us:
            mm = re.search(r'(\w+)\s*\)?\s*\.\s*(?:setBackgroundResource|setImageResource|setBackgroundDrawable|setImageDrawable|'
                           r'setBackground|setButtonDrawable)\s*\([^;]*$', u.text[u.text.rfind(';', 0, u.pos) + 1:u.pos])
            if mm and re.search(r'\b' + re.escape(mm.group(1)) + r'\s*\)?\s*\.\s*(?:setSelected|setPressed|setChecked|setEnabled|setActivated)\s*\(', u.text):
                stateful.add(r)
    # the handles the document view draws on the page (its handle caches' *HandleType keys) are marks
    handle_art = {canon.get(('drawable', m)) or m for m, us in by_kind['drawable'].items()
                  if any(u.file.endswith('HandleType.java') for u in us)}
    pending = sorted(n for n in need['drawable'] if valid_file_name(n))
    selectors = {}
    for n in pending:
        base_name, state, background, control = drawable_style(n)
        if (((control or n in stateful) and state == 'normal' or BUTTON_BACKGROUNDS.match(n)) and n not in res.defined['drawable']
                and n not in bitmap_only and n not in nine_patch):
            states = {}
            for st in ('normal', 'pressed', 'selected', 'checked', 'disabled'):
                states[st] = '%s_state_%s' % (n, st)
            selectors[n] = states
    for n in pending:
        if n in nine_patch:
            base_name, state, background, control = drawable_style(n)
            fill = state_colours(base_name, state, True) + (255,)
            border = hsv(hue_of(base_name), 0.9, 0.45) + (255,) if state in ('selected', 'checked') else None
            out(os.path.join(ddir, n + '.9.png'), draw_nine_patch(fill, border))
        elif n in selectors:
            out(os.path.join(ddir, n + '.xml'), selector_xml(n, selectors[n]))
            for st, sn in selectors[n].items():
                if not defined('drawable', sn):
                    out(os.path.join(ddir, sn + '.png'), drawable_png(n, st, background_only=bool(BUTTON_BACKGROUNDS.match(n))))
        elif n in res.icon_refs:
            out(os.path.join(ddir, n + '.png'), drawable_png(n, icon=True, row_icon=n in row_icons))
        elif (n in code_drawables or n in bitmap_only) and not STRIP.match(n):
            out(os.path.join(ddir, n + '.png'), drawable_png(n, mark=n in handle_art, row_icon=n in row_icons))
        else:
            out(os.path.join(ddir, n + '.xml'), shape_xml(n))

    # ---- anims and menus
    for n in sorted(need['anim']):
        if valid_file_name(n):
            out(os.path.join(RES, 'anim', n + '.xml'), anim_xml(n))
    for n in sorted(need['menu']):
        if valid_file_name(n):
            out(os.path.join(RES, 'menu', n + '.xml'),
                '<?xml version="1.0" encoding="utf-8"?>\n<!-- %s: %s -->\n'
                '<menu xmlns:android="http://schemas.android.com/apk/res/android" />\n' % (MARK, n))

    # ---- holders
    for h, fields in sorted(holder_fields.items()):
        kind = HOLDERS[h]
        lines = []
        for f in sorted(fields, key=lambda x: (x.lower(), x)):
            k, r = fields[f]
            if r is None:
                continue
            jtype = 'int'
            if kind == 'styleable' and '_' not in r:
                jtype = 'int[]'
            lines.append('    public static final %s %s = R.%s.%s;' % (jtype, f, kind, r))
        src = ('package %s;\n\nimport %s.R;\n\n/**\n * %s that the code names, each the generated R value of its resource.\n'
               ' * Written by scripts/gen-resources.py from the names the sources use.\n */\n'
               'public final class %s {\n%s\n}\n' % (HOLDER_PKG, ENT, HOLDER_DOC[kind], h, '\n'.join(lines)))
        write_file(os.path.join(HOLDER_DIR, h + '.java'), src)

    # ---- remove files of earlier runs that are no longer needed
    for p in sorted(res.gen_files - written):
        name = os.path.basename(p).split('.')[0]
        if os.path.basename(os.path.dirname(p)) == 'drawable' and any(name == s for st in selectors.values() for s in st.values()):
            continue
        os.remove(p)

    unknown = set()
    for path in java_files():
        for im in re.findall(r'^\s*import\s+' + re.escape(HOLDER_PKG) + r'\.(\w+)\s*;', open(path, encoding='utf-8', errors='replace').read(), re.M):
            if im not in HOLDERS and not os.path.exists(os.path.join(HOLDER_DIR, im + '.java')):
                unknown.add(im)
    if unknown:
        print('warning: imported from %s but neither a class nor a known holder: %s' % (HOLDER_PKG, ', '.join(sorted(unknown))))
    missing_layouts = sorted({n for (k, n), r in canon.items() if k == 'layout' and r is None})
    with open(os.path.join('/tmp', 'gen-resources-missing-layouts.txt'), 'w') as f:
        f.write('\n'.join(missing_layouts) + '\n')
    print('holders: %d classes, %d fields; generated: %d ids, %d strings, %d colours, %d dimens, %d arrays, '
          '%d drawables (%d state lists), %d anims, %d menus; layouts missing for %d holder names'
          % (len(holder_fields), sum(len(v) for v in holder_fields.values()), len(need['id']), len(need['string']),
             len(need['color']), len(need['dimen']), len(need['array']), len(pending), len(selectors), len(need['anim']),
             len(need['menu']), len(missing_layouts)))


if __name__ == '__main__':
    main()
