#!/usr/bin/env bash
# The start: bash stubs/telefone.sh [MainActivity]   (from the project's root; APARELHO=<id> sets the device id)
# Builds what it needs, then runs the app under Robolectric with the server stand-in; actions come
# one a line on standard input. The app's own log goes to target/telefone.log.
set -euo pipefail
cd "$(dirname "$0")/.."
mvn -B -q test-compile dependency:build-classpath -Dmdep.outputFile=target/classpath.txt -Dmdep.includeScope=test >&2
exec java -Drobolectric.usePreinstrumentedJars=false -Dtelefone.inicio="${1:-}" -Dtelefone.aparelho="${APARELHO:-aparelho-novo}" \
  -cp "target/test-classes:target/classes:$(cat target/classpath.txt)" stubs.Inicio 2>target/telefone.log
