#!/bin/bash
# Unpacks each AAR: its classes into target/classes, its res for aapt; then aapt makes R and the resource apk.
set -e
T=$1; B=$(dirname "$T")
mkdir -p "$T/classes" "$T/generated-sources/r"
RES=(); PK=()
for a in "$T"/aars/*.aar; do
  d="$T/aar/$(basename "$a" .aar)"; rm -rf "$d"; mkdir -p "$d"; (cd "$d" && unzip -qo "$a")
  [ -f "$d/classes.jar" ] && (cd "$T/classes" && unzip -qo "$d/classes.jar" -x 'META-INF/*')
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then RES+=(-S "$d/res"); fi
  p=$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | cut -d'"' -f2); PK+=("$p")
done
EXTRA=$(IFS=:; echo "${PK[*]}")
aapt package -f -m --auto-add-overlay -J "$T/generated-sources/r" -M "$B/src/main/AndroidManifest.xml" -S "$B/src/main/res" "${RES[@]}" --extra-packages "$EXTRA" -I /usr/share/android-framework-res/framework-res.apk -F "$T/resources.ap_"
# BuildConfig, as the Android build would generate it.
cat > "$T/generated-sources/r/com/solvofen/xiaoshuo/BuildConfig.java" <<'JAVA'
package com.solvofen.xiaoshuo;

public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.solvofen.xiaoshuo";
    public static final int VERSION_CODE = 264;
    public static final String VERSION_NAME = "2.6.4";
}
JAVA
