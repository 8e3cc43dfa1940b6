#!/usr/bin/env bash
# The start: builds the app, then runs it in Robolectric (Application from the manifest, then the
# launcher activity, or the activity that handles the given deep-link URL) and saves target/screenshots/start.png.
# usage: tools/start.sh [--signed-in] [deep-link URL]
set -euo pipefail
cd "$(dirname "$0")/.."
mvn -q -B install -DskipTests
(cd app && mvn -q -B dependency:build-classpath -Dmdep.outputFile=../target/start-classpath.txt -Dmdep.includeScope=test)
exec java -Xmx4g -cp "target/test-classes:target/classes:$(cat target/start-classpath.txt)" \
  com.pelvotor.hiiker.start.LaunchMain "$@"
