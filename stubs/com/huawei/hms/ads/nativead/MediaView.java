// Stand-in for Huawei's ad service: shows a native ad's media.
package com.huawei.hms.ads.nativead;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

public class MediaView extends ImageView {
    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMediaContent(Drawable mediaContent) {
        setImageDrawable(mediaContent);
    }
}
