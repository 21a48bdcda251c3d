/*
 * Checks each converter on one-digit fields, both time styles and upper-case month names. It also
 * checks that an unknown month name raises ParseException.
 */
package braberen;

import static org.junit.Assert.assertEquals;

import java.text.ParseException;

import org.junit.Test;

public class OperacionesTest {

	@Test
	public void convierteLosTresFormatos() throws Exception {
		Operaciones op = new Operaciones();
		assertEquals("2020-03-05 09:00:00", op.FormatoFechaMDA("3/5/20 9:00"));
		assertEquals("2019-12-31 00:00:00", op.FormatoFechaMDA("12/31/19"));
		assertEquals("2020-03-05 14:30:00", op.FormatoFechaDMA("05/03/2020 14:30"));
		assertEquals("2020-03-05 00:00:00", op.FormatoFechaDMA("5/03/2020"));
		assertEquals("2020-03-05 21:00:00", op.FormatoFechaNombre("05/mar/20 9:00 PM"));
		assertEquals("2021-01-12 00:15:00", op.FormatoFechaNombre("12/Jan/21 12:15 AM"));
		// "DIC" is lower-cased to the Spanish entry at index 11, giving month 12, and 12:05 PM
		// stays 12:05.
		assertEquals("2020-12-01 12:05:00", op.FormatoFechaNombre("01/DIC/20 12:05 PM"));
	}

	@Test(expected = ParseException.class)
	public void unMesDesconocidoFalla() throws Exception {
		// "xyz" maps to month 0, which strict parsing rejects.
		new Operaciones().FormatoFechaNombre("05/xyz/20 9:00 PM");
	}

}
