/*
 * Base for screens bound to a Context: initView builds the view, initData fills it.
 */
package com.obrania.shipin.page;

import android.content.Context;
import android.view.View;

public abstract class BasePage {

    protected Context ctx;

    public BasePage(Context ctx) {
        this.ctx = ctx;
    }

    public abstract View initView();
    public abstract void initData();
}
