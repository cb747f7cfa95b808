/*
 * Loads UTF-8 text from memory into a workbook with the CSV and TSV options from CustomParsers,
 * and also calls CustomParser's number conversion directly. The checks cover which yen spellings
 * become numbers with a yen format, that a format does not carry over from one cell to the next,
 * and which number spellings are rejected.
 */
package ai.gallerel;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.aspose.cells.Cells;
import com.aspose.cells.LoadOptions;
import com.aspose.cells.Workbook;
import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import org.junit.jupiter.api.Test;

class CustomParsersTest {

    private static Cells load(String text, LoadOptions options) throws Exception {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        return new Workbook(new ByteArrayInputStream(bytes), options).getWorksheets().get(0).getCells();
    }

    @Test
    void csvLoadingParsesYenAndNumbers() throws Exception {
        // A1 is written with the yen sign and B1 with a backslash before the digits, and both must
        // load as yen-formatted numbers. The full-width digits in A2 must load as 12.
        Cells cells = load("\u00a51200,\\500\n\uff11\uff12,1.5E+3,text\n", CustomParsers.getCsvLoadOptions());
        assertEquals(1200, cells.get("A1").getIntValue());
        assertEquals("\u00a5#,##0", cells.get("A1").getStyle().getCustom());
        assertEquals("\u00a51,200", cells.get("A1").getStringValue());
        assertEquals("\u00a5500", cells.get("B1").getStringValue());
        assertEquals(12, cells.get("A2").getIntValue());
        assertEquals(1500.0, cells.get("B2").getDoubleValue());
        // The yen format of the row before is not carried over to a plain number.
        assertEquals("1500", cells.get("B2").getStringValue());
        assertEquals("text", cells.get("C2").getValue());
    }

    @Test
    void tsvLoadingSplitsOnTabs() throws Exception {
        // The comma stays inside A1's text because only tabs separate cells here.
        Cells cells = load("a,b\t\u00a530\n", CustomParsers.getTsvLoadOptions());
        assertEquals("a,b", cells.get("A1").getValue());
        assertEquals("\u00a530", cells.get("B1").getStringValue());
    }

    @Test
    void toNumberRules() {
        // Whole numbers come back as Long, and decimals or a lower-case exponent come back as
        // Double.
        assertEquals(42L, CustomParser.toNumber("42"));
        assertEquals(-3.25, CustomParser.toNumber("-3.25"));
        assertEquals(0.15, CustomParser.toNumber("1.5e-1"));
        // An upper-case exponent with no sign is rejected here, although the CSV load above turns
        // 1.5E+3 into 1500.
        assertNull(CustomParser.toNumber("1E3"));
        assertNull(CustomParser.toNumber("12a"));
        // A currency value that is no number leaves no yen format behind.
        CustomParser parser = new CustomParser();
        assertNull(parser.parseObject("\u00a51E3"));
        assertEquals("", parser.getFormat());
    }
}
