package app.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

/** Shows the app's dialogs centred or at the bottom of the screen, full width. */
public class DialogUtil {

    /** False when the dialog's activity is finishing, where showing would fail. */
    private static boolean canShow(Dialog dialog) {
        if (dialog == null) return false;
        Context context = dialog.getContext();
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return !(context instanceof Activity) || !((Activity) context).isFinishing();
    }

    private static void show(Dialog dialog, int gravity, int height) {
        if (!canShow(dialog)) return;
        dialog.show();
        Window window = dialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.gravity = gravity;
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = height;
            window.setAttributes(lp);
        }
    }

    public static void show(Dialog dialog) {
        if (canShow(dialog)) dialog.show();
    }

    /** Shows it unless it is already showing. */
    public static void showSafely(Dialog dialog) {
        if (dialog != null && !dialog.isShowing()) show(dialog);
    }

    public static void showCenter(Dialog dialog) {
        show(dialog, Gravity.CENTER, WindowManager.LayoutParams.WRAP_CONTENT);
    }

    public static void showBottom(Dialog dialog) {
        show(dialog, Gravity.BOTTOM, WindowManager.LayoutParams.WRAP_CONTENT);
    }

    /** At the bottom, as high as its content. */
    public static void showBottomWithHeight(Dialog dialog) {
        show(dialog, Gravity.BOTTOM, WindowManager.LayoutParams.WRAP_CONTENT);
    }
}
