// Stand-in for jeasonlzy's ImagePicker (not served here): only the crop-frame shape is used by the
// app; the stand-in picker does not crop.
package com.lzy.imagepicker.view;

public final class CropImageView {

    public enum Style {
        RECTANGLE
    }

    private CropImageView() {
    }

}
