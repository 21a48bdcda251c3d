/*
 * Builds a temporary spreadsheet of Jira rows, runs BrabeRen.iniciaProceso on it and reads back
 * what landed in carga_jira.
 */
package braberen;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

import jxl.Workbook;
import jxl.write.Label;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class BrabeRenTest {

	@Rule
	public TemporaryFolder carpeta = new TemporaryFolder();

	/**
	 * Builds a 13-column row whose four dates fill columns 8 to 11. The summary has an accent and
	 * quotes and the description has a newline and tab, which the tests expect to come back as
	 * "Esta  roto " and "uno dos tres".
	 */
	private static String[] fila(String clave, String... fechas) {
		return new String[] { clave, "Bug", "Abierto", "Alta", "Está 'roto'", "uno\ndos\ttres", "ana", "luis", fechas[0],
				fechas[1], fechas[2], fechas[3], "x" };
	}

	// Libro con 4 filas de cabecera, las filas dadas y una fila de pie que no se lee
	private String libro(String[]... filas) throws Exception {
		// newFile throws if the file already exists, so each test builds only one book.
		File archivo = carpeta.newFile("jira.xls");
		WritableWorkbook libro = Workbook.createWorkbook(archivo);
		WritableSheet hoja = libro.createSheet("Jira", 0);
		// The "Created" header goes in column 8 of row 3, and data starts at row 4.
		hoja.addCell(new Label(8, 3, "Created"));
		for (int f = 0; f < filas.length; f++)
			for (int c = 0; c < filas[f].length; c++)
				hoja.addCell(new Label(c, f + 4, filas[f][c]));
		hoja.addCell(new Label(0, filas.length + 4, filas[0][0]));
		libro.write();
		libro.close();
		return archivo.getPath();
	}

	// Las filas de carga_jira con esa clave, una por linea
	private static String cargadas(String clave) throws Exception {
		StringBuilder filas = new StringBuilder();
		try (Connection con = ConexionBD.GetConnection(); PreparedStatement st = con.prepareStatement(
				"SELECT summary, description, created, due_Date, updated, resolved FROM carga_jira WHERE key_ = ? ORDER BY id_jira")) {
			st.setString(1, clave);
			ResultSet rs = st.executeQuery();
			// getString returns null for SQL NULL, which appends the text "null" to the
			// expectations.
			while (rs.next())
				for (int c = 1; c <= 6; c++)
					filas.append(rs.getString(c)).append(c < 6 ? "|" : "\n");
		}
		return filas.toString();
	}

	@Test
	public void cargaLasFilasDelLibro() throws Exception {
		// A key taken from nanoTime keeps each run's rows apart in the shared table.
		String clave = "C" + System.nanoTime();
		String archivo = libro(fila(clave, "3/5/20 9:00", "", "05/03/2020 14:30", "05/mar/20 9:00 PM"),
				fila(clave, "12/31/19", "5 de marzo de 2020", "5/03/2020", "12/Jan/21 12:15 AM"));
		assertEquals(0, new BrabeRen().iniciaProceso(archivo));
		// Empty dates and "5 de marzo de 2020" are expected to load as NULL.
		assertEquals("Esta  roto |uno dos tres|2020-03-05 09:00:00|null|2020-03-05 14:30:00|2020-03-05 21:00:00\n"
				+ "Esta  roto |uno dos tres|2019-12-31 00:00:00|null|2020-03-05 00:00:00|2021-01-12 00:15:00\n", cargadas(clave));
	}

	@Test
	public void unInsertFallidoDevuelveMenosUno() throws Exception {
		String clave = "F" + System.nanoTime();
		// The second key has 300 zeros appended. The test expects -1, with the first row still
		// stored.
		String archivo = libro(fila(clave, "3/5/20 9:00", "", "", ""), fila(clave + String.format("%0300d", 0), "", "", "", ""));
		assertEquals(-1, new BrabeRen().iniciaProceso(archivo));
		assertEquals("Esta  roto |uno dos tres|2020-03-05 09:00:00|null|null|null\n", cargadas(clave));
	}

}
