/*
 * A non-cancelable dialog edits one profile text field. Its kind, editType, is matched against
 * string resources to pick line and length limits or a phone-style keypad. The constructor builds
 * the view and loads a sensitive-word list from AppPrefs, falling back to the sensitiveword.json
 * asset. On commit, the trimmed text with double quotes removed has each listed word masked with
 * asterisks before it goes to TextCommitListener. Every click dismisses the dialog.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.live.handsomecall.R;

import java.util.ArrayList;
import java.util.List;

import app.util.AssetReader;

import app.config.AppPrefs;

import app.binding.DialogEditBinding;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

//敏感词
public class SensitiveWordEditDialog extends Dialog implements View.OnClickListener {
    private TextCommitListener listener;
    private DialogEditBinding binding;
    /**
     * Matched by equals against resource strings and also shown as the title; a value matching
     * none of them gets no filter or input-type change.
     */
    private String editType;
    private Context context;
    /**
     * Filled by the constructor; order matters because each word is applied to the result of the
     * previous replacement.
     */
    List<String> sensitiveWords = new ArrayList<>();

    public SensitiveWordEditDialog(Context context, String editType) {
        super(context, R.style.dialog);
        this.context = context;
        this.editType = editType;
        binding = DialogEditBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setCancelable(false);
        binding.titleText.setText(editType);
        loadSensitiveWords();
        // Length filters replace any filters already on the field: nickname 15 chars, career 20,
        // status and ban description 50.
        if (editType.equals(context.getString(R.string.text_edit_nickname))) {
            binding.contentEdit.setMaxLines(1);
            binding.contentEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(15)});
        } else if (editType.equals(context.getString(R.string.text_edit_career))) {
            binding.contentEdit.setMaxLines(1);
            binding.contentEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
        } else if (editType.equals(context.getString(R.string.text_edit_status))) {
            binding.contentEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(50)});
        } else if (editType.equals(context.getString(R.string.text_set_height)) || editType.equals(context.getString(R.string.text_set_weight))) {
            binding.contentEdit.setInputType(InputType.TYPE_CLASS_PHONE);
        } else if (editType.equals(context.getString(R.string.text_ban_des))) {
            binding.contentEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(50)});
        }
        binding.commitText.setOnClickListener(this);
        binding.cancelText.setOnClickListener(this);
    }

    /**
     * Expects an object with a "word" array of strings. A JSONException is only logged and keeps
     * any words added before it; an unparseable source leaves the list empty, so nothing is
     * masked.
     */
    private void loadSensitiveWords() {
        String sensitiveWordData;
        if (AppPrefs.getSensitiveWord() != null && !TextUtils.equals("", AppPrefs.getSensitiveWord())) {
            sensitiveWordData = AppPrefs.getSensitiveWord();
        } else {
            // 如果AppPrefs中拿不到数据，从本地拿一份
            sensitiveWordData = AssetReader.read("sensitiveword.json");
        }
        try {
            JSONObject jsonInfo = new JSONObject(sensitiveWordData);
            JSONArray jsonArrayInfo = jsonInfo.getJSONArray("word");
            for (int i = 0; i < jsonArrayInfo.length(); i++) {
                String word = jsonArrayInfo.getString(i);
                sensitiveWords.add(word);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void setListener(TextCommitListener listener) {
        this.listener = listener;
    }

    public void setText(String text) {
        binding.contentEdit.setText(text);
    }

    // 替换敏感词为*
    public String filterSensitiveWords(String text) {
        String result = text;
        for (String seq : sensitiveWords) {
            result = result.replaceAll("(?i)" + seq, new String(new char[seq.length()]).replace('\0', '*'));
        }
        return result;
    }

    @Override
    public void onClick(View view) {
        // Nothing is committed unless a listener is set, but dismiss still runs for every click.
        if (view.getId() == R.id.commit) {
            if (listener != null) {
                String contentText = binding.contentEdit.getText().toString().trim().replace("\"", "");
                // Empty input shows a toast for nickname and career, commits an empty string for
                // status, and commits nothing for other types.
                if (TextUtils.isEmpty(contentText)) {
                    if (editType.equals(context.getString(R.string.text_edit_nickname))) {
                        Toast.makeText(context, context.getString(R.string.text_not_null_nickname), Toast.LENGTH_SHORT).show();
                    } else if (editType.equals(context.getString(R.string.text_edit_career))) {
                        Toast.makeText(context, context.getString(R.string.text_not_null_career), Toast.LENGTH_SHORT).show();
                    } else if (editType.equals(context.getString(R.string.text_edit_status))) {
                        listener.onCommit(binding.contentEdit.getText().toString().trim());
                        binding.contentEdit.setText("");
                    }
                } else {
                    // Non-empty text is masked before commit; the empty status path skips masking.
                    String newString = filterSensitiveWords(contentText);
                    listener.onCommit(newString);
                    binding.contentEdit.setText("");
                }
            }
        }
        dismiss();
    }

    public interface TextCommitListener {
        void onCommit(String text);
    }
}
