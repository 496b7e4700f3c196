/*
 * Hosts the main screen: a toolbar, navigation drawer, floating action button and a container
 * whose base content is the VideoListFragment2 held in videoFragment. Drawer picks for hidden
 * videos, streams or the file browser add a fragment over that list as a back-stack entry, and the
 * back key or the video pick pops it and restores title, button and menu. The mode field carries
 * which option items are visible between updateMenuForMode and onCreateOptionsMenu, since the menu
 * may be built after a mode is set. Search, rescan, recent-list and exit requests from listener
 * classes are forwarded to the video fragment or the process.
 */
package com.talrotra.videoplayer.activity;

import android.os.Bundle;
import android.os.Process;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.NavigationView;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.MenuItemCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.umeng.analytics.MobclickAgent;
import com.talrotra.videoplayer.R;
import com.talrotra.videoplayer.database.AboutLauncher;
import com.talrotra.videoplayer.fragment.FileBrowserFragment;
import com.talrotra.videoplayer.fragment.HiddenVideosFragment;
import com.talrotra.videoplayer.fragment.StreamFragment;
import com.talrotra.videoplayer.fragment.VideoListFragment2;
import com.talrotra.videoplayer.widget.DialogBuilder;

import dialog.alert.CustomDialog;

public class MainActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {

    private Toolbar toolbar;  //Declaring the Toolbar Object
    private Menu menu;
    private FloatingActionButton fab;
    private FragmentManager fragmentManager;
    private VideoListFragment2 videoFragment;
    /**
     * These tags are used as fragment tag, back-stack name and the key showFragment uses to choose
     * the toolbar title.
     */
    private final String videoTag = "VIDEO";
    private final String privateTag = "PRIVATE";
    private final String streamTag = "STREAM";
    private final String sdcardTag = "SDCARD";

    /**
     * Menu mode read by updateMenuForMode: 1 search, 2 reset recent, 3 private-password items;
     * other values show only the more-apps item.
     */
    private int mode = 0;
    /**
     * Package-private so listener classes in this package can set it; updateMenuForMode collapses
     * the search view while it is true.
     */
    boolean searchExpanded = false;
    private boolean passwordVerified = false;

    /**
     * With addToBackStack the fragment is added over the video list, which stays alive underneath,
     * so popping returns to it; otherwise the container content is replaced. The title is picked
     * by tag, and any tag not listed (such as videoTag) gets the app title.
     */
    private void showFragment(Fragment fragment, String tag, boolean addToBackStack){
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        if(addToBackStack){
            ft.add(R.id.containerView, fragment, tag);
            ft.addToBackStack(tag);
        }
        else{
            ft.replace(R.id.containerView,fragment,tag);
        }

        if(tag.equals(this.privateTag)){
            toolbar.setTitle(R.string.hidden_videos);
        }else if(tag.equals(this.streamTag)){
            toolbar.setTitle(R.string.stream);
        }else if(tag.equals(this.sdcardTag)){
            toolbar.setTitle(R.string.sd_card);
        }else{
            toolbar.setTitle(R.string.app_title);
        }

        ft.commit();

    }

    // Lets listeners of this package reach the private searchVideos
    static void callSearchVideos(MainActivity activity, String query){
        activity.searchVideos(query);
    }

    private void searchVideos(String query){
        if(this.videoFragment != null){
            this.videoFragment.searchVideos(query);
        }
    }

    private void initVideoFragment(){
        // The fragment is created once and reused, so search, scan and recent calls always reach
        // the same instance.
        if(videoFragment == null){
            videoFragment = new VideoListFragment2();
        }
        showFragment(videoFragment, videoTag, false);
    }

    final void exitApp() {
        finish();
        System.exit(0);
        Process.killProcess(Process.myPid());
    }

    final void reloadVideos(){
        if(videoFragment != null){
            videoFragment.startScan();
        }
    }

	public void showMoreAppsDialog() {
        DialogBuilder builder = new DialogBuilder(this);

        builder.setTitle("More Apps");
        builder.setMessage("**Free Download Manager** One of the best programs to download files.");
        builder.setPositiveButton("GO", new DownloadManagerInstallListener(this));
        builder.setNegativeButton("CANCEL", new DismissDialogListener(this));
        builder.create().show();
    }

    /**
     * Hides every optional item and then re-shows by mode; with show false all stay hidden.
     * Example: mode 2 shows only reset_recent and returns before more_apps; mode 3 shows both
     * password items and more_apps; mode 0 shows only more_apps. Before the menu exists only the
     * mode is stored.
     */
    public void updateMenuForMode(int mode, boolean show) {
        this.mode = mode;
		
		// Collapsing first keeps an open search view from staying expanded while its item is
		// hidden.
		if (this.searchExpanded) {
            this.toolbar.collapseActionView();
        }
        if (this.menu != null) {
            this.menu.findItem(R.id.menu_more_apps).setVisible(false);
            this.menu.findItem(R.id.menu_search).setVisible(false);
            this.menu.findItem(R.id.reset_recent).setVisible(false);
            this.menu.findItem(R.id.reset_private_password).setVisible(false);
            this.menu.findItem(R.id.forgot_private_password).setVisible(false);
            if (show) {
                switch (mode) {
                    case 1:
                        this.menu.findItem(R.id.menu_search).setVisible(true);
                        return;
                    case 2:
                        this.menu.findItem(R.id.reset_recent).setVisible(true);
                        return;
                    case 3:
                        this.menu.findItem(R.id.reset_private_password).setVisible(true);
                        this.menu.findItem(R.id.forgot_private_password).setVisible(true);
                        break;
                }
                this.menu.findItem(R.id.menu_more_apps).setVisible(true);
            }
        }
    }

    /**
     * Does nothing until the video fragment exists; fragmentManager must already be set by
     * onCreate.
     */
    public void setFabVisible(boolean show){
        if(this.videoFragment != null){
            if(show){
                if(!this.fab.isShown()){
                    // The button stays hidden while a scan runs or any overlay fragment is on the
                    // back stack.
                    if(this.videoFragment.isScanning() || fragmentManager.getBackStackEntryCount() > 0){
                        ;
                    }else{
                        this.fab.show();
                    }
                }
            }else{
                if(this.fab.isShown()){
                    this.fab.hide();
                }
            }
        }
    }

    public void resetVideoList(){
        if(this.videoFragment != null){
            this.videoFragment.refreshAll();
        }
    }

    public void loadRecentVideos(){
        if(this.videoFragment != null){
            this.videoFragment.loadRecentVideos();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        toolbar = (Toolbar) findViewById(R.id.toolBar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        fab = (FloatingActionButton) findViewById(R.id.fab);
        // Starts hidden; setFabVisible shows it later.
        fab.hide();
        fab.setOnClickListener(new MainMenuClickListener(this));

        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.setDrawerListener(toggle);
        toggle.syncState();

        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);

        // Runs before fragmentManager is assigned, which is safe because showFragment asks for the
        // manager itself.
        this.initVideoFragment();

        fragmentManager = getSupportFragmentManager();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        this.menu = menu;
        getMenuInflater().inflate(R.menu.menu_main, menu);
        // Items can only be found after inflating; a mode stored by an earlier call is applied here.
        updateMenuForMode(this.mode, true);
		
		MenuItem searchItem = menu.findItem(R.id.menu_search);
        final SearchView searchView = (SearchView) MenuItemCompat.getActionView(searchItem);

        if (searchView != null) {
            searchView.setOnQueryTextListener(new SearchQueryListener(this));
            MenuItemCompat.setOnActionExpandListener(searchItem, new SearchExpandListener(this));
        }

        return true;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent keyevent) {
        // Every back press is consumed here; other keys go to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
            if (drawer.isDrawerOpen(GravityCompat.START)) {
                drawer.closeDrawer(GravityCompat.START);
            } else {
                // On the plain video list, a folder step back inside the list takes priority over
                // the exit dialog.
                if (this.getSupportFragmentManager().getBackStackEntryCount() == 0) {
                    if (this.videoFragment != null && this.videoFragment.canGoBackInFolders()){
                        return true;
                    }
                } else if (fragmentManager.getBackStackEntryCount() == 1) {
                    if (fragmentManager.findFragmentByTag(sdcardTag) != null && ((FileBrowserFragment) fragmentManager.findFragmentByTag(sdcardTag)).navigateUp()) {
                        return true;
                    }
                    fragmentManager.popBackStack();
                    toolbar.setTitle(R.string.app_title);
                    fab.setVisibility(View.VISIBLE);
                    updateMenuForMode(0, true);
                    return true;
                }

                // Reached when no overlay exists and the list cannot go back, or when more than
                // one back-stack entry exists.
                CustomDialog.showAlertDialog(this, true, new ExitDialogListener(this), new UpdateDialogListener(this), null);
            }
            return true;
        }
        return super.onKeyDown(keyCode, keyevent);
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Handle navigation view item clicks here.
        int id = item.getItemId();

        // Each pick pops the current overlay before adding its own, so the video list stays at the
        // bottom with one overlay over it; the video pick adds nothing.
        if (id == R.id.nav_video) {
            if(fragmentManager.getBackStackEntryCount() > 0){
                fragmentManager.popBackStack();
            }
            this.fab.setVisibility(View.VISIBLE);
            this.toolbar.setTitle(R.string.app_title);
            updateMenuForMode(0, true);
        } else if (id == R.id.nav_private) {
            if(fragmentManager.getBackStackEntryCount() > 0){
                fragmentManager.popBackStack();
            }
            showFragment(new HiddenVideosFragment(), privateTag, true);
            this.fab.setVisibility(View.GONE);
            updateMenuForMode(3, true);
        } else if (id == R.id.nav_sdCard) {
            if(fragmentManager.getBackStackEntryCount() > 0){
                fragmentManager.popBackStack();
            }
            showFragment(new FileBrowserFragment(), sdcardTag, true);
            this.fab.setVisibility(View.GONE);
            updateMenuForMode(0, true);
        } else if (id == R.id.nav_stream) {
            if(fragmentManager.getBackStackEntryCount() > 0){
                fragmentManager.popBackStack();
            }
            showFragment(new StreamFragment(), streamTag, true);
            this.fab.setVisibility(View.GONE);
            updateMenuForMode(0, true);
        } else if (id == R.id.nav_about) {
            AboutLauncher.launch(this);
        } else if (id == R.id.nav_more_apps) {
            this.showMoreAppsDialog();
        }

        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        int id = item.getItemId();

        if (id == R.id.menu_more_apps) {
            showMoreAppsDialog();
        } else if (id == R.id.reset_private_password) {
            // The action only works while the hidden-videos fragment is in the manager.
            if (fragmentManager.findFragmentByTag(privateTag) != null) {
                ((HiddenVideosFragment) fragmentManager.findFragmentByTag(privateTag)).startPasswordChange();
            }
        } else if (id == R.id.reset_recent){
            if(this.videoFragment != null){
                this.videoFragment.resetRecent();
            }
        } else if (id == R.id.forgot_private_password){
            Snackbar.make(fab, "Please reinstall this app to reset password.", Snackbar.LENGTH_LONG)
                    .setAction("Action", null).show();
        }

        // Returns the superclass result, so handled items are still passed on.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);

        // Recent videos are reloaded on every resume, so changes made by other screens show when
        // the user returns.
        this.loadRecentVideos();
    }
}
