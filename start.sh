#!/usr/bin/env bash
# Starts the app in its host (Robolectric), or the backend stand-in: see README.md.
set -e
cd "$(dirname "$0")"
if [ "$1" != backend ] || [ ! -f target/classpath.txt ]; then
  mvn -q -B test-compile dependency:build-classpath -Dmdep.outputFile=target/classpath.txt -Dmdep.includeScope=test >&2
fi
cp="target/test-classes:target/classes:$(cat target/classpath.txt)"
if [ "$1" = backend ]; then shift; exec java -cp "$cp" hdapi.HdApiServer "$@"; fi
exec java -cp "$cp" com.example.host.AppStart "$@"
