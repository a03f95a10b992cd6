/*
 * Binds the PDF preview layout, a FrameLayout root containing one PDFView from the barteksc pdf
 * viewer library. inflate produces the tree from R.layout.activity_preview_pdf_layout and
 * delegates to bind. bind finds the PDFView and returns an immutable holder exposing it and the
 * root.
 */
package com.valronia.middleware.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.velrovan.mvvmfast.ktx.LifecycleKt;
import androidx.viewbinding.ViewBinding;

import com.github.barteksc.pdfviewer.PDFView;
import com.valronia.middleware.R;

public final class ActivityPreviewPdfLayoutBinding implements ViewBinding
{

    public final PDFView pdfView;
    private final FrameLayout rootView;

private ActivityPreviewPdfLayoutBinding(FrameLayout rootView,PDFView pdfView)
{
        this.rootView=rootView;
        this.pdfView=pdfView;
        }


public static ActivityPreviewPdfLayoutBinding bind(View view)
        {
        int id;
        id=R.id.pdfView;
        // A null result means the layout lacks the pdfView id, and bind throws instead of
        // returning a holder without it.
        PDFView pdf=(PDFView) LifecycleKt.findChildViewById(id,view);
        if (pdf!=null)
        return new ActivityPreviewPdfLayoutBinding((FrameLayout)view,pdf);
        else
        {
        String resourceName=view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        }
public static ActivityPreviewPdfLayoutBinding inflate(LayoutInflater layoutInflater)
        {

        ActivityPreviewPdfLayoutBinding binding=ActivityPreviewPdfLayoutBinding.inflate(layoutInflater,null,false);
        return binding;
        }

@Override

public FrameLayout getRoot()
        {

        return this.rootView;
        }

/**
 * f acts as the attach flag. The inflater never attaches, so addView runs only when f is true, and
 * viewGroup must then be non-null.
 */
public static ActivityPreviewPdfLayoutBinding inflate(LayoutInflater inflate,ViewGroup viewGroup,boolean f)
{
        View view=inflate.inflate(R.layout.activity_preview_pdf_layout,viewGroup,false);
        if (f)
        viewGroup.addView(view);
        return ActivityPreviewPdfLayoutBinding.bind(view);
        }
}
