package com.privenex.filemanager.webstorage;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Parcel;

import com.privenex.filemanager.webstorage.parcel.FileInfo;
import com.privenex.filemanager.webstorage.parcel.FileInfoParcel;
import com.privenex.porting.PLFileOutputStream;
import com.privenex.porting.SecureFileInputStream;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for a web storage plug-in app (another program the file manager talks to through the
 * webstorage intent protocol): a storage service over a local folder. It announces itself
 * (FM_INIT_ACTION with its name, icons and service action, the answer to the app's CONNECTION
 * broadcast) and answers the requests the app sends to its service action (startService) with the
 * broadcasts the app waits for (to the request's FM_ACTION): login (1000), list (1002), new folder
 * (1003), delete (1004), download (1005), upload (1006), rename (1007), properties (1010), logout
 * (1012), copy (1014) and move (1015). A file's id is its path in the storage
 * ("/docs/a.txt"); the root's id is null. Files reach and leave the app's side through the app's
 * own file layer, as the app reads and writes the paths it gives.
 */
public final class WebStoragePluginStandIn {
    private static final String P = "com.privenex.filemanager.webstorage.";

    private final Application app;
    private final File root;
    private final String name;
    private final String action;
    private final Map<String, String> passwords = new HashMap<String, String>();
    private final List<Integer> requests = new ArrayList<Integer>();
    private final List<String> failures = new ArrayList<String>();
    private final List<Object[]> pending = new ArrayList<Object[]>();
    private String defaultAccount;
    /** The storage of the account the request being answered is for. */
    private File base;

    public WebStoragePluginStandIn(Application app, File root, String name) {
        this.app = app;
        this.root = root;
        this.name = name;
        this.action = P + name.toLowerCase().replace(' ', '_') + ".SERVICE";
        root.mkdirs();
    }

    /** An account the service accepts, with its own storage (the first one added is the default). */
    public WebStoragePluginStandIn account(String id, String password) {
        if (passwords.isEmpty()) {
            defaultAccount = id;
        }
        passwords.put(id, password);
        new File(root, id).mkdirs();
        return this;
    }

    /** The file of the default account's storage at path ("/docs/a.txt"). */
    public File file(String path) {
        return file(defaultAccount, path);
    }

    /** The file of an account's storage at path. */
    public File file(String account, String path) {
        return new File(new File(root, account), path);
    }

    /** The request codes answered so far, in order. */
    public List<Integer> requests() {
        return new ArrayList<Integer>(requests);
    }

    /** Why requests failed (request code, what it was given, the error), in order. */
    public List<String> failures() {
        return new ArrayList<String>(failures);
    }

    /** The broadcast a plug-in sends in answer to the app's CONNECTION broadcast. */
    public Intent announcement() {
        Intent intent = new Intent(P + "FM_INIT_ACTION");
        intent.putExtra(P + "WS_NAME", name);
        for (int i = 1; i <= 5; i++) {
            intent.putExtra(P + "WS_ICON" + i, Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888));
        }
        intent.putExtra(P + "WS_ACTION", action);
        intent.putExtra(P + "WS_NO_SIZE", false);
        intent.putExtra(P + "WS_USE_OAUTH", false);
        return intent;
    }

    /**
     * Answers every request the app has sent to the service since the last call; returns how many.
     */
    public int serve() {
        for (Intent request; (request = shadowOf(app).getNextStartedService()) != null;) {
            if (action.equals(request.getAction())) {
                pending.add(new Object[] { request, System.currentTimeMillis() });
            }
        }
        // A request is answered a moment after it was sent, as by another program: the app's
        // worker sends it and then waits for the answer.
        int served = 0;
        while (!pending.isEmpty() && System.currentTimeMillis() - (Long) pending.get(0)[1] >= 100) {
            answer((Intent) pending.remove(0)[0]);
            served++;
        }
        return served;
    }

    private void answer(Intent request) {
        int code = request.getIntExtra(P + "REQUEST", -1);
        requests.add(code);
        String fmAction = request.getStringExtra(P + "FM_ACTION");
        String loginId = request.getStringExtra(P + "LOGINID");
        base = new File(root, String.valueOf(loginId));
        Intent reply = new Intent(fmAction);
        reply.putExtra(P + "REQUEST", code);
        reply.putExtra(P + "SERVICE", request.getIntExtra(P + "SERVICE", -1));
        reply.putExtra(P + "LOGINID", loginId);
        int response = 4000;
        try {
            String path = request.getStringExtra(P + "PATH");
            String path2 = request.getStringExtra(P + "PATH2");
            String fileId = request.getStringExtra(P + "FILEID");
            switch (code) {
                case 1000:
                    if (loginId == null || !request.getStringExtra(P + "PASSWORD").equals(passwords.get(loginId))) {
                        response = 4001;
                    } else {
                        reply.putExtra(P + "AUTHTOKEN1", "token-" + loginId);
                        reply.putExtra(P + "AUTHTOKEN2", "");
                    }
                    break;
                case 1002: {
                    File folder = at(fileId == null ? "/" : fileId);
                    if (!folder.isDirectory()) {
                        response = 4008;
                        break;
                    }
                    ArrayList<FileInfoParcel> list = new ArrayList<FileInfoParcel>();
                    File[] children = folder.listFiles();
                    for (File child : children == null ? new File[0] : children) {
                        list.add(parcel(child));
                    }
                    reply.putParcelableArrayListExtra(P + "FILE_LIST", list);
                    break;
                }
                case 1003:
                    response = folder(fileId, path).toPath().resolve(path2).toFile().mkdir() ? 4000 : 4001;
                    break;
                case 1004:
                    response = delete(at(fileId)) ? 4000 : 4001;
                    break;
                case 1005:
                    try (InputStream in = new FileInputStream(at(fileId));
                            OutputStream out = new PLFileOutputStream(request.getStringExtra(P + "FILE_PATH"))) {
                        copy(in, out);
                    }
                    break;
                case 1006: {
                    String local = request.getStringExtra(P + "FILE_PATH");
                    File target = new File(folder(fileId, path), new File(local).getName());
                    try (InputStream in = new SecureFileInputStream(local); OutputStream out = new FileOutputStream(target)) {
                        copy(in, out);
                    }
                    reply.putExtra("com.privenex.filemanager.webstroage.FILE_INFO", parcel(target));
                    break;
                }
                case 1007: {
                    File source = at(fileId);
                    response = source.renameTo(new File(source.getParentFile(), path2)) ? 4000 : 4001;
                    break;
                }
                case 1014:
                case 1015: {
                    // copy (1014, answered with the new item) and move (1015) to the path PATH2
                    File source = at(fileId);
                    File target = at(path2);
                    if (!source.exists() || target.exists()) {
                        response = 4001;
                    } else if (code == 1015) {
                        Files.move(source.toPath(), target.toPath());
                    } else {
                        copyTree(source, target);
                        reply.putExtra("com.privenex.filemanager.webstroage.FILE_INFO", parcel(target));
                    }
                    break;
                }
                case 1010: {
                    File item = at(fileId == null ? "/" : fileId);
                    int[] counts = new int[2];
                    long size = count(item, counts);
                    reply.putExtra(P + "FOLDER_COUNT", counts[0]);
                    reply.putExtra(P + "FILE_COUNT", counts[1]);
                    reply.putExtra(P + "SIZE", size);
                    break;
                }
                default:
                    break;
            }
        } catch (IOException | RuntimeException e) {
            response = 4001;
            failures.add(code + " " + request.getExtras() + ": " + e);
        }
        reply.putExtra(P + "RESPONSE", response);
        app.sendBroadcast(reply);
    }

    private File at(String path) {
        return new File(base, path);
    }

    /** The folder a request names: its id, or its path when it has none (the root). */
    private File folder(String fileId, String path) {
        return at(fileId != null ? fileId : (path == null ? "/" : path));
    }

    private String idOf(File file) {
        String path = base.toURI().relativize(file.toURI()).getPath();
        if (path.endsWith("/")) {
            path = path.substring(0, path.length() - 1);
        }
        return "/" + path;
    }

    /** The entry of a file as the plug-ins send it (a FileInfo carried through a parcel). */
    private FileInfoParcel parcel(File file) {
        FileInfo info = new FileInfo();
        info.fileName = idOf(file);
        info.filePath = file.getName();
        info.isFolder = file.isDirectory();
        String parent = idOf(file.getParentFile());
        info.parentPath = parent;
        info.size = file.isDirectory() ? 0 : file.length();
        info.modifiedTime = file.lastModified();
        info.etag = "etag-" + file.lastModified();
        Parcel parcel = Parcel.obtain();
        try {
            parcel.writeValue(info);
            parcel.setDataPosition(0);
            return (FileInfoParcel) FileInfoParcel.CREATOR.createFromParcel(parcel);
        } finally {
            parcel.recycle();
        }
    }

    private static long count(File file, int[] counts) {
        if (!file.isDirectory()) {
            counts[1]++;
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        for (File child : children == null ? new File[0] : children) {
            if (child.isDirectory()) {
                counts[0]++;
            }
            size += child.isDirectory() ? count(child, new int[2]) : count(child, counts);
        }
        return size;
    }

    private static boolean delete(File file) {
        File[] children = file.listFiles();
        for (File child : children == null ? new File[0] : children) {
            delete(child);
        }
        return file.delete();
    }

    private static void copyTree(File source, File target) throws IOException {
        if (source.isDirectory()) {
            target.mkdirs();
            File[] children = source.listFiles();
            for (File child : children == null ? new File[0] : children) {
                copyTree(child, new File(target, child.getName()));
            }
        } else {
            Files.copy(source.toPath(), target.toPath());
        }
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0;) {
            out.write(buffer, 0, n);
        }
    }
}
