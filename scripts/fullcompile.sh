#!/usr/bin/env bash
# Compiles every file under src/main/java and stubs/ once, to list the errors for ../shared/joinable.
# Each run works in its own temporary folder (R from the current res/, classes thrown away), so
# several runs may go side by side. Needs target/aar and target/cp.txt from one `mvn generate-sources`
# and `mvn dependency:build-classpath -Dmdep.outputFile=target/cp.txt`.
# usage: scripts/fullcompile.sh LOG [EXTRA_JAVAC_ARGS...]
set -u
cd "$(dirname "$0")/.."
log=$(realpath -m "$1"); shift
tmp=$(mktemp -d)
trap 'rm -rf "$tmp"' EXIT
pkgs=$(for d in target/aar/*/; do [ -d "$d/res" ] && sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1; done | paste -sd:)
sargs=$(for d in target/aar/*/; do [ -d "$d/res" ] && printf -- '-S %s ' "$d/res"; done)
mkdir -p "$tmp/gen" "$tmp/out"
if ! aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml -S src/main/res $sargs \
    -I /usr/share/android-framework-res/framework-res.apk -J "$tmp/gen" --extra-packages "$pkgs" > "$tmp/aapt.log" 2>&1; then
  echo "aapt failed:"; cat "$tmp/aapt.log"
fi
cp=$(ls target/aar/*/classes.jar target/aar/*/libs/*.jar 2>/dev/null | paste -sd:):$(cat target/cp.txt)
find "$PWD/src/main/java" "$tmp/gen" $( [ -d stubs ] && echo "$PWD/stubs" ) -name '*.java' > "$tmp/files.txt"
javac -J-Xmx3g -nowarn -XDshould-stop.ifError=FLOW -Xmaxerrs 1000000 -encoding UTF-8 -proc:none -d "$tmp/out" -cp "$cp" "$@" @"$tmp/files.txt" > "$log" 2>&1
echo "$(grep -c ': error:' "$log") errors in $(grep ': error:' "$log" | cut -d: -f1 | sort -u | wc -l) files"
