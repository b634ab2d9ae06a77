#!/usr/bin/env bash
# Runs aapt on RES_DIR as scripts/fullcompile.sh does (with the AARs' res), writing R.java and
# res.apk into GEN_DIR (emptied first; keep it outside target/). Give absolute paths.
# usage: check_aapt.sh RES_DIR GEN_DIR
set -u
cd "$(dirname "$0")/../.."
res=$1 gen=$2
pkgs=$(for d in target/aar/*/; do [ -d "$d/res" ] && sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1; done | paste -sd:)
sargs=$(for d in target/aar/*/; do [ -d "$d/res" ] && printf -- '-S %s ' "$d/res"; done)
rm -rf "$gen"; mkdir -p "$gen"
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml -S "$res" $sargs \
    -I /usr/share/android-framework-res/framework-res.apk -J "$gen" -F "$gen/res.apk" --extra-packages "$pkgs"
