#!/usr/bin/env bash
# Rewrites a pom's compiling-set list with the largest set of src/main/java that compiles, and its
# stubs list with every stand-in under stubs/main. Run from the project's root.
#   scripts/compiling-set.sh                  rewrites pom.xml, building in target/
#   scripts/compiling-set.sh pom-x.xml target-x   a private copy of the pom and build folder, for work in progress
set -euo pipefail
cd "$(dirname "$0")/.."
pom=${1:-pom.xml}
build=${2:-target}
[ -f "$pom" ] || cp pom.xml "$pom"
mvn -q -f "$pom" -DbuildDir="$build" generate-sources dependency:build-classpath \
    -Dmdep.includeScope=compile -Dmdep.outputFile="$PWD/$build/cp.txt" >/dev/null
python3 - "$pom" <<'PY'
import os, re, sys
names = sorted(os.path.relpath(os.path.join(d, n), "stubs/main")
               for d, _, ns in os.walk("stubs/main") for n in ns if n.endswith(".java"))
text = open(sys.argv[1]).read()
m = re.search(r"^([ \t]*)<!-- stubs:begin -->\n.*?^[ \t]*<!-- stubs:end -->", text, re.S | re.M)
ind = m.group(1)
block = ind + "<!-- stubs:begin -->\n" + "".join(f"{ind}<include>{n}</include>\n" for n in names) + ind + "<!-- stubs:end -->"
open(sys.argv[1], "w").write(text[:m.start()] + block + text[m.end():])
PY
roots=("$PWD/src/main/java" "$PWD/$build/generated-sources/r")
[ -d stubs/main ] && roots+=("$PWD/stubs/main")
root=$PWD
cd "$build"
/work/shared/compiling-set "$(cat cp.txt):$root/$build/support-classes" "${roots[@]}" --write-pom "$root/$pom"
echo "errors of the last round: $build/compiling-set/errors.txt" >&2
