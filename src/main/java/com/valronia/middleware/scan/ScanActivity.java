/*
 * Shows a QR-code scanning screen, opened by ARouter path, that hosts a zxing CaptureFragment with
 * a custom camera layout. The isInput flag is injected from the Intent before the views are built,
 * and it decides what a successful scan does. Either the launcher route opens with the scanned
 * text as its "url" extra, or the text is posted on EventBus as an H5ScanEvent. In both cases the
 * screen then closes. isInput also shows or hides the add-background button and edit field.
 */
package com.valronia.middleware.scan;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.velrovan.mvvmfast.base.DataBindingActivity;
import com.velrovan.mvvmfast.ktx.ToastKTXKt;
import com.gyf.immersionbar.ImmersionBar;
import com.valronia.middleware.R;
import com.valronia.middleware.bean.event.H5ScanEvent;
import com.valronia.middleware.common.CommonViewModel;
import com.valronia.middleware.databinding.ActivityScanBinding;
import com.uuzuche.lib_zxing.activity.CaptureFragment;
import com.uuzuche.lib_zxing.activity.CodeUtils;

import org.greenrobot.eventbus.EventBus;

@Route(path = "/middleware/activity/scan")
public final class ScanActivity extends DataBindingActivity<CommonViewModel, ActivityScanBinding> {

    public boolean isInput = true;

    /**
     * Injection has to happen here, because initView reads isInput both in the scan callback and
     * for the view visibility.
     */
    @Override
    public final void beforeViewInit() {
        super.beforeViewInit();
        //注入
        ARouter.getInstance().inject(this);
        ImmersionBar.with(this)
                .transparentStatusBar()
                .statusBarDarkFont(true)
                .init();
    }

    @Override
    public final void initView(Bundle savedInstanceState) {
        // Push the content below the status bar
        int statusBarHeight = ImmersionBar.getStatusBarHeight(this);
        View root = getBinding().getRoot();
        // Only the top padding is replaced, by the status-bar height, because the bar was made
        // transparent and would otherwise overlap the content. The start, end and bottom padding
        // stay as they were.
        root.setPadding(root.getPaddingStart(), statusBarHeight, root.getPaddingEnd(),
                root.getPaddingBottom());
        // The back icon and the title text both just close the screen.
        getBinding().tvAddScene.setLeftImageViewClickListener(() -> {
            finish();
        });
        getBinding().tvAddScene.setLeftTvClickListener(() -> {
            finish();
        });
        CaptureFragment captureFragment = new CaptureFragment();
        //为二维码扫描界面设置自定义布局
        CodeUtils.setFragmentArgs(captureFragment, R.layout.my_camera);
        // 设置回调，扫描成功后处理对应的结果
        captureFragment.setAnalyzeCallback(new CodeUtils.AnalyzeCallback() {

            // The scanned text is used as it is, with no validation, whether it goes to the
            // launcher as a URL or to EventBus listeners.
            @Override
            public void onAnalyzeSuccess(String result, Bitmap mBitmap) {
                // 回调，传入String类型result
                if (isInput) {
                    ARouter.getInstance().build("/app/launcher")
                            .withTransition(R.anim.fade_in, R.anim.fade_out)
                            .withString("url", result)
                            .navigation();
                } else {
                    EventBus.getDefault().post(new H5ScanEvent(result));
                }
                // The screen finishes after either branch, so each opening of this activity
                // delivers at most one result.
                finish();
            }

            @Override
            public void onAnalyzeFailed() {
                // A failed decode only shows a toast, and the screen stays open.
                ToastKTXKt.showToast("识别失败");
            }

        });

        // replace leaves the container holding only this capture fragment.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_my_container, captureFragment).commit();
        // When isInput is false, the button and the edit field are both hidden, so FullActivity
        // cannot be reached from this screen.
        getBinding().btnAddBg.setVisibility(isInput ? View.VISIBLE : View.GONE);
        getBinding().editAddBg.setVisibility(isInput ? View.VISIBLE : View.GONE);
        getBinding().btnAddBg.setOnClickListener(v -> {
            startActivity(new Intent(ScanActivity.this, FullActivity.class));
        });
    }
}
