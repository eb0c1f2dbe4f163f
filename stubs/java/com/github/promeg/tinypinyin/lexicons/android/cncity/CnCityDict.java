// Stand-in for TinyPinyin's city lexicon (not served here): the one shared dictionary object that
// the app hands to Pinyin.newConfig().with(...); it carries no words here.
package com.github.promeg.tinypinyin.lexicons.android.cncity;

import android.content.Context;

import com.github.promeg.pinyinhelper.PinyinDict;

public final class CnCityDict implements PinyinDict {

    private static CnCityDict instance;

    private CnCityDict() {
    }

    public static synchronized CnCityDict getInstance(Context context) {
        if (instance == null) {
            instance = new CnCityDict();
        }
        return instance;
    }

}
