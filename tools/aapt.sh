#!/usr/bin/env bash
# Compile the app's res/ together with every unpacked AAR's res/ using aapt1.
# usage: tools/aapt.sh <src-main-dir> <aars-dir> <out-dir> [type-swap, e.g. 01:03]
#   <src-main-dir> holds AndroidManifest.xml, res/ and java/ (with the shipped R.java of pinned ids)
#   type-swap: aapt1 insists that attr is type 0x01; to reproduce an aapt2 id layout where
#   e.g. anim is 0x7f01 and attr 0x7f03, pass 01:03 — public.xml keeps the final ids,
#   aapt1 sees them swapped, and tools/swap_types.py swaps the outputs back.
# Produces: <out>/resources.ap_ (binary manifest + resources.arsc + res/, for Robolectric),
#           <out>/r-src/**/R.java (library R classes), <out>/R-app.java (aapt's R for the app package),
#           <out>/R.txt, <out>/dump.txt (aapt dump resources).
set -euo pipefail
APP=$1; AARS=$2; OUT=$3; SWAP=${4:-}
TOOLS=$(cd "$(dirname "$0")" && pwd)
FW=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
command -v aapt >/dev/null || { echo "aapt missing: apt-get install -y aapt android-framework-res" >&2; exit 1; }
MANIFEST=$APP/AndroidManifest.xml
APP_PKG=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$MANIFEST" | head -1)
rm -rf "$OUT/res-app" "$OUT/r-src" "$OUT/aapt-gen"; mkdir -p "$OUT/res-app" "$OUT/r-src" "$OUT/aapt-gen"
cp -r "$APP/res/." "$OUT/res-app/"

# aapt1 (Android 10) has no 'navigation' resource type: move each graph to xml/<name>.xml
# and declare navigation/<name> as a values alias (<item type="navigation">@xml/name</item>),
# so R.navigation.* keeps its type name and its (pinned) id and resolves to the XML.
if [ -d "$OUT/res-app/navigation" ]; then
  mkdir -p "$OUT/res-app/xml" "$OUT/res-app/values"
  { echo '<resources>'
    for f in "$OUT"/res-app/navigation/*.xml; do
      n=$(basename "$f" .xml)
      [ -e "$OUT/res-app/xml/$n.xml" ] && { echo "xml/$n.xml clashes with navigation/$n.xml" >&2; exit 1; }
      mv "$f" "$OUT/res-app/xml/$n.xml"
      echo "  <item type=\"navigation\" name=\"$n\">@xml/$n</item>"
    done
    echo '</resources>'; } > "$OUT/res-app/values/zz_navigation_aliases.xml"
  rmdir "$OUT/res-app/navigation"
fi
ls -d "$OUT"/res-app/navigation-* 2>/dev/null && { echo "qualified navigation dirs are not supported" >&2; exit 1; }

# Library res dirs (copied and sanitized for aapt1; app res first: earlier -S wins)
rm -rf "$OUT/res-libs"; mkdir -p "$OUT/res-libs"
RES_ARGS=()
for d in "$AARS"/*/; do
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    lib=$(basename "$d"); cp -r "$d/res" "$OUT/res-libs/$lib"; RES_ARGS+=(-S "$OUT/res-libs/$lib")
  fi
done
# API-29 framework-res cannot resolve what -v30+ resources reference (@android:color/system_*...):
# drop those library variants; at runtime the base variants are used instead.
find "$OUT/res-libs" -mindepth 2 -maxdepth 2 -type d -regextype posix-extended -regex '.*-v(3[0-9]|[4-9][0-9])(-.*)?$' -exec rm -rf {} +
# attr names the -I framework knows: library references to newer ones (android:lStar) are dropped
aapt dump resources "$FW" | sed -n 's/^ *spec resource 0x01[0-9a-f]* android:attr\/\([^:]*\):.*/\1/p' > "$OUT/framework-attrs.txt"
python3 "$TOOLS/sanitize_res.py" --framework-attrs "$OUT/framework-attrs.txt" "$OUT/res-libs" "$OUT/res-app"

# pins whose resource does not exist yet are left out of aapt's input
[ -f "$OUT/res-app/values/public.xml" ] && python3 "$TOOLS/filter_public.py" "$OUT/res-app"
if [ -n "$SWAP" ] && [ -f "$OUT/res-app/values/public.xml" ]; then
  python3 "$TOOLS/swap_types.py" "$SWAP" /dev/null "$OUT/res-app/values/public.xml"
fi

aapt package -f -m --auto-add-overlay \
  -M "$MANIFEST" -I "$FW" \
  -S "$OUT/res-app" "${RES_ARGS[@]}" \
  $( [ -d "$APP/assets" ] && echo -A "$APP/assets" ) \
  --min-sdk-version 21 --target-sdk-version 35 --version-code 1 --version-name 1.0 \
  -J "$OUT/aapt-gen" --output-text-symbols "$OUT" \
  -F "$OUT/resources.ap_"

# aapt's R is the app's R that is compiled; the shipped R.java is the record of pinned ids it is checked against.
APP_R="$OUT/aapt-gen/${APP_PKG//.//}/R.java"
mv "$APP_R" "$OUT/R-app.java"
if [ -n "$SWAP" ]; then
  python3 "$TOOLS/swap_types.py" "$SWAP" "$OUT/resources.ap_" "$OUT/R.txt" "$OUT/R-app.java"
fi
rm -rf "$OUT/aapt-gen"
python3 "$TOOLS/gen_r.py" "$OUT/R.txt" "$AARS" "$OUT/r-src"
mkdir -p "$OUT/r-src/${APP_PKG//.//}" && cp "$OUT/R-app.java" "$OUT/r-src/${APP_PKG//.//}/R.java"
aapt dump resources "$OUT/resources.ap_" > "$OUT/dump.txt"
SHIPPED_R="$APP/java/${APP_PKG//.//}/R.java"
if [ -f "$SHIPPED_R" ]; then python3 "$TOOLS/verify_r.py" "$SHIPPED_R" "$OUT/R-app.java"; fi
echo "aapt: $(grep -c '^ *spec resource' "$OUT/dump.txt") resources"
