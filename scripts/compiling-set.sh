#!/usr/bin/env bash
# Rewrites pom.xml's compiling-set list with the largest set of src/main/java that compiles, and its
# stubs list with every stand-in under stubs/main. Run from the project's root after `mvn generate-sources`.
set -euo pipefail
cd "$(dirname "$0")/.."
mvn -q dependency:build-classpath -Dmdep.includeScope=compile -Dmdep.outputFile=target/cp.txt >/dev/null
python3 - <<'PY'
import os, re
names = sorted(os.path.relpath(os.path.join(d, n), "stubs/main")
               for d, _, ns in os.walk("stubs/main") for n in ns if n.endswith(".java"))
text = open("pom.xml").read()
m = re.search(r"^([ \t]*)<!-- stubs:begin -->\n.*?^[ \t]*<!-- stubs:end -->", text, re.S | re.M)
ind = m.group(1)
block = ind + "<!-- stubs:begin -->\n" + "".join(f"{ind}<include>{n}</include>\n" for n in names) + ind + "<!-- stubs:end -->"
open("pom.xml", "w").write(text[:m.start()] + block + text[m.end():])
PY
roots=(src/main/java target/generated-sources/r)
[ -d stubs/main ] && roots+=(stubs/main)
../shared/compiling-set "$(cat target/cp.txt):target/support-classes" "${roots[@]}" --write-pom pom.xml
