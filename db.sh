#!/bin/sh
# Installs MariaDB from Debian's packages when missing, starts it and loads the schema once.
set -e
cd "$(dirname "$0")"
[ "$(id -u)" = 0 ] || SUDO=sudo
if [ ! -x /usr/sbin/mariadbd ]; then
	$SUDO apt-get update
	$SUDO env DEBIAN_FRONTEND=noninteractive apt-get install -y mariadb-server
fi
$SUDO service mariadb start
$SUDO mariadb -e "use mac5855" 2>/dev/null || $SUDO mariadb < src/main/resources/schema.sql
