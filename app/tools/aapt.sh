#!/bin/bash
# Compile app + support-aar resources with Debian's aapt (v1) against API 29 framework-res.
# usage: aapt.sh MANIFEST APP_RES_DIR AARS_DIR GEN_JAVA_DIR OUT_APK [ASSETS_DIR]
# R is also written for the other packages whose R the sources import (APP_R_PACKAGES).
set -euo pipefail
MANIFEST=$1; APP_RES=$2; AARS=$3; GEN=$4; APK=$5; ASSETS=${6:-}
FW=/usr/share/android-framework-res/framework-res.apk
command -v aapt >/dev/null || { echo "aapt missing: apt-get install -y aapt android-framework-res" >&2; exit 1; }
[ -f "$FW" ] || { echo "$FW missing: apt-get install -y android-framework-res" >&2; exit 1; }

# up to date? (nothing newer than the apk in manifest, res, assets, unpacked aars)
if [ -f "$APK" ] && [ -d "$GEN" ] && [ -z "$(find "$MANIFEST" "$APP_RES" "$AARS" ${ASSETS:+"$ASSETS"} -type f -newer "$APK" -print -quit 2>/dev/null)" ]; then
  exit 0
fi

# -S order = overlay priority (left wins): app first, then libraries, dependents before their dependencies
PRIORITY="design appcompat-v7 recyclerview-v7 cardview-v7 constraint-layout transition coordinatorlayout support-media-compat support-compat"
ORDERED=()
for a in $PRIORITY; do [ -d "$AARS/$a" ] && ORDERED+=("$a"); done
for d in "$AARS"/*/; do a=$(basename "$d"); [[ " $PRIORITY " == *" $a "* ]] || ORDERED+=("$a"); done

APP_R_PACKAGES="unnamed com.nd.android.playingreward com.nd.sdp.component.qa_government com.velsavan.android.rt com.nd.richeditor"
RES_ARGS=(-S "$APP_RES"); PKGS=($APP_R_PACKAGES)
for a in "${ORDERED[@]}"; do
  res="$AARS/$a/res"
  if [ -d "$res" ] && [ -n "$(find "$res" -type f -print -quit)" ]; then
    RES_ARGS+=(-S "$res")
    PKGS+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$AARS/$a/AndroidManifest.xml" | head -1)")
  fi
done
EXTRA=$(printf '%s\n' "${PKGS[@]}" | sort -u | paste -sd: -)
ASSET_ARGS=(); [ -n "$ASSETS" ] && [ -d "$ASSETS" ] && ASSET_ARGS=(-A "$ASSETS")

mkdir -p "$GEN" "$(dirname "$APK")"
# no --no-crunch: it also skips 9-patch compilation (no npTc chunk) which breaks NinePatchDrawable
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$MANIFEST" "${RES_ARGS[@]}" "${ASSET_ARGS[@]}" \
  -I "$FW" --extra-packages "$EXTRA" \
  -J "$GEN" -F "$APK"
