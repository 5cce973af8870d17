#!/usr/bin/env bash
# Starts the app under Robolectric (its host here) against the backend at $1 and drives it with
# commands read from standard input (see StartApp). Build first: mvn -q -DskipTests test-compile
set -euo pipefail
cd "$(dirname "$0")"
exec java -Djava.awt.headless=true -Drobolectric.usePreinstrumentedJars=false --add-opens java.base/java.lang=ALL-UNNAMED --add-opens java.base/java.util=ALL-UNNAMED \
    -cp "target/test-classes:target/classes:$(cat target/classpath.txt):target/aar-jars/aar-classes.jar:target/robolectric-config" \
    com.lorvotix.intouch.StartApp "${1:-http://127.0.0.1:8080/api/}"
