/*
 * Fixes the order a page's hooks run in: onAttach stores the Context, onCreateView hands back
 * whatever view initView builds, and onActivityCreated then calls initData, so initData sees the
 * view initView made. It also offers a short toast on the stored Context and a helper that sets a
 * view's background from an image file.
 */
package com.veldato.module.common.base;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.veldato.module.common.views.StatefulLayout;

/**
 * Base page: initView builds the content view, initData runs once the page is created.
 */
public abstract class BaseFragment extends Fragment {
    public Context mContext;
    public StatefulLayout statefulLayout;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflater and container are not used; initView must build and return the whole view
        // itself.
        return initView();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initData();
    }

    public abstract View initView();

    public abstract void initData();

    public FragmentActivity getHoldingActivity() {
        return getActivity();
    }

    public void toast(String message) {
        Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
    }

    // The top bar's background image, from a file the configuration names.
    public void setTopbg(String path, View layout) {
        Drawable background = Drawable.createFromPath(path);
        // createFromPath returns null for a missing or undecodable file, and the view then keeps
        // its old background.
        if (background != null) {
            layout.setBackground(background);
        }
    }
}
