#!/bin/sh
# Instala MariaDB si falta, la arranca y carga el esquema de carga_jira (como root).
set -e
cd "$(dirname "$0")"
if ! dpkg -s mariadb-server >/dev/null 2>&1; then
	apt-get update
	DEBIAN_FRONTEND=noninteractive apt-get install -y mariadb-server
fi
service mariadb start
mariadb < src/main/resources/carga_jira.sql
