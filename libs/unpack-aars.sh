#!/bin/bash
# Unpacks each AAR that copy-dependencies left in target/aar-files into target/aars/<name>/
# (res/, AndroidManifest.xml, ...) and its classes.jar (and any libs/*.jar) into target/classes.
set -e
cd target
rm -rf aars && mkdir -p aars classes
for aar in aar-files/*.aar; do
    name=$(basename "$aar" .aar)
    mkdir -p "aars/$name"
    (cd "aars/$name" && jar xf "../../$aar")
    for j in "aars/$name/classes.jar" aars/"$name"/libs/*.jar; do
        [ -f "$j" ] && (cd classes && jar xf "../$j")
    done
done
rm -rf classes/META-INF/MANIFEST.MF
true
