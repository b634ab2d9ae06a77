#!/usr/bin/env bash
# The resource step. Unpacks each AAR that Maven copied: its classes into the build's class folder
# (Maven puts no AAR on a class path), its res/ for aapt. Then Debian's aapt compiles the app's
# manifest and res/ with those into R.java (one a package) and the resource file that Robolectric
# loads.
# usage: aapt.sh MAIN_DIR AAR_DIR GEN_DIR CLASSES_DIR OUT_APK
set -euo pipefail
main=$1 aars=$2 gen=$3 classes=$4 out=$5
fw=/usr/share/android-framework-res/framework-res.apk
args=() pkgs=()
mkdir -p "$classes" "$gen" "$main/assets"
for a in "$aars"/*.aar; do
  d=${a%.aar}
  if [ ! -d "$d" ] || [ "$a" -nt "$d" ]; then
    rm -rf "$d" && mkdir -p "$d"
    (cd "$d" && jar xf "$a")
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
      [ -f "$j" ] && (cd "$classes" && jar xf "$j" && rm -rf META-INF)
    done
  fi
  [ -d "$d/res" ] && args+=(-S "$d/res")
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)
  [ -d "$d/res" ] && [ -n "$p" ] && pkgs+=("$p")
done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors -M "$main/AndroidManifest.xml" -S "$main/res" "${args[@]}" \
  -I "$fw" -J "$gen" -F "$out" -A "$main/assets" --extra-packages "$extra"
