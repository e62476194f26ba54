/*
 * Turns GD inter-app service callbacks into app actions, doing the UI work on the main thread. An
 * incoming FRONT_REQ request brings the caller's receiving activity to the front. Any other
 * request gets a null reply; if it carries an attachment, the path and request details go into
 * GdShareManager, and ExternalInterActionActivity starts a second later. A reply carrying a
 * GDServiceError shows at most one pending toast, gated by errorPending, which ToastRunnable
 * resets. A reply for save-edited-file finishes open fragments through ReleaseRunnable.
 * POLauncherActivity registers the stored launcher activity, which is used as the start context
 * while it is alive.
 */
package com.privenex.polarisoffice.entbiz.drawable;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.solmetro.gd.icc.GDICCForegroundOptions;
import com.solmetro.gd.icc.GDService;
import com.solmetro.gd.icc.GDServiceClientListener;
import com.solmetro.gd.icc.GDServiceError;
import com.solmetro.gd.icc.GDServiceException;
import com.solmetro.gd.icc.GDServiceListener;
import com.privenex.PolarisApplication;
import com.privenex.good.GdShareManager;
import com.privenex.good.ShareInfo;

import java.util.Arrays;

/**
 * 1. GDServiceClientListener | GDServiceListener 와 Android Context 간의 중개자 역할 수행.
 * 2. LauncherActivity 는 Null 일 수 있으므로, 본 클래스에서 이를 대비해야함.
 * 3. UI 작업이 필요한 경우 Handler 를 사용해야 함.
 */
public final class GdServiceEventListener implements GDServiceClientListener, GDServiceListener {
    /**
     * Created lazily in getInstance under the class lock, so callers sharing getInstance see one
     * listener and one errorPending flag.
     */
    private static GdServiceEventListener instance = null;
    /**
     * Static, so it is shared by every listener object and survives until replaced by the next
     * setLauncherActivity call.
     */
    private static POLauncherActivity launcherActivity;

    public static synchronized GdServiceEventListener getInstance(){
        if (instance == null) {
            instance = new GdServiceEventListener();
        }
        return instance;
    }

    /**
     * Each call replaces the stored activity, so a newer activity takes the place of an older one.
     * The field may still be null when callbacks arrive.
     */
    public static void setLauncherActivity(POLauncherActivity launcherActivity) {
        GdServiceEventListener.launcherActivity = launcherActivity;
    }

    /**
     * Returns true only when service, version and method all equal the fixed strings; service is
     * dereferenced first, so it must be non-null. A failed bringToFront is ignored and still
     * yields true, so the caller sends no reply either way.
     */
    private static boolean handleIccFrontRequest(String service, String application, String method, String version) {

        boolean result = false;

        // 서비스, 버전 및 메서드 정보가 FRONT_REQ 인 것을 확인
        if (service.equals("com.solmetro.gd.icc")) {
            if (version.equals("1.0.0.0")) {
                if (method.equals("FRONT_REQ")) {
                    result = true;
                }
            }
        }

        if (result) {
            try {
                // The target class is the calling application name plus a suffix, e.g. application
                // "a.b" gives "a.b.IccReceivingActivity".
                GDService.bringToFront(application + ".IccReceivingActivity");
            } catch (GDServiceException e) {
            }
        }

        return result;
    }

    /* package-private for Runnables */
    Handler handler;
    /**
     * True from the moment an error toast is posted until ToastRunnable shows it; errors arriving
     * in that window are dropped.
     */
    boolean errorPending = false;

    public GdServiceEventListener() {
        handler = new Handler(Looper.getMainLooper());
    }

    /* ------------------------------ GDServiceClientListener  ---------------------------------- */
    @Override
    public void onMessageSent(String application, String requestID, String[] attachments) {
        GdShareManager mShareManager = GdShareManager.getInstance();
        new StringBuilder("GDServiceEventListener / onMessageSent() / onReceiveMessage invocation:\napplication : ")
                .append(application).append("\nrequestID : ").append(requestID).append("\nattachments : ")
                .append(attachments == null ? "null" : Arrays.toString(attachments));
    }

    @Override
    public void onReceiveMessage(final String application, final Object params, final String[] attachments, final String resultID) {
        GdShareManager mShareManager = GdShareManager.getInstance();
        new StringBuilder("GDServiceEventListener / onReceiveMessage() / onReceiveMessage invocation:\napplication \"")
                .append(application).append("\"\nparams ").append(params == null ? "null" : "non-null").append("\nattachments: ")
                .append(attachments == null ? "null" : Arrays.toString(attachments)).append("\nrequestID \"").append(resultID).append("\"\n");

        if (params != null && params instanceof GDServiceError) {
            String message = ((GDServiceError) params).getMessage();
            // 오류 메시지는 한 번만 토스트로 표시
            if (!TextUtils.isEmpty(message) && !errorPending) {
                // Set before posting, so two errors 100 ms apart give one toast at 500 ms and the
                // second message is lost.
                errorPending = true;
                handler.postDelayed(new ToastRunnable(this, message), 500);
            }
        }
        else {
            if(resultID.contains("com.solmetro.gdservice.save-edited-file")) {
                // Fragments are finished 200 ms later on the main thread, after this callback has
                // returned.
                handler.postDelayed(new ReleaseRunnable(this), 200);
            }

            // 공유 정보 해제
            if (mShareManager.shareInfo != null) {
                // The share info is emptied on every non-error reply, but the object itself stays
                // in place.
                mShareManager.shareInfo.clear();
            }
        }
    }

    @Override
    public void onReceiveMessage(String application, String service, String version, String method, Object params, String[] attachments, String resultID) {

        GdShareManager mShareManager = GdShareManager.getInstance();
        new StringBuilder("GDServiceEventListener / onReceiveMessage() / onReceiveMessage invocation:\napplication \"")
                .append(application).append("\"\nservice \"").append(service).append("\"\nversion \"").append(version)
                .append("\"\nmethod \"").append(method).append("\"\nparams ").append(params == null ? "null" : "non-null")
                .append("\nattachments: ").append(attachments == null ? "null" : Arrays.toString(attachments)).append("\nrequestID \"")
                .append(resultID).append("\"\n");

        // Requests other than FRONT_REQ are acknowledged first with a null reply. Then the first
        // attachment, if any, starts an open; with no attachments nothing is opened.
        if (!handleIccFrontRequest(service, application, method, version)) {
            try {
                // The null reply acknowledges the request before any file handling. A
                // GDServiceException is ignored and other exceptions are only printed, so
                // processing continues after a failed reply.
                GDService.replyTo(application, (Object) null, GDICCForegroundOptions.NoForegroundPreference, null, resultID);
            }
            catch (GDServiceException e) {
            }
            catch (Exception e) {
                e.printStackTrace();
            }

            // do start application.
            if (attachments != null && attachments.length > 0 && !TextUtils.isEmpty(attachments[0])) {

                // Marking the share as suspended makes POLauncherActivity finish at once in
                // onCreate and skip starting SecOfficeStarter in onAuthorized.
                mShareManager.setSuspended(true);
                // Only the first attachment is used; later ones are ignored. OpenFileClickListener
                // later reads this path, passes it on and clears it.
                mShareManager.setFilePath(attachments[0].toString());

                // A fresh ShareInfo replaces any earlier received info, so a second incoming file
                // overwrites the first if it has not been opened yet.
                mShareManager.receiveInfo = new ShareInfo();
                mShareManager.receiveInfo.set(application, service, version, params);

                Intent intent = new Intent();
                Context context;
                // A finishing launcher activity is not used. The application context is not an
                // activity, so starting from it needs FLAG_ACTIVITY_NEW_TASK.
                if (launcherActivity != null && launcherActivity instanceof POLauncherActivity && !launcherActivity.isFinishing()) {
                    context = launcherActivity;
                }
                else {
                    context = PolarisApplication.getInstance().getApplicationContext();
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }

                intent.setClass(context, ExternalInterActionActivity.class);

                // Use Handler for post app start.
                handler.postDelayed(new StartActivityRunnable(this, context, intent), 1000);
            }
        }
    }

    @Override
    public void onReceivingAttachmentFile(String application, String path, long size, String requestID) {
        GdShareManager mShareManager = GdShareManager.getInstance();
        new StringBuilder("GDServiceEventListener / onReceivingAttachmentFile() \narg0 : ").append(application)
                .append("\narg1 : ").append(path).append("\narg2 : ").append(size).append("\narg3 : ").append(requestID)
                .append("\n");
    }

    @Override
    public void onReceivingAttachments(String application, int count, String requestID) {
        GdShareManager mShareManager = GdShareManager.getInstance();
        new StringBuilder("GDServiceEventListener / onReceivingAttachments() \narg0 : ").append(application).append("\narg1 : ")
                .append(count).append("\narg2 : ").append(requestID).append("\n");
    }
}
