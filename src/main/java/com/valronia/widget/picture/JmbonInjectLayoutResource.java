package com.valronia.widget.picture;

import android.content.Context;

import com.valronia.widget.R;
import com.luck.picture.lib.interfaces.OnInjectLayoutResourceListener;

/**
 * @describe: 自定义布局资源注入
 */
public class JmbonInjectLayoutResource implements OnInjectLayoutResourceListener {

    private JmbonInjectLayoutResource() {

    }

    /**
     * Always returns the same instance, built on first call through InstanceHolder.
     */
    public static JmbonInjectLayoutResource createInjectLayoutResource() {
        return InstanceHolder.instance;
    }

    @Override
    public int getLayoutResourceId(Context context, int resourceSource) {
        // Codes 1 to 7 each map to one custom layout. Any other code returns 0, which is never a
        // valid resource id.
        switch (resourceSource) {
            case 1:
                return R.layout.ps_custom_fragment_selector;
            case 2:
                return R.layout.ps_custom_fragment_preview;
            case 3:
                return R.layout.ps_custom_item_grid_image;
            case 4:
                return R.layout.ps_custom_item_grid_video;
            case 5:
                return R.layout.ps_custom_item_grid_audio;
            case 6:
                return R.layout.ps_custom_album_folder_item;
            case 7:
                return R.layout.ps_custom_preview_image;
            default:
                return 0;
        }
    }


    private static final class InstanceHolder {
        static final JmbonInjectLayoutResource instance = new JmbonInjectLayoutResource();
    }

}
