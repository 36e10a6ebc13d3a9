#!/bin/sh
# Starts the stand-in backend (stubs/server/Server.java) in the background once, reusing one already listening on 127.0.0.1:80.
cd "$(dirname "$0")/../.." || exit 1
up() { bash -c 'exec 3<>/dev/tcp/127.0.0.1/80' 2>/dev/null; }
up && exit 0
mkdir -p target
JAR="${M2_REPO:-$HOME/.m2/repository}/com/alibaba/fastjson/1.2.83/fastjson-1.2.83.jar"
nohup java -cp "$JAR" stubs/server/Server.java stubs/server >target/stub-server.log 2>&1 </dev/null &
pid=$!
i=0
while [ $i -lt 120 ]; do
  up && exit 0
  kill -0 $pid 2>/dev/null || break
  sleep 0.5; i=$((i+1))
done
echo "stand-in backend did not start; see target/stub-server.log" >&2
cat target/stub-server.log >&2
exit 1
