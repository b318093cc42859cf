/*
 * Looks up the gift activity's give button, tab strip and pager in the layout by id, and stores
 * them in the target's fields. The three references are cleared again on unbind.
 */
package com.EvlaLio.MSchat.ui.popupWindow;

import android.view.View;

import butterknife.ButterKnife;

import com.EvlaLio.MSchat.R;

public class GiftPopuWindow$$ViewBinder<T extends GiftPopuWindow> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.give_gift, "field 'giveGift'");
        target.giveGift = finder.castView(view, R.id.give_gift, "field 'giveGift'");
        view = finder.findRequiredView(source, R.id.pager_tab_title, "field 'tabLayout'");
        target.tabLayout = finder.castView(view, R.id.pager_tab_title, "field 'tabLayout'");
        view = finder.findRequiredView(source, R.id.gift_pager, "field 'gift_pager'");
        target.gift_pager = finder.castView(view, R.id.gift_pager, "field 'gift_pager'");
    }

    @Override
    public void unbind(T target) {
        target.giveGift = null;
        target.tabLayout = null;
        target.gift_pager = null;
    }
}
