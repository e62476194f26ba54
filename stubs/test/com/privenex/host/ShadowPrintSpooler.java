package com.privenex.host;

import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.Handler;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.print.PageRange;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintDocumentInfo;
import android.print.PrintJob;
import android.print.PrintManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

import java.io.File;
import java.io.IOException;

/**
 * The device's print spooler, the system service behind PrintManager.print, which Robolectric
 * lacks: a job handed to it was never laid out or written. Here the spooler does its part with the
 * job's PrintDocumentAdapter, on the main thread, each step once the adapter has answered the one
 * before (an adapter may answer from another thread): onStart, onLayout on one paper size (the
 * job's, ISO A4 when it names none, 300 dpi, no margins), onWrite of all pages to a PDF file named
 * as the layout names the document, in the folder the setting -Dprint.dir names (default
 * BUILD_DIR/printed), then onFinish. It prints the file it wrote; printed() is the last one.
 */
@Implements(PrintManager.class)
public class ShadowPrintSpooler {

    private static File printed;

    @Resetter
    public static void reset() {
        printed = null;
    }

    /** The PDF file the last job wrote, or null. */
    public static File printed() {
        return printed;
    }

    @Implementation
    protected PrintJob print(String printJobName, PrintDocumentAdapter documentAdapter, PrintAttributes attributes) {
        PrintAttributes.Builder paper = new PrintAttributes.Builder()
                .setMediaSize(attributes != null && attributes.getMediaSize() != null ? attributes.getMediaSize() : PrintAttributes.MediaSize.ISO_A4)
                .setResolution(new PrintAttributes.Resolution("spooler", "300 dpi", 300, 300))
                .setMinMargins(PrintAttributes.Margins.NO_MARGINS)
                .setColorMode(attributes != null && attributes.getColorMode() != 0 ? attributes.getColorMode() : PrintAttributes.COLOR_MODE_COLOR);
        printed = null;
        Handler main = new Handler(Looper.getMainLooper());
        main.post(() -> {
            documentAdapter.onStart();
            documentAdapter.onLayout(null, paper.build(), new CancellationSignal(), new PrintDocumentAdapter.LayoutResultCallback() {
                /** The spooler takes the layout's first answer only. */
                private boolean answered;

                @Override
                public synchronized void onLayoutFinished(PrintDocumentInfo info, boolean changed) {
                    if (!answered) {
                        answered = true;
                        main.post(() -> write(documentAdapter, info, main));
                    }
                }

                @Override
                public synchronized void onLayoutFailed(CharSequence error) {
                    if (!answered) {
                        answered = true;
                        main.post(() -> finish(documentAdapter, "print: layout failed: " + error));
                    }
                }

                @Override
                public synchronized void onLayoutCancelled() {
                    if (!answered) {
                        answered = true;
                        main.post(() -> finish(documentAdapter, "print: layout cancelled"));
                    }
                }
            }, new Bundle());
        });
        return null;
    }

    private static void write(PrintDocumentAdapter adapter, PrintDocumentInfo info, Handler main) {
        File dir = new File(System.getProperty("print.dir", new File(System.getProperty("buildDir", "target"), "printed").getPath()));
        File file = new File(dir.getAbsoluteFile(), info.getName());
        ParcelFileDescriptor descriptor;
        try {
            dir.mkdirs();
            descriptor = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_WRITE_ONLY | ParcelFileDescriptor.MODE_CREATE | ParcelFileDescriptor.MODE_TRUNCATE);
        } catch (IOException e) {
            finish(adapter, "print: cannot write " + file + ": " + e);
            return;
        }
        adapter.onWrite(new PageRange[] { PageRange.ALL_PAGES }, descriptor, new CancellationSignal(), new PrintDocumentAdapter.WriteResultCallback() {
            @Override
            public void onWriteFinished(PageRange[] pages) {
                main.post(() -> {
                    close(descriptor);
                    printed = file;
                    finish(adapter, "printed: " + file + " (" + info.getPageCount() + " pages, " + file.length() + " bytes)");
                });
            }

            @Override
            public void onWriteFailed(CharSequence error) {
                main.post(() -> {
                    close(descriptor);
                    finish(adapter, "print: write failed: " + error);
                });
            }

            @Override
            public void onWriteCancelled() {
                main.post(() -> {
                    close(descriptor);
                    finish(adapter, "print: write cancelled");
                });
            }
        });
    }

    private static void finish(PrintDocumentAdapter adapter, String outcome) {
        adapter.onFinish();
        System.out.println(outcome);
    }

    private static void close(ParcelFileDescriptor descriptor) {
        // The adapter's own stream mostly closed it already; under Java 17 Robolectric's close of a
        // descriptor can fail on module access, which leaves nothing open.
        try {
            descriptor.close();
        } catch (IOException | RuntimeException e) {
        }
    }
}
