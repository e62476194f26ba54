#!/usr/bin/env bash
# Quick check while working: compiles the given .java files or folders (the rest of the tree is found
# through the source path) and prints javac's errors, those in the given files first.
# BUILD names the build folder (default target); after changing res/, run scripts/build-resources.sh $BUILD.
set -uo pipefail
cd "$(dirname "$0")/.."
b=${BUILD:-target}
[ -f $b/cp.txt ] || mvn -q -DbuildDir=$b generate-sources dependency:build-classpath -Dmdep.includeScope=compile -Dmdep.outputFile=$PWD/$b/cp.txt >/dev/null
files=$(for a in "$@"; do if [ -d "$a" ]; then find "$a" -name '*.java' ! -name '*.[0-9].java'; else echo "$a"; fi; done)
out=$(mktemp -d)
javac -nowarn -Xmaxerrs 100000 -encoding UTF-8 -proc:none -implicit:none -d "$out" \
    -cp "$(cat $b/cp.txt):$b/support-classes" \
    -sourcepath src/main/java:stubs/main:$b/generated-sources/r $files 2> "$out/err.txt"
rc=$?
python3 - "$out/err.txt" $files <<'PY'
import re, sys, os
err = open(sys.argv[1]).read().split("\n")
mine = {os.path.normpath(f) for f in sys.argv[2:]}
blocks, cur = [], None
for line in err:
    m = re.match(r"^(.+?\.java):\d+: error:", line)
    if m:
        cur = [os.path.normpath(m.group(1)), [line]]; blocks.append(cur)
    elif cur and not re.match(r"^\d+ errors?$", line):
        cur[1].append(line)
own = [b for b in blocks if b[0] in mine]
other = [b for b in blocks if b[0] not in mine]
for b in own: print("\n".join(b[1]))
print(f"check: {len(own)} errors in the given files, {len(other)} in other files they use"
      + ("" if not other else " (" + ", ".join(sorted({os.path.basename(b[0]) for b in other})[:30]) + ")"))
PY
rm -rf "$out"
exit $rc
