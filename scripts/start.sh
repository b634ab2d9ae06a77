#!/usr/bin/env bash
# Starts the program for a person: builds it, then runs start.StartSession (the server's stand-in on
# a free loopback port, the manifest's launcher activity under Robolectric, and a prompt for taps
# and typing). See README.md, Start.
set -euo pipefail
cd "$(dirname "$0")/.."
mvn -B -q test-compile dependency:build-classpath -Dmdep.outputFile=target/cp.txt
exec java --add-opens=java.base/java.io=ALL-UNNAMED -Drobolectric.usePreinstrumentedJars=false -XX:+UnlockDiagnosticVMOptions -XX:-BytecodeVerificationRemote -XX:TieredStopAtLevel=1 -cp "target/test-classes:target/classes:$(cat target/cp.txt)" start.StartSession
