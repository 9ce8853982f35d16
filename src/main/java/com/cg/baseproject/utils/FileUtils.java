package com.cg.baseproject.utils;

import android.content.Context;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Local files: read, copy, delete, zip a folder, content URIs for other apps.
 */
public class FileUtils {

    /**
     * The file's text (UTF-8), or "" when it cannot be read.
     */
    public static String readFileContent(String path) {
        File file = new File(path);
        if (!file.isFile()) {
            return "";
        }
        try (InputStream in = new FileInputStream(file)) {
            byte[] bytes = new byte[(int) file.length()];
            int read = 0;
            while (read < bytes.length) {
                int n = in.read(bytes, read, bytes.length - read);
                if (n < 0) {
                    break;
                }
                read += n;
            }
            return new String(bytes, 0, read, StandardCharsets.UTF_8);
        } catch (IOException e) {
            return "";
        }
    }

    /**
     * Copies source to target, creating target's folder.
     */
    public static void copyFile(String source, String target) throws IOException {
        File targetFile = new File(target);
        targetFile.getParentFile().mkdirs();
        try (InputStream in = new FileInputStream(source); OutputStream out = new FileOutputStream(targetFile)) {
            copy(in, out);
        }
    }

    /**
     * Deletes a file, or a folder with everything in it; a missing path is ignored.
     */
    public static void deleteFile(String path) {
        delete(new File(path));
    }

    private static void delete(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        file.delete();
    }

    /**
     * Zips the files of folder (paths inside the zip relative to it) into zipPath. An old zip
     * is replaced; with no files in the folder no zip is left.
     */
    public static void ZipFolder(String folder, String zipPath) throws IOException {
        File zipFile = new File(zipPath);
        zipFile.delete();
        List<File> files = new ArrayList<>();
        listFiles(new File(folder), files);
        if (files.isEmpty()) {
            return;
        }
        zipFile.getParentFile().mkdirs();
        String root = new File(folder).getAbsolutePath() + File.separator;
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zipFile))) {
            for (File file : files) {
                out.putNextEntry(new ZipEntry(file.getAbsolutePath().substring(root.length()).replace(File.separatorChar, '/')));
                try (InputStream in = new FileInputStream(file)) {
                    copy(in, out);
                }
                out.closeEntry();
            }
        }
    }

    private static void listFiles(File dir, List<File> files) {
        File[] children = dir.listFiles();
        if (children != null) {
            for (File child : children) {
                if (child.isDirectory()) {
                    listFiles(child, files);
                } else {
                    files.add(child);
                }
            }
        }
    }

    static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) != -1) {
            out.write(buf, 0, n);
        }
    }

    /**
     * Size in bytes; 0 for a missing file.
     */
    public static int getFileSize(File file) {
        return file.isFile() ? (int) file.length() : 0;
    }

    /**
     * Whether path is an existing file on this device (not a web address).
     */
    public static boolean isLocalImg(String path) {
        return path != null && !path.startsWith("http") && new File(path).isFile();
    }

    /**
     * After an upload: each local path becomes tmpPath + "/" + its file name (where the server
     * keeps the uploaded file); web addresses stay.
     */
    public static List<String> dealHttpPath(String tmpPath, List<String> paths) {
        List<String> list = new ArrayList<>();
        if (paths != null) {
            String prefix = tmpPath.endsWith("/") ? tmpPath : tmpPath + "/";
            for (String path : paths) {
                list.add(path.contains("http") ? path : prefix + new File(path).getName());
            }
        }
        return list;
    }

    /**
     * A content:// URI other apps (camera, installer) may use; needs the app's FileProvider
     * with the authority "<package>.fileprovider".
     */
    public static Uri getUriForFile(Context context, File file) {
        return FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
    }
}
