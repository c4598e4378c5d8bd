// Stand-in for the camera/effects display of the host's live screen (a SenseTime-based renderer
// that draws beauty filters and AR stickers onto the camera frames). A device stand-in: it draws
// nothing, it only keeps the settings it is given so the beauty and sticker sheets can run.
package com.live.handsomecall.display;

import java.util.HashMap;
import java.util.Map;

public class CameraDisplayDoubleInputMultithread {
    private final Map<Integer, Float> beautyParams = new HashMap<>();
    private boolean beautify;
    private boolean sticker;
    private String currentSticker;
    private boolean showOriginal;

    public void setBeautyParam(int type, float value) {
        beautyParams.put(type, value);
    }

    public void enableBeautify(boolean enable) {
        beautify = enable;
    }

    /** While true the camera image is shown without effects (the compare button is held). */
    public void setShowOriginal(boolean original) {
        showOriginal = original;
    }

    public void enableSticker(boolean enable) {
        sticker = enable;
    }

    /** Selects the sticker package at path; returns 0 as a renderer does on success. */
    public int changeSticker(String path) {
        currentSticker = path;
        return 0;
    }

    public void removeAllStickers() {
        currentSticker = null;
    }
}
