/*
 * Singleton that supplies the picture selector with the app's own layout resource ids. Each
 * InjectResourceSource slot for the selector screen, preview, grid items, album folder and preview
 * image maps to a matching custom layout.
 */
package com.valronia.widget.picture;

import android.content.Context;

import com.valronia.widget.R;
import com.luck.picture.lib.config.InjectResourceSource;
import com.luck.picture.lib.interfaces.OnInjectLayoutResourceListener;

/**
 * @describe: 自定义布局资源注入
 */
public class JmbonInjectLayoutResource implements OnInjectLayoutResourceListener {

    /**
     * The only instance comes from createInjectLayoutResource.
     */
    private JmbonInjectLayoutResource() {

    }

    public static JmbonInjectLayoutResource createInjectLayoutResource() {
        return InstanceHolder.instance;
    }

    @Override
    public int getLayoutResourceId(Context context, int resourceSource) {
        // Seven sources are mapped. Any other source returns 0, which is not a valid resource id,
        // so no custom layout is supplied for it.
        switch (resourceSource) {
            case InjectResourceSource.MAIN_SELECTOR_LAYOUT_RESOURCE:
                return R.layout.ps_custom_fragment_selector;
            case InjectResourceSource.PREVIEW_LAYOUT_RESOURCE:
                return R.layout.ps_custom_fragment_preview;
            case InjectResourceSource.MAIN_ITEM_IMAGE_LAYOUT_RESOURCE:
                return R.layout.ps_custom_item_grid_image;
            case InjectResourceSource.MAIN_ITEM_VIDEO_LAYOUT_RESOURCE:
                return R.layout.ps_custom_item_grid_video;
            case InjectResourceSource.MAIN_ITEM_AUDIO_LAYOUT_RESOURCE:
                return R.layout.ps_custom_item_grid_audio;
            case InjectResourceSource.ALBUM_ITEM_LAYOUT_RESOURCE:
                return R.layout.ps_custom_album_folder_item;
            case InjectResourceSource.PREVIEW_ITEM_IMAGE_LAYOUT_RESOURCE:
                return R.layout.ps_custom_preview_image;
            default:
                return 0;
        }
    }


    /**
     * Created lazily on first access through JVM class initialization.
     */
    private static final class InstanceHolder {
        static final JmbonInjectLayoutResource instance = new JmbonInjectLayoutResource();
    }

}
