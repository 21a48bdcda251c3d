/*
 * Reads every sheet of an Excel workbook with JXL and turns each data row into a parameterised
 * INSERT for the carga_jira table, plus the list of values to bind to it. It then writes all
 * queued rows through one JDBC connection. leerArchivoExcel fills arrInsert and arrValores in
 * step, so entry i of one belongs to entry i of the other, and guarda walks both together.
 * iniciaProceso runs them in that order and returns 0, or -1 when reading failed or guarda reports
 * a failed insert; main hands that code to System.exit.
 */
package braberen;

import java.io.File;
import java.io.IOException;
import java.nio.charset.Charset;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Locale;

import jxl.Sheet;
import jxl.Workbook;
import jxl.WorkbookSettings;
import jxl.biff.CountryCode;

public class BrabeRen {

	/**
	 * Parallel to arrValores: each SQL string here has its bound values at the same index there.
	 */
	ArrayList<String> arrInsert = new ArrayList<String>();
	private ArrayList<ArrayList<String>> arrValores = new ArrayList<ArrayList<String>>();
	/**
	 * Set only by the catch in leerArchivoExcel.
	 */
	private boolean errorLectura = false;

	public static void main(String[] args) throws IOException, SQLException {
		// The first argument is the workbook path.
		System.exit(new BrabeRen().iniciaProceso(args[0]));
	}

	public int iniciaProceso(String archivoDestino) throws IOException, SQLException {
		int error=0;

		System.out.println("funcion inicia proceso");
		
		leerArchivoExcel(archivoDestino);
		error=guarda();
		// Overrides guarda's result, so a partly read workbook yields -1 even when every queued
		// row was saved.
		if (errorLectura)
			error = -1;
		
		return error;
		
	}

	/**
	 * Any exception is printed and marks the read as failed. Rows collected before it stay queued;
	 * iniciaProceso saves them and returns -1.
	 */
	public void leerArchivoExcel(String archivoDestino) {

		try {
			WorkbookSettings wbSettings = new WorkbookSettings();
			wbSettings.setEncoding("ISO-8859-1");
			wbSettings.setLocale(new Locale("es", "ES"));
			wbSettings.setExcelDisplayLanguage("ES");
			wbSettings.setExcelRegionalSettings("ES");
			wbSettings.setCharacterSet(CountryCode.SPAIN.getValue());
			Workbook archivoExcel = Workbook.getWorkbook(new File(archivoDestino),wbSettings);
			for (int sheetNo = 0; sheetNo < archivoExcel.getNumberOfSheets(); sheetNo++) {
				Sheet hoja = archivoExcel.getSheet(sheetNo);
				int numColumnas = hoja.getColumns();
				int numFilas = hoja.getRows();

				int tamanio = 0;
				int tam = 0;
				String data = "";
				// Obtenemos el nombre de la hoja
				String nombreHoja = archivoExcel.getSheet(sheetNo).getName();
				System.out.println("Nombre de la Hoja\t" + nombreHoja);

				System.out.println("numFilas\t" + numFilas + " numColumnas" + numColumnas);
				// Se obtienen las filas
				for (int fila = 4; fila < numFilas-1; fila++) {
					// The row loop skips rows 0-3 and the sheet's last row. The id column is
					// always the literal 0, and the statement is closed later with CURDATE() and
					// curtime() for fecha_carga and hora_carga.
					String armaQuery = "INSERT INTO carga_jira (id_jira,key_,issue_type,status_,priority,summary,description,reporter,assignee,created,due_Date,updated,resolved,labels,fecha_carga,hora_carga )"
							+ "values (0,";// valor por default de id
					ArrayList<String> valores = new ArrayList<String>();
					// Se obtienen las columnas de una fila
					for (int columna = 0; columna < numColumnas; columna++) {
						    byte[] utf8Bytes = hoja.getCell(columna, fila).getContents().getBytes(Charset.forName("UTF-8"));
						    data = new String(utf8Bytes, "UTF8");
						    // Replaces only the lowercase á with a plain a.
						    data = data.replace("á", "a");
						
						// Columns 8-11 fill created, due_Date, updated and resolved; the other
						// columns go to the remaining fields in listed order.
						switch (columna) {
						case 8:
						case 9:
						case 10:
						case 11:
							if (data.isEmpty()) {
								armaQuery = armaQuery + "NULL,";
							} else {

								// After the scan, tamanio is the index of the last space in the
								// cell. For example, "12/03/2021 10:45" gives 10, which selects
								// FormatoFechaDMA. With no space it stays 0 and becomes the full
								// length, so "5/3/21" gives 6, which selects FormatoFechaMDA.
								tamanio = 0;
								 tam = 0;
								// obtiene el tamaño de fecha
								for (int y = 0; y < data.length(); y++) {
									tam++;
									if ((data.charAt(y)) == ' ') {
										tamanio = tam - 1;
									}

								}
								
								// en caso de no homologar el formato
								if (tamanio == 0)
									tamanio = data.length();

								Operaciones op = new Operaciones();
								if (tamanio < 6 || tamanio > 10 && tamanio != 14 && tamanio != 15) // en caso de existir un
													// valor no válido en
													// fecha
								{
									armaQuery = armaQuery + "null,";
								}
								// Lengths 6-8, 9-10 and 14-15 choose the format routine. Any other
								// length loads NULL, above.
								if (tamanio == 6 || tamanio == 7 || tamanio == 8) {
									data = op.FormatoFechaMDA(data);
									armaQuery = armaQuery + "?,";
									valores.add(data);
								}
								if (tamanio == 14 || tamanio == 15) {

									data = op.FormatoFechaNombre(data);
									armaQuery = armaQuery + "?,";
									valores.add(data);

								}
								if (tamanio == 10 || tamanio == 9) {
									
									data = op.FormatoFechaDMA(data);
									armaQuery = armaQuery + "?,";
									valores.add(data);
								}
							}
							break;
						default:
							// Quotes, tabs and newlines become spaces in every non-date column.
							data=data.replace("'", " ");
							data=data.replace("\t", " ");
							armaQuery = armaQuery + "?,";
							valores.add(data.replace("\n", " "));
							break;
						}// fin de switch
					} // fin de for columna

					armaQuery = armaQuery + "CURDATE(),curtime())";
					arrInsert.add(armaQuery);
					arrValores.add(valores);
				} // fin for fila
			} // FIN FOR SHEETS

		} catch (Exception ioe) {
			ioe.printStackTrace();
			errorLectura = true;
		}

	}// fin leerArchivoExcel

	public int guarda() throws SQLException {
		int contadorFor = 0;
		Connection con = ConexionBD.GetConnection();
		try
		{
			// Autocommit is off, but a commit follows each row. Rows saved before a failing one
			// stay committed, and a rollback only undoes the failing row.
			con.setAutoCommit(false);
			System.out.println("Insertando en BD....:");
			for (contadorFor = 0; contadorFor < arrInsert.size(); contadorFor++) {
				PreparedStatement st = con.prepareStatement(arrInsert.get(contadorFor));
				ArrayList<String> valores = arrValores.get(contadorFor);
				for (int p = 0; p < valores.size(); p++) {
					st.setString(p + 1, valores.get(p));
				}
				st.executeUpdate();
				st.close();
				con.commit();
			}
			System.out.println("Se insertaron " + contadorFor + " registros.\nFin del proceso.\n");

		}catch(Exception ex)
		{
			System.err.println("ERROR!!!!:"+ex);
			if (con != null) 
			{
				con.rollback();
		        try 
		        {
					System.err.print("El proceso de inserción ha fallado.");
					con.rollback();
					// The finally block still restores autocommit and closes the connection before
					// this value is returned.
					return -1;
		        } 
				catch(SQLException excep) 
				{
					System.err.println("ERROR!!!!:"+excep);
				}
		    }
		}
		finally
		{
			con.setAutoCommit(true);
			con.close();
		}
		
		// The count printed above is the number of statements executed.
		return 0;
	}// fin guarda

}// fin clase
