#!/usr/bin/env python3
"""Writes the include lines that ../shared/joinable printed (file given, or stdin) into pom.xml,
between <!-- JOINABLE --> and <!-- /JOINABLE -->. usage: scripts/include.py [JOIN_OUTPUT]"""
import re, sys
lines = [l.strip() for l in (open(sys.argv[1]) if len(sys.argv) > 1 else sys.stdin) if l.strip().startswith('<include>')]
p = open('pom.xml').read()
block = '<!-- JOINABLE -->\n' + ''.join('            %s\n' % l for l in lines) + '            <!-- /JOINABLE -->'
p = re.sub(r'<!-- JOINABLE -->(.*?<!-- /JOINABLE -->)?', lambda m: block, p, count=1, flags=re.S)
open('pom.xml', 'w').write(p)
print(len(lines), 'include lines')
