#!/bin/sh
# Starts any program of the project by class name, in 002_fenvotia/ (README: "Start").
# Build first with: mvn -B verify
top=$(cd "$(dirname "$0")" && pwd)
cd "$top/002_fenvotia" || exit 1
exec java --add-exports java.desktop/sun.awt=ALL-UNNAMED --add-opens java.desktop/sun.awt=ALL-UNNAMED \
  -Djava.library.path=/usr/lib/jni:"$top/stubs/target/native" -Djogl.disable.openglcore=true \
  -cp "$top/001_object/target/classes:$top/002_fenvotia/target/classes:$top/stubs/target/classes:$top/002_fenvotia/target/lib/*:/usr/share/java/j3dcore.jar:/usr/share/java/j3dutils.jar:/usr/share/java/jogl2.jar:/usr/share/java/gluegen2-rt.jar" \
  "$@"
