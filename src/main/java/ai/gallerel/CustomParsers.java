package ai.gallerel;

import com.aspose.cells.ICustomParser;
import com.aspose.cells.TxtLoadOptions;

public class CustomParsers {
    public static TxtLoadOptions getCsvLoadOptions() {
        TxtLoadOptions txtOptions = new TxtLoadOptions(1);
        
        // Each call gets a new parser, but all of them share the static format field.
        txtOptions.setPreferredParsers(new ICustomParser[]{new CustomParser()});
        return txtOptions;
    }
    
    public static TxtLoadOptions getTsvLoadOptions() {
        TxtLoadOptions txtOptions = new TxtLoadOptions(11);
        
        txtOptions.setPreferredParsers(new ICustomParser[]{new CustomParser()});
        return txtOptions;
    }
    
}
