#!/bin/bash
# Unzip the AARs copied to <build>/aar-files, put their classes.jar (+ libs/*.jar) into
# <build>/classes, then run Debian's aapt (API 29 framework): R.java for the app + every AAR package (non-final ids),
# and <build>/resources.ap_ (resources.arsc + binary XML + manifest + assets) for Robolectric's binary resources mode.
# usage: aapt.sh <project basedir> <build dir>
set -euo pipefail
B=$1 T=$2
x() { mkdir -p "$2" && unzip -qo "$1" -d "$2"; }
rm -rf "$T/aars" "$T/aapt-ids" "$T/merged-assets" && mkdir -p "$T/classes" "$T/merged-assets" "$T/generated-sources/aapt"
[ -d "$B/src/main/assets" ] && cp -r "$B/src/main/assets/." "$T/merged-assets/"
DIRS=("$B/src/main/res" "$B/stubs/res") PKGS=(com.ixvovex.model com.wuhenzhizao.titlebar)
for f in "$T"/aar-files/*.aar; do
  d="$T/aars/$(basename "$f" .aar)"; x "$f" "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    [ -f "$j" ] || continue
    x "$j" "$T/classes"
  done
  [ -d "$d/assets" ] && cp -rn "$d/assets/." "$T/merged-assets/"
  PKGS+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  [ -d "$d/res" ] || continue
  DIRS+=("$d/res")
  # aapt2-era AAR values that aapt1 rejects: <id name=".."/> and format= on android: attrs in declare-styleable
  find "$d/res" -path '*/values*/*.xml' -exec sed -i -E 's#<id name="([^"]*)" */>#<item type="id" name="\1"/>#g;
    s#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g; s#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g' {} +
done
rm -f "$T/classes/META-INF/MANIFEST.MF"
# aapt1 fails on forward @id/x references (aapt2 allows them): pre-declare every @+id in an extra values file
mkdir -p "$T/aapt-ids/values"
{ echo '<resources>'; grep -rhoE '@\+id/[A-Za-z0-9_]+' "${DIRS[@]}" | sort -u | sed -E 's#@\+id/(.*)#<item type="id" name="\1"/>#'; echo '</resources>'; } > "$T/aapt-ids/values/ids.xml"
DIRS+=("$T/aapt-ids") SARGS=()
for d in "${DIRS[@]}"; do SARGS+=(-S "$d"); done  # first -S wins on conflicts: app res, then AARs
EXTRA=$(printf '%s\n' "${PKGS[@]}" | sort -u | paste -sd:)
aapt package -f -m --auto-add-overlay --non-constant-id \
  -M "$B/src/main/AndroidManifest.xml" -I /usr/share/android-framework-res/framework-res.apk \
  "${SARGS[@]}" -A "$T/merged-assets" -J "$T/generated-sources/aapt" --extra-packages "$EXTRA" -F "$T/resources.ap_"
echo "aapt: ${#DIRS[@]} res dirs, extra packages: $EXTRA"
