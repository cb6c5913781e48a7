#!/bin/sh
# Builds as Gradle's Android plugin would, then runs the tests with the given mvn args
set -e
npm ci
mvn -q dependency:build-classpath -Dmdep.outputFile=target/cp.txt
C=node_modules/@capacitor/android/capacitor/src/main
S="-S src/main/res -S $C/res"
P=
mkdir -p target/gen
for a in $(tr : '\n' < target/cp.txt | grep '\.aar$'); do
  d=target/$(basename $a .aar)
  unzip -qo $a -d $d
  unzip -qo $d/classes.jar -d target/classes
  [ ! -d $d/res ] || S="$S -S $d/res"
  P=$P:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml)
done
sed -i 's/<id name=/<item type="id" name=/' target/*/res/values/values.xml
aapt package -f -M src/main/AndroidManifest.xml -I /usr/share/android-framework-res/framework-res.apk $S \
  --auto-add-overlay --custom-package com.getcapacitor.android --extra-packages ${P#:} -m -J target/gen -F target/app.ap_
javac -nowarn -d target/classes -cp "target/classes:$(cat target/cp.txt)" $(find $C/java node_modules/@capacitor-community target/gen -name '*.java')
mvn test "$@"
