-- Base de datos, tabla y usuario del cargador; se puede cargar de nuevo.
CREATE DATABASE IF NOT EXISTS jira;
USE jira;

CREATE TABLE IF NOT EXISTS carga_jira (
	id_jira INT AUTO_INCREMENT PRIMARY KEY,
	key_ VARCHAR(255),
	issue_type VARCHAR(255),
	status_ VARCHAR(255),
	priority VARCHAR(255),
	summary VARCHAR(255),
	description TEXT,
	reporter VARCHAR(255),
	assignee VARCHAR(255),
	created DATETIME NULL,
	due_Date DATETIME NULL,
	updated DATETIME NULL,
	resolved DATETIME NULL,
	labels VARCHAR(255),
	fecha_carga DATE,
	hora_carga TIME
);

CREATE USER IF NOT EXISTS 'braberen'@'localhost' IDENTIFIED BY 'braberen';
GRANT ALL PRIVILEGES ON jira.* TO 'braberen'@'localhost';
