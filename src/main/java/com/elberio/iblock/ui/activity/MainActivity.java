/*
 * Hosts the app's three bottom tabs, each showing its own fragment in one shared container. On
 * start it handles a pending deep link and asks the server for the latest app version. Tab views
 * and fragments are kept in parallel arrays indexed 0 to 2, and switchTab ties them together
 * through currentIndex. The version reply arrives through the BeanCallback methods with request
 * code 65. A newer version with a link opens an update dialog and stores that link in downloadUrl,
 * which the permission and settings-page callbacks later pass to UpgradeHelper.upgrade.
 */
package com.elberio.iblock.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elberio.iblock.R;
import com.elberio.iblock.api.ApiRequests2;
import com.elberio.iblock.api2.BeanCallback;
import com.elberio.iblock.app.MyApplication;
import com.elberio.iblock.util.DeviceInfo;
import com.elberio.iblock.util.LogUtil;
import com.elberio.iblock.util.PermissionUtil;
import com.elberio.iblock.util.ToastUtil;
import com.elberio.iblock.util.UpgradeHelper;
import com.elberio.iblock.util.VersionComparator;
import com.elberio.iblock.myenum.EnumPermission;
import com.elberio.iblock.ui.bean.BaseBean;
import com.elberio.iblock.ui.bean.Version;
import com.elberio.iblock.ui.fragment.MineFragment;
import com.elberio.iblock.ui.fragment.MsgFragment;
import com.elberio.iblock.ui.fragment.QaaFragment;
import com.elberio.iblock.view.dialog.UpdataDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MainActivity extends BaseActivity implements BeanCallback {


    /**
     * app地址
     */
    private String downloadUrl;
    /**
     * Bottom tab containers, each routed to onClick. Their order in tabViews must match the order
     * of fragments.
     */
    @BindView(R.id.lin_qaa)
    LinearLayout lin_qaa;
    @BindView(R.id.lin_msg)
    LinearLayout lin_msg;
    @BindView(R.id.lin_mine)
    LinearLayout lin_mine;
    @BindView(R.id.img_red_point)
    ImageView img_red_point;
    @BindView(R.id.img_red_point_msg)
    ImageView img_red_point_msg;

    @BindView(R.id.rel_fragment_container)
    public RelativeLayout rel_fragment_container;

    /**
     * Index i here and in fragments refers to the same tab, and switchTab reads both through
     * currentIndex.
     */
    private LinearLayout[] tabViews;        // 包含项目内所有的底部导航tabs

    /**
     * Set to 0 by initFragments and afterwards changed only by switchTab, which hides
     * fragments[currentIndex] before moving it.
     */
    private int currentIndex;               // 底部导航tab当前位置索引

    private Fragment[] fragments;           // 包含底部所有的fragment

    private QaaFragment qaaFragment;        // 底部三个导航fragment
    private MsgFragment msgFragment;
    private MineFragment mineFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Binding must come before initUi, because initTabs reads the bound tab views.
        ButterKnife.bind(this);
        initUi();
        handleSchemeUri();
        checkAppVersion();
    }

    /**
     * 检查版本
     */
    private void checkAppVersion() {
        // The 65 is the request code that onSucceed switches on to recognise the version reply.
        ApiRequests2.loadVersion(this, MainActivity.this, 65);
    }

    /**
     * 处理外部链接跳转
     */
    private void handleSchemeUri() {
        // Called from both onCreate and onNewIntent, so a link is handled whether the activity is
        // new or already running. Clearing it keeps a later call from opening the same link again.
        Uri linkUri = MyApplication.getInstance().getLinkUri();
        if (linkUri == null) {
            return;
        }

        // 首次处理了就置空
        MyApplication.getInstance().setLinkUri(null);
        // 判断是否符合特定格式, 符合则跳转到对应详情页
        if (TextUtils.equals(linkUri.getScheme(), "pob") &&
                TextUtils.equals(linkUri.getHost(), "iblcok")) {
            // Only the path's contents decide the target. "answerDetail" is checked first, so a
            // path containing both names opens the answer screen, and any other path is ignored.
            String path = linkUri.getPath();
            try {
                if (path.contains("answerDetail")) {
                    String answerId = linkUri.getQueryParameter("answerId");
                    //跳转到回答详情
                    Intent intent_answerDetail = new Intent(MainActivity.this, AnswerDetailActivity.class);
                    // answerId must be present and numeric, or the link is ignored.
                    intent_answerDetail.putExtra("answer_id", Long.parseLong(answerId));
                    startActivity(intent_answerDetail);

                } else if (path.contains("questionDetail")) {
                    String questionId = linkUri.getQueryParameter("questionId");
                    //跳转到问题详情
                    Intent intent_questionDetail = new Intent(MainActivity.this, QuestionDetailActivity.class);
                    // questionId must be present and numeric, or the link is ignored.
                    intent_questionDetail.putExtra("question_id", Long.parseLong(questionId));
                    startActivity(intent_questionDetail);
                }
            } catch (NumberFormatException e) {
                // A missing id also ends up here, because Long.parseLong(null) throws
                // NumberFormatException. The link is logged and nothing opens.
                LogUtil.logDebug("MainActivity.handleSchemeUri invalid id: " + linkUri);
            }
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        LogUtil.logDebug("MainActivity.onNewIntent");
        // Handles a link that arrives while this activity already exists. The current tab is left
        // as it is.
        handleSchemeUri();
    }

    /**
     * 初始化数据
     */
    private void initUi() {
        setTitleTheme(false);
        initTabs();
        initFragments();
    }

    /**
     * 初始化底部导航tabs
     */
    private void initTabs() {
        tabViews = new LinearLayout[3];
        tabViews[0] = lin_qaa;
        tabViews[1] = lin_msg;
        tabViews[2] = lin_mine;
        // Only the selection state is set here. initFragments shows the matching fragment and sets
        // currentIndex to 0 to agree with this.
        tabViews[0].setSelected(true);
    }

    /**
     * 初始化Fragment
     */

    private void initFragments() {
        qaaFragment = new QaaFragment();
        msgFragment = new MsgFragment();
        mineFragment = new MineFragment();

        fragments = new Fragment[]{
                qaaFragment,
                msgFragment,
                mineFragment
        };

        // Only the first tab is added now. The others are added on their first switch.
        // Tab fragments restored from saved state are removed so the new ones replace them.
        FragmentTransaction initTrx = getSupportFragmentManager().beginTransaction();
        for (Fragment f : getSupportFragmentManager().getFragments()) {
            if (f instanceof QaaFragment || f instanceof MsgFragment || f instanceof MineFragment) {
                initTrx.remove(f);
            }
        }
        initTrx.add(R.id.rel_fragment_container, qaaFragment).show(qaaFragment)
                .commit();

        // Must agree with the tab selected in initTabs and with the only fragment added above.
        currentIndex = 0;
    }

    /**
     * 底部导航条Tab切换
     */
    @OnClick({R.id.lin_qaa, R.id.lin_msg, R.id.lin_mine})
    void onClick(View v) {
        int index;
        switch (v.getId()) {
            case R.id.lin_qaa:
                index = 0;
                switchTab(index);
                break;
            case R.id.lin_msg:
                // The message tab opens only when checkLogin() returns true. Otherwise the click
                // leaves the current tab and its selection unchanged.
                if (checkLogin()) {
                    index = 1;
                    switchTab(index);
                }
                break;
            case R.id.lin_mine:
                index = 2;
                switchTab(index);
                break;
        }
    }

    /**
     * 切换到指定位置的底部导航tab
     */
    public void switchTab(int index) {
        // Re-selecting the current tab skips the fragment transaction but still runs the selection
        // updates below, which leave that tab selected.
        if (currentIndex != index) {
            FragmentTransaction trx = getSupportFragmentManager().beginTransaction();
            // Example: going from tab 0 to tab 2 for the first time hides fragments[0], adds
            // fragments[2] to the container, then shows it. A later switch back to tab 2 only
            // hides and shows, so each fragment is kept rather than recreated.
            trx.hide(fragments[currentIndex]);

            boolean isAdded = fragments[index].isAdded();
            if (!isAdded) {
                trx.add(R.id.rel_fragment_container, fragments[index]);
            }

            // commitAllowingStateLoss lets the switch go through even after the activity's state
            // has been saved, at the cost that the change may be lost on restore.
            trx.show(fragments[index]).commitAllowingStateLoss();
        }

        // The old tab is deselected before the new one is selected, so when index equals
        // currentIndex the same tab still ends up selected.
        tabViews[currentIndex].setSelected(false);

        tabViews[index].setSelected(true);

        currentIndex = index;
    }

    /**
     * 设置红点显示
     */
    public void setRedPointVisibility(int visibility) {
        // Takes a View visibility constant such as View.VISIBLE or View.GONE and applies it as is.
        img_red_point.setVisibility(visibility);
    }

    /**
     * 设置消息上面的红点显示
     */
    public void setMsgRedPointVisibility(int visibility) {
        img_red_point_msg.setVisibility(visibility);
    }


    /**
     * 网络请求成功
     */
    @Override
    public void onSucceed(int what, final BaseBean bean) {
        // what is the request code sent with the request. 65 matches checkAppVersion, and the bean
        // is cast to Version on that basis.
        switch (what) {
            case 65:
                final Version version = (Version) bean;
                // A null bean or a reply without data shows nothing.
                if (version != null && version.getData() != null) {
                    showUpdateDialog(version);

                }

                break;

        }

    }

    @Override
    public void onFailed(int what, BaseBean bean) {

    }


    /**
     * 显示更新对话框
     */
    private void showUpdateDialog(final Version version) {
        String localVersionName = DeviceInfo.getVersionName();
        String serverVersionName = version.getData().getVersion();
        // Only a result of exactly -1 from VersionComparator.compare goes on to the dialog. Any
        // other value returns early.
        int compare = VersionComparator.compare(localVersionName, serverVersionName);
        if (compare != -1) {
            //当前版本高于或等于最新版
            return;
        }
        if (TextUtils.isEmpty(version.getData().getLink())) {
            //url为空，不更新
            return;
        }
        // Saved here for the permission and settings callbacks below, which start the upgrade with
        // this link once the user grants access.
        downloadUrl = version.getData().getLink();
        final UpdataDialog updataDialog = new UpdataDialog(MainActivity.this);
        updataDialog.setTitle(version.getData().getName())
                .setContent(version.getData().getContent())
                .setConfirmListener(new UpdataDialog.ConfirmListener() {
                    @Override
                    public void onConfirm() {
                        Uri uri = Uri.parse(version.getData().getLink()); //更新地址

                        Intent intent = new Intent(Intent.ACTION_VIEW, uri); //打开浏览器
                        startActivity(intent);

                        // A forced update is not dismissed after the browser opens, so the dialog
                        // is still showing when the user comes back.
                        if (version.getData() == null || version.getData().getForce() == 0) { //0为手动升级，1为强制升级
                            updataDialog.dismiss();
                        }
                    }
                });

        // For a forced update the back key no longer cancels the dialog, and the remind-later
        // option is hidden.
        if (version.getData() != null && version.getData().getForce() == 1) { //0为手动升级，1为强制升级
            updataDialog.setCancelable(false);
            updataDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialogInterface, int i, KeyEvent keyEvent) {
                    if (keyEvent.getKeyCode() == KeyEvent.KEYCODE_SEARCH) { //屏蔽搜索键
                        // Returning true consumes the search key so it does not act on the dialog.
                        // Other keys fall through to the default handling.
                        return true;
                    } else {
                        return false;
                    }
                }
            });
            updataDialog.hideRemindLater();
        }
        updataDialog.show();
    }


    /**
     * 检测runtime权限回调
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Codes 1 and 15 are handled alike. Every other code goes to the base class.
        switch (requestCode) {
            case 1:
            case 15:

                for (String string : permissions) {
                    LogUtil.logDebug("权限数组: " + string);
                }

                // Counts the granted entries. All were granted when the count equals
                // grantResults.length, which also holds for an empty result array.
                int isAllPermissinAgreed = 0;
                List<String> unAgreedNames = new ArrayList<>();

                //key权限,value名字
                HashMap<String, String> allNames = new HashMap<>();
                // Maps each permission string to its readable name, so denied permissions can be
                // listed in the toast.
                for (EnumPermission enumPermission : EnumPermission.values()) {
                    allNames.put(enumPermission.getPermission(), enumPermission.getName());
                }

                for (int i = 0; i < grantResults.length; i++) {
                    int grant = grantResults[i];
                    String permission = permissions[i];
                    if (grant == PackageManager.PERMISSION_GRANTED) {
                        isAllPermissinAgreed += 1;
                    } else {
                        unAgreedNames.add(allNames.get(permission));
                    }
                }

                if (isAllPermissinAgreed == grantResults.length) {
                    //升级APK
                    UpgradeHelper.upgrade(this, downloadUrl);

                } else {
                    String names = "";
                    // Names are joined with a single backslash, with none after the last one. For
                    // example, denied names A and B give A\B.
                    for (int i = 0; i < unAgreedNames.size(); i++) {
                        String name = unAgreedNames.get(i);
                        if (i != (unAgreedNames.size() - 1)) {
                            names = names + name + "\\";
                        } else {
                            names = names + name;
                        }
                    }
                    ToastUtil.showToast("获取" + names + "权限被拒绝，无法更新APP");

                    // Storage denials are checked first, so if both storage and install
                    // permissions were refused only the app settings page opens. Its result
                    // returns with code 3, and the unknown-sources screen's result returns with
                    // code 16.
                    if (unAgreedNames.contains(EnumPermission.STORAGE_READ.getName())
                            || unAgreedNames.contains(EnumPermission.STORAGE_WRITE.getName())) {
                        // 跳转到该应用的系统设置页面
                        Intent intent = new Intent();
                        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        Uri uri = Uri.fromParts("package", getPackageName(), null);
                        intent.setData(uri);
                        startActivityForResult(intent, 3);
                    } else if (unAgreedNames.contains(EnumPermission.REQUEST_INSTALL_PACKAGES.getName())) {
                        //未知应用安装权限的处理
                        Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES);
                        startActivityForResult(intent, 16);
                    }
                }
                break;

            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }


    }

    /**
     * activity返回回调
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Back from the unknown-sources screen: the upgrade starts only on Android O or later,
            // and only if this app may now request package installs.
            case 16:
                try {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        boolean b = getPackageManager().canRequestPackageInstalls();
                        if (b) {
                            //升级APK
                            UpgradeHelper.upgrade(this, downloadUrl);
                        }
                    }
                } catch (Exception e) {
                    // Exceptions are only printed, and the upgrade is skipped.
                    e.printStackTrace();
                }
                break;
            case 3:
                try {
                    // Back from the app settings page: both storage permissions must now be held
                    // before the upgrade runs with the saved downloadUrl.
                    if (PermissionUtil.hasPermission(this, EnumPermission.STORAGE_READ.getPermission()) && PermissionUtil.hasPermission(this, EnumPermission.STORAGE_WRITE.getPermission())) {
                        UpgradeHelper.upgrade(this, downloadUrl);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }


    }


}
