#!/usr/bin/env bash
# Installs the real Aspose.Cells for Java jar, shipped in the npm package aspose.cells.java@24.7.0,
# into the local Maven repository as com.aspose:aspose-cells:24.7. Does nothing when it is there.
set -e
[ -f "$HOME/.m2/repository/com/aspose/aspose-cells/24.7/aspose-cells-24.7.jar" ] && exit 0
tmp=$(mktemp -d)
trap 'rm -rf "$tmp"' EXIT
npm pack aspose.cells.java@24.7.0 --pack-destination "$tmp" --loglevel=warn >/dev/null
tar xzf "$tmp/aspose.cells.java-24.7.0.tgz" -C "$tmp" package/lib/aspose-cells-24.7.jar
mvn -B -q org.apache.maven.plugins:maven-install-plugin:3.1.4:install-file \
    -Dfile="$tmp/package/lib/aspose-cells-24.7.jar" \
    -DgroupId=com.aspose -DartifactId=aspose-cells -Dversion=24.7 -Dpackaging=jar
