/*
 * Copies one file to another path in 8 KB chunks, first creating any missing parent folders of the
 * destination so the output stream can be opened.
 */
package uq;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/** File helpers. */
public final class l_2 {

    private l_2() {
    }

    /** Copies the file to dest, creating dest's folder when missing and replacing dest. */
    public static void i(File source, File dest) throws IOException {
        File parent = dest.getParentFile();
        // A folder that already exists, or a destination with no parent, is accepted; only a
        // failed mkdirs stops the copy before anything is written.
        if (parent != null && !parent.exists() && !parent.mkdirs()) {
            throw new IOException("Cannot create " + parent);
        }
        try (InputStream in = new FileInputStream(source); OutputStream out = new FileOutputStream(dest)) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        }
    }
}
