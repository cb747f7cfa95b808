/*
 * Builds loader options for CSV and TSV text that send cell values through a new CustomParser, so
 * both formats share its number and currency handling and its static format field.
 */
package ai.gallerel;

import com.aspose.cells.ICustomParser;
import com.aspose.cells.LoadFormat;
import com.aspose.cells.TxtLoadOptions;

public class CustomParsers {
    public static TxtLoadOptions getCsvLoadOptions() {
        TxtLoadOptions txtOptions = new TxtLoadOptions(LoadFormat.CSV);
        
        txtOptions.setPreferredParsers(new ICustomParser[]{new CustomParser()});
        return txtOptions;
    }
    
    public static TxtLoadOptions getTsvLoadOptions() {
        TxtLoadOptions txtOptions = new TxtLoadOptions(LoadFormat.TSV);
        
        txtOptions.setPreferredParsers(new ICustomParser[]{new CustomParser()});
        return txtOptions;
    }
    
}
