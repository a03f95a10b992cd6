/*
 * Shows a local PDF file in a PDFView on the screen routed at /middleware/pdf/preview. The file
 * path arrives as an intent extra: beforeViewInit injects it into the path field, and initData
 * later builds a configurator from that file and loads it. initData reads the field, so injection
 * has to have run before it. The page-change and page-error callbacks are registered on the viewer
 * but have empty bodies.
 */
package com.valronia.middleware.activity;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.velrovan.mvvmfast.base.AppBaseActivity;
import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.github.barteksc.pdfviewer.listener.OnPageErrorListener;
import com.github.barteksc.pdfviewer.scroll.DefaultScrollHandle;
import com.valronia.middleware.databinding.ActivityPreviewPdfLayoutBinding;

import java.io.File;

@Route(path = "/middleware/pdf/preview")
public final class PdfPreviewActivity extends AppBaseActivity<ActivityPreviewPdfLayoutBinding> implements OnPageChangeListener, OnPageErrorListener {

    @Autowired(name = "path")
    public String path = "";

    @Override
    public void beforeViewInit() {
        super.beforeViewInit();
        // Copies the "path" extra into the field; if this is skipped, path stays the empty string.
        ARouter.getInstance().inject(this);
    }

    @Override
    public void getData() {

    }

    @Override
    public void initData() {
        File file = new File(path);
        PDFView pdfView = getBinding().pdfView;
        // Every option below goes on this configurator and has to be set before load().
        PDFView.Configurator configurator = pdfView.fromFile(file);
        configurator.onPageChange(this);
        configurator.enableAnnotationRendering(true);
        configurator.scrollHandle(new DefaultScrollHandle(this));
        configurator.spacing(10);
        configurator.onPageError(this);
        // Starts loading with the file and the options set above.
        configurator.load();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setTitle("PDF预览");
    }

    @Override
    public void onPageChanged(int page, int pageCount) {
    }

    @Override
    public void onPageError(int page, Throwable t) {
    }
}
