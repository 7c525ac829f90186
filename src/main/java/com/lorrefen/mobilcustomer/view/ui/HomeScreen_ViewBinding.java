/*
 * Fills HomeScreen's view fields from its root view by id with findRequiredViewAsType, which
 * throws when an id is absent or its view has another type. The fields cover the drawer, toolbar,
 * side menu, search view, title, progress bar, containers and the profile header's background
 * image, name and rating bar. All of the work happens in the constructor, and unbind leaves every
 * field set.
 */
package com.lorrefen.mobilcustomer.view.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.miguelcatalan.materialsearchview.MaterialSearchView;
import com.lorrefen.mobilcustomer.R;

import butterknife.internal.Utils;

public class HomeScreen_ViewBinding implements Unbinder {
    public HomeScreen_ViewBinding(HomeScreen hs, View view) {
        hs.drawer_layout = Utils.findRequiredViewAsType(view, R.id.drawer_layout, "field 'drawer_layout'", DrawerLayout.class);
        hs.img_menu = Utils.findRequiredViewAsType(view, R.id.img_menu, "field 'img_menu'", ImageView.class);
        hs.toolbar = Utils.findRequiredViewAsType(view, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        hs.img_Cal = Utils.findRequiredViewAsType(view, R.id.img_Cal, "field 'img_Cal'", ImageView.class);
        hs.side_menu = Utils.findRequiredViewAsType(view, R.id.side_menu, "field 'side_menu'", RecyclerView.class);
        hs.search_view = Utils.findRequiredViewAsType(view, R.id.search_view, "field 'search_view'", MaterialSearchView.class);
        // HomeFragmentNew writes its heading, "My Tasks", into this title view.
        hs.txt_title =  Utils.findRequiredViewAsType(view, R.id.txt_title, "field 'txt_title'", TextView.class);
        // The field name, progressBar, differs from the layout id, progress_bar, which the message
        // string refers to.
        hs.progressBar = Utils.findRequiredViewAsType(view, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
        hs.view_container = Utils.findRequiredViewAsType(view, R.id.view_container, "field 'view_container'", RelativeLayout.class);
        hs.container = Utils.findRequiredViewAsType(view, R.id.container, "field 'container'", FrameLayout.class);

        hs.llsideMenu = Utils.findRequiredViewAsType(view , R.id.llsideMenu , "field 'llsideMenu'" , LinearLayout.class);
        // progress_bar1 must exist with this type, but it is held only in a local variable and not
        // stored on the screen.
        ProgressBar progressBar1 = Utils.findRequiredViewAsType(view, R.id.progress_bar1, "field 'progressBar1'", ProgressBar.class);
        hs.img_header_bg = Utils.findRequiredViewAsType(view, R.id.img_header_bg, "field 'img_header_bg'", ImageView.class);
        hs.tv_name = Utils.findRequiredViewAsType(view, R.id.tv_name, "field 'tv_name'", TextView.class);
        hs.ratingBar = Utils.findRequiredViewAsType(view, R.id.ratingBar, "field 'ratingBar'", RatingBar.class);

    }

    /**
     * Does nothing, so the screen's fields still point at their views after unbinding.
     */
    @Override
    public void unbind() {
    }
}
