#!/usr/bin/env bash
# The start: builds the app, then runs it in Robolectric (Application from the manifest, then the
# launcher activity, or the activity that handles the given deep-link URL), waits until the splash has routed on
# and the screen's data has come, prints the destination and saves target/screenshots/start.png (w411dp-h891dp).
# usage: tools/start.sh [--signed-in] [deep-link URL]
set -euo pipefail
cd "$(dirname "$0")/.."
# One reactor build (nothing is installed to ~/.m2); each module writes its classpath to the same file, the app last.
mvn -q -B test-compile dependency:build-classpath -pl app -am -Dmdep.outputFile="$PWD/target/start-classpath.txt" -Dmdep.includeScope=test
exec java -Xmx4g -cp "target/test-classes:target/classes:$(cat target/start-classpath.txt)" \
  com.pelvotor.hiiker.start.LaunchMain "$@"
