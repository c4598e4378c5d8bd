#!/usr/bin/env bash
# The start command: builds, then runs the app under Robolectric from the launcher activity against the
# backend stand-in, in this terminal (see StartConsole: it prints the screen and reads commands).
set -euo pipefail
cd "$(dirname "$0")/../.."
mvn -B -q test-compile dependency:build-classpath -Dmdep.outputFile=target/test-classpath.txt -Dmdep.includeScope=test < /dev/null
# the app's content addresses are opened through file descriptors, which Robolectric reaches into java.io for (JDK 17)
exec java --add-opens java.base/java.io=ALL-UNNAMED -Drobolectric.usePreinstrumentedJars=false -Drobolectric.logging=stderr \
  -cp "target/test-classes:target/classes:$(cat target/test-classpath.txt)" \
  org.junit.runner.JUnitCore com.live.handsomecall.StartConsole
