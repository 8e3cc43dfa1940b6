#!/usr/bin/env python3
"""Check that the app's shipped R.java (the record of pinned ids) agrees with what aapt assigned
(R-app.java) for every resource that exists. A shipped symbol with no resource yet is counted, not failed.
usage: verify_r.py <shipped R.java> <aapt R-app.java>   -> exit 1 on any mismatch"""
import re, sys

def parse(path):
    s = re.sub(r"/\*.*?\*/|//[^\n]*", "", open(path, encoding="utf-8").read(), flags=re.S)
    out, cls = {}, None
    for m in re.finditer(r"class\s+(\w+)\s*\{|int(\[\])?\s+(\w+)\s*=\s*(\{[^}]*\}|[^;]+);", s):
        if m.group(1):
            cls = m.group(1)
        else:
            val = re.sub(r"\s+", "", m.group(4)).lower()
            out[(cls, m.group(3))] = int(val, 0) if not val.startswith("{") else val
    return out

shipped, aapt = parse(sys.argv[1]), parse(sys.argv[2])
bad = [(k, v, aapt[k]) for k, v in shipped.items() if k in aapt and aapt[k] != v]
waiting = [k for k in shipped if k not in aapt]
for k, v, a in bad[:50]:
    print(f"R mismatch {k[0]}.{k[1]}: shipped {v:#x} aapt {a:#x}")
print(f"verify_r: {len(shipped)} shipped symbols, {len(bad)} mismatches, {len(waiting)} without a resource yet")
sys.exit(1 if bad else 0)
