/*
 * Opens a new JDBC connection on every call, reading the URL, user and password from system
 * properties and falling back to a local MariaDB database when a property is unset.
 */
package braberen;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;

public class ConexionBD {

	/**
	 * Connection to MariaDB from the system properties bd.url, bd.usuario and bd.clave.
	 */
	public static Connection GetConnection() throws SQLException {
		return DriverManager.getConnection(System.getProperty("bd.url", "jdbc:mariadb://localhost:3306/jira"),
				System.getProperty("bd.usuario", "braberen"), System.getProperty("bd.clave", "braberen"));
	}

}// fin clase
