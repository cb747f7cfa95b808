/*
 * Runs FastReadWrite against a blank sheet. The tests cover reading a range as cells or strings,
 * repeating values over a target range, copying cells in each write mode, setting a formula with
 * recalculation, and turning cell arrays into strings. The put helper gives source cells a
 * built-in number format, so the tests can tell formatted text from raw text.
 */
package ai.gallerel;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.aspose.cells.Cell;
import com.aspose.cells.Cells;
import com.aspose.cells.DateTime;
import com.aspose.cells.Range;
import com.aspose.cells.Style;
import com.aspose.cells.Workbook;
import com.aspose.cells.Worksheet;
import org.junit.jupiter.api.Test;

class FastReadWriteTest {
    /**
     * JUnit makes a new instance for each test method, so each test starts with its own empty
     * workbook.
     */
    private final Worksheet ws = new Workbook().getWorksheets().get(0);
    private final Cells cells = ws.getCells();

    /** Puts a value with the given built-in number format into a cell. */
    private Cell put(String name, Object value, int number) {
        Cell cell = cells.get(name);
        cell.putValue(value);
        Style style = cell.getStyle();
        style.setNumber(number);
        cell.setStyle(style);
        return cell;
    }

    @Test
    void readGivesCellsOrStringsRelativeToRange() {
        put("B2", 1234.5, 4);
        Range range = cells.createRange("B2:C3");
        // Index [0][0] is the range's top-left cell B2, not A1. With a null mode and true, the
        // rows hold Cell objects, and an unknown mode gives empty strings.
        assertEquals("B2", ((Cell) FastReadWrite.read(range, null, true)[0][0]).getName());
        assertEquals("1,234.50", FastReadWrite.read(range, "formatted", false)[0][0]);
        assertEquals("1234.5", FastReadWrite.read(range, "unformat", false)[0][0]);
        assertEquals("", FastReadWrite.read(range, "other", false)[0][0]);
    }

    @Test
    void formattedReadOfBuiltInDateFormatLeavesStyle() {
        Cell cell = put("A1", new DateTime(2026, 1, 5), 14);
        assertEquals("2026/1/5", FastReadWrite.readCellBy(cell, "formatted"));
        // Formatting the date must leave the cell's built-in format and its empty custom string
        // unchanged.
        assertEquals(14, cell.getStyle().getNumber());
        assertEquals("", cell.getStyle().getCustom());
    }

    @Test
    void writeRepeatsValuesOverTarget() {
        FastReadWrite.write(ws, cells.createRange("B2:E4"), 3, 4, new Object[]{new Object[]{1, 2}}, "");
        for (int r = 1; r <= 3; r++) {
            for (int c = 1; c <= 4; c++) {
                // Indices 1 to 3 and 1 to 4 cover B2:E4. The pair restarts every two columns, so B
                // and D get 1 and C and E get 2.
                assertEquals(c % 2 == 1 ? 1 : 2, cells.get(r, c).getValue());
            }
        }
        assertNull(cells.get("B5").getValue());
    }

    @Test
    void writeTakesFormulasEmptyStringsAndCells() {
        cells.get("A1").putValue(2);
        cells.get("B1").putValue(3);
        cells.get("D1").putValue("old");
        Cell source = put("Z1", 1234.5, 4);
        FastReadWrite.write(ws, cells.createRange("C1:E1"), 1, 3,
                new Object[]{new Object[]{"=A1*B1", "", source}}, "");
        assertEquals("=A1*B1", cells.get("C1").getFormula());
        // The value 6 shows the formula was evaluated. The empty string clears D1's old value, and
        // in the default mode a Cell is written as its formatted text.
        assertEquals(6, cells.get("C1").getIntValue());
        assertNull(cells.get("D1").getValue());
        assertEquals("1,234.50", cells.get("E1").getValue());
    }

    @Test
    void writeModesCopyCells() {
        Cell source = put("Z1", 1234.5, 4);
        Style custom = source.getStyle();
        custom.setCustom("0.0");
        Cell customSource = put("Z2", 7, 0);
        customSource.setStyle(custom);
        Object[] values = {new Object[]{source}, new Object[]{customSource}};
        String[] modes = {"paste", "pasteWithoutStyle", "formatedValue", "rawValue"};
        String[] shown = {"1,234.50", "1,234.50", "1,234.50", "123450.00%"};
        for (int c = 0; c < modes.length; c++) {
            // Each target starts as a bold percentage.
            Cell target = put((char) ('A' + c) + "1", "", 10);
            Style bold = target.getStyle();
            bold.getFont().setBold(true);
            target.setStyle(bold);
            // Each column gets one mode and two values: Z1 in row 1, and Z2 with its custom 0.0
            // format in row 2.
            FastReadWrite.write(ws, cells.createRange(0, c, 2, 1), 2, 1, values, modes[c]);
        }
        for (int c = 0; c < modes.length; c++) {
            assertEquals(shown[c], cells.get(0, c).getStringValue(), modes[c]);
            // Only paste drops the target's bold font. rawValue keeps the target's percentage
            // format, so 1234.5 shows as 123450.00%.
            assertEquals(c > 0, cells.get(0, c).getStyle().getFont().isBold(), modes[c]);
        }
        // B2 shows 7.0, so pasteWithoutStyle still carries Z2's custom number format.
        assertEquals("7.0", cells.get("B2").getStringValue());
        assertEquals("1,234.50", cells.get("C1").getValue());
    }

    @Test
    void setFormulaRecalculatesWorkbook() {
        cells.get("A1").putValue(2);
        cells.get("B1").setFormula("=A1+1");
        FastReadWrite.setFormula(ws, "C1", "=A1*10");
        assertEquals(20, cells.get("C1").getIntValue());
        // B1 got its formula without any calculation, so its value 3 shows the whole workbook was
        // recalculated.
        assertEquals(3, cells.get("B1").getIntValue());
    }

    @Test
    void cellsToStringReadsEachCell() {
        put("A1", 1234.5, 4);
        cells.get("B1").putValue("x");
        Object[] array = {new Object[]{cells.get("A1"), cells.get("B1")}};
        // unformat ignores A1's format and gives 1234.5. An empty outer array and one holding a
        // single empty row both give zero rows.
        assertArrayEquals(new String[][]{{"1234.5", "x"}}, FastReadWrite.cellsToString(array, "unformat"));
        assertEquals(0, FastReadWrite.cellsToString(new Object[0], "unformat").length);
        assertEquals(0, FastReadWrite.cellsToString(new Object[]{new Object[0]}, "unformat").length);
    }
}
