#!/bin/bash
# Starts prosody, the stand-in XMPP server (see prosody.cfg.lua), on 127.0.0.1:5222 unless a server listens there
# already (in this network namespace). Data (accounts, offline messages) in $QUADEVIK_PROSODY_DATA, default
# /tmp/quadevik-prosody. Run as root (prosody then runs as the prosody user) or as the prosody user. Used by .ci/run,
# the README's start and, through the stand-in server (SocialHandlers), the tests.
# When it starts one it prints its process group id: kill -- -PGID stops it (the stand-in server does at its exit).
dir=$(cd "$(dirname "$0")" && pwd)
data=${QUADEVIK_PROSODY_DATA:-/tmp/quadevik-prosody}
export QUADEVIK_PROSODY_DATA="$data" QUADEVIK_PROSODY_DIR="$dir"
if (exec 3<>/dev/tcp/127.0.0.1/5222) 2>/dev/null; then exit 0; fi
mkdir -p "$data/certs"
if [ "$(id -u)" = 0 ]; then
	chown -R prosody:prosody "$data"
	setsid runuser -u prosody -- /usr/bin/prosody --config "$dir/prosody.cfg.lua" >"$data/prosody.log" 2>&1 </dev/null &
else
	setsid /usr/bin/prosody --config "$dir/prosody.cfg.lua" >"$data/prosody.log" 2>&1 </dev/null &
fi
pgid=$!
for i in $(seq 1 50); do
	if (exec 3<>/dev/tcp/127.0.0.1/5222) 2>/dev/null; then echo "$pgid"; exit 0; fi
	sleep 0.1
done
cat "$data/prosody.log" >&2
kill -- -"$pgid" 2>/dev/null
exit 1
