/*
 * Maps an export name to a file in the files directory by adding the extension.
 */
package unnamed;

import android.content.Context;

import java.io.File;

/**
 * Where the exported profile files are kept: the app's files directory, shared through its
 * FileProvider.
 */
public class PdfCsvFileUtils {

    public static File getPdfFile(Context context, String name) {
        // This only builds the path and creates nothing. For the name "report" the result is
        // filesDir/report.pdf whether or not that file exists.
        return new File(context.getFilesDir(), name + ".pdf");
    }

    public static File getCsvFile(Context context, String name) {
        return new File(context.getFilesDir(), name + ".csv");
    }
}
