// Stand-in for TinyPinyin (not served here): a dictionary of words that Pinyin.init can be given.
package com.github.promeg.pinyinhelper;

public interface PinyinDict {
}
