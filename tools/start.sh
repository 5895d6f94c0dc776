#!/usr/bin/env bash
# Starts the app: the stand-in server-list API on this machine (port 8080, which the app's api_url
# setting points at), then the launcher activity under Robolectric (AppLauncher), which prints the
# screens' texts and saves them as PNGs in target/screens/.
set -euo pipefail
cd "$(dirname "$0")/.."
mvn -q test-compile
java -cp target/classes serverapi.ServerListApi 8080 stubs/servers.json &
api=$!
trap 'kill $api' EXIT
mvn -q surefire:test -Dtest=AppLauncher
