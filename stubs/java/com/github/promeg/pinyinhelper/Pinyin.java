// Stand-in for TinyPinyin (not served here): keeps the configuration given to init; the app calls
// nothing else, so no conversion is offered.
package com.github.promeg.pinyinhelper;

import java.util.ArrayList;
import java.util.List;

public final class Pinyin {

    private static Config config;

    private Pinyin() {
    }

    public static Config newConfig() {
        return new Config();
    }

    public static void init(Config newConfig) {
        config = newConfig;
    }

    public static final class Config {

        private final List<PinyinDict> dicts = new ArrayList<>();

        private Config() {
        }

        public Config with(PinyinDict dict) {
            if (dict != null) {
                dicts.add(dict);
            }
            return this;
        }
    }

}
