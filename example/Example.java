/*
 * Loads a delimited text file into a workbook, picking tab or comma load options by the file
 * ending, and prints the first sheet's display range through FastReadWrite in formatted and
 * unformat modes. Every later position is taken from that range. Below it the code builds one SUM
 * formula per column and writes them as a single row, then fills the next two rows with a
 * repeating pair. Finally it reads the three-row block back.
 */
import ai.gallerel.CustomParsers;
import ai.gallerel.FastReadWrite;
import com.aspose.cells.Cells;
import com.aspose.cells.CellsHelper;
import com.aspose.cells.Range;
import com.aspose.cells.Workbook;
import com.aspose.cells.Worksheet;
import java.util.Arrays;

/**
 * A caller's example: loads a CSV or TSV file (example/sample.csv when none is given), prints its
 * used range in both read modes, then writes a repeated pattern and column sums below the data and
 * prints that area.
 */
public class Example {

    public static void main(String[] args) throws Exception {
        String path = args.length > 0 ? args[0] : "example/sample.csv";
        // Only a lower-case .tsv ending selects the tab options; every other path, including .TSV,
        // is read as CSV.
        Workbook workbook = new Workbook(path, path.endsWith(".tsv")
                ? CustomParsers.getTsvLoadOptions() : CustomParsers.getCsvLoadOptions());
        Worksheet sheet = workbook.getWorksheets().get(0);
        Cells cells = sheet.getCells();
        Range used = cells.getMaxDisplayRange();
        // An empty sheet has no display range, so the method stops before any position is derived
        // from it.
        if (used == null) {
            System.out.println("no data in " + path);
            return;
        }
        print("formatted", FastReadWrite.read(used, "formatted", false));
        print("unformat", FastReadWrite.read(used, "unformat", false));

        int rows = used.getRowCount();
        int columns = used.getColumnCount();
        int below = used.getFirstRow() + rows;
        Object[] sums = new Object[columns];
        for (int c = 0; c < columns; c++) {
            int column = used.getFirstColumn() + c;
            // For a used range A1:C4, below is 4, and column 0 gives =SUM(A1:A4), so each formula
            // spans exactly the data rows of its column.
            sums[c] = "=SUM(" + CellsHelper.cellIndexToName(used.getFirstRow(), column) + ":"
                    + CellsHelper.cellIndexToName(below - 1, column) + ")";
        }
        Range area = cells.createRange(below, used.getFirstColumn(), 3, columns + 2);
        FastReadWrite.write(sheet, area, 1, columns, new Object[]{sums}, "");
        // The pattern rows start one row under the sums and are two columns wider than the data,
        // so the pair runs past the data's last column.
        Range pattern = cells.createRange(below + 1, used.getFirstColumn(), 2, columns + 2);
        FastReadWrite.write(sheet, pattern, 2, columns + 2, new Object[]{new Object[]{"x", 1}}, "");
        print("sums and pattern", FastReadWrite.read(area, "formatted", false));
    }

    private static void print(String title, Object[][] rows) {
        System.out.println(title + ":");
        for (Object[] row : rows) {
            System.out.println("  " + Arrays.toString(row));
        }
    }
}
