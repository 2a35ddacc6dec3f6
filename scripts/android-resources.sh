#!/usr/bin/env bash
# The Android resource step of the Maven build (run by exec-maven-plugin in generate-sources).
# 1. Unpacks every AAR listed by maven-dependency-plugin: its classes go to target/classes
#    (test-only AARs to target/test-classes), its res/ to aapt.
# 2. Rewrites the aapt2-era library resources that Debian's aapt 10 rejects.
# 3. Links app and library resources and assets into target/resources.apk, writes the app's R and
#    one R per library package (the library's names, the final ids of the app's R.txt).
# 4. Writes com/android/tools/test_config.properties, which tells Robolectric where they are.
# Usage: android-resources.sh <framework-res.apk>
set -euo pipefail
framework=$1
base=$(cd "$(dirname "$0")/.." && pwd)
target=$base/target
package=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$base/src/main/AndroidManifest.xml" | head -n 1)
gen=$target/generated-sources/r
work=$target/aars
rm -rf "$work" "$gen"
mkdir -p "$work" "$gen" "$target/classes" "$target/test-classes/com/android/tools"

unpack() {  # aar-list-file classes-dir
    { tr ':' '\n' < "$1"; echo; } | while read -r aar; do
        [ -n "$aar" ] || continue
        dir=$work/$(basename "$aar" .aar)
        unzip -qo "$aar" -d "$dir"
        for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
            [ -f "$jar" ] && unzip -qqo "$jar" -x 'META-INF/*' -d "$2" > /dev/null 2>&1
        done
        echo "$dir"
    done
}
unpack "$target/aars-main.txt" "$target/classes" > "$work/main.list"
unpack "$target/aars-test.txt" "$target/test-classes" > /dev/null

resdirs=()
while read -r dir; do
    [ -d "$dir/res" ] || continue
    res=$dir/res
    rm -rf "$res"/*-v3[0-9]*
    for name in $(grep -rhoE '<dimen name="[^"]*">[0-9.]+%</dimen>' "$res" | cut -d'"' -f2); do
        grep -rl "@dimen/$name\b" "$res" | xargs -r sed -i "s#@dimen/$name\b#@fraction/$name#g"
    done
    find "$res" -name '*.xml' -path '*/values*' -exec sed -i -E \
        -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
        -e 's#(<attr name="android:[^"]*") format="[^"]*"#\1#g' \
        -e 's#<attr format="[^"]*" (name="android:[^"]*")#<attr \1#g' \
        -e 's#<dimen name="([^"]*)">([0-9.]+)%</dimen>#<item name="\1" type="fraction">\2%</item>#g' {} +
    find "$res" -name '*.xml' ! -path '*/values*' -exec sed -i 's#"@id/#"@+id/#g' {} +
    resdirs+=(-S "$res")
done < "$work/main.list"

aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" -I "$framework" \
    -J "$gen" --output-text-symbols "$target" -F "$target/resources.apk" \
    -S "$base/src/main/res" "${resdirs[@]}" -A "$base/src/main/assets"

# One R class per library package, holding the names of its own R.txt with the final ids.
while read -r dir; do
    [ -f "$dir/R.txt" ] || continue
    lib=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
    [ -n "$lib" ] && [ "$lib" != "$package" ] || continue
    out=$gen/${lib//.//}/R.java
    [ -f "$out" ] && continue
    mkdir -p "$(dirname "$out")"
    awk -v pkg="$lib" '
        NR == FNR { key = $2 " " $3; $1 = $2 = $3 = ""; sub(/^ +/, ""); final[key] = $0; next }
        { key = $2 " " $3; if (key in final) { types[$2] = 1; line[$2] = line[$2] "        public static " $1 " " $3 " = " final[key] ";\n" } }
        END {
            print "package " pkg ";\n\npublic final class R {"
            for (t in types) printf "    public static final class %s {\n%s    }\n", t, line[t]
            print "}"
        }' "$target/R.txt" "$dir/R.txt" > "$out"
done < "$work/main.list"

cat > "$target/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.apk
android_custom_package=$package
EOF
