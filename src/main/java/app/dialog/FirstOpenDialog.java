/*
 * Shows an image from the first entry of the bean's data list, loaded through GlideImageLoader
 * with fit-center scaling and disk caching, and closes when the image is tapped.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import app.util.GlideImageLoader;

import com.live.handsomecall.R;
import com.live.handsomecall.bean.FristOpenBean;

/**
 * 首次登陸彈出
 */
public class FirstOpenDialog extends Dialog {


    private final FristOpenBean bean;
    private final Context context;

    public FirstOpenDialog(Context context, FristOpenBean Bean) {
        super(context, R.style.dialog);
        this.bean = Bean;
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_first_show);

        ImageView showImg  = findViewById(R.id.show_img);
        // bean.getData() must hold at least one entry; an empty list makes get(0) throw while the
        // dialog is being created.
        GlideImageLoader.loadFitCenterDiskCached(context, bean.getData().get(0).getImg_url(), showImg);

        showImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();

            }
        });
    }
}
