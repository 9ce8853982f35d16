/*
 * Extracts the entries of a zip file into a folder in stream order, creating folders as the
 * entries need them.
 */
package com.cg.baseproject.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class ZipDecompressingUtil {

    /**
     * Unzips zipPath into folder (created when missing), replacing files of the same name.
     */
    public static void decompressing(String zipPath, String folder) throws IOException {
        try (ZipInputStream in = new ZipInputStream(new FileInputStream(zipPath))) {
            ZipEntry entry;
            // Canonical paths resolve ".." and links, so the prefix test below throws for an entry
            // such as "../x" that would land outside folder. The trailing separator keeps a
            // sibling such as "out2" from passing as inside "out".
            String base = new File(folder).getCanonicalPath() + File.separator;
            while ((entry = in.getNextEntry()) != null) {
                File file = new File(folder, entry.getName());
                if (!(file.getCanonicalPath() + File.separator).startsWith(base)) {
                    throw new IOException("Zip entry outside target folder: " + entry.getName());
                }
                if (entry.isDirectory()) {
                    file.mkdirs();
                    continue;
                }
                // A file entry may come before its folder's entry, or without one, so the parent
                // is created here.
                file.getParentFile().mkdirs();
                try (OutputStream out = new FileOutputStream(file)) {
                    // in ends at the end of the current entry, so copy writes only this entry's
                    // bytes.
                    FileUtils.copy(in, out);
                }
            }
        }
    }
}
