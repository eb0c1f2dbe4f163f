/*
 * Connects PublishPaveMineActivity's four view fields to its layout and releases them again. Each
 * lookup is required and fails when the id is missing or the view has another type. unbind can run
 * only once: it clears the stored target first, so a second call throws, and then it nulls all
 * four fields.
 */
package com.lanrarex.shopexpert.view;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanrarex.shopexpert.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class PublishPaveMineActivity_ViewBinding implements Unbinder {
    private PublishPaveMineActivity target;

    public PublishPaveMineActivity_ViewBinding(PublishPaveMineActivity target) {
        // Uses the window's decor view, so the whole content view set by setContentView is
        // searched.
        this(target, target.getWindow().getDecorView());
    }

    public PublishPaveMineActivity_ViewBinding(PublishPaveMineActivity target, View source) {
        this.target = target;

        target.img_head_left = Utils.findRequiredViewAsType(source, R.id.img_head_left, "field 'img_head_left'", ImageView.class);
        target.tv_head_title = Utils.findRequiredViewAsType(source, R.id.tv_head_title, "field 'tv_head_title'", TextView.class);
        target.mMagicindicator = Utils.findRequiredViewAsType(source, R.id.magicindicator, "field 'mMagicindicator'", MagicIndicator.class);
        target.mVpPublish = Utils.findRequiredViewAsType(source, R.id.vp_publish, "field 'mVpPublish'", ViewPager.class);
    }

    @Override
    public void unbind() {
        PublishPaveMineActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.img_head_left = null;
        target.tv_head_title = null;
        target.mMagicindicator = null;
        target.mVpPublish = null;
    }
}
