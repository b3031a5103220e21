#!/usr/bin/env bash
# Run by the pom at generate-sources, after the AARs are copied to target/aar. Maven puts no AAR on
# a class path, so their classes go into target/classes (androidx.test's, for the tests only, into
# target/test-classes). Then Debian's aapt makes R and target/resources.ap_ from src/main/res and
# the res folders of the libraries whose classes read R.
set -euo pipefail
cd "$(dirname "$0")"
mkdir -p target/classes target/test-classes target/generated-sources/r
for aar in target/aar/*.aar; do
    dir=target/aar-unpacked/$(basename "$aar" .aar)
    rm -rf "$dir"
    mkdir -p "$dir"
    unzip -q "$aar" -d "$dir"
    case "$dir" in
        */androidx.test.*) out=target/test-classes ;;
        *) out=target/classes ;;
    esac
    [ -f "$dir/classes.jar" ] && unzip -q -o "$dir/classes.jar" -d "$out"
done
res=()
for lib in appcompat-v7 support-compat recyclerview-v7 coordinatorlayout; do
    res+=(-S target/aar-unpacked/com.android.support.$lib-*/res)
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk -J target/generated-sources/r \
    -F target/resources.ap_ \
    --extra-packages android.support.v7.appcompat:android.support.compat:android.support.v7.recyclerview:android.support.coordinatorlayout
