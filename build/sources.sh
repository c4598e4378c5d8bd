#!/usr/bin/env bash
# The sources that compile: src/main/java less the files in build/left-out.txt (one path under
# src/main/java a line, "path  # reason"), plus the stand-ins in stubs/java and stubs/server/java,
# copied into target/src-main, which both compilers read (javac's -sourcepath would otherwise pull
# left-out files back in).
set -euo pipefail
BASE=$(cd "$(dirname "$0")/.." && pwd)
OUT=$BASE/target/src-main
rm -rf "$OUT"; mkdir -p "$OUT"
# classes of an earlier compile (a file since left out would otherwise still satisfy its callers)
(cd "$BASE/target/classes" && find . -type f | sort | comm -23 - "$BASE/target/classes-base.txt" | xargs -r rm -f)
(cd "$BASE/src/main/java" && find . -type f \( -name '*.java' -o -name '*.kt' \) | sed 's|^\./||' | sort) > "$BASE/target/all-sources.txt"
sed -e 's/#.*//' -e 's/[[:space:]]*$//' -e '/^$/d' "$BASE/build/left-out.txt" | sort -u > "$BASE/target/left-out-paths.txt"
comm -23 "$BASE/target/all-sources.txt" "$BASE/target/left-out-paths.txt" > "$BASE/target/in-build.txt"
[ -s "$BASE/target/in-build.txt" ] && (cd "$BASE/src/main/java" && xargs -a "$BASE/target/in-build.txt" cp --parents -t "$OUT")
for d in stubs/java stubs/server/java; do
  [ -d "$BASE/$d" ] && (cd "$BASE/$d" && find . -type f \( -name '*.java' -o -name '*.kt' \) -exec cp --parents -t "$OUT" {} +)
done
echo "sources.sh: $(wc -l < "$BASE/target/in-build.txt") of $(wc -l < "$BASE/target/all-sources.txt") files of src/main/java in the build"
