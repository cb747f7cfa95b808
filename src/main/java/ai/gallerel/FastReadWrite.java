/*
 * Moves data between spreadsheet ranges and plain 2-D arrays. read and cellsToString turn cells
 * into Cell objects or strings through readCellBy. write tiles a value grid over a target area,
 * sending strings that start with "=" to setFormula and everything else to updateCell, whose mode
 * picks what is copied. Every method is static synchronized, so calls from all threads run one at
 * a time under the class lock.
 */
package ai.gallerel;

import com.aspose.cells.Cell;
import com.aspose.cells.CellsHelper;
import com.aspose.cells.Range;
import com.aspose.cells.Style;
import com.aspose.cells.Worksheet;

/**
 * Cellsに対しRange単位での読み書き処理を行うクラス
 *
 * 読み込みに対する動作 readはObject型の2次元配列を返す
 * 引数rawが真ではCellをそのまま返し、偽では文字列となる
 * 読み込み時のmode: "unformat" | "formatted"
 *
 * 書き込みに対する動作 value, formula, Cellの2次元配列でwriteは自動伸張・繰り返し可能
 * 動作は指定モードによって分けている
 * "paste"【入力】【テンプレ】は設定もコピーする
 * "formatedValue"【入力】【テンプレ】は表示されている値のみ置換する。 書式は設定されているものを使用する
 * "rawValue"【入力】の生の値のみ置換する。 書式は設定されているものを使用する "pasteWithoutStyle"【テンプレ】値とテンプレの書式設定のみコピーする
 * それ以外のモードでは値のみ置換する。 書式は設定されているものを使用する
 *
 * @for Range
 */
public class FastReadWrite {

    /**
     * 集合セルのデータを読み込み配列を返す。
     *
     * @param targetRange
     * @param mode 偽のrawで使用する読み込みモード
     * @param raw 真ではCellを返し偽ではstringを返す
     * @return {[Object]}
     */
    public synchronized static Object[][] read(Range targetRange, String mode, boolean raw) {
        // The array matches the range size, and r and c are offsets inside the range, not sheet
        // positions.
        Object[][] ret = new Object[targetRange.getRowCount()][targetRange.getColumnCount()];
        for (int r = 0; r < targetRange.getRowCount(); r++) {
            for (int c = 0; c < targetRange.getColumnCount(); c++) {
                if (raw) {
                    ret[r][c] = targetRange.get(r, c);
                } else {
                    ret[r][c] = readCellBy(targetRange.get(r, c), mode);
                }
            }
        }
        return ret;
    }

    /**
     * 文字列を取得
     *
     * @for range
     * @method readCellBy
     * @param cell
     * @param mode
     * @return モードに応じた文字列。未知のモードでは空文字列
     */
    public synchronized static String readCellBy(Cell cell, String mode) {
        if ("formatted".equals(mode)) {
            Style savedStyle = cell.getStyle();
            if (savedStyle.getNumber() == 14) {// 組み込み書式14は yyyy/M/d で読み取り、後で元の書式に戻す
                Style dateStyle = cell.getStyle();
                dateStyle.setCustom("yyyy/M/d");
                cell.setStyle(dateStyle);
            }
            String ret = cell.getStringValue();
            // Putting back the style read before any change keeps reading from altering the cell,
            // whether or not the date format was swapped.
            cell.setStyle(savedStyle);
            return ret;
        }
        if ("unformat".equals(mode)) {
            return cell.getStringValueWithoutFormat();
        }
        return "";
    }

    /**
     * 集合セルのデータを設定し反映する 値の自動伸張対応
     *
     * @method write
     * @param originalWorksheet 書き込み先のワークシート
     * @param targetRange
     * @param rowCount
     * @param columnCount
     * @param values [[Object]]
     * @param mode
     */
    public synchronized static void write(Worksheet originalWorksheet,
            Range targetRange, Integer rowCount, Integer columnCount,
            Object[] values, String mode) {
        int r;
        int c;
        Object temp;
        int valueRowCount = values.length;
        // The width comes from the first row of values, so each row must be an Object[] at least
        // that long.
        int valueColumnCount = ((Object[]) values[0]).length;
        for (r = 0; r < rowCount; r++) {
            for (c = 0; c < columnCount; c++) {
                // Modulo indexing repeats the source grid: with 2 value rows and rowCount 5,
                // target rows 0 to 4 take value rows 0, 1, 0, 1, 0.
                temp = ((Object[]) values[(r % valueRowCount)])[(c % valueColumnCount)];
                if (temp instanceof String && ((String) temp).startsWith("=")) {
                    // The address is the absolute sheet position, range origin plus offset; for
                    // example, origin (2,1) with r=c=0 names B3.
                    setFormula(originalWorksheet, CellsHelper.cellIndexToName(targetRange.getFirstRow() + r, targetRange.getFirstColumn() + c), (String) temp);
                } else {

                    updateCell(originalWorksheet.getCells().get(targetRange.getFirstRow() + r, targetRange.getFirstColumn() + c), temp, mode);
                }
            }
        }
    }

    public synchronized static void updateCell(Cell target, Object source, String mode) {
        // The first four modes cast source to Cell, so they need cell input; plain values reach
        // only the fallback branches at the end.
        if ("paste".equals(mode)) {
            target.copy((Cell) source);
            return;
        }
        if ("pasteWithoutStyle".equals(mode)) {
            Cell sourceCell = (Cell) source;
            target.setValue(sourceCell.getValue());
            Style style = target.getStyle();
            // Only the source's custom number format is carried over, and the target keeps the
            // rest of its own style.
            style.setCultureCustom(sourceCell.getStyle().getCultureCustom());
            target.setStyle(style);
            return;
        }
        if ("formatedValue".equals(mode)) {
            target.setValue(readCellBy((Cell) source, "formatted"));
            return;
        }
        if ("rawValue".equals(mode)) {
            target.setValue(((Cell) source).getValue());
            return;
        }
        ///////// 以下は「書式は設定されているものを使用する」
        if (source instanceof Cell) {
            // A Cell here is written as its displayed text, so a date cell with built-in format 14
            // becomes a yyyy/M/d string.
            target.setValue(readCellBy((Cell) source, "formatted"));
        } else if ((source instanceof String) && "".equals(source)) {
            // An empty string clears the cell instead of storing empty text.
            target.setValue(null);
        } else {
            target.setValue(source);
        }
    }

    public synchronized static void setFormula(Worksheet ws, String address, String formula) {
        ws.getCells().get(address).setFormula(formula);
        // The whole workbook is recalculated after each formula, so writing n formula cells
        // triggers n recalculations.
        ws.getWorkbook().calculateFormula(true);
    }

    /**
     * セルの2次元配列を読み込み文字列の配列を返す。
     *
     * @param cellsArray
     * @param format
     * @return
     */
    public synchronized static String[][] cellsToString(Object cellsArray, String format) {
        String[][] ret;
        Object[] cellRows = (Object[]) cellsArray;
        if (cellRows.length == 0) {
            return new String[0][0];
        }
        // The column count comes from the first row; an empty outer array or an empty first row
        // gives a 0x0 result.
        Object[] objs = (Object[]) cellRows[0];
        if (objs.length == 0) {
            return new String[0][0];
        }
        ret = new String[cellRows.length][objs.length];
        for (int r = 0; r < cellRows.length; r++) {
            objs = (Object[]) cellRows[r];
            for (int c = 0; c < objs.length; c++) {
                ret[r][c] = readCellBy((Cell) objs[c], format);
            }
        }

        return ret;
    }

}
