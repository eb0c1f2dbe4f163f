// Stand-in for jeasonlzy's ImagePicker (not served here): a picked image, by its file name and path.
package com.lzy.imagepicker.bean;

import java.io.Serializable;

public class ImageItem implements Serializable {

    /**
     * Only name and path; the library's ImageItem also has size, width, height, mimeType and
     * addTime.
     */
    public String name;
    public String path;

}
