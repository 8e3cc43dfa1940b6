#!/usr/bin/env python3
"""Write res/values/public.xml from the app's R.java: one <public> pin for every id R.java gives.
One-off helper; rerun when R.java changes.  usage: gen_public.py <R.java> > public.xml"""
import re, sys

s = re.sub(r"/\*.*?\*/|//[^\n]*", "", open(sys.argv[1], encoding="utf-8").read(), flags=re.S)
pins, cls = [], None
for m in re.finditer(r"class\s+(\w+)\s*\{|int\s+(\w+)\s*=\s*([^;]+);", s):
    if m.group(1):
        cls = m.group(1)
    elif cls != "R":
        pins.append((cls, m.group(2), int(m.group(3).strip(), 0)))
print('<?xml version="1.0" encoding="utf-8"?>')
print("<!-- Pins every resource id that R.java gives (tools/gen_public.py). Pins whose resource does not")
print("     exist yet are dropped from aapt's input copy by tools/filter_public.py. -->")
print("<resources>")
for t, n, v in sorted(pins, key=lambda p: p[2]):
    print(f'  <public type="{t}" name="{n}" id="0x{v:08x}"/>')
print("</resources>")
