#!/usr/bin/env bash
# Run by Maven (generate-sources) from the project's root, after the AARs are copied to target/aar.
# Unpacks each AAR: its classes go to target/classes (the support library) or target/test-classes
# (Robolectric's own); builds the database asset from its SQL script; lets Debian's aapt make R and
# the resource apk, which holds the assets too; and tells Robolectric where that apk is.
set -euo pipefail
res=()
for kind in main test; do
    classes=target/classes
    [ "$kind" = test ] && classes=target/test-classes
    mkdir -p "$classes"
    for aar in target/aar/"$kind"/*.aar; do
        dir=${aar%.aar}
        rm -rf "$dir"
        unzip -qo "$aar" -d "$dir"
        unzip -qo "$dir/classes.jar" -x 'META-INF/*' -d "$classes"
        if [ "$kind" = main ] && [ -d "$dir/res" ]; then res+=(-S "$dir/res"); fi
    done
done

mkdir -p target/assets target/generated-sources/r
rm -f target/assets/LitDB-3.1.db
sqlite3 target/assets/LitDB-3.1.db < src/main/sql/LitDB-3.1.sql

aapt package -f -m --auto-add-overlay --extra-packages android.support.v7.appcompat \
    -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk \
    -A target/assets -J target/generated-sources/r -F target/litcat-resources.apk

mkdir -p target/test-classes/com/android/tools
cat > target/test-classes/com/android/tools/test_config.properties <<EOF
android_resource_apk=$PWD/target/litcat-resources.apk
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=com.cylavik.litcat
EOF
