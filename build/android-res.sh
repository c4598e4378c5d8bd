#!/usr/bin/env bash
# Android resources and AAR classes without Gradle or the Android SDK.
# Run by exec-maven-plugin in generate-sources, after maven-dependency-plugin copied
# every AAR (direct and transitive) to target/aar-files/. Needs: bash, unzip, perl,
# javac (the JDK), and Debian's aapt + android-framework-res (API 29).
#  1. unzip each AAR; its classes.jar (and libs/*.jar) are unzipped into target/classes,
#     which is on every compile and test class path.
#  2. copy each AAR's res/ to target/aar-res/<aar>/ with fixes for aapt v1 / API 29.
#  3. aapt: R.java for the app and for every library package (same ids), and the
#     resource apk (binary resources) that Robolectric loads.
#  4. javac the R classes into target/classes.
#  5. write com/android/tools/test_config.properties for Robolectric.
set -euo pipefail
BASE=$(cd "$(dirname "$0")/.." && pwd)
T=$BASE/target
FW=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
MANIFEST=$BASE/src/main/AndroidManifest.xml
APP_RES=$BASE/src/main/res
APP_ASSETS=$BASE/src/main/assets
JAVAC=javac; [ -n "${JAVA_HOME:-}" ] && [ -x "$JAVA_HOME/bin/javac" ] && JAVAC=$JAVA_HOME/bin/javac

command -v aapt >/dev/null && [ -f "$FW" ] || {
  echo "android-res.sh: needs Debian's aapt and android-framework-res: apt-get install -y aapt android-framework-res" >&2; exit 1; }

# Up to date? (inputs: pom, this script, manifest, app res, and the list of AARs, which the pom
# re-copies on every build, so its list is compared rather than its time stamps)
STAMP=$T/android-res.stamp
AARS=$(cd "$T/aar-files" && ls)
if [ -f "$STAMP" ] && [ "$(cat "$STAMP")" = "$AARS" ] \
   && [ -z "$(find "$BASE/pom.xml" "$0" "$MANIFEST" "$APP_RES" -newer "$STAMP" -print -quit)" ] \
   && [ -f "$T/classes/com/android/tools/test_config.properties" ] && [ -f "$T/classes-base.txt" ]; then
  exit 0
fi

# target/classes too: stale classes of a library version no longer used must go (nothing is compiled yet)
rm -rf "$T/aars" "$T/aar-res" "$T/generated-sources/r" "$T/classes"
mkdir -p "$T/aars" "$T/aar-res" "$T/generated-sources/r" "$T/classes"

# 1. unpack AARs, classes onto the class path
for aar in "$T"/aar-files/*.aar; do
  n=$(basename "$aar" .aar)
  unzip -q -o "$aar" -d "$T/aars/$n"
  for j in "$T/aars/$n/classes.jar" "$T/aars/$n"/libs/*.jar; do
    [ -f "$j" ] && unzip -q -o "$j" -d "$T/classes"
  done
done

# 2. library resources, fixed for aapt v1 against API 29
S_ARGS=() PKGS=()
for d in "$T"/aars/*/; do
  n=$(basename "$d")
  [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ] || continue
  PKGS+=("$(perl -ne 'print $1 and exit if /package="([^"]+)"/' "$d/AndroidManifest.xml")")
  mkdir -p "$T/aar-res/$n"
  for q in "$d"/res/*/; do
    qn=$(basename "$q")
    # resources qualified for API 30+ may use attributes/colors that API 29's framework-res lacks;
    # on SDK 35 the unqualified (or lower -vNN) variants are used instead
    [[ $qn =~ -v([0-9]+)$ ]] && (( BASH_REMATCH[1] >= 30 )) && continue
    cp -r "$q" "$T/aar-res/$n/"
  done
  S_ARGS+=(-S "$T/aar-res/$n")
done
# macros (aapt2-only): collect <macro name="x">value</macro>, then inline every @macro/x
{ grep -rh '<macro' "$T/aar-res" || true; } \
  | perl -ne 'print "$1\t$2\n" while /<macro name="([^"]+)">([^<]*)<\/macro>/g' > "$T/aar-res/macros.tsv"
find "$T/aar-res" -name '*.xml' -print0 | xargs -0 perl -i -pe '
  BEGIN { open my $m, "<", "'"$T"'/aar-res/macros.tsv"; while (<$m>) { chomp; my ($k,$v)=split /\t/; $M{$k}=$v } }
  s/^\s*<macro name="[^"]+">[^<]*<\/macro>\s*$//;
  for my $i (1..5) { s/\@macro\/([A-Za-z0-9_.]+)/exists $M{$1} ? $M{$1} : "\@macro\/$1"/ge }
  # <id name="x"/> (aapt2) -> <item type="id" name="x"/>
  s/<id name="([^"]+)"\s*\/>/<item type="id" name="$1"\/>/g;
  # a fraction in <dimen> must be written as <item type="dimen"> for aapt v1
  s/<dimen name="([^"]+)">([^<]*%)<\/dimen>/<item name="$1" type="dimen">$2<\/item>/g;
  # declare-styleable may not give a format to a framework attribute in aapt v1
  s/(<attr\b[^>]*name="android:[^"]+"[^>]*?)\s+format="[^"]*"/$1/g;
  s/(<attr\b[^>]*?)\s+format="[^"]*"([^>]*name="android:[^"]+")/$1$2/g;
  # android:lStar is API 31: drop it (androidx.core reads app:lStar instead, see R fix below)
  s/^\s*<attr name="android:lStar"\s*\/>\s*$//;
  s/\s+android:lStar="[^"]*"//g;
'

# aapt v1 rejects a reference to an id that only a later @+id creates: let every
# @id/ reference in layouts, menus, xml... create the id (values are left alone)
find "$T/aar-res" -name '*.xml' -not -path '*/values*' -print0 | xargs -0 perl -i -pe 's/"\@id\//"\@+id\//g'

# 3. aapt: R.java for the app + every library package, and the resource apk
EXTRA=$(printf '%s\n' "${PKGS[@]}" | sort -u | paste -sd: -)
ASSETS=(); [ -d "$APP_ASSETS" ] && ASSETS=(-A "$APP_ASSETS")
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$MANIFEST" -S "$APP_RES" "${S_ARGS[@]}" "${ASSETS[@]}" \
  -I "$FW" --min-sdk-version 21 --target-sdk-version 34 \
  --extra-packages "$EXTRA" \
  -J "$T/generated-sources/r" -F "$T/resources.ap_"

# androidx.core reads R.styleable.ColorStateListItem_android_lStar; point it at the app:lStar slot
find "$T/generated-sources/r" -name R.java -print0 | xargs -0 perl -0 -i -pe '
  if (/ColorStateListItem_lStar\s*=\s*(\d+);/ && !/ColorStateListItem_android_lStar/) {
    my $i = $1; s/(public static (?:final )?int ColorStateListItem_lStar\s*=\s*\d+;)/$1\n        public static final int ColorStateListItem_android_lStar=$i;/;
  }'

# 4. compile the R classes (large, plain Java) once, outside kotlinc/javac of the app
find "$T/generated-sources/r" -name R.java > "$T/r-sources.txt"
"$JAVAC" -nowarn -encoding UTF-8 --release 8 -d "$T/classes" @"$T/r-sources.txt" > "$T/r-javac.log" 2>&1 \
  || { cat "$T/r-javac.log" >&2; exit 1; }

# 5. Robolectric (binary resources): where the app's manifest and resource apk are
mkdir -p "$T/classes/com/android/tools"
cat > "$T/classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$MANIFEST
android_resource_apk=$T/resources.ap_
android_custom_package=com.live.handsomecall
EOF
# what the compilers may not leave behind: sources.sh removes every other file from target/classes
(cd "$T/classes" && find . -type f | sort) > "$T/classes-base.txt"
echo "$AARS" > "$STAMP"
echo "android-res.sh: $(echo "$EXTRA" | tr ':' '\n' | wc -l) library packages, R classes and $T/resources.ap_ ready"
