// Stand-in for jeasonlzy's ImagePicker (not served here): a picked image, by its file path.
package com.lzy.imagepicker.bean;

import java.io.Serializable;

public class ImageItem implements Serializable {

    public String path;

}
