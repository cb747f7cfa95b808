/*
 * Turns text from delimited files into numbers for the spreadsheet loader. A leading yen sign or
 * backslash marks a currency value. Other text is width-normalized and tried first as a whole
 * number, then as a decimal, and otherwise yields null. The static format field records the number
 * format chosen by the latest parse, which getFormat reports.
 */
package ai.gallerel;

import com.aspose.cells.ICustomParser;

import java.text.Normalizer;

class CustomParser implements ICustomParser {
    /**
     * Static, so every instance shares it and it reflects the most recent parse by any parser;
     * toNumber clears it when an exponent string is rejected.
     */
    private static String format = "";

    public String getFormat() {
        return format;
    }

    @Override
    public Object parseObject(String value) {
        if (value.charAt(0) == '\u00a5' || value.charAt(0) == '\\') {
            // 通貨形式を想定する
            format = "\u00a5#,##0";
            // 数値に変換して返す
            return toNumber(value.replace("\u00a5", "").replace("\\", ""));
        }

        // 数値形式を想定する
        format = "";
        return toNumber(value);
    }

    public static Object toNumber(String value) {
        // Long -> Double の順に挑戦して数値変換する
        String str = Normalizer.normalize(value, Normalizer.Form.NFKC);
        // NFKC has already turned full-width characters into ASCII, so "１.５Ｅ＋３" arrives as
        // "1.5E+3". That string matches, Long.parseLong throws on the E, and Double gives 1500.0.
        // "1e3" has no sign, so it is rejected.
        if (str.indexOf("e") != -1 || str.indexOf("E") != -1) {
            if(str.matches("[-+]?\\d(\\.\\d+)?[eE][-+]\\d+")) {
                try {
                    return Long.parseLong(str);
                } catch (Exception ex) {
                    try {
                        return Double.parseDouble(str);
                    } catch (Exception ex2) {
                        return null;
                    }
                }                
            }
            // 指数形式として解釈できない場合は数値として扱わない
            format = "";
            return null;
        }
        
        try {
            return Long.parseLong(str);
        } catch (Exception ex) {
            // Letters mark text: the double parser would take "12d", "12f", "NaN" or "Infinity"
            if (str.matches(".*[a-zA-Z].*")) {
                return null;
            }
            try {
                return Double.parseDouble(str);
            } catch (Exception ex2) {
                return null;
            }
        }
    }
}
