/*
 * A background service that downloads an update APK and keeps a progress notification current.
 * onCreate posts an initial notification under id 0. Each start reads the "url" extra and queues a
 * download with RequestManager's downloader. The download listener turns its callbacks into
 * messages for a handler, which updates the notification. Message 0 means finished: cancel the
 * notice, start the installer and stop the service. Message 1 carries a progress percent. Message
 * 2 cancels the notice. Message 3 shows a failure notice that opens MainActivity and stops the
 * service.
 */
package com.elberio.iblock.view.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.support.v4.content.FileProvider;
import android.widget.RemoteViews;

import com.elberio.iblock.R;
import com.elberio.iblock.http.RequestManager;
import com.elberio.iblock.util.StoragePathUtil;
import com.elberio.iblock.util.LogUtil;
import com.elberio.iblock.ui.activity.MainActivity;
import com.yanzhenjie.nohttp.download.DownloadListener;
import com.yanzhenjie.nohttp.download.DownloadRequest;
import com.yanzhenjie.nohttp.Headers;
import com.yanzhenjie.nohttp.j;
import com.yanzhenjie.nohttp.NoHttp;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class UpgradeService extends Service {
    private String downloadUrl;
    /**
     * apkPath is apkDir plus "cc.apk", the same folder and file name passed to
     * createDownloadRequest, so installApk looks where the download writes.
     */
    private static final String apkDir = StoragePathUtil.getUpgradePath();
    private static final String apkPath = apkDir + "cc.apk";
    private DownloadRequest downloadRequest;
    private NotificationManager notificationManager;
    Notification notification;
    /**
     * Set by the download callbacks or the reading loop. The loop in downloadRunnable also stops
     * when this is true.
     */
    boolean downloadFinished;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    private String updatingText = "正在更新...";
    private Context context = this;
    private String parsingText = "正在解析地址";

    private int progress;

    @Override
    public void onCreate() {
        super.onCreate();
        notificationManager = (NotificationManager) this.getSystemService(NOTIFICATION_SERVICE);
        progress = 0;
        createNotification();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Without a "url" extra, downloadUrl keeps its earlier value, which is null on the first
        // start. START_NOT_STICKY means the system does not restart the service on its own after
        // killing it.
        if (intent.hasExtra("url"))
            downloadUrl = (String) intent.getExtras().get("url");
        startUpdate();
        return START_NOT_STICKY;
    }

    private void startUpdate() {
        downloadFinished = false;
        startDownload();
    }

    /**
     * The handler is created during service construction on the main thread and uses that thread's
     * looper. Every notification change therefore runs there, whichever thread sent the message.
     */
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    notificationManager.cancel(0);
                    installApk();
                    stopSelf();
                    break;
                case 1:
                    // arg1 holds a percent from 0 to 100. For example, 42 shows "42%" and fills
                    // the bar to 42 of max 100.
                    int rate = msg.arg1;
                    RemoteViews contentview = notification.contentView;
                    contentview.setTextViewText(R.id.notification_name, updatingText);
                    contentview.setTextViewText(R.id.notification_rate, rate + "%");
                    contentview.setProgressBar(R.id.notification_progress, 100, rate, false);
                    PendingIntent contentIntent2 = PendingIntent.getActivity(
                            UpgradeService.this.getApplicationContext(), 0, new Intent(),
                            PendingIntent.FLAG_UPDATE_CURRENT);
                    notification.contentIntent = contentIntent2;
                    notificationManager.notify(0, notification);
                    break;
                case 2:
                    notificationManager.cancel(0);
                    break;
                case 3:
                    // AUTO_CANCEL replaces ONGOING_EVENT, so the failure notice can be swiped away
                    // and clears itself when tapped.
                    notification.flags = Notification.FLAG_AUTO_CANCEL;
                    // A fresh RemoteViews replaces the progress layout, so only the failure text
                    // is set and the bar and rate show the layout's defaults.
                    RemoteViews contentView = new RemoteViews(getPackageName(),
                            R.layout.update_notification);
                    contentView.setTextViewText(R.id.notification_name, "下载失败");
                    notification.contentView = contentView;
                    Intent intent = new Intent(UpgradeService.this.getApplicationContext(),
                            MainActivity.class);
                    PendingIntent contentIntent = PendingIntent.getActivity(
                            UpgradeService.this.getApplicationContext(), 0, intent,
                            PendingIntent.FLAG_UPDATE_CURRENT);
                    notification.contentIntent = contentIntent;
                    notificationManager.notify(0, notification);
                    stopSelf();
                    break;
            }

        }
    };

    private int lastProgress = 0;
    private InputStream inputStream = null;
    private FileOutputStream outputStream = null;

    private DownloadListener downloadListener = new DownloadListener() {
        @Override
        public void onDownloadError(int what, Exception exception) {
            // Errors are reported as message 3, so the failure notice is built on the handler's
            // thread and the service stops there.
            j.a(exception);
            Message msg = handler.obtainMessage();
            msg.what = 3;
            handler.sendMessage(msg);
        }

        @Override
        public void onStart(int what, boolean isResume, long beforeLength, Headers headers,
                            long allCount) {
        }

        @Override
        public void onProgress(int what, int progress, long fileCount, long speed) {
            // The downloader's percent is forwarded as it is, with no throttling, and lastProgress
            // is recorded after the message is sent.
            Message msg = handler.obtainMessage();
            msg.what = 1;
            msg.arg1 = progress;
            handler.sendMessage(msg);
            lastProgress = progress;
        }

        @Override
        public void onFinish(int what, String filePath) {
            j.b("Download finish, file path: " + filePath);
            // Message 0 is queued before the flag is set. The install happens whenever the handler
            // processes the message.
            handler.sendEmptyMessage(0);
            downloadFinished = true;
        }

        @Override
        public void onCancel(int what) {
        }
    };

    /**
     * A second download path that reads the URL with HttpURLConnection into apkPath in 1 KB
     * chunks. It reports progress through the same handler codes: 1 for progress, 0 when read
     * returns a non-positive count, and 3 on any exception.
     */
    private Runnable downloadRunnable = new Runnable() {

        @Override
        public void run() {
            try {
                URL url = new URL(downloadUrl);
                HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                conn.connect();
                int length = conn.getContentLength();
                inputStream = conn.getInputStream();
                File file = new File(apkDir);
                if (!file.exists()) {
                    file.mkdirs();
                }
                String apkFile = apkPath;
                File ApkFile = new File(apkFile);
                outputStream = new FileOutputStream(ApkFile);
                int count = 0;
                byte buf[] = new byte[1024];
                do {
                    int numread = inputStream.read(buf);
                    count += numread;
                    // Percent is count over the Content-Length times 100, truncated. For example,
                    // 20480 of 2048000 bytes gives 1.
                    progress = (int) (((float) count / length) * 100);
                    // 更新进度
                    Message msg = handler.obtainMessage();
                    msg.what = 1;
                    msg.arg1 = progress;
                    // A message is sent only when the percent rises by at least one point, so the
                    // notification is not redrawn for every chunk.
                    if (progress >= lastProgress + 1) {
                        handler.sendMessage(msg);
                        lastProgress = progress;
                    }
                    if (numread <= 0) {
                        // 下载完成通知安装
                        handler.sendEmptyMessage(0);
                        downloadFinished = true;
                        break;
                    }
                    outputStream.write(buf, 0, numread);
                } while (!downloadFinished);
                outputStream.close();
                inputStream.close();
            } catch (Exception ex) {
                Message msg = handler.obtainMessage();
                msg.what = 3;
                handler.sendMessage(msg);
                ex.printStackTrace();
            } finally {

                try {
                    if (outputStream != null)
                        outputStream.close();
                    inputStream.close();
                    if (inputStream != null)
                        inputStream.close();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

        }
    };

    private void installApk() {
        LogUtil.logDebug("saveFileName: " + apkPath);
        File apkfile = new File(apkPath);
        // If the file is missing, nothing happens and the service keeps running until message 0
        // handling calls stopSelf.
        if (apkfile.exists()) {
            setFilePermission(apkPath);
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // NEW_TASK is needed because the activity is started from a Service context rather
            // than from an activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) { //判读版本是否在7.0以上
                // On API 24 and later the file is shared through a FileProvider content Uri. The
                // authority is the package name plus ".fileprovider.install", and getUriForFile
                // throws when no provider with that authority is declared.
                Uri apkUri = FileProvider.getUriForFile(this,
                        getPackageName() + ".fileprovider.install", apkfile);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);//添加这一句表示对目标应用临时授权该Uri所代表的文件
                intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
            } else {
                // Before API 24 a plain file Uri is passed, and this case relies on the chmod done
                // just before.
                intent.setDataAndType(Uri.fromFile(apkfile),
                        "application/vnd.android.package-archive");
            }
            startActivity(intent);
        }

    }


    /**
     * 获取cache文件夹下文件读写权限
     */
    public void setFilePermission(String path) {
        try {
            // chmod 644 makes the file readable by other apps, such as the package installer. exec
            // does not wait for the command to finish, so the success log only means the process
            // was started.
            String command = "chmod 644 " + path;
            Runtime runtime = Runtime.getRuntime();
            runtime.exec(command);
            LogUtil.logDebug("获取cache权限成功");
        } catch (IOException e) {
            e.printStackTrace();
            LogUtil.logDebug("获取cache权限异常");
        }
    }

    /**
     * 下载文件
     */
    private void startDownload() {
        enqueueDownload();
    }

    private void enqueueDownload() {
        // An existing request is handled through its own calls, u(), x() and j(). A new request is
        // built only when none exists or x() returns true.
        if (downloadRequest != null && downloadRequest.u()
                && !downloadRequest.x()) {
            downloadRequest.j();
        } else {
            if (downloadRequest == null || downloadRequest.x()) {
                downloadRequest = NoHttp.createDownloadRequest(downloadUrl, apkDir, "cc.apk", true, true);
                // The request is queued with what 0, and the listener callbacks receive that value
                // and ignore it.
                RequestManager.getDownloader().add(0, downloadRequest, downloadListener);
            }
        }
    }

    /**
     * 创建通知
     */
    private void createNotification() {
        int icon = R.mipmap.ic_launcher;
        CharSequence tickerText = getApplicationContext().getResources().getString(
                R.string.start_download);
        long when = System.currentTimeMillis();
        notification = new Notification(icon, tickerText, when);
        // ONGOING_EVENT keeps the progress notice from being swiped away while the download runs.
        // The failure path later swaps in AUTO_CANCEL.
        notification.flags = Notification.FLAG_ONGOING_EVENT;
        RemoteViews contentView = new RemoteViews(getPackageName(), R.layout.update_notification);
        // The parsing text stays until the first progress message replaces it with the updating
        // text.
        contentView.setTextViewText(R.id.notification_name, parsingText);
        notification.contentView = contentView;
        PendingIntent contentIntent = PendingIntent.getActivity(this, 0, new Intent(),
                PendingIntent.FLAG_UPDATE_CURRENT);
        notification.contentIntent = contentIntent;
        // Every notification in this service uses id 0, so each notify replaces the previous
        // notice and cancel(0) removes it.
        notificationManager.notify(0, notification);
    }

}
