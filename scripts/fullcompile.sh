#!/usr/bin/env bash
# Compiles every file under src/main/java (and stubs/) once, to list the errors for ../shared/joinable.
# usage: scripts/fullcompile.sh LOG   (after `mvn generate-sources`)
set -u
cd "$(dirname "$0")/.."
mvn -B -q dependency:build-classpath -Dmdep.outputFile=target/cp.txt >/dev/null
rm -rf target/full && mkdir -p target/full
find "$PWD/src/main/java" "$PWD/target/generated-sources/r" $( [ -d stubs ] && echo "$PWD/stubs" ) -name '*.java' > target/full/files.txt
javac -J-Xmx8g -nowarn -Xmaxerrs 1000000 -encoding UTF-8 -proc:none -d target/full \
  -cp "target/classes:$(cat target/cp.txt)" @target/full/files.txt > "$1" 2>&1
grep -c 'error:' "$1"
