#!/usr/bin/env python3
"""Drop from a res copy's values/public.xml every pin whose resource is not defined in that res dir
(aapt1 fails on "Public symbol ... declared here is not defined").
usage: filter_public.py <res-dir>   (edits <res-dir>/values/public.xml in place; run on a copy)"""
import os, re, sys

res = sys.argv[1]
public = os.path.join(res, "values", "public.xml")
defined = set()
for d in os.listdir(res):
    path = os.path.join(res, d)
    t = d.split("-")[0]
    for f in os.listdir(path):
        if t != "values":
            defined.add((t, f.split(".")[0]))
            continue
        if f == "public.xml" or not f.endswith(".xml"):
            continue
        s = re.sub(r"<!--.*?-->", "", open(os.path.join(path, f), encoding="utf-8").read(), flags=re.S)
        for tag, attrs in re.findall(r"<([\w-]+)\b([^>]*)>", s):
            name = re.search(r'\bname="([^"]+)"', attrs)
            if not name or tag in ("resources", "attr", "enum", "flag"):
                continue
            typ = re.search(r'\btype="([^"]+)"', attrs)
            if tag == "item" and typ:
                tag = typ.group(1)
            elif tag in ("string-array", "integer-array", "array"):
                tag = "array"
            if tag != "item":
                defined.add((tag, name.group(1).replace(".", "_")))
s = open(public, encoding="utf-8").read()
pins = re.findall(r'<public type="(\w+)" name="([^"]+)"', s)
kept = re.sub(r'\s*<public type="(\w+)" name="([^"]+)"[^>]*/>',
              lambda m: m.group(0) if (m.group(1), m.group(2).replace(".", "_")) in defined else "", s)
n = len(re.findall(r"<public ", kept))
open(public, "w", encoding="utf-8").write(kept)
print(f"public.xml: {n} of {len(pins)} pins have a resource ({len(pins) - n} wait for theirs)")
