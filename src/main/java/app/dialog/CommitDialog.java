/*
 * Non-cancelable two-button confirmation dialog with a form panel and a result panel, built from a
 * view binding. The text and visibility setters write straight into the binding, so they work only
 * after onCreate has inflated it, for example after show(). onClick reports onCancel or onCommit
 * by view id and then dismisses the dialog.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.live.handsomecall.R;

import app.binding.CommitDialogBinding;

public class CommitDialog extends Dialog implements View.OnClickListener
{
    /**
     * Null until onCreate runs. Every setter and showResultPanel dereferences it.
     */
    private CommitDialogBinding binding;
    private OnCommitListener listener;
    private Context context;

    public CommitDialog(final Context context) {
        super(context, R.style.dialog);
        this.context = context;
    }

    /**
     * The form panel becomes INVISIBLE rather than GONE, so it keeps its space in the layout while
     * the result panel shows.
     */
    public void showResultPanel() {
        this.binding.resultPanel.setVisibility(View.VISIBLE);
        this.binding.formPanel.setVisibility(View.INVISIBLE);
    }

    /**
     * true gives VISIBLE and false gives GONE, so a hidden button takes no space.
     */
    public void setLeftVisible(final boolean b) {
        TextView textView;
        int visibility;
        if (b) {
            textView = this.binding.leftButton;
            visibility = View.VISIBLE;
        }
        else {
            textView = this.binding.leftButton;
            visibility = View.GONE;
        }
        textView.setVisibility(visibility);
    }

    public void setRightVisible(final boolean b) {
        TextView textView;
        int visibility;
        if (b) {
            textView = this.binding.rightButton;
            visibility = View.VISIBLE;
        }
        else {
            textView = this.binding.rightButton;
            visibility = View.GONE;
        }
        textView.setVisibility(visibility);
    }

    public void setBodyText(final String text) {
        this.binding.bodyText.setText(text);
    }

    public void setListener(final OnCommitListener listener) {
        this.listener = listener;
    }

    public void setLeftText(final String text) {
        this.binding.leftButton.setText(text);
    }

    @Override
    public void onClick(final View view) {
        // A click from a view whose id is neither cancel nor commit calls no listener method, but
        // the dialog is still dismissed below. With no listener set, both buttons only dismiss.
        final int id = view.getId();
        if (id != R.id.cancel) {
            if (id == R.id.commit) {
                final OnCommitListener listener = this.listener;
                if (listener != null) {
                    listener.onCommit();
                }
            }
        }
        else {
            final OnCommitListener listener2 = this.listener;
            if (listener2 != null) {
                listener2.onCancel();
            }
        }
        // Runs after the callback, so the listener sees the dialog still showing.
        this.dismiss();
    }

    @Override
    protected void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        // The back key and outside taps cannot close it, so only the button clicks close it.
        this.setCancelable(false);
        this.setContentView((this.binding = CommitDialogBinding.inflate(this.getLayoutInflater())).getRoot());
        // The dialog opens in the form state, and the result panel starts GONE.
        this.binding.resultPanel.setVisibility(View.GONE);
        this.binding.formPanel.setVisibility(View.VISIBLE);
        this.binding.rightButton.setOnClickListener((View.OnClickListener)this);
        this.binding.leftButton.setOnClickListener((View.OnClickListener)this);
    }

    public void setRightText(final String text) {
        this.binding.rightButton.setText(text);
    }

    public void setHeaderText(final String text) {
        this.binding.headerText.setText(text);
    }

    public interface OnCommitListener
    {
        void onCancel();

        void onCommit();
    }
}
