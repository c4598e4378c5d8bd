// Stand-in for the RongCloud IMKit (not served by any registry): the input bar's state.
package io.rong.imkit.conversation.extension;

import androidx.lifecycle.MutableLiveData;

public class RongExtensionViewModel {
    private final MutableLiveData<InputMode> inputModeLiveData = new MutableLiveData<>(InputMode.NormalMode);

    public MutableLiveData<InputMode> getInputModeLiveData() {
        return inputModeLiveData;
    }

    public void setInputMode(InputMode mode) {
        inputModeLiveData.setValue(mode);
    }
}
