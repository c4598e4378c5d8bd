// Stand-in for the RongCloud IMKit (not served by any registry): the text row of the input bar.
package io.rong.imkit.conversation.extension.component.inputpanel;

import android.view.View;
import android.widget.EditText;

public class InputPanel {
    private final View rootView;
    private final EditText editText;

    public InputPanel(View rootView, EditText editText) {
        this.rootView = rootView;
        this.editText = editText;
    }

    public View getRootView() {
        return rootView;
    }

    public EditText getEditText() {
        return editText;
    }
}
