// Stand-in for the NodeMediaClient-Android player SDK (not served by any registry): the surface a
// player draws into. This stand-in draws nothing; it keeps the render settings.
package cn.nodemedia;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class NodePlayerView extends FrameLayout {
    public enum RenderType { SURFACEVIEW, TEXTUREVIEW }

    public enum UIViewContentMode { ScaleToFill, ScaleAspectFit, ScaleAspectFill }

    private RenderType renderType = RenderType.SURFACEVIEW;
    private UIViewContentMode contentMode = UIViewContentMode.ScaleAspectFit;

    public NodePlayerView(Context context) {
        super(context);
    }

    public NodePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NodePlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setRenderType(RenderType type) {
        renderType = type;
    }

    public RenderType getRenderType() {
        return renderType;
    }

    public void setUIViewContentMode(UIViewContentMode mode) {
        contentMode = mode;
    }

    public UIViewContentMode getUIViewContentMode() {
        return contentMode;
    }
}
