/*
 * Turns date strings in three input layouts into one yyyy-MM-dd HH:mm:ss text. Each public method
 * picks a pattern and passes it to formatea, which parses strictly and reformats. Named months are
 * first replaced by their month number.
 */
package braberen;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class Operaciones {

	/**
	 * Spanish abbreviations sit at indices 0-11 and English ones at 12-23, so indexOf % 12 gives
	 * the same month for both; "jan" is 12, 12 % 12 + 1 = 1.
	 */
	private static final List<String> MESES = Arrays.asList("ene", "feb", "mar", "abr", "may", "jun", "jul", "ago", "sep", "oct",
			"nov", "dic", "jan", "feb", "mar", "apr", "may", "jun", "jul", "aug", "sep", "oct", "nov", "dec");

	/**
	 * Month/day/two-digit year with an optional 24-hour time: "3/5/20 9:00".
	 */
	public String FormatoFechaMDA(String fecha) throws ParseException {
		return formatea(fecha, fecha.contains(" ") ? "M/d/yy H:mm" : "M/d/yy");
	}

	/**
	 * Day/month/four-digit year with an optional 24-hour time: "05/03/2020 14:30".
	 */
	public String FormatoFechaDMA(String fecha) throws ParseException {
		return formatea(fecha, fecha.contains(" ") ? "d/M/yyyy H:mm" : "d/M/yyyy");
	}

	/**
	 * Day/month name (Spanish or English)/two-digit year with a 12-hour time: "05/mar/20 9:00 PM".
	 */
	public String FormatoFechaNombre(String fecha) throws ParseException {
		// The limit of 3 keeps the time attached to the year: "05/mar/20 9:00 PM" gives "05",
		// "mar", "20 9:00 PM", which becomes "05/3/20 9:00 PM".
		String[] partes = fecha.split("/", 3);
		// un mes desconocido (-1) queda en el mes 0, que no es valido
		int mes = MESES.indexOf(partes[1].toLowerCase()) % 12 + 1;
		return formatea(partes[0] + "/" + mes + "/" + partes[2], "d/M/yy h:mm a");
	}

	// Lee la fecha con el formato dado y la devuelve como yyyy-MM-dd HH:mm:ss
	private String formatea(String fecha, String formato) throws ParseException {
		// The English locale lets the AM and PM markers parse.
		SimpleDateFormat entrada = new SimpleDateFormat(formato, Locale.ENGLISH);
		// Strict parsing makes month 0 or day 32 throw instead of rolling into a neighbouring
		// date.
		entrada.setLenient(false);
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(entrada.parse(fecha));
	}

}// fin clase
