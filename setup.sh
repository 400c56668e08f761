#!/bin/bash
# As root on Debian: installs what the build and the tests need, installs the mount.cifs stand-in
# (stubs/mount.cifs), creates the mount point, and (re)starts Samba on 127.0.0.1 with stubs/smb.conf,
# serving /srv/nfb-share as //127.0.0.1/share to the guest and to nfbuser (password nfb,pass).
set -e
cd "$(dirname "$0")"
apt-get update -q
DEBIAN_FRONTEND=noninteractive apt-get install -y -q maven openjdk-17-jdk-headless aapt android-framework-res samba rclone fuse3
install -m 755 stubs/mount.cifs /usr/sbin/mount.cifs
mkdir -p /mnt/NetShareDirs /srv/nfb-share
id nfbuser >/dev/null 2>&1 || useradd -M -s /usr/sbin/nologin nfbuser
printf 'nfb,pass\nnfb,pass\n' | smbpasswd -c stubs/smb.conf -s -a nfbuser >/dev/null
pkill -x smbd && sleep 1 || true
smbd -D -s "$PWD/stubs/smb.conf"
for i in $(seq 50); do (exec 3<>/dev/tcp/127.0.0.1/445) 2>/dev/null && break; sleep 0.2; done
