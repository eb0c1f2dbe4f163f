// Stand-in for PictureSelector 1.x (not served here): the picker's options. This stand-in acts on
// the type (1 image, 2 video), the maximum count and the video length; the look, preview, crop
// and compression options are accepted and have no effect, as the system picker is used.
package com.luck.picture.lib.model;

public class FunctionOptions {

    public static final int TYPE_IMAGE = 1;
    public static final int TYPE_VIDEO = 2;

    private final int type;
    private final int maxSelectNum;
    private final int recordVideoSecond;

    private FunctionOptions(Builder builder) {
        type = builder.type;
        maxSelectNum = builder.maxSelectNum;
        recordVideoSecond = builder.recordVideoSecond;
    }

    int getType() {
        return type;
    }

    int getMaxSelectNum() {
        return maxSelectNum;
    }

    int getRecordVideoSecond() {
        return recordVideoSecond;
    }

    public static class Builder {

        private int type = TYPE_IMAGE;
        private int maxSelectNum = 9;
        private int recordVideoSecond;

        public Builder setType(int type) {
            this.type = type;
            return this;
        }

        public Builder setMaxSelectNum(int maxSelectNum) {
            this.maxSelectNum = maxSelectNum;
            return this;
        }

        /** Longest camera recording, in seconds; 0 leaves it to the camera app. */
        public Builder setRecordVideoSecond(int seconds) {
            recordVideoSecond = seconds;
            return this;
        }

        public Builder setMinSelectNum(int minSelectNum) {
            return this;
        }

        /**
         * The mode is dropped. In the library, single mode returns one item, but in this stub only
         * maxSelectNum limits the count, so a single-mode caller with maxSelectNum above 1 can get
         * several files back.
         */
        public Builder setSelectMode(int selectMode) {
            return this;
        }

        public Builder setCompress(boolean compress) {
            return this;
        }

        public Builder setPreviewVideo(boolean previewVideo) {
            return this;
        }

        public Builder setEnablePixelCompress(boolean enable) {
            return this;
        }

        public Builder setEnableQualityCompress(boolean enable) {
            return this;
        }

        public Builder setShowCamera(boolean showCamera) {
            return this;
        }

        public Builder setEnablePreview(boolean enablePreview) {
            return this;
        }

        public Builder setRecordVideoDefinition(int definition) {
            return this;
        }

        public Builder setCustomQQ_theme(int theme) {
            return this;
        }

        public Builder setGif(boolean gif) {
            return this;
        }

        public Builder setCompleteColor(int color) {
            return this;
        }

        public Builder setGrade(int grade) {
            return this;
        }

        public Builder setCompressQuality(int quality) {
            return this;
        }

        public Builder setImageSpanCount(int count) {
            return this;
        }

        public Builder setCompressFlag(int flag) {
            return this;
        }

        public Builder setThemeStyle(int color) {
            return this;
        }

        public FunctionOptions create() {
            return new FunctionOptions(this);
        }

    }

}
