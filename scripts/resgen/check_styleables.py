import re, sys
R = open(sys.argv[1] + '/com/torroren/business/R.java').read()
import xml.etree.ElementTree as ET
t = ET.parse(sys.argv[2] + '/values/attrs.xml').getroot()
bad = 0
n_all = 0
for ds in t.findall('declare-styleable'):
    n = ds.get('name')
    for i, a in enumerate(ds.findall('attr')):
        n_all += 1
        m = re.search(r'public static final int %s_%s\s*=\s*(\d+);' % (re.escape(n), re.escape(a.get('name'))), R)
        if not m or int(m.group(1)) != i:
            bad += 1
            print('out of order:', n, a.get('name'), i, m and m.group(1))
print('styleable attrs checked', n_all, 'out of order', bad)
